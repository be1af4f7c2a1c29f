/*
 * Takes a dream description from the user and sends it through a bound JWebSocketClientService.
 * Replies come back as local broadcasts and are shown as a growing text. setView looks up the
 * views, and setData reads tvDate and edtInput, so setData depends on setView having run first.
 * Pressing send clears the buffer, sends the prefixed text, switches to the result panel and opens
 * a progress dialog. Each reply is appended to stringBuilder. A 1.5-second timer that restarts on
 * every reply closes the dialog once replies stop. onDestroy unregisters the receiver, closes the
 * socket client and unbinds the service.
 */
package com.solleza.ziyyy.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.service.JWebSocketClient;
import com.solleza.ziyyy.service.JWebSocketClientService;
import com.solleza.ziyyy.util.AppUtils;
import com.solleza.ziyyy.util.CopyUtil;
import com.solleza.ziyyy.util.LogUtil;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.util.VipUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AIInputActivity extends BaseActivity {
    EditText edtInput;
    TextView tvStart;
    /**
     * Taken from the "type" extra set by AIEnterActivity; it is 0 when the extra is absent.
     */
    int mType = 0;
    ChatMessageReceiver chatMessageReceiver;
    /**
     * Used both as the receiver's IntentFilter action and as the argument to binder.getService,
     * which is how the service and this screen share one action string.
     */
    String BROADCAST_TYPE = "com.dhy.health.ai";  //广播接受者标识
    /**
     * jWebSClientService, client and binder stay null until onServiceConnected has run.
     */
    private JWebSocketClientService jWebSClientService;
    private JWebSocketClient client;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    TextView tvNum, tvOk, tvCopy, tvResult, tvDate;
    LinearLayout llResultContent;
    /**
     * Holds the answer to the current request only; it is cleared before each send and is what the
     * copy button copies.
     */
    StringBuilder stringBuilder = new StringBuilder();
    Handler handler;
    /**
     * Closes the progress dialog; a reply posts it again, so it runs only after 1500 ms with no
     * new replies.
     */
    Runnable delayRunable;
    RelativeLayout rlInputContent;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("MainActivity", "服务与活动成功绑定");
            // This cast assumes the service returns a JWebSocketClientBinder from onBind.
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService(BROADCAST_TYPE);
            // The client is read once here; if the service later replaces its client, this
            // reference does not follow.
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };

    private void doRegisterReceiver() {
        chatMessageReceiver = new ChatMessageReceiver();
        IntentFilter filter = new IntentFilter(BROADCAST_TYPE);
        // On API 33 and up, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from
        // inside the app; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(chatMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chatMessageReceiver, filter);
        }
    }

    private void bindService() {
        try {
            Intent bindIntent = new Intent(mContext, JWebSocketClientService.class);
            // BIND_AUTO_CREATE starts the service if it is not running. A failure is only logged,
            // so jWebSClientService stays null and the send button shows the "connecting" toast.
            bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.e("websocket", "绑定服务异常");
        }
    }

    @Override
    protected void setData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt("type", 0);
        }
        handler = new Handler();
        delayRunable = new Runnable() {
            @Override
            public void run() {
                LogUtil.i("lzz", "delayRunable start >> ");
                dissmiss();
            }
        };
        // tvDate shows today's date, formatted by AppUtils.formateTimeMD from the current time in
        // milliseconds.
        tvDate.setText(AppUtils.formateTimeMD(Calendar.getInstance().getTimeInMillis()));

        // The receiver is registered before the bind, so it is in place by the time the service
        // connects.
        doRegisterReceiver();
//        连接服务
        bindService();
        refreshUI();
    }

    //Desc 视图相关设置
    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back_black);
        setTitle("梦境解析", Color.WHITE);
        tvStart = (TextView) fvbi(R.id.tvStart);
        tvNum = (TextView) fvbi(R.id.tvNum);
        edtInput = (EditText) fvbi(R.id.edtInput);
        tvOk = (TextView) fvbi(R.id.tvOk);
        tvCopy = (TextView) fvbi(R.id.tvCopy);
        tvResult = (TextView) fvbi(R.id.tvResult);
        tvDate = (TextView) fvbi(R.id.tvDate);
        rlInputContent = (RelativeLayout) fvbi(R.id.rlInputContent);
        llResultContent = (LinearLayout) fvbi(R.id.llResultContent);
    }

    @Override
    protected void setClick() {
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input gives a toast and sends nothing.
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    ToastUtil.showShortToast("请输入内容");
                    return;
                }
                // Nothing is sent unless VipUtil.checkCanUseJump returns true for this activity.
                if (VipUtil.checkCanUseJump(activity)) {
                    // Until the service connection callback has run there is no service to send with.
                    if (jWebSClientService == null) {
                        ToastUtil.showShortToast("正在连接，请稍后再试");
                        return;
                    }
                    // Cleared so that the new answer does not follow the text of the last one.
                    stringBuilder.setLength(0);
                    jWebSClientService.sendMsg("做了一个梦：" + edtInput.getText().toString());
                    tvResult.setText("");
                    rlInputContent.setVisibility(View.GONE);
                    llResultContent.setVisibility(View.VISIBLE);
                    // The dialog stays open until delayRunable calls dissmiss after replies stop.
                    showDialog("梦境解析", "解析中...");
                }
            }
        });
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button background is refreshed after every edit, including deletes that
                // leave the field empty.
                refreshUI();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the input panel; the input text and stringBuilder are kept, so Copy
                // still gives the last answer.
                rlInputContent.setVisibility(View.VISIBLE);
                llResultContent.setVisibility(View.GONE);
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy does nothing while no reply text has come in.
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    CopyUtil.copy(mContext, stringBuilder.toString());
                    ToastUtil.showShortToast("已复制");
                }
            }
        });
    }

    void refreshUI() {
        // A non-empty field gets songset_time_10radius_selectl and an empty field gets
        // ai_btn_15radius_bg.
        tvStart.setBackgroundResource(!TextUtils.isEmpty(edtInput.getText().toString()) ? R.drawable.songset_time_10radius_selectl : R.drawable.ai_btn_15radius_bg);
    }

    /**
     * 是否显示广告
     */
    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    /**
     * 代码位Id
     */
    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    //Desc 布局文件
    @Override
    protected int setLayout() {
        return R.layout.activity_ai_input;
    }


    /**
     * Receives the service's broadcasts on the BROADCAST_TYPE action, with the reply text in the
     * "message" extra.
     */
    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This is the debounce: replies at 0, 0.8 and 1.2 s close the dialog at 2.7 s.
                    handler.removeCallbacks(delayRunable);
                    handler.postDelayed(delayRunable, 1500);
                    LogUtil.i("lzz", "onReceive >>");
                    try {
                        JSONObject jo = new JSONObject(message);
                        // JSON without a "sendMessage" key is ignored, though it still restarts
                        // the dialog timer.
                        if (jo.has("sendMessage")) {
                            // After the reward notice, the same input is sent again with a cleared
                            // buffer, so the user does not need to press send a second time.
                            if (("观看激励视频成功，您获得了 3 次使用机会。").equals(jo.getString("sendMessage"))) {
                                stringBuilder.setLength(0);
                                jWebSClientService.sendMsg("做了一个梦：" + edtInput.getText().toString());
                            } else if (jo.getString("sendMessage").equals("您的免费次数已用完，请观看激励视频或升级为会员。")) {
                                // The quota notice is answered with a watch_video request sent
                                // directly on the socket client, not through the service.
                                client.send("{\"type\": \"watch_video\"}");
                            } else {
                                stringBuilder.append(jo.getString("sendMessage"));
                                // The suffix is added only to what is shown, so stringBuilder and
                                // the copied text do not include it.
                                tvResult.setText(stringBuilder + "(内容由AI生成)");
                            }
                        }

                    } catch (JSONException e) {
                        // A text that is not JSON, such as a plain error string, is not shown.
                        e.printStackTrace();
                    }
                }
            });

        }
    }


    @Override
    protected void onDestroy() {
        // The service is unbound whether or not the bind succeeded or the connection callback ever
        // ran.
        super.onDestroy();
        //解绑广播接收器
        if (chatMessageReceiver != null)
            unregisterReceiver(chatMessageReceiver);
        if (client != null)
            client.close();
        unbindService(serviceConnection);
    }

}
