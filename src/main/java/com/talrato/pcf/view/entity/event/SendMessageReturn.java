package com.talrato.pcf.view.entity.event;

/**
 * Marker event with no payload, posted after a chat message has been sent over the socket.
 */
public class SendMessageReturn {

    public SendMessageReturn() {
    }
}
