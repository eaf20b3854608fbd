/*
 * Stand-in for CheckVersionLib 2.x's RequestVersionBuilder, written for this project because the
 * library is not served by any registry. It records the URL to GET and the listener; only plain
 * GET requests without headers or parameters are supported.
 */
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {

    private String mRequestUrl;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        mRequestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(mRequestUrl, listener);
    }
}
