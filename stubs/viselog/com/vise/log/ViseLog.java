/*
 * Stand-in for ViseLog (com.vise.log), written for this project because the library is not
 * served by any registry. It writes String.valueOf(message) (a Throwable's stack trace) to
 * android.util.Log under the tag "ViseLog" while logging is allowed. It has no log trees,
 * formatting of JSON/XML/collections, or file output.
 */
package com.vise.log;

import android.util.Log;

public final class ViseLog {

    private static final String TAG = "ViseLog";
    private static final LogConfig sLogConfig = new LogConfig();

    private ViseLog() {
    }

    public static LogConfig getLogConfig() {
        return sLogConfig;
    }

    public static void d(Object message) {
        if (sLogConfig.isAllowLog()) {
            Log.d(TAG, toText(message));
        }
    }

    public static void e(Object message) {
        if (sLogConfig.isAllowLog()) {
            Log.e(TAG, toText(message));
        }
    }

    private static String toText(Object message) {
        if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        }
        return String.valueOf(message);
    }
}
