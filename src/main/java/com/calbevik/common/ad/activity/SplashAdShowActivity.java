/*
 * Reads the extras into fields and calls goNext straight from onCreate, so the screen opens and
 * closes in the same pass. goNext is protected, so a subclass can override it. placementId,
 * scenarioId and type are stored in fields but are not read in this class.
 */
package com.calbevik.common.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.R;

/**
 * The splash ad of the ad SDK, shown at a cold start (from WelcomeActivity) or on return from the
 * background. Extras: placementId, scenarioId, path (the activity to open next), type, isBack
 * (true: the app came back from the background, so this screen only closes).
 * The ad network is not part of this build (its SDK is a stand-in that fills no ad), so no ad
 * shows and the screen goes on at once.
 */
public class SplashAdShowActivity extends AppCompatActivity {

    protected String placementId;
    protected String scenarioId;
    protected String path;
    protected int type;
    protected boolean isBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad_show);
        Intent intent = getIntent();
        placementId = intent.getStringExtra("placementId");
        scenarioId = intent.getStringExtra("scenarioId");
        path = intent.getStringExtra("path");
        // type defaults to 0; BaseActivity sends 2 for a return from the background.
        type = intent.getIntExtra("type", 0);
        isBack = intent.getBooleanExtra("isBack", false);
        goNext();
    }

    /**
     * Opens the activity named by path, unless this was a return from the background, then
     * closes.
     */
    protected void goNext() {
        // On a return from the background, the screen named by path is the one that launched this
        // splash, so this screen only closes. An empty path also just closes.
        if (!isBack && !TextUtils.isEmpty(path)) {
            Intent next = new Intent();
            // path must name an activity class of this app; BaseActivity passes
            // getClass().getName().
            next.setClassName(this, path);
            startActivity(next);
        }
        // finish runs in both cases, so this screen never stays in the back stack.
        finish();
    }
}
