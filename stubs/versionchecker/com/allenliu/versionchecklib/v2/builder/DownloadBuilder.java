/*
 * Stand-in for CheckVersionLib 2.x's DownloadBuilder, written for this project because the
 * library is not served by any registry. executeMission() GETs the request URL with OkHttp on a
 * background thread. On a 2xx reply it asks the listener for the UIData on the main thread and,
 * if it gets one and the context is a live Activity, shows an AlertDialog with the title, the
 * content and a download button that opens the download URL in a browser. With a force-update
 * listener the dialog has no cancel button and cannot be cancelled. Any other outcome is passed
 * to onRequestVersionFailure on the main thread. The APK itself is not downloaded or installed.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {

    private final String mRequestUrl;
    private final RequestVersionListener mListener;
    private ForceUpdateListener mForceUpdateListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        mRequestUrl = requestUrl;
        mListener = listener;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        mForceUpdateListener = forceUpdateListener;
        return this;
    }

    public void executeMission(final Context context) {
        Request request;
        try {
            request = new Request.Builder().url(mRequestUrl).get().build();
        } catch (RuntimeException e) {
            // A missing or malformed URL.
            postFailure(String.valueOf(e.getMessage()));
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        postFailure("HTTP " + response.code());
                        return;
                    }
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    postFailure(e.getMessage() != null ? e.getMessage() : e.toString());
                    return;
                } finally {
                    response.close();
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener == null) {
                            return;
                        }
                        UIData uiData = mListener.onRequestVersionSuccess(DownloadBuilder.this, body);
                        if (uiData != null) {
                            showVersionDialog(context, uiData);
                        }
                    }
                });
            }
        });
    }

    private void postFailure(final String message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRequestVersionFailure(message);
                }
            }
        });
    }

    private void showVersionDialog(final Context context, final UIData uiData) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final boolean force = mForceUpdateListener != null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setCancelable(!force)
                // The click is handled below so that a forced dialog stays open.
                .setPositiveButton("立即下载", null);
        if (!force) {
            builder.setNegativeButton("取消", null);
        } else {
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        mForceUpdateListener.onShouldForceUpdate();
                        return true;
                    }
                    return false;
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloadUrl(context, uiData.getDownloadUrl());
                if (!force) {
                    dialog.dismiss();
                }
            }
        });
    }

    private static void openDownloadUrl(Context context, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser: nothing can be opened.
        }
    }
}
