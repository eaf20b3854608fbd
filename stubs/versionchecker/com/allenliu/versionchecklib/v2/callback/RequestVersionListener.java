/*
 * Stand-in for CheckVersionLib 2.x's RequestVersionListener, written for this project because the
 * library is not served by any registry. Both calls arrive on the main thread; returning null
 * from onRequestVersionSuccess means no update dialog.
 */
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result);

    void onRequestVersionFailure(String message);
}
