/*
 * Decides whether a user may open VIP content, reading the flag from CApplication on every call.
 * checkCanUseJump returns true for a VIP user. For anyone else it returns false at once and either
 * opens the VIP screen or shows AdVideoDialog. That dialog's free path loads a reward video and
 * runs the caller's BackListener only after a reward. Callers therefore carry on inline when the
 * result is true, and carry on inside the listener on the ad path.
 */
package com.calbevik.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.dialog.AdVideoDialog;
import com.calbevik.common.myinterface.BackListener;

/**
 * The VIP gate. Only the stored VIP flag (written on a paid purchase or from the server's VIP
 * answer) lets a user through to VIP content.
 */
public class VipUtil {

    /** The app's VIP screen, started by name because the library cannot import it. */
    private static final String VIP_ACTIVITY = ".activity.VipActivity";

    /**
     * Read fresh on each check, so a change to the stored flag takes effect on the next call with
     * no cached copy here.
     */
    private static boolean isVip() {
        return CApplication.getInstance().getIsVip();
    }

    /**
     * True for a VIP user. Otherwise the VIP screen opens and the caller must not go on.
     */
    public static boolean checkCanUseJump(Activity activity) {
        return checkCanUseJump(activity, false, null);
    }

    /**
     * True for a VIP user. Otherwise, with showAdDialog, the user chooses in AdVideoDialog between
     * a reward video (backListener runs once the video has been watched to its reward) and the VIP
     * screen; without it the VIP screen opens. A non-VIP call always returns false.
     */
    public static boolean checkCanUseJump(Activity activity, boolean showAdDialog, BackListener backListener) {
        if (isVip()) {
            return true;
        }
        if (showAdDialog) {
            new AdVideoDialog(activity, new BackListener() {
                @Override
                public void backListener() {
                    showRewardVideo(activity, backListener);
                }
            }).show();
        } else {
            toVipAty(activity);
        }
        // Returned on the ad path too, before the user has chosen anything, so a caller that
        // passed a listener must not treat false as a final refusal.
        return false;
    }

    /**
     * The free path of AdVideoDialog: the listener runs only when the reward video reports its
     * reward at close. A failed load lets nothing through.
     */
    private static void showRewardVideo(Activity activity, BackListener backListener) {
        // A one-element array lets the anonymous listener record the reward, since captured locals
        // must be effectively final; onReward writes it and onClose reads it.
        final boolean[] rewarded = {false};
        RewardVideoAdUtil.getInstance().loadAd("激励视频", activity, new RewardVideoExListener() {
            @Override
            public void onRewardFailed(String message) {
                ToastUtil.showShortToast("暂无可播放的视频，请稍后再试");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                RewardVideoAdUtil.getInstance().showAd(activity);
            }

            @Override
            public void onReward(boolean isReward) {
                rewarded[0] = isReward;
            }

            @Override
            public void onClose() {
                // Checked at close rather than when the reward arrives, so the caller's action
                // runs once the video screen is gone; a null listener just ends the flow.
                if (rewarded[0] && backListener != null) {
                    backListener.backListener();
                }
            }
        });
    }

    /**
     * Whether the VIP badges show: they do for users who are not VIP.
     */
    public static boolean isShowVip() {
        return !isVip();
    }

    public static void toVipAty(Context context) {
        Intent intent = new Intent();
        // For an app package p this names p.activity.VipActivity; the flag below is needed because
        // Android refuses to start an activity from a non-Activity context without a new task.
        intent.setClassName(context, context.getPackageName() + VIP_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
