package com.talrato.pcf.view.entity.event;

/**
 * Event carrying the path of a picked image; it is null with the empty constructor.
 */
public class LocalMediaEvent {
    private String url;

    public LocalMediaEvent() {
    }

    public LocalMediaEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
