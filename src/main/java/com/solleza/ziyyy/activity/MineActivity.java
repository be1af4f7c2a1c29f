/*
 * Shows the personal-center screen: a version label, rows that open the about page, the user
 * agreement, the privacy policy, feedback, and an update check. setView must run before setData
 * and setClick, because they use the views it finds. The update check sends the app id, channel,
 * package name and version code while a progress dialog is shown. A usable reply opens an
 * UpdateDialog whose buttons either call the app-exit helper or open the download link in another
 * app. The three ad hooks all read one shared key from the application singleton.
 */
package com.solleza.ziyyy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solleza.ziyyy.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.model.UpdateModel;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MineActivity extends BaseActivity {
    /**
     * Assigned in setView and written in setData, so it has to be bound before setData runs.
     */
    private TextView tvVsersionName;

    @Override
    protected void setView() {
        setBack();
        setTitle("个人中心");
        tvVsersionName = (TextView) fvbi(R.id.tv_app_viersion_name);

    }

    @Override
    protected void setData() {
        // Joins "V" with the package version name, then adds a fixed label; a version name of
        // 1.2.0 gives "版本号：V1.2.0" followed by the label.
        tvVsersionName.setText("版本号：V" + PackageUtils.getVersionName(mContext) + "  苏ICP备2024059486号-3A");

    }

    @Override
    protected void setClick() {
        fvbi(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(AboutActivity.class);
            }
        });
        fvbi(R.id.ll_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement and privacy rows both reuse WebActivity and differ only in the
                // "title" and "url" extras; the URLs come from the common library's string
                // resources.
                Bundle bundle = new Bundle();
                bundle.putString("title","用户协议");
                bundle.putString("url",mContext.getString(com.calbevik.common.R.string.user_agreement_url));
                toClass(WebActivity.class,bundle);
            }
        });
        fvbi(R.id.ll_user_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title","隐私政策");
                bundle.putString("url",mContext.getString(com.calbevik.common.R.string.privacy_url));
                toClass(WebActivity.class,bundle);
            }
        });
        fvbi(R.id.ll_user_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(FeedbackActivity.class);
            }
        });
        fvbi(R.id.ll_update_apk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }

    /**
     * Both callbacks dismiss the progress dialog before doing anything else, so a reply of either
     * kind closes it.
     */
    private void update(){
        String url = "https://api.example/yg-api/app/promote/getPromote";
        Map<String, Object> map = new HashMap<>();
        map.put("appId", getString(R.string.app_id));
        map.put("channelCode", CApplication.getInstance().channel);
        map.put("packageName", PackageUtils.getPackageName(mContext));
        // The numeric version code is sent, not the display name shown in the label.
        map.put("appVersion", PackageUtils.getVersionCode(mContext));
        showDialog("提示","获取更新信息中，请稍后...");
        HttpBuiler.getBuilder(url,map).build().execute(new GenericsCallback<UpdateModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
              dissmiss();
              ToastUtil.showShortToast("获取更新信息失败");
            }

            @Override
            public void onResponse(UpdateModel response, int id) {
                dissmiss();
                // ConvertUtil turns the raw response into UpdateData; a null result is reported as
                // no update available.
                UpdateData data = new ConvertUtil<UpdateData>(mContext).convert(response);

                if (data != null){
                    // isForce is boxed, so it is checked for null first; unboxing null would throw
                    // NullPointerException.
                    if (data.getIsForce() != null){
                        int isForce = data.getIsForce();
                        // Only 0 and 1 show the dialog; any other value, or a null isForce, ends
                        // with neither a dialog nor a toast.
                        if (isForce == 0 || isForce == 1){
                            new UpdateDialog(mContext, data, new UpdateListener() {
                                @Override
                                public void exit() {
                                    AppManager.getInstance().appExit();
                                }

                                @Override
                                public void update() {
                                    Uri uri = Uri.parse(data.getUrl());
                                    // Links whose scheme is not https, compared ignoring case, are
                                    // dropped without opening anything; a link with no scheme
                                    // gives a null scheme, which equalsIgnoreCase treats as
                                    // unequal.
                                    if (!"https".equalsIgnoreCase(uri.getScheme())) {
                                        return;
                                    }
                                    // ACTION_VIEW passes the link to whichever installed app
                                    // handles it, such as a browser.
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                     startActivity(it);
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).show();
                        }
                    }
                }else{
                    ToastUtil.showShortToast("暂无更新");
                }
            }
        });
    }

    @Override
    protected boolean isShowAd() {
        // Uses the same key as the other screens here, so they all share one set of ad settings.
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mine;
    }
}
