package com.zz.zz.base.helper.callback;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.functions.Consumer;

/**
 * Routes a reply {"code","message","data"}: no usable code, or code 0, is a failure and goes to
 * onError(message, path); every other code goes to onSuccess(reply, path), where the views handle
 * their business codes.
 */
public class MyConsumer implements Consumer<JSONObject> {
    private final MyConsumerCallBack<JSONObject> mCallBack;
    private final String mPath;

    public MyConsumer(MyConsumerCallBack<JSONObject> callBack, String path) {
        mCallBack = callBack;
        mPath = path;
    }

    @Override
    public void accept(JSONObject reply) {
        Integer code = null;
        try {
            code = reply == null ? null : reply.getInteger("code");
        } catch (RuntimeException e) {
            // a non-numeric code counts as missing
        }
        if (code == null || code == 0) {
            mCallBack.onError(reply == null ? null : reply.getString("message"), mPath);
        } else {
            mCallBack.onSuccess(reply, mPath);
        }
    }
}
