/*
 * Event carrying one open flag, false when built without arguments.
 */
package com.talrato.pcf.view.entity.event;

public class IMEvent {
    public boolean open;

    public IMEvent() {
    }

    public IMEvent(boolean open) {
        this.open = open;
    }
}
