/*
 * Owns one WebSocket client for the life of the service. onCreate builds the URL with the stored
 * token, connects, and wraps onMessage so each received text is rebroadcast. A bound activity gets
 * the service through the binder's getService, which also sets the broadcast action, and then
 * calls sendMsg. onDestroy closes the socket.
 */
package com.solleza.ziyyy.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.calbevik.common.util.SPUtils;
import com.zhy.http.okhttp.utils.HostRedirect;

import java.net.URI;

/**
 * Keeps the AI dream-reading WebSocket open while an activity is bound. Every text the server
 * sends is broadcast, inside this app only, on the action given to getService, with the text as
 * the extra "message". sendMsg sends a question as plain text.
 */
public class JWebSocketClientService extends Service {
    private static final String TAG = "JWebSocketClientService";
    /** The server of the AI reading; the user's token tells the server whose free uses count. */
    static final String WS_URL = "wss://api.example/yg-api/websocket/dream";

    public JWebSocketClient client;
    private String broadcastAction;
    private final JWebSocketClientBinder binder = new JWebSocketClientBinder();

    public class JWebSocketClientBinder extends Binder {
        /**
         * Replies are broadcast on action from now on.
         */
        public JWebSocketClientService getService(String action) {
            broadcastAction = action;
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The token is read only once, when the service is created; a value stored later is used
        // only after the service is recreated.
        String token = String.valueOf(SPUtils.getParam("token", ""));
        URI uri = URI.create(HostRedirect.rewrite(WS_URL + "?token=" + token));
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                // Messages that arrive before getService sets an action are logged by super and
                // otherwise dropped.
                if (broadcastAction == null) {
                    return;
                }
                Intent intent = new Intent(broadcastAction);
                // setPackage limits delivery to receivers in this app.
                intent.setPackage(getPackageName());
                intent.putExtra("message", message);
                sendBroadcast(intent);
            }
        };
        // connect returns without waiting for the handshake, so an early sendMsg can find the
        // socket not yet open and take the reconnect path.
        client.connect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Sends msg now when the socket is open; otherwise reconnects first, off the main thread.
     */
    public void sendMsg(String msg) {
        if (client == null) {
            return;
        }
        if (client.isOpen()) {
            client.send(msg);
            return;
        }
        // reconnectBlocking waits for the new handshake, so it runs off the caller's thread; if it
        // returns false, the message is dropped.
        new Thread(() -> {
            try {
                if (client.reconnectBlocking()) {
                    client.send(msg);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                Log.e(TAG, "sendMsg", e);
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.close();
        }
        super.onDestroy();
    }
}
