package com.talrato.pcf.view.entity.event;

/**
 * Event carrying the index of the main tab that was selected; it is 0 with the empty constructor.
 */
public class TabSelectEvent {
    private int position;

    public TabSelectEvent() {
    }

    public TabSelectEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
