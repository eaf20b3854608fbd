/*
 * Receives the stream error that MyThrowable passes on from a request.
 */
package com.zz.zz.base.helper.callback;

public interface MyThrowableCallBack {
    void throwable(Throwable e);
}
