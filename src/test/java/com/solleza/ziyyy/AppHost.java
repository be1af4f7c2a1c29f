/*
 * Sets up what surrounds the app in tests and offers it as static steps. It puts BackendStub on a
 * loopback port and publishes that as the backend.url system property. It offers MusicService's
 * binder to any bindService call. Its waitFor drives the main looper until answers from the
 * backend have landed. The higher steps build on these: startMain binds the service before the
 * activity exists, signIn runs the SMS-code login against BackendStub, and becomeVip chains
 * sign-in, payment and the app's own VIP refresh. startBackend must come before any step that
 * talks to the backend.
 */
package com.solleza.ziyyy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calbevik.common.CApplication;
import com.calbevik.common.mobileutil.MobileLoginUtil;
import com.calbevik.common.util.SPUtils;
import com.solleza.ziyyy.activity.MainActivity;
import com.solleza.ziyyy.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import stub.backend.BackendStub;

/**
 * What the phone does around the app in the tests: the backend stand-in on this machine, the bound
 * music service, the main looper run until the backend's answers have arrived, screens saved as PNG.
 */
public final class AppHost {
    private AppHost() {
    }

    public static void startBackend() throws Exception {
        // The port BackendStub.start returns becomes backend.url, the property the tests use to
        // point the app at a backend.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0));
    }

    public static void stopBackend() throws Exception {
        BackendStub.stop();
        // Clearing the property keeps a later test class from inheriting the port of a stopped
        // backend.
        System.clearProperty("backend.url");
    }

    /** Binding MusicService hands its binder to the app, as the system does when MainActivity binds it. */
    public static void provideMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MusicService.class);
        MusicService service = Robolectric.buildService(MusicService.class, intent).create().get();
        // Robolectric performs no real binding. From now on, any bindService naming this component
        // is handed this binder, so this must run before the binding activity is created.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(intent));
    }

    /** The main screen, with MusicService bound to it as on a phone. */
    public static MainActivity startMain() throws InterruptedException {
        provideMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once the service connection has reached MainActivity's mMusicUtils.
        waitFor(() -> MainActivity.mMusicUtils.musicControl);
        return main;
    }

    /** MainActivity -> smart-alarm tab -> its start-sleep button, behind VipUtil's gate: the screen it starts. */
    public static Intent pressStartSleep() throws InterruptedException {
        MainActivity main = startMain();
        main.findViewById(R.id.home_tab3).performClick();
        // The tab's content appears only after looper work, so the button is awaited before use.
        waitFor(() -> main.findViewById(R.id.imgKssm));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.imgKssm).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Signs in by phone through the app's MobileLoginUtil, with the SMS code that the backend stand-in made. */
    public static void signIn(String mobile) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // done[0] marks the code as sent and done[1] marks the login. The array lets the anonymous
        // listeners set them.
        boolean[] done = new boolean[2];
        MobileLoginUtil.getMobileCode(mobile, new MobileLoginUtil.OnMobileCodeListener() {
            public void onSuccess() {
                done[0] = true;
            }

            // onError leaves the flag false, so a failure surfaces as waitFor's timeout.
            public void onError() {
            }
        });
        waitFor(() -> done[0]);
        // The code comes from BackendStub for this number, so the app's whole SMS login path runs
        // unchanged.
        MobileLoginUtil.phoneNumberLogin(app, app.getPackageName(), BackendStub.smsCode(mobile), mobile, "app",
                new MobileLoginUtil.OnPhoneNumberLoginListener() {
                    public void onSuccess() {
                        done[1] = true;
                    }

                    public void onError() {
                    }
                });
        waitFor(() -> done[1]);
    }

    /**
     * A VIP user as the program makes one: signed in, the payment put through on the billing side (the
     * test's own call: the stand-in pays nothing by itself), then the app's own VIP refresh from the server.
     */
    public static void becomeVip() throws InterruptedException {
        signIn("13900139000");
        // Uses the token that the login stored; without one, an empty string goes to the payment.
        BackendStub.payOrders((String) SPUtils.getParam("token", ""));
        // getVipInfo answers later, so the flag is polled rather than read once.
        CApplication.getInstance().getVipInfo();
        waitFor(() -> CApplication.getInstance().getIsVip());
    }

    /** Runs the main looper, clock included, until the condition gives a value that is neither null nor false. */
    public static <T> T waitFor(Supplier<T> condition) throws InterruptedException {
        // At most 300 rounds: 30 s of looper clock in all, plus a real 20 ms sleep per round that
        // gives background threads time to post their replies. A supplier such as () -> true
        // returns after a single 100 ms round, which callers use just to advance the clock.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.get();
            // Checking for Boolean.FALSE as well as null lets boolean conditions and object
            // lookups share one method.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** A finger's quick upward swipe of 300 px through the window, from high on the view (above its centred content). */
    public static void swipeUp(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Horizontal centre, and one fifth down the view. For a view at window y 0 and 2000 px
        // tall, the finger goes down at 400 and lifts at 100.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * 0.2f;
        View window = activity.getWindow().getDecorView();
        // All four events share one down time and are 20 ms apart, so the whole swipe takes 60 ms.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    public static void saveScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a view not yet laid out still gives a
        // 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The directory is relative to the working directory; mkdirs does nothing if it already
        // exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
