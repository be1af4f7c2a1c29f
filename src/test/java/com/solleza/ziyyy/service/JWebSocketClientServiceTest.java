/*
 * Exercises the AI dream-reading screens under Robolectric, with JWebSocketClientService bound by
 * hand. openInput follows AIEnterActivity's buttons to the Intent they fire and creates the
 * service through a ServiceController. It registers the service's binder with the shadow
 * application so AIInputActivity's bindService connects to it. It then builds the input screen and
 * idles the main looper so the connection callback runs. The tests check the streamed reply, a
 * message that is not JSON, a send before any connection and an empty input. The controller field
 * lets tearDown destroy whatever service a test created.
 */
package com.solleza.ziyyy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.AIEnterActivity;
import com.solleza.ziyyy.activity.AIInputActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The AI dream reading: AIEnterActivity -> AIInputActivity, which binds this service; the dream
 * goes out on the socket to the backend stand-in and its streamed reply is appended to the result
 * view. Sending is behind VipUtil's gate.
 */
@RunWith(RobolectricTestRunner.class)
public class JWebSocketClientServiceTest {
    /**
     * Set only by openInput; tests that never bind leave it null, which is why tearDown checks it.
     */
    private ServiceController<JWebSocketClientService> controller;

    @Before
    public void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @After
    public void stop() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        AppHost.stopBackend();
    }

    /** The enter screen's start opens the input screen; the system's part of binding the service is played here. */
    private AIInputActivity openInput() {
        AIEnterActivity enter = Robolectric.buildActivity(AIEnterActivity.class).setup().get();
        // Clicking imgTu2 before tvStart makes the started Intent carry type 1; getIntExtra would
        // give 0 if the extra were absent.
        enter.findViewById(R.id.imgTu2).performClick();
        enter.findViewById(R.id.tvStart).performClick();
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", 0));

        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, JWebSocketClientService.class);
        controller = Robolectric.buildService(JWebSocketClientService.class, bind).create();
        // Without this registration, the shadow application has no binder to hand back, so
        // AIInputActivity would never connect.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JWebSocketClientService.class), controller.get().onBind(bind));
        AIInputActivity input = Robolectric.buildActivity(AIInputActivity.class, next).setup().get();
        // Runs the queued connection callback, so the input screen holds the service before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return input;
    }

    @Test
    public void dreamComesBackAsTheStreamedReplyInTheResultView() throws Exception {
        AppHost.becomeVip();
        AIInputActivity input = openInput();
        ((EditText) input.findViewById(R.id.edtInput)).setText("梦见在河里游泳");
        input.findViewById(R.id.tvStart).performClick();
        assertEquals(View.VISIBLE, input.findViewById(R.id.llResultContent).getVisibility());
        TextView result = input.findViewById(R.id.tvResult);
        // The supplier gives null until the reply's closing text has arrived, so the wait polls
        // through the streamed pieces and returns the whole text.
        String text = AppHost.waitFor(() -> result.getText().toString().contains("今晚好眠") ? result.getText().toString() : null);
        // The full text is passed as the failure message, so a mismatch shows what arrived.
        assertTrue(text, text.startsWith("你梦见的是：“梦见在河里游泳”。"));
        assertTrue(text, text.contains("水常常代表情绪。"));
        assertTrue(text, text.endsWith("(内容由AI生成)"));
    }

    @Test
    public void aReplyThatIsNotJsonLeavesTheScreenRunning() {
        AIInputActivity input = openInput();
        TextView result = input.findViewById(R.id.tvResult);
        String before = result.getText().toString();
        // Feeds a frame that is not JSON straight into the service's client, as if the socket had
        // received it; the result text must stay as it was and the activity must not finish.
        controller.get().client.onMessage("服务繁忙");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, result.getText().toString());
        assertFalse(input.isFinishing());
    }

    @Test
    public void startBeforeTheServiceIsConnectedAsksToWait() throws Exception {
        AppHost.becomeVip();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIInputActivity.class).putExtra("type", 1);
        // Only create runs and no binder is registered, so the screen has no connection when start
        // is tapped.
        AIInputActivity input = Robolectric.buildActivity(AIInputActivity.class, intent).create().get();
        ((EditText) input.findViewById(R.id.edtInput)).setText("梦见在河里游泳");
        input.findViewById(R.id.tvStart).performClick();
        assertEquals("正在连接，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyDreamIsRefused() {
        AIInputActivity input = openInput();
        // With the input left empty, start shows a toast, opens nothing and keeps the result area
        // GONE.
        input.findViewById(R.id.tvStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
        assertEquals(View.GONE, input.findViewById(R.id.llResultContent).getVisibility());
    }
}
