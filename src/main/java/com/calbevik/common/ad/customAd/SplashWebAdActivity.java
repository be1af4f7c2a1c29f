/*
 * Reads only path and isBack from the intent and calls goNext straight from onCreate, so the
 * screen closes in the same pass. The other extras BaseActivity sends are ignored here.
 */
package com.calbevik.common.ad.customAd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.R;

/**
 * The own web splash, used instead of the SDK splash on devices flagged as risky. It takes the
 * same extras as SplashAdShowActivity: placementId, scenarioId, path (the activity to open next),
 * type, isBack. No web ad is served in this build, so the screen goes on at once.
 */
public class SplashWebAdActivity extends AppCompatActivity {

    private String path;
    private boolean isBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_web_ad);
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        isBack = intent.getBooleanExtra("isBack", false);
        goNext();
    }

    private void goNext() {
        // Same rule as SplashAdShowActivity.goNext: nothing is started for a return from the
        // background or when path is empty, and finish always runs.
        if (!isBack && !TextUtils.isEmpty(path)) {
            Intent next = new Intent();
            next.setClassName(this, path);
            startActivity(next);
        }
        finish();
    }
}
