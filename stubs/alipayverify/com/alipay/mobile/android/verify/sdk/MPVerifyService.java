/*
 * Stand-in for the mPaaS real-person verification SDK's MPVerifyService
 * (com.alipay.mobile.android.verify.sdk), written for this project because the SDK is only served
 * by Alipay's own repository. There is no SDK to initialise and no privacy gate to open, so
 * setup() and markUserAgreedPrivacyPolicy() do nothing.
 */
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

public class MPVerifyService {

    private MPVerifyService() {
    }

    public static void setup(Context context) {
    }

    public static void markUserAgreedPrivacyPolicy(Context context) {
    }
}
