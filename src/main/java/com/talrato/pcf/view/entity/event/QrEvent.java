/*
 * Event carrying one result string, null when built without arguments.
 */
package com.talrato.pcf.view.entity.event;

public class QrEvent {
    public String result;

    public QrEvent() {
    }

    public QrEvent(String result) {
        this.result = result;
    }
}
