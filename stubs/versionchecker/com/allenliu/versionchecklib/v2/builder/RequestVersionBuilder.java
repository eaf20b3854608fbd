/*
 * Stand-in for CheckVersionLib 2.x's RequestVersionBuilder, written for this project because the
 * library is not served by any registry. It records the URL to GET and the listener; only plain
 * GET requests without headers or parameters are supported. The system property pcf.version.url,
 * when set, takes the place of the given URL, so that the request can go to this machine.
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
        return new DownloadBuilder(System.getProperty("pcf.version.url", mRequestUrl), listener);
    }
}
