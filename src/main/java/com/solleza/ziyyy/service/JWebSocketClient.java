/*
 * Extends the Java-WebSocket client with handlers that only log opening, each text message,
 * closing with its code and reason, and errors. Connecting, sending and reconnecting come from the
 * library base class, and subclasses add behavior by overriding these callbacks.
 */
package com.solleza.ziyyy.service;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * WebSocket client of the AI dream reading. JWebSocketClientService overrides onMessage to hand
 * each reply on.
 */
public class JWebSocketClient extends WebSocketClient {
    private static final String TAG = "JWebSocketClient";

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i(TAG, "onOpen");
    }

    @Override
    public void onMessage(String message) {
        // Subclasses that call super keep this log line before their own handling.
        Log.i(TAG, "onMessage: " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i(TAG, "onClose: " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError", ex);
    }
}
