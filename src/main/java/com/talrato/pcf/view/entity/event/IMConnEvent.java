/*
 * Event with no fields; its type alone is the signal it carries.
 */
package com.talrato.pcf.view.entity.event;

public class IMConnEvent {

    public IMConnEvent() {
    }
}
