/*
 * Builds OkHttp requests against AppConfig's base URL and wraps each call in an RxJava Observable.
 * Every public method only describes its request in a Callable. execute builds that request, runs
 * it synchronously on the io scheduler and emits the reply on the main thread. Because the request
 * is built inside the Callable, a malformed URL also arrives as a stream error rather than a
 * thrown exception.
 */
package com.zz.zz.base.fast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zz.zz.base.app.AppConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests to AppConfig's base URL with OkHttp. Each reply is parsed as a JSON object and
 * delivered on the main thread; HTTP errors, I/O errors and unparsable replies are stream errors.
 */
public class FastModel implements FastContract.IModel {
    /**
     * One client serves all requests, so OkHttp pools connections and threads across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Zero-byte body with no media type, sent by post(path) and whenever a multipart body would
     * have no parts.
     */
    private static final RequestBody EMPTY = RequestBody.create(null, new byte[0]);

    @Override
    public Observable<JSONObject> get(Map<String, Object> params, String path) {
        return execute(() -> new Request.Builder().url(url(path, params)).get().build());
    }

    @Override
    public Observable<JSONObject> post(String path) {
        return execute(() -> new Request.Builder().url(url(path, null)).post(EMPTY).build());
    }

    @Override
    public Observable<JSONObject> post(Map<String, RequestBody> body, String path) {
        return execute(() -> new Request.Builder().url(url(path, null)).post(multipart(null, body)).build());
    }

    @Override
    public Observable<JSONObject> post(Map<String, Object> params, Map<String, RequestBody> body, String path) {
        // params go into the query string, while body becomes the multipart form.
        return execute(() -> new Request.Builder().url(url(path, params)).post(multipart(null, body)).build());
    }

    @Override
    public Observable<JSONObject> form(Map<String, Object> params, String path) {
        return execute(() -> {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // String.valueOf turns a null value into the text "null" instead of failing.
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return new Request.Builder().url(url(path, null)).post(form.build()).build();
        });
    }

    @Override
    public Observable<JSONObject> uploadFile(String path, MultipartBody.Part file, Map<String, RequestBody> body) {
        return execute(() -> new Request.Builder().url(url(path, null)).post(multipart(file, body)).build());
    }

    @Override
    public Observable<JSONObject> uploadFile(String path, MultipartBody.Part file) {
        return uploadFile(path, file, null);
    }

    private static HttpUrl url(String path, Map<String, Object> params) {
        // Joins base and relative path as plain text, which is why AppConfig ends the base with a
        // slash: a base ending in api/ plus the path App/X/y gives ...api/App/X/y.
        HttpUrl.Builder url = HttpUrl.get(AppConfig.getBaseUrl() + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each entry becomes one encoded query parameter; for example, {page=1} appends
                // ?page=1.
                url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return url.build();
    }

    /**
     * multipart/form-data with the optional file part and one text part per entry (form-data
     * name = key); an empty body when there are no parts at all.
     */
    private static RequestBody multipart(MultipartBody.Part file, Map<String, RequestBody> body) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean empty = true;
        if (file != null) {
            builder.addPart(file);
            empty = false;
        }
        if (body != null) {
            for (Map.Entry<String, RequestBody> entry : body.entrySet()) {
                // A null filename makes each entry a plain form field rather than a file part.
                builder.addFormDataPart(entry.getKey(), null, entry.getValue());
                empty = false;
            }
        }
        return empty ? EMPTY : builder.build();
    }

    private static Observable<JSONObject> execute(Callable<Request> request) {
        return Observable.<JSONObject>create(emitter -> {
            try {
                // request.call() runs here on the io thread, so its exceptions reach the catch
                // below.
                Call call = CLIENT.newCall(request.call());
                // Disposing (the view went away) cancels the call.
                emitter.setCancellable(call::cancel);
                // try-with-resources closes the response and its body on every path, including the
                // thrown errors.
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        // Non-2xx statuses become an IOException carrying the code and reason, so
                        // subscribers handle them on the same error path as network failures.
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    ResponseBody responseBody = response.body();
                    // fastjson returns null for null text, which the next check turns into an
                    // error.
                    JSONObject reply = JSON.parseObject(responseBody == null ? null : responseBody.string());
                    if (reply == null) {
                        throw new IOException("Empty reply");
                    }
                    emitter.onNext(reply);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                // tryOnError drops the error once disposed instead of raising it globally.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
