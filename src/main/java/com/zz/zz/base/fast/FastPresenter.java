/*
 * Sends the view's network requests through the model and routes each outcome back to the view,
 * covering GET, plain and multipart POST, form posts and file uploads. Every request follows one
 * pattern: it returns early if mIView or mIModel is null, optionally shows a loading dialog, and
 * subscribes to the model's observable with a MyConsumer for replies and a MyThrowable for stream
 * errors. That subscription is then registered with mRxManager. Each callback hides the dialog,
 * when one was shown, before forwarding to onSuccess, onError or showNetworkError. Uploads can
 * first compress the file with Luban, and in that case the request starts only after compression
 * reports success.
 */
package com.zz.zz.base.fast;

import com.alibaba.fastjson.JSONObject;
import com.vise.log.ViseLog;
import com.zz.zz.base.helper.callback.MyConsumer;
import com.zz.zz.base.helper.callback.MyConsumerCallBack;
import com.zz.zz.base.helper.callback.MyThrowable;
import com.zz.zz.base.helper.callback.MyThrowableCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Overloads without isShowLoading delegate with true, so the loading dialog is shown unless a
 * caller asks otherwise.
 */
public class FastPresenter extends FastContract.Presenter {
    @Override
    public void get(Map<String, Object> params, String path) {
        get(params, path, true);
    }

    @Override
    public void get(Map<String, Object> params, String path, boolean isShowLoading) {
        // Adds dev=1 to the caller's own map in place and overwrites any existing dev entry.
        // params must be non-null and mutable, because this put runs outside any try block.
        params.put("dev", "1");
        // Delegates the request and all of its callbacks to FastPresenterUtils.getData, passing in
        // this presenter's view, model and manager.
        FastPresenterUtils.getData(mIView, mIModel, mRxManager, params, path, isShowLoading);
    }

    @Override
    public void post(String path) {
        post(path, true);
    }

    @Override
    public void post(String path, boolean isShowLoading) {
        try {
            // Without a view or model there is nothing to call or report to, so the request is
            // dropped with no dialog and no callback.
            if (mIView == null || mIModel == null) {
                return;
            }
            // Every callback below checks the same flag before hiding the dialog, so a hide
            // happens only when a show did.
            if (isShowLoading) {
                mIView.showDialog();
            }
            // MyConsumer is given the success/error callback together with the path, and
            // MyThrowable is given the throwable callback. The resulting subscription is handed to
            // mRxManager.
            mRxManager.register(mIModel.post(path).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject reply, String path) {
                    // The dialog is hidden before the view is notified, so the view's handler runs
                    // with the dialog already gone.
                    if (isShowLoading) {
                        mIView.hideDialog();
                    }
                    mIView.onSuccess(reply, path);
                }

                @Override
                public void onError(String message, String path) {
                    if (isShowLoading) {
                        mIView.hideDialog();
                    }
                    mIView.onError(message, path);
                }
            }, path), new MyThrowable(new MyThrowableCallBack() {
                @Override
                public void throwable(Throwable e) {
                    if (isShowLoading) {
                        mIView.hideDialog();
                    }
                    // Logs the error message with the path appended directly, with no separator,
                    // then shows the same message as a network error.
                    ViseLog.e(e.getMessage() + path);
                    mIView.showNetworkError(e.getMessage());
                }
            })));
        } catch (Exception e) {
            // Any exception thrown while building or subscribing is only printed, and the view
            // receives no callback for it.
            e.printStackTrace();
        }
    }

    @Override
    public void post(Map<String, RequestBody> body, String path) {
        post(body, path, true);
    }

    @Override
    public void post(Map<String, RequestBody> body, String path, boolean isShowLoading) {
        try {
            // A null or empty part map falls back to the path-only post with the same loading
            // flag, so empty multipart requests are never sent.
            if (body == null || body.isEmpty()) {
                post(path, isShowLoading);
                return;
            }
            // The fallback is checked before this guard, because the path-only post performs the
            // same view and model check itself.
            if (mIView == null || mIModel == null) {
                return;
            }
            if (isShowLoading) {
                mIView.showDialog();
            }
            mRxManager.register(mIModel.post(body, path).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject reply, String path) {
                    if (isShowLoading) {
                        mIView.hideDialog();
                    }
                    mIView.onSuccess(reply, path);
                }

                @Override
                public void onError(String message, String path) {
                    if (isShowLoading) {
                        mIView.hideDialog();
                    }
                    mIView.onError(message, path);
                }
            }, path), new MyThrowable(new MyThrowableCallBack() {
                @Override
                public void throwable(Throwable e) {
                    if (isShowLoading) {
                        mIView.hideDialog();
                    }
                    ViseLog.e(e.getMessage() + path);
                    mIView.showNetworkError(e.getMessage());
                }
            })));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void post(Map<String, Object> params, Map<String, RequestBody> body, String path) {
        post(params, body, path, true);
    }

    @Override
    public void post(Map<String, Object> params, Map<String, RequestBody> body, String path, boolean isShowLoading) {
        // Unlike the other post overloads, this one has no try/catch, so an exception raised while
        // building or subscribing reaches the caller.
        if (mIView == null || mIModel == null) {
            return;
        }
        if (isShowLoading) {
            mIView.showDialog();
        }
        // Sends the query params and the multipart parts together through the model's
        // three-argument post.
        mRxManager.register(mIModel.post(params, body, path).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply, String path) {
                if (isShowLoading) {
                    mIView.hideDialog();
                }
                mIView.onSuccess(reply, path);
            }

            @Override
            public void onError(String message, String path) {
                if (isShowLoading) {
                    mIView.hideDialog();
                }
                mIView.onError(message, path);
            }
        }, path), new MyThrowable(new MyThrowableCallBack() {
            @Override
            public void throwable(Throwable e) {
                if (isShowLoading) {
                    mIView.hideDialog();
                }
                ViseLog.e(e.getMessage() + path);
                mIView.showNetworkError(e.getMessage());
            }
        })));
    }

    @Override
    public void form(Map<String, Object> params, String path) {
        form(params, path, true);
    }

    @Override
    public void form(Map<String, Object> params, String path, boolean isShowLoading) {
        if (mIView == null || mIModel == null) {
            return;
        }
        if (isShowLoading) {
            mIView.showDialog();
        }
        // Hands params to the model's form call. The reply handling is the same as in the post
        // overloads.
        mRxManager.register(mIModel.form(params, path).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply, String path) {
                if (isShowLoading) {
                    mIView.hideDialog();
                }
                mIView.onSuccess(reply, path);
            }

            @Override
            public void onError(String message, String path) {
                if (isShowLoading) {
                    mIView.hideDialog();
                }
                mIView.onError(message, path);
            }
        }, path), new MyThrowable(new MyThrowableCallBack() {
            @Override
            public void throwable(Throwable e) {
                if (isShowLoading) {
                    mIView.hideDialog();
                }
                ViseLog.e(e.getMessage() + path);
                mIView.showNetworkError(e.getMessage());
            }
        })));
    }

    @Override
    public void uploadFile(String path, String filePath, Map<String, RequestBody> body, String name, boolean isCompress) {
        // With compression on, the request is built inside Luban's success callback. Everything
        // after launch() therefore happens later, and this method returns before the upload
        // starts.
        if (isCompress) {
            // ignoreBy(100) is Luban's size threshold in kilobytes; files below it are passed on
            // without being compressed.
            Luban.with(mContext)
                    .load(filePath)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        // Nothing happens when compression starts; the dialog appears only once
                        // the request is actually sent.
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Wraps the compressed file as a multipart/form-data part. Its field
                            // name is name and its filename is the compressed file's name.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part imageBody = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
                            MultipartBody multipartBody = new MultipartBody.Builder()
                                    .addFormDataPart("fileName", name)
                                    .build();
                            // The view or model may be null by the time compression finishes, so
                            // they are checked here, after the file part is already built.
                            if (mIView == null || mIModel == null) {
                                return;
                            }
                            // This overload has no loading flag, so the dialog is always shown.
                            mIView.showDialog();
                            // Sends the file part together with the caller's extra parts in body.
                            mRxManager.register(mIModel.uploadFile(path, imageBody, body).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject reply, String path) {
                                    // Each callback re-checks mIView, since it may be null by the
                                    // time the response arrives.
                                    if (mIView == null){
                                        return;
                                    }
                                    mIView.hideDialog();
                                    mIView.onSuccess(reply, path);
                                }

                                @Override
                                public void onError(String message, String path) {
                                    if (mIView == null){
                                        return;
                                    }
                                    mIView.hideDialog();
                                    mIView.onError(message, path);
                                }
                            }, path), new MyThrowable(new MyThrowableCallBack() {
                                @Override
                                public void throwable(Throwable e) {
                                    if (mIView == null){
                                        return;
                                    }
                                    mIView.hideDialog();
                                    ViseLog.e(e.getMessage() + path);
                                    mIView.showNetworkError(e.getMessage());
                                }
                            })));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure never reaches the network. It is reported
                            // through onError(message, path) with a fixed message and the path,
                            // and no dialog is hidden because none was shown yet.
                            if (mIView == null){
                                return;
                            }
                            mIView.onError("上传失败", path);
                        }
                    }).launch();
        } else {
            // Without compression, the original file at filePath is sent as it is, and no check is
            // made that the file exists.
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part imageBody = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
            if (mIView == null || mIModel == null) {
                return;
            }
            // Here the dialog is shown with a fixed text instead of the no-argument default.
            mIView.showDialog("上传中");
            mRxManager.register(mIModel.uploadFile(path, imageBody, body).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject reply, String path) {
                    if (mIView == null){
                        return;
                    }
                    mIView.hideDialog();
                    mIView.onSuccess(reply, path);
                }

                @Override
                public void onError(String message, String path) {
                    if (mIView == null){
                        return;
                    }
                    mIView.hideDialog();
                    mIView.onError(message, path);
                }
            }, path), new MyThrowable(new MyThrowableCallBack() {
                @Override
                public void throwable(Throwable e) {
                    // Unlike the compressed path, a stream error on this path is shown to the view
                    // but not logged.
                    if (mIView == null){
                        return;
                    }
                    mIView.hideDialog();
                    mIView.showNetworkError(e.getMessage());
                }
            })));
        }

    }

    /**
     * Defaults isShowLoading to true.
     */
    @Override
    public void uploadFile(String path, String filePath, String params, boolean compress) {
        uploadFile(path, filePath, params, compress, true);
    }

    @Override
    public void uploadFile(String path, String filePath, String params, boolean compress, boolean isShowLoading) {
        // Follows the same two paths as the upload above, with three differences: the model call
        // takes only the file part, params is used as the form field name, and the dialog obeys
        // isShowLoading.
        if (compress) {
            Luban.with(mContext)
                    .load(filePath)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // params serves as the multipart field name here, not as a set of
                            // values.
                            MultipartBody.Part imageBody = MultipartBody.Part.createFormData(params, file.getName(), requestBody);
                            if (mIView == null || mIModel == null) {
                                return;
                            }
                            if (isShowLoading) {
                                mIView.showDialog();
                            }
                            mRxManager.register(mIModel.uploadFile(path, imageBody).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject reply, String path) {
                                    if (mIView == null){
                                        return;
                                    }
                                    // The flag is checked only after mIView is confirmed non-null,
                                    // because hideDialog needs a live view.
                                    if (isShowLoading) {
                                        mIView.hideDialog();
                                    }
                                    mIView.onSuccess(reply, path);
                                }

                                @Override
                                public void onError(String message, String path) {
                                    if (mIView == null){
                                        return;
                                    }
                                    if (isShowLoading) {
                                        mIView.hideDialog();
                                    }
                                    mIView.onError(message, path);
                                }
                            }, path), new MyThrowable(new MyThrowableCallBack() {
                                @Override
                                public void throwable(Throwable e) {
                                    if (mIView == null){
                                        return;
                                    }
                                    if (isShowLoading) {
                                        mIView.hideDialog();
                                    }
                                    ViseLog.e(e.getMessage() + path);
                                    mIView.showNetworkError(e.getMessage());
                                }
                            })));
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mIView == null){
                                return;
                            }
                            // Compression failure produces the same fixed message and the path as
                            // in the other upload, with no dialog to hide.
                            mIView.onError("上传失败", path);
                        }
                    }).launch();
        } else {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part imageBody = MultipartBody.Part.createFormData(params, file.getName(), requestBody);
            if (mIView == null || mIModel == null) {
                return;
            }
            if (isShowLoading) {
                // The non-compressed path passes an empty string to showDialog, while the
                // compressed path uses the no-argument form.
                mIView.showDialog("");
            }
            mRxManager.register(mIModel.uploadFile(path, imageBody).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject reply, String path) {
                    if (mIView == null){
                        return;
                    }
                    if (isShowLoading) {
                        mIView.hideDialog();
                    }
                    mIView.onSuccess(reply, path);
                }

                @Override
                public void onError(String message, String path) {
                    if (mIView == null){
                        return;
                    }
                    if (isShowLoading) {
                        mIView.hideDialog();
                    }
                    mIView.onError(message, path);
                }
            }, path), new MyThrowable(new MyThrowableCallBack() {
                @Override
                public void throwable(Throwable e) {
                    if (mIView == null){
                        return;
                    }
                    if (isShowLoading) {
                        mIView.hideDialog();
                    }
                    // As in the other non-compressed upload, the error is shown without being
                    // logged.
                    mIView.showNetworkError(e.getMessage());
                }
            })));
        }

    }
}
