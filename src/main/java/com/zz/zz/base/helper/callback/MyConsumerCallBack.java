package com.zz.zz.base.helper.callback;

/**
 * Outcome of a reply: onSuccess gets the whole reply, onError the reply's message.
 */
public interface MyConsumerCallBack<T> {
    void onSuccess(T reply, String path);

    void onError(String message, String path);
}
