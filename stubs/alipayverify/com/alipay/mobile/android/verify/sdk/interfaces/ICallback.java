/*
 * Stand-in for the mPaaS verification SDK's ICallback, written for this project because the SDK
 * is only served by Alipay's own repository. It receives the verification result map, whose
 * "resultStatus" is "9000" on success.
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> result);
}
