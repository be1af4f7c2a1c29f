/*
 * Drives the feedback, update-check and About screens from the settings screen under Robolectric,
 * against the stubbed backend that WithBackend provides. The open helper clicks a settings row,
 * checks which activity that click asked to start, and builds that activity from the same intent,
 * so each screen is reached the way a user reaches it. The feedback tests then read what
 * BackendStub recorded to check the sent fields and the uploaded picture. The update test follows
 * the dialog's button to the intent it starts.
 */
package com.solleza.ziyyy.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.dialog.UpdateDialog;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;
import com.solleza.ziyyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stub.backend.BackendStub;

/** Feedback with a picture, the update check and the About page, opened from the settings page (MineActivity). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends WithBackend {
    /**
     * Clicks the row with id item, asserts that the next started activity is cls, then builds and
     * sets up cls from that same intent so any extras the row put in are kept. If the click
     * started nothing, next is null and the test fails on the component lookup.
     */
    private static <T extends Activity> T open(Activity from, int item, Class<T> cls) {
        from.findViewById(item).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void feedbackWithOnePictureReachesTheBackendWithThePicturesUrl() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        FeedbackActivity feedback = open(mine, R.id.ll_user_feedback, FeedbackActivity.class);
        // The camera permission is granted before the add cell is tapped, so the tap goes straight
        // to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView grid = feedback.findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // PictureSelector ignores taps in its first 600 ms
        // Position 0 of the grid is the add cell. Its holder only exists once the grid has been
        // laid out, which is why this waits for it.
        AppHost.waitFor(() -> grid.findViewHolderForAdapterPosition(0)).itemView.performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());

        // The gallery hands the picked picture back through the listener the screen gave it.
        File picture = File.createTempFile("screenshot", ".png");
        // Writes a real 8x8 PNG so that the upload carries actual bytes, which the end of the test
        // compares with what the backend serves.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the result listener that the feedback screen put into the shared selector config,
        // just as the gallery would after the user picks one picture.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // One picked picture plus the add cell gives 2 grid items.
        assertEquals(2, grid.getAdapter().getItemCount());

        ((EditText) feedback.findViewById(R.id.edt_feedback_title)).setText("闹钟");
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("闹钟不响");
        feedback.findViewById(R.id.tv_submit_feedback).performClick();
        // Submitting runs in the background; the screen finishing is the sign that the upload and
        // the post are both done.
        AppHost.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The stub's list keeps entries across tests, so the newest one is the one from this
        // submission.
        List<JsonObject> received = BackendStub.feedback();
        JsonObject sent = received.get(received.size() - 1);
        assertEquals("闹钟不响", sent.get("feedback").getAsString());
        assertEquals("闹钟", sent.get("title").getAsString());
        // The url field must lead to a download that returns exactly the bytes of the temp file,
        // which shows the picture was uploaded and its address was put into the feedback.
        try (InputStream in = new URL(sent.get("url").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void emptyContentIsRefusedAndNothingIsSent() throws Exception {
        // The count is taken first because the stub's list is shared. The check at the end
        // compares against this count, not against zero.
        int before = BackendStub.feedback().size();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_feedback_title)).setText("标题");
        feedback.findViewById(R.id.tv_submit_feedback).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The sleep and an idle wait give any background request time to reach the stub. Without
        // them, a late send could arrive after the count has already been compared.
        Thread.sleep(300);
        AppHost.waitFor(() -> true);
        assertEquals(before, BackendStub.feedback().size());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void updateCheckOffersTheNewerVersionAndItsButtonOpensTheDownloadAddress() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.ll_update_apk).performClick();
        // Polls until the latest dialog is an UpdateDialog and returns it. Any other dialog shown
        // earlier yields null, so the wait continues.
        Dialog update = AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog ? ShadowDialog.getLatestDialog() : null);
        update.findViewById(com.calbevik.common.R.id.btn_update).performClick();
        Intent download = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The button opens the download address that the stubbed update answer offered, as a view
        // intent.
        assertEquals("https://api.example/yg-api/app/download/1.2.apk", download.getDataString());
        // The update check must also have recorded its promote request in the shared
        // CApplication's url list.
        assertTrue(com.calbevik.common.CApplication.getInstance().urls.contains("https://api.example/yg-api/app/promote/getPromote?"));
    }

    @Test
    public void aboutShowsTheVersionName() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        AboutActivity about = open(mine, R.id.ll_about, AboutActivity.class);
        String line = ((TextView) about.findViewById(R.id.tv_app_viersion_name)).getText().toString();
        // The text is passed as the assertion message, so a failure shows what the screen actually
        // displayed.
        assertTrue(line, line.startsWith("版本号：V1.1"));
    }
}
