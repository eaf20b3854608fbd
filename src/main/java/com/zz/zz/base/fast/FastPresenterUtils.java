/*
 * Performs the GET request for FastPresenter.get. It optionally shows a dialog, subscribes to the
 * model's get observable, forwards the reply or failure to the view, and registers the
 * subscription with the supplied RxManager.
 */
package com.zz.zz.base.fast;

import com.alibaba.fastjson.JSONObject;
import com.vise.log.ViseLog;
import com.zz.zz.base.helper.RxManager;
import com.zz.zz.base.helper.callback.MyConsumer;
import com.zz.zz.base.helper.callback.MyConsumerCallBack;
import com.zz.zz.base.helper.callback.MyThrowable;
import com.zz.zz.base.helper.callback.MyThrowableCallBack;

import java.util.Map;

public class FastPresenterUtils {

    /**
     * Holds no state, since every collaborator arrives as an argument. path and isShowLoading are
     * final because the anonymous callbacks capture them.
     */
    public static void getData(FastContract.IView view, FastContract.IModel model, RxManager rxManager, Map<String, Object> params, final String path, final boolean isShowLoading) {
        try {
            // A null view or model means no request is made and no dialog is shown.
            if (view == null || model == null) {
                return;
            }
            if (isShowLoading) {
                view.showDialog();
            }
            rxManager.register(model.get(params, path).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject reply, String path) {
                    // The dialog is hidden only if it was shown, and always before the view is
                    // notified.
                    if (isShowLoading) {
                        view.hideDialog();
                    }
                    view.onSuccess(reply, path);
                }

                @Override
                public void onError(String message, String path) {
                    if (isShowLoading) {
                        view.hideDialog();
                    }
                    view.onError(message, path);
                }
            }, path), new MyThrowable(new MyThrowableCallBack() {
                @Override
                public void throwable(Throwable e) {
                    if (isShowLoading) {
                        view.hideDialog();
                    }
                    // Logs the message with the path appended directly, then reports the same
                    // message as a network error.
                    ViseLog.e(e.getMessage() + path);
                    view.showNetworkError(e.getMessage());
                }
            })));
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing are printed only, and the view is
            // not told about them.
            e.printStackTrace();
        }
    }
}
