/*
 * Stand-in for ViseLog's log configuration, written for this project because the library is
 * not served by any registry. It only holds the allow-log switch (on by default).
 */
package com.vise.log;

public class LogConfig {

    private volatile boolean mAllowLog = true;

    public LogConfig configAllowLog(boolean allowLog) {
        mAllowLog = allowLog;
        return this;
    }

    boolean isAllowLog() {
        return mAllowLog;
    }
}
