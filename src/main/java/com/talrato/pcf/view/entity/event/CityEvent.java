/*
 * Event carrying one address string, null when built without arguments.
 */
package com.talrato.pcf.view.entity.event;

public class CityEvent {
    public String address;

    public CityEvent() {
    }

    public CityEvent(String address) {
        this.address = address;
    }
}
