/*
 * Counts started activities to detect the app leaving and re-entering the foreground.
 * onActivityStopped marks a trip to the background when the count reaches 0. The next
 * onActivityStarted that brings the count to 1 reports the return through CApplication; the other
 * hooks do nothing.
 */
package com.calbevik.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calbevik.common.CApplication;

import java.util.Collection;
import java.util.HashSet;

/**
 * 说明：监听应用前后台切换。从后台回到前台时置CApplication.setForeground(true)，BaseActivity据此展示热启动开屏广告；
 * insertAdFilters中的页面回到前台时不展示
 */
public class AppFrontBackHelper implements Application.ActivityLifecycleCallbacks {
    public static Collection<Class<?>> insertAdFilters = new HashSet<>();

    private int activityStartCount = 0;
    /**
     * Starts as false, so the first launch never counts as a return.
     */
    private boolean wentBack = false;

    @Override
    public void onActivityStarted(Activity activity) {
        activityStartCount++;
        // For example, A started (1), A stopped (0, wentBack set) and A started again (1) reports
        // the foreground. Switching from A to B starts B before A stops, so the count never drops
        // to 0.
        if (activityStartCount == 1 && wentBack) {
            wentBack = false;
            CApplication.getInstance().setForeground(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityStartCount--;
        if (activityStartCount == 0) {
            wentBack = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
