/*
 * Checks VipUtil.checkCanUseJump in both its forms on a plain activity, and ListeWhAdapter's VIP
 * badge, before and after AppHost.becomeVip makes the account VIP through the backend. A non-VIP
 * outcome is read back from Robolectric's record of started activities and shown dialogs. All
 * cases share the one backend that WithBackend starts for the class.
 */
package com.calbevik.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.R;
import com.calbevik.common.dialog.AdVideoDialog;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;
import com.solleza.ziyyy.adapter.ListeWhAdapter;
import com.solleza.ziyyy.model.SongDetailData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The VIP gate: only the stored VIP flag lets a user through to VIP content.
 */
@RunWith(RobolectricTestRunner.class)
public class VipUtilTest extends WithBackend {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A bare AppCompatActivity is enough as the context and launcher the gate needs; setup()
        // takes it to the resumed state.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void notVipIsBlockedAndSentToTheVipScreen() {
        // The one-argument form refuses at once and starts VipActivity itself, so the next started
        // intent names that screen.
        assertFalse(VipUtil.checkCanUseJump(activity));
        assertEquals("com.solleza.ziyyy.activity.VipActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notVipGetsTheAdOrVipChoiceAndNoRewardLetsNothingThrough() {
        // A one-element array lets the lambda record a call, because a lambda cannot assign a
        // local boolean.
        boolean[] passed = {false};
        // With true as the second argument, the gate shows AdVideoDialog instead of opening the
        // VIP screen and returns false. The callback would run only on a later pass.
        assertFalse(VipUtil.checkCanUseJump(activity, true, () -> passed[0] = true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdVideoDialog);
        assertTrue(dialog.isShowing());

        // The free choice needs a watched reward video; none is ever served.
        dialog.findViewById(R.id.ivFree).performClick();
        // Running the queued main-looper work makes sure any posted callback would have fired
        // before passed[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(passed[0]);

        // The VIP choice opens the VIP screen.
        assertFalse(VipUtil.checkCanUseJump(activity, true, () -> passed[0] = true));
        ShadowDialog.getLatestDialog().findViewById(R.id.ivVip).performClick();
        assertEquals("com.solleza.ziyyy.activity.VipActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(passed[0]);
    }

    @Test
    public void vipPasses() throws Exception {
        // Signs in, pays through BackendStub and waits until CApplication reports VIP, so both
        // calls below take the VIP path.
        AppHost.becomeVip();
        assertTrue(VipUtil.checkCanUseJump(activity));
        assertTrue(VipUtil.checkCanUseJump(activity, true, () -> {
        }));
        // For a VIP, neither form starts a screen or shows a dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The song list marks VIP content only for non-VIP users, and never a free song. */
    @Test
    public void vipBadgeFollowsTheFreeLabelAndTheFlag() throws Exception {
        // The two songs differ in id, name and label. The first carries the "免费" label, which the
        // badge never marks.
        SongDetailData free = new SongDetailData(1L, "a", "", "免费", "", "", 60L, "", "", 2L, "", false);
        SongDetailData paid = new SongDetailData(2L, "b", "", "助眠", "", "", 60L, "", "", 2L, "", false);
        ListeWhAdapter adapter = new ListeWhAdapter(new ArrayList<>(Arrays.asList(free, paid)));
        // The parent only gives the row layout a ViewGroup to inflate against.
        FrameLayout parent = new FrameLayout(activity);

        assertEquals(View.GONE, badge(adapter, parent, 0));
        assertEquals(View.VISIBLE, badge(adapter, parent, 1));

        AppHost.becomeVip();
        // After becomeVip, the paid song's badge is hidden as well.
        assertEquals(View.GONE, badge(adapter, parent, 1));
    }

    /**
     * Creates and binds a fresh holder on every call, so the visibility it returns reflects the
     * VIP state at the moment of the call.
     */
    private static int badge(ListeWhAdapter adapter, FrameLayout parent, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.getView(com.solleza.ziyyy.R.id.tvVip).getVisibility();
    }
}
