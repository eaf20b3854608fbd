/*
 * Declares the contract a screen's presenter works through. The presenter gets a model that turns
 * a request into an Observable of the JSON reply, and a view that shows loading, network errors
 * and the outcome. setVM must run before any request so the presenter has both. detach ends the
 * pairing. Most request methods come both with and without an isShowLoading flag.
 */
package com.zz.zz.base.fast;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zz.zz.base.app.BaseApp;
import com.zz.zz.base.helper.RxManager;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The view, model and presenter roles of a screen. Paths are relative API paths ("App/X/y") and
 * double as the tag that onSuccess and onError receive.
 */
public class FastContract {

    public interface IView {
        void showDialog();

        void showDialog(String msg);

        void hideDialog();

        void showNetworkError(String msg);

        void onSuccess(JSONObject reply, String path);

        void onError(String message, String path);
    }

    /**
     * In FastModel, each method returns an Observable that sends the request only when subscribed
     * and emits one parsed reply on the main thread.
     */
    public interface IModel {
        Observable<JSONObject> get(Map<String, Object> params, String path);

        Observable<JSONObject> post(String path);

        Observable<JSONObject> post(Map<String, RequestBody> body, String path);

        Observable<JSONObject> post(Map<String, Object> params, Map<String, RequestBody> body, String path);

        Observable<JSONObject> form(Map<String, Object> params, String path);

        Observable<JSONObject> uploadFile(String path, MultipartBody.Part file, Map<String, RequestBody> body);

        Observable<JSONObject> uploadFile(String path, MultipartBody.Part file);
    }

    public abstract static class Presenter {
        protected Context mContext;
        protected IView mIView;
        protected IModel mIModel;
        /**
         * There is one RxManager per presenter, so detach drops only this screen's pending
         * requests.
         */
        protected RxManager mRxManager = new RxManager();

        public void setVM(IModel model, IView view) {
            mIModel = model;
            mIView = view;
            // An activity view serves as its own Context; any other view, such as a fragment,
            // falls back to the application context from BaseApp.
            mContext = view instanceof Context ? (Context) view : BaseApp.getContext();
        }

        /**
         * Drops pending requests and the view; called when the view is destroyed.
         */
        public void detach() {
            mRxManager.unSubscribe();
            // Clearing the view lets the destroyed screen be collected; later reads of mIView see
            // null.
            mIView = null;
        }

        public abstract void get(Map<String, Object> params, String path);

        public abstract void get(Map<String, Object> params, String path, boolean isShowLoading);

        public abstract void post(String path);

        public abstract void post(String path, boolean isShowLoading);

        public abstract void post(Map<String, RequestBody> body, String path);

        public abstract void post(Map<String, RequestBody> body, String path, boolean isShowLoading);

        public abstract void post(Map<String, Object> params, Map<String, RequestBody> body, String path);

        public abstract void post(Map<String, Object> params, Map<String, RequestBody> body, String path, boolean isShowLoading);

        public abstract void form(Map<String, Object> params, String path);

        public abstract void form(Map<String, Object> params, String path, boolean isShowLoading);

        public abstract void uploadFile(String path, String filePath, Map<String, RequestBody> body, String name, boolean isCompress);

        public abstract void uploadFile(String path, String filePath, String params, boolean compress);

        public abstract void uploadFile(String path, String filePath, String params, boolean compress, boolean isShowLoading);
    }
}
