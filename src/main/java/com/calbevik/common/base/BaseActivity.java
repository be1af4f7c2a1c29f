/*
 * Gives every screen a fixed set-up order, optional title-bar helpers, navigation helpers, one
 * loading dialog at a time, QQ login and the hot-start splash. onResume checks the foreground flag
 * in CApplication; if it is set, onResume clears it and opens the splash screen that the device
 * risk flag selects, passing this screen's class name as path with isBack set to true. Subclasses
 * answer isShowAd, getPlacementId and getScenarioId; WebActivity, for example, asks CApplication
 * about one named placement. QQ login needs both loginQQ and the forwarding in onActivityResult,
 * because the Tencent result comes back as an activity result.
 */
package com.calbevik.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.activity.SplashAdShowActivity;
import com.calbevik.common.ad.customAd.SplashWebAdActivity;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.util.AppFrontBackHelper;
import com.calbevik.common.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 说明：Activity基类。onCreate依次调用setLayout、setView、setData、setClick；
 * 提供标题栏（img_back/tv_title/tv_right，布局中没有时忽略）、页面跳转、加载框、QQ登录，
 * 以及从后台回到前台时的热启动开屏广告（由isShowAd/getPlacementId/getScenarioId决定）
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity activity;
    /**
     * At most one at a time: showDialog closes the old one before storing the new one.
     */
    private Dialog progressDialog;
    /**
     * Created on the first loginQQ and reused after that.
     */
    private Tencent mTencent;

    /**
     * The same listener is given to login and to onActivityResultData, so the result reaches it.
     * onComplete is empty, so a successful QQ login does nothing here.
     */
    private final IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showShortToast("QQ登录失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.showShortToast("取消QQ登录");
        }

        @Override
        public void onWarning(int code) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before setView so subclasses can find their views; setData and
        // setClick then run with the views already bound.
        setContentView(setLayout());
        mContext = this;
        activity = this;
        setView();
        setData();
        setClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从后台回到前台：展示热启动开屏广告
        if (CApplication.getInstance().isForeground()) {
            CApplication.getInstance().setForeground(false);
            // Screens listed in AppFrontBackHelper.insertAdFilters never show the splash.
            if (isShowAd() && !AppFrontBackHelper.insertAdFilters.contains(getClass())) {
                Bundle bundle = new Bundle();
                bundle.putString("placementId", getPlacementId());
                bundle.putString("scenarioId", getScenarioId());
                // Example: from WebActivity, path is its full class name. Because isBack is true,
                // the splash screens only close, and the user is back on this screen.
                bundle.putString("path", getClass().getName());
                bundle.putInt("type", 2);
                bundle.putBoolean("isBack", true);
                // A risky device (true) gets SplashWebAdActivity; otherwise SplashAdShowActivity.
                toClass(CApplication.getInstance().getAliyunDeviceStatus() ? SplashWebAdActivity.class : SplashAdShowActivity.class, bundle);
            }
        }
    }

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    /**
     * 是否显示热启动开屏广告
     */
    protected abstract boolean isShowAd();

    /**
     * 热启动开屏广告的代码位Id
     */
    protected abstract String getPlacementId();

    protected abstract String getScenarioId();

    protected View fvbi(int id) {
        return findViewById(id);
    }

    protected void setBack() {
        View back = findViewById(R.id.img_back);
        if (back != null) {
            // Back just finishes this activity; nothing is wired if the layout has no img_back.
            back.setOnClickListener(v -> finish());
        }
    }

    protected void setBack(int iconRes) {
        View back = findViewById(R.id.img_back);
        // The icon is set only when img_back is an ImageView; setBack() sets the click handler
        // either way.
        if (back instanceof ImageView) {
            ((ImageView) back).setImageResource(iconRes);
        }
        setBack();
    }

    protected void setBack(BackListener backListener) {
        View back = findViewById(R.id.img_back);
        if (back != null) {
            // The listener replaces finish(), so closing the screen is left to backListener.
            back.setOnClickListener(v -> backListener.backListener());
        }
    }

    protected void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    protected void setTitle(String title, int color) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setTextColor(color);
        }
    }

    protected void setRight(String text, int color) {
        TextView tvRight = findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setText(text);
            tvRight.setTextColor(color);
            tvRight.setVisibility(View.VISIBLE);
            // Clicks go to onRightClick, which does nothing unless a subclass overrides it. The
            // view is made visible on every call.
            tvRight.setOnClickListener(this::onRightClick);
        }
    }

    /**
     * 标题栏右侧按钮点击
     */
    protected void onRightClick(View v) {
    }

    protected void toClass(Class<?> cls) {
        toClass(cls, null);
    }

    protected void toClass(Class<?> cls, Bundle bundle) {
        // A null bundle starts the activity with no extras.
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void toClass(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result arrives in onActivityResult, which also forwards it to Tencent.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 加载框
     */
    protected void showDialog(String title, String msg) {
        // Closes any earlier dialog first, so repeated calls never stack dialogs.
        dissmiss();
        progressDialog = showProgressDialog(this, title, msg);
    }

    /** Shows the loading dialog (dialog_progress_layout) with its title and message; BaseFragment shows the same one. */
    public static Dialog showProgressDialog(Context context, String title, String msg) {
        Dialog dialog = new Dialog(context, R.style.mydialog);
        dialog.setContentView(R.layout.dialog_progress_layout);
        // Not cancelable, so the back key does not close it; the caller must dismiss it.
        dialog.setCancelable(false);
        TextView tvTitle = dialog.findViewById(R.id.tv_progress_title);
        TextView tvContent = dialog.findViewById(R.id.tv_progress_content);
        // The null checks let the dialog still show if either text view is absent.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (tvContent != null) {
            tvContent.setText(msg);
        }
        dialog.show();
        return dialog;
    }

    protected void dissmiss() {
        // dismiss is skipped while the activity is finishing. The reference is dropped either way,
        // so the next showDialog starts fresh.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * 内容是否延伸到状态栏下
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * QQ登录，结果在onActivityResult中交给Tencent
     */
    public void loginQQ() {
        if (mTencent == null) {
            // Uses QQ_APP_ID as it is at this moment; later changes do not reach the cached
            // instance.
            mTencent = Tencent.createInstance(CApplication.QQ_APP_ID, getApplicationContext());
        }
        mTencent.login(this, "all", qqLoginListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, including results of toClass calls that pass a request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }
}
