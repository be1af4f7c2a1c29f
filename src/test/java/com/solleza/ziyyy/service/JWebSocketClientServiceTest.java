package com.solleza.ziyyy.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub;

/**
 * The AI dream reading's socket: a dream sent with sendMsg comes back from the server as
 * broadcasts on the action the screen bound with, each carrying the reply in "message".
 */
@RunWith(RobolectricTestRunner.class)
public class JWebSocketClientServiceTest {
    private static final String ACTION = "com.dhy.health.ai";
    private ServiceController<JWebSocketClientService> controller;

    @Before
    public void startBackend() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0));
    }

    @After
    public void stop() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        BackendStub.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void repliesArriveAsBroadcastsOnTheBoundAction() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> messages = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                messages.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);

        controller = Robolectric.buildService(JWebSocketClientService.class).create();
        JWebSocketClientService.JWebSocketClientBinder binder =
                (JWebSocketClientService.JWebSocketClientBinder) controller.get().onBind(new Intent());
        JWebSocketClientService service = binder.getService(ACTION);
        for (int i = 0; i < 100 && !service.client.isOpen(); i++) {
            Thread.sleep(50);
        }
        service.sendMsg("做了一个梦：梦见了蛇");

        for (int i = 0; i < 100 && messages.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(messages.toString(), messages.size() >= 2);
        assertTrue(messages.get(0), messages.get(0).contains("\"sendMessage\""));
    }
}
