/*
 * Stand-in for the mPaaS verification SDK's ServiceFactory, written for this project because the
 * SDK is only served by Alipay's own repository. The face check itself is not rebuilt: the built
 * service answers every startService() on the main thread as a check that nobody completed,
 * {"resultStatus": "6001"} (user cancelled). It never reports "9000" (success).
 */
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    static final String STATUS_USER_CANCELLED = "6001";

    private ServiceFactory() {
    }

    public static Builder create(Context context) {
        return new Builder();
    }

    public static class Builder {
        Builder() {
        }

        public IService build() {
            return new IService() {
                @Override
                public void startService(Map<String, Object> options, boolean activeCheckPrivacy, final ICallback callback) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                Map<String, String> result = new HashMap<>();
                                result.put("resultStatus", STATUS_USER_CANCELLED);
                                callback.onResponse(result);
                            }
                        }
                    });
                }
            };
        }
    }
}
