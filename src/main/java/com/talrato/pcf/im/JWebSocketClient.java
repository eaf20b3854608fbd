package com.talrato.pcf.im;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The chat socket. Its callbacks run on the socket's own thread; each one is handed to the
 * service, which moves the work to the main thread.
 */
public class JWebSocketClient extends WebSocketClient {

    private static final String TAG = "JWebSocketClient";

    private final JWebSocketClientService service;

    public JWebSocketClient(URI serverUri, JWebSocketClientService service) {
        super(serverUri);
        this.service = service;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        Log.d(TAG, "onOpen");
        service.onSocketOpen();
    }

    @Override
    public void onMessage(String message) {
        service.onSocketMessage(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d(TAG, "onClose " + code + " " + reason + " remote=" + remote);
        service.onSocketClose();
    }

    @Override
    public void onError(Exception ex) {
        // A failed connect or read is followed by onClose, which does the clean-up.
        Log.e(TAG, "onError", ex);
    }
}
