/*
 * Stand-in for CheckVersionLib 2.x's AllenVersionChecker (com.allenliu.versionchecklib.v2),
 * written for this project because the library is not served by any registry. It only starts the
 * request-version chain; there is no download-only mode, download service or notification.
 */
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }
}
