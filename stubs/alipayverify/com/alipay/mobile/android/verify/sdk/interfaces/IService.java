/*
 * Stand-in for the mPaaS verification SDK's IService, written for this project because the SDK is
 * only served by Alipay's own repository. It starts a verification and answers through the
 * callback.
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface IService {
    void startService(Map<String, Object> options, boolean activeCheckPrivacy, ICallback callback);
}
