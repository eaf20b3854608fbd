package com.talrato.pcf.view.entity.event;

/**
 * Event carrying a payment result code: 0 success, -1 failure, -2 cancelled by the user.
 */
public class PayEvent {
    private int errCode;

    public PayEvent() {
    }

    public PayEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
