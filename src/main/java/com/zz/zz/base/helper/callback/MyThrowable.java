package com.zz.zz.base.helper.callback;

import io.reactivex.functions.Consumer;

/**
 * Hands a request's stream error (network, HTTP status, unparsable reply) to the callback.
 */
public class MyThrowable implements Consumer<Throwable> {
    private final MyThrowableCallBack mCallBack;

    public MyThrowable(MyThrowableCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void accept(Throwable e) {
        mCallBack.throwable(e);
    }
}
