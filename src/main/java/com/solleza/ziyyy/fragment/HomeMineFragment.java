/*
 * Renders the "mine" tab of the app: total sleep time, collected-song count, login and account
 * state, and the membership line, and wires each row to a screen, web page or dialog. Login state
 * is read from SPUtils on every refresh, and a non-empty "token" is the sole test for being logged
 * in. The same profile-filling logic runs from initData, from onHiddenChanged, from both
 * login-dialog callbacks, from EventBus notifications and from the QQ login callback, so a change
 * to one copy needs the same change in the others. Logout and account deletion are server calls
 * whose success handlers reset the stored keys and the views.
 */
package com.solleza.ziyyy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.AboutActivity;
import com.solleza.ziyyy.activity.FeedbackActivity;
import com.solleza.ziyyy.activity.MeLoveListActivity;
import com.solleza.ziyyy.activity.SleepReportListActivity;
import com.solleza.ziyyy.database.SleepReport;
import com.solleza.ziyyy.database.SleepReportViewModel;
import com.solleza.ziyyy.databinding.FragmentMineBinding;
import com.solleza.ziyyy.dialog.TeenagerModeDialog;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.EventUtil;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.util.AppUtils;
import com.solleza.ziyyy.util.LogUtil;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.myinterface.QQLoginCallback;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.newviputil.NewVipUtil;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.util.VipUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for the mine tab, kept current through EventBus events and the QQLoginCallback hook
 * rather than by re-running initData.
 */
public class HomeMineFragment extends BaseFragment<FragmentMineBinding> implements QQLoginCallback {
    /**
     * Scoped to this fragment through ViewModelProvider(this), so its reports LiveData lives as
     * long as the fragment.
     */
    SleepReportViewModel sleepReportViewModel;
    /**
     * Read by initNative to choose between loading a fresh native ad and just showing the existing
     * ad view again.
     */
    private boolean atNativeShowed = false;

    @Override
    protected FragmentMineBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        return FragmentMineBinding.inflate(inflater, container, false);
    }


    @Override
    protected void initData() {
        // The guard avoids registering twice, which EventBus rejects with an exception, if
        // initData runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        sleepReportViewModel = new ViewModelProvider(this).get(SleepReportViewModel.class);
        // Runs on every change of the report list while the fragment is active, recomputing the
        // total from scratch each time.
        sleepReportViewModel.getListLiveData().observe(this, sleepReports -> {
            // Total sleep duration over all reports, shown as hours and minutes
            long time = 0L;
            // A null or empty list leaves time at 0, so the label shows 0 hours 0 minutes.
            if (sleepReports != null && sleepReports.size() > 0) {
                for (SleepReport bean : sleepReports) {
                    time = time + (bean.getEndTime() - bean.getStatTime());
                }
            }
            // The times are treated as milliseconds. Example: a total of 27,000,000 becomes 27,000
            // seconds, h = 7 and m = (27000 - 25200) / 60 = 30.
            time = time / 1000;
            Long h = time / 60 / 60;
            // Minutes are what remains after the whole hours are removed, truncated, so leftover
            // seconds are dropped.
            Long m = ((time - h * 60 * 60) / 60);
            int c1 = Color.parseColor("#333333");
            int c2 = Color.parseColor("#BCBCBC");
            // The three arrays line up by index: each number is drawn large (20) in dark grey and
            // each unit small (10) in light grey.
            binding.tvSleepTime.setText(AppUtils.getStringBuilderTextSizeColor(new String[]{h + "", "小时", m + "", "分钟",}, new int[]{20, 10, 20, 10},
                    new int[]{c1, c2, c1, c2}
            ));
        });
        // Starts the load of all reports. The observer above then renders whatever list the
        // LiveData holds.
        sleepReportViewModel.getAll();
        // Song count, VIP state and login state are refreshed independently. getVipInfo runs here
        // even when no token is stored.
        refreshUI();
        getVipInfo();
        refreshLogin();

    }


    @Override
    protected void initClick() {
        // The click does nothing unless loginChannel is "YK". getVipInfo is what makes this row
        // visible, and only for that channel.
        binding.llBind.setOnClickListener(view -> {
            if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                new LoginDialog(getContext(), new LoginListener() {
                    @Override
                    public void LoginSuccess() {
                        // The dialog is expected to have written the new token and profile keys to
                        // SPUtils, so the views are refilled from those keys. This mirrors
                        // refreshLogin.
                        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                            if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                binding.tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                            } else {
                                binding.tvNickname.setText("未登录");
                            }
                            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {

                                // The stored value "1" selects the bundled default avatar instead
                                // of loading it as an image address.
                                if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                    ImageLoaderManager.loadCircleImage(getContext(), R.mipmap.icon_me_head, binding.ivHead);

                                } else {
                                    ImageLoaderManager.loadCircleImage(getContext(), SPUtils.getParam("headimgurl", "").toString(), binding.ivHead);

                                }
                            }

                            if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                binding.tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());

                            }


                            binding.llLogout.setVisibility(View.VISIBLE);
                            binding.llLogOff.setVisibility(View.VISIBLE);
                            // Refetching membership also recomputes llBind visibility from the
                            // possibly changed loginChannel.
                            getVipInfo();
                        } else {
                            binding.tvNickname.setText("未登录");
                            binding.tvVip.setText("喵睡眠会员等你来解锁");
                            binding.llLogout.setVisibility(View.GONE);
                            binding.llLogOff.setVisibility(View.GONE);
                        }

                    }


                    @Override
                    public void LoginFail() {

                    }
                }).show();
            }
        });


        binding.llUserProto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("title", "用户协议");
                // The address comes from the common library's string resources, so every app built
                // on it can supply its own.
                b.putString("url", getContext().getString(com.calbevik.common.R.string.user_agreement_url));
                toClass(WebActivity.class, b);
            }
        });
        binding.llSskf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // An absent token is sent as "0", so the query parameter is never empty.
                    String token = SPUtils.getParam("token", "").toString();
                    if (token.isEmpty()) {
                        token = "0";
                    }
                    String appid = getResources().getString(R.string.my_weixin_id);
                    String url = "https://h5.sleepapp.example/userService/#/?token=" + token + "&appid=" + appid;
                    // The app name is suffixed with the install channel, for example
                    // "<name>_<channel>", and the channel is also sent as a separate parameter.
                    String appName = getString(com.calbevik.common.R.string.my_app_name) + "_" + CApplication.getInstance().channel;
                    url = url + "&appName=" + appName + "&packageName=" + PackageUtils.getPackageName(getContext()) + "&channel=" + CApplication.getInstance().channel;
                    Bundle b = new Bundle();
                    b.putString("title", "实时客服");
                    b.putString("url", url);
                    toClass(WebActivity.class, b);
                }

            }
        });
        binding.llPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle b = new Bundle();
                b.putString("title", "隐私政策");
                b.putString("url", getContext().getString(com.calbevik.common.R.string.privacy_url));
                toClass(WebActivity.class, b);
            }
        });

        binding.llSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(FeedbackActivity.class);

            }
        });

        binding.llAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(AboutActivity.class);

            }
        });

        binding.llMeLove.setOnClickListener(view -> toClass(MeLoveListActivity.class));

        binding.llTopLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login dialog opens only while the nickname label shows the not-logged-in
                // text. refreshLogin also sets that text for a logged-in user with an empty
                // nickname, so such a user can open the dialog too.
                if (binding.tvNickname.getText().toString().equals("未登录")) {
                    new LoginDialog(getContext(), new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                    binding.tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                } else {
                                    binding.tvNickname.setText("未登录");
                                }
                                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {

                                    if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                        ImageLoaderManager.loadCircleImage(getContext(), R.mipmap.icon_me_head, binding.ivHead);

                                    } else {
                                        ImageLoaderManager.loadCircleImage(getContext(), SPUtils.getParam("headimgurl", "").toString(), binding.ivHead);

                                    }
                                }
                                if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                    binding.tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                    Log.d("tvUserIdtvUserId--", "ID:" + SPUtils.getParam("userNumber", "").toString());


                                }

                                binding.llLogOff.setVisibility(View.VISIBLE);
                                binding.llLogout.setVisibility(View.VISIBLE);
                                getVipInfo();

                            } else {
                                binding.tvNickname.setText("未登录");
                                binding.tvVip.setText("喵睡眠会员等你来解锁");
                                // Unlike the llBind handler's copy, this branch also hides llBind
                                // when login produced no token.
                                binding.llBind.setVisibility(View.GONE);
                                binding.llLogOff.setVisibility(View.GONE);
                                binding.llLogout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                }
            }
        });


        binding.tvBuyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every membership purchase and renewal goes through VipUtil, whichever caption
                // refreshLogin or getVipInfo put on the button.
                VipUtil.toVipAty(getContext());
            }
        });

        binding.llYong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's returned value is ignored. Any callback only re-renders the
                // collected-song count.
                TeenagerModeDialog dialog = new TeenagerModeDialog(
                        getContext(),
                        R.style.CenterScaleDialogStyle
                );
                dialog.setOwnerActivity(getActivity());
                dialog.setBackDataListener(new BackDataListener<Integer>() {
                    @Override
                    public void back(Integer data) {
                        refreshUI();
                    }
                });
                dialog.show();
            }
        });

        binding.llTodySleep.setOnClickListener(view -> toClass(SleepReportListActivity.class));

        // Account deletion cannot be undone, so deleteUser runs only after the user confirms.
        // Cancelling does nothing.
        binding.llLogOff.setOnClickListener(view -> new PublicTextDialog(getContext(), "提示", "是否确认注销账户，注销后不可恢复", new PublicTextDialogInterface() {
            @Override
            public void enterClick() {
                deleteUser();

            }

            @Override
            public void cancleClick() {

            }
        }).show());
        // Logout also goes through a confirmation and runs only from enterClick.
        binding.llLogout.setOnClickListener(view -> new PublicTextDialog(getContext(), "提示", "是否确认退出当前用户", new PublicTextDialogInterface() {
            @Override
            public void enterClick() {
                loginOut();
            }

            @Override
            public void cancleClick() {

            }
        }).show());

    }


    /**
     * The count is the size of SonglistDataUtil's collect map, read fresh on each call. It is
     * rendered in the same big-number, small-unit style as the sleep total.
     */
    void refreshUI() {
        binding.tvMeLoveNum.setText(AppUtils.getStringBuilderTextSizeColor(new String[]{SonglistDataUtil.INSTANCE.getMapCollectIs().size() + "", "首",}, new int[]{20, 10}, new int[]{Color.BLACK, Color.parseColor("#BCBCBC")}));
    }


    /**
     * initData does not run again when a tab is shown after a hide, so login state is re-read
     * whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i("lz", "onHiddenChanged mine >>" + hidden);
        if (!hidden) {
            refreshLogin();
        }

    }


    /**
     * Takes the logged-in branch only for a non-empty token. Nickname, avatar and user number are
     * then filled only when their own keys are non-empty, and otherwise the previous view contents
     * stay.
     */
    void refreshLogin() {
        Log.d("lz", SPUtils.getParam("loginChannel", "") + "");
        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
            if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                binding.tvNickname.setText(SPUtils.getParam("nickname", "").toString());
            } else {
                binding.tvNickname.setText("未登录");
            }
            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {

                if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                    ImageLoaderManager.loadCircleImage(getContext(), R.mipmap.icon_me_head, binding.ivHead);

                } else {
                    ImageLoaderManager.loadCircleImage(getContext(), SPUtils.getParam("headimgurl", "").toString(), binding.ivHead);

                }
            }
            if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                binding.tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
            }
            binding.llLogOff.setVisibility(View.VISIBLE);
            binding.llLogout.setVisibility(View.VISIBLE);
            // Membership is fetched only when logged in. The logged-out branch sets the default
            // membership text without a request.
            getVipInfo();
        } else {
            binding.tvNickname.setText("未登录");
            binding.tvVip.setText("喵睡眠会员等你来解锁");
            binding.llLogOff.setVisibility(View.GONE);
            binding.llLogout.setVisibility(View.GONE);
            binding.llBind.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a blocking progress dialog, then posts an empty body. The dialog is dismissed on both
     * error and response, so it cannot be left on screen.
     */
    private void deleteUser() {
        showDialog("提示", "注销用户中，请稍后....");
        HttpBuiler.postStringBuilder("https://qjj.sleepapp.example/yg-api/wechatApp/deleteUser")
                .content("").build().execute(
                        new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dissmiss();
                                ToastUtil.showShortToast("注销失败");
                            }

                            @Override
                            public void onResponse(PublicData response, int id) {
                                dissmiss();
                                new ConvertUtil<>(getContext()).convert(response);
                                // Only code 200 counts as success. Any other response just closes
                                // the dialog, and the UI and stored data stay unchanged.
                                if (response.getCode() == 200) {
                                    // clearAll wipes every SPUtils key, not just the login keys
                                    // that loginOut resets, so other stored preferences go with
                                    // it.
                                    SPUtils.clearAll();
                                    binding.ivHead.setImageResource(R.mipmap.icon_me_head);
                                    binding.tvNickname.setText("未登录");
                                    ToastUtil.showShortToast("注销成功");
                                    binding.llLogout.setVisibility(View.GONE);
                                    binding.llLogOff.setVisibility(View.GONE);
                                    binding.llBind.setVisibility(View.GONE);
                                    binding.tvVip.setText("喵睡眠会员等你来解锁");
                                    binding.tvUserId.setText("");
                                    binding.tvBuyVip.setText("立即购买");
                                }

                            }
                        }
                );
    }


    /**
     * Same request and dialog pattern as deleteUser, but on success it resets only the
     * login-related keys.
     */
    private void loginOut() {
        showDialog("提示", "退出登录中，请稍后....");
        HttpBuiler.postStringBuilder("https://qjj.sleepapp.example/yg-api/wechatApp/userLogout")
                .content("").build().execute(
                        new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dissmiss();
                                ToastUtil.showShortToast("退出失败");
                            }

                            @Override
                            public void onResponse(PublicData response, int id) {
                                dissmiss();
                                new ConvertUtil<>(getContext()).convert(response);
                                if (response.getCode() == 200) {
                                    // Nickname, avatar and user number stay in storage. The UI
                                    // still reads as logged out because refreshLogin tests only
                                    // the token.
                                    SPUtils.setParam("token", "");
                                    SPUtils.setParam("isVip", false);
                                    SPUtils.setParam("loginChannel", "");

                                    binding.ivHead.setImageResource(R.mipmap.icon_me_head);
                                    binding.tvNickname.setText("未登录");
                                    binding.tvUserId.setText("");
                                    binding.tvVip.setText("喵睡眠会员等你来解锁");
                                    binding.llBind.setVisibility(View.GONE);
                                    ToastUtil.showShortToast("退出成功");
                                    binding.llLogout.setVisibility(View.GONE);
                                    binding.llLogOff.setVisibility(View.GONE);
                                    binding.tvBuyVip.setText("立即购买");

                                    // The user has just been marked non-VIP, so the native ad slot
                                    // is re-evaluated.
                                    initNative();

                                }

                            }
                        }
                );
    }


    /**
     * Hides the ad view when the "原生" slot is disabled or CApplication reports a VIP. Otherwise it
     * loads a new ad into the view, or shows the existing view if atNativeShowed is set.
     */
    private void initNative() {
        if (CApplication.getInstance().isShowAd("原生")) {
            if (CApplication.getInstance().getIsVip()) {
                binding.atNativeAdView.setVisibility(View.GONE);
            } else {
                if (!atNativeShowed) {
                    NativeAdUtil nativeAdUtil = new NativeAdUtil();
                    nativeAdUtil.loadNativeAd(getActivity(), "原生", binding.atNativeAdView);
                } else {
                    binding.atNativeAdView.setVisibility(View.VISIBLE);

                }
            }
        } else {
            binding.atNativeAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly. Messages other than
     * the three checked are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUtil event) {
        if (TextUtils.equals(event.getMsg(), Consant.NOTIFY_LOVE_SONG)) {
            refreshUI();
        } else if (TextUtils.equals(event.getMsg(), Consant.NOTIFY_LOGIN_CHANGE)) {
            refreshLogin();
        } else if (TextUtils.equals(event.getMsg(), Consant.NOTIFY_PAY_SUCCESS)) {
            getVipInfo();
        }
    }

    /**
     * Any result, success or error, rewrites the isVip flag in SPUtils and the membership views.
     * It also decides llBind visibility from loginChannel.
     */
    private void getVipInfo() {


        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData vipInfoData) {
                if (vipInfoData.getVip()) {
                    // Shows the first ten characters of the end time as the expiry, which assumes
                    // the string is at least that long.
                    binding.tvVip.setText("喵睡眠会员 " + vipInfoData.getEndTime().substring(0, 10) + "到期");
                    SPUtils.setParam("isVip", true);
                    binding.tvBuyVip.setText("续费会员");
                    binding.tvVip.setVisibility(View.VISIBLE);

                    // The bind row is offered only when the stored login channel is "YK", for VIP
                    // and non-VIP users alike.
                    if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                        binding.llBind.setVisibility(View.VISIBLE);

                    } else {
                        binding.llBind.setVisibility(View.GONE);

                    }
                } else {
                    SPUtils.setParam("isVip", false);
                    binding.tvVip.setText("开通会员，解锁更多特权");
                    binding.tvBuyVip.setText("立即购买");

                    if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                        binding.llBind.setVisibility(View.VISIBLE);

                    } else {
                        binding.llBind.setVisibility(View.GONE);

                    }

                }
            }

            @Override
            public void onError(Exception e) {
                // A failed request is treated as non-VIP, so the stored flag is cleared and
                // purchase is offered.
                SPUtils.setParam("isVip", false);
                binding.tvVip.setText("开通会员，解锁更多特权");
                binding.tvBuyVip.setText("立即购买");
                if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                    binding.llBind.setVisibility(View.VISIBLE);

                } else {
                    binding.llBind.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Runs after a QQ login completes and re-reads the stored login state the same way a
     * login-change event does.
     */
    @Override
    public void refreshUIFromQQ() {
        refreshLogin();
    }
}
