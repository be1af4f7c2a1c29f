/*
 * Logs in by phone number and SMS code in a bottom sheet that only the close button or a
 * successful login dismisses. The send-code and login buttons both require the agreement checkbox,
 * an 11-character number and a match in isValidPhone. After a code is sent, the button is disabled
 * for a 60-second countdown. Login shows a wait dialog, calls MobileLoginUtil, and on success
 * notifies the listener and sets a preference flag. phoneNumber and smsCode are reread from the
 * inputs on each click.
 */
package com.calbevik.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.mobileutil.MobileLoginUtil;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;

public class MobileDialog extends BottomSheetDialog {
    private Context context;
    /**
     * Starts false; both send-code and login stop with a toast until the privacy icon turns it on.
     */
    private boolean isAgree = false;
    /**
     * Read only at login, trimmed, and passed to phoneNumberLogin as typed, with no local format
     * check.
     */
    private String smsCode;
    private String phoneNumber;

    public MobileDialog(Context context, LoginListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.layout_dialog_mobile);
        ImageView img_privacy = findViewById(R.id.img_privacy);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_get_code = findViewById(R.id.tv_get_code);
        EditText et_phone_number = findViewById(R.id.et_phone_number);
        EditText et_sms_code = findViewById(R.id.et_sms_code);
        initPrivacyTv(tv_content);

        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请勾选隐私政策协议");
                    return;
                }
                // 获取手机号并去除空白字符
                phoneNumber = et_phone_number.getText().toString().trim();

                // 验证手机号是否为11位
                if (phoneNumber.length() != 11) {
                    Toast.makeText(getContext(), "请输入11位手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 验证手机号格式

                if (!isValidPhone(phoneNumber)) {
                    Toast.makeText(getContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only after both checks; for example, "12345678901" passes the length
                // check but fails the pattern because its second digit is 2.
                MobileLoginUtil.getMobileCode(phoneNumber, new MobileLoginUtil.OnMobileCodeListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showLongToast("验证码已发送，五分钟内有效");
                        // Disabled only after the server accepts the request, so a failed send
                        // leaves the button usable; a 60000 ms timer with 1000 ms ticks then
                        // counts down and re-enables it in onFinish.
                        tv_get_code.setEnabled(false);

                        // 开始倒计时
                        new CountDownTimer(60000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                // 更新按钮文本
                                int seconds = (int) Math.ceil(millisUntilFinished / 1000.0);
                                // Rounding up keeps the label from dropping early: 59,400 ms left
                                // gives 59.4, shown as 60, where truncation would show 59; the
                                // count is passed as a format argument to get_code_countdown.
                                tv_get_code.setText(context.getString(R.string.get_code_countdown, seconds));
                            }

                            public void onFinish() {
                                tv_get_code.setEnabled(true);
                                tv_get_code.setText(R.string.get_code);
                            }
                        }.start();
                    }

                    @Override
                    public void onError() {
                        // Failure only shows a toast; the button was never disabled, so the user
                        // can retry at once.
                        ToastUtil.showLongToast("服务器繁忙，请稍后再试");
                    }
                });
            }
        });

        // Flips the agreement flag and swaps the icon between its unchecked and checked images.
        img_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAgree) {
                    isAgree = false;
                    img_privacy.setImageResource(R.mipmap.icon_normal_privacy_bg);
                } else {
                    isAgree = true;
                    img_privacy.setImageResource(R.mipmap.icon_check_privacy_bg);
                }
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请勾选隐私政策协议");
                    return;
                }
                smsCode = et_sms_code.getText().toString().trim();
                // The number is reread here, so editing it after requesting a code sends the new
                // number with the old code.
                phoneNumber = et_phone_number.getText().toString().trim();
                // 验证手机号是否为11位
                if (phoneNumber.length() != 11) {
                    Toast.makeText(getContext(), "请输入11位手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 验证手机号格式

                if (!isValidPhone(phoneNumber)) {
                    Toast.makeText(getContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both callbacks below close the wait dialog, so it goes away once a reply
                // arrives.
                WaitDialog.show("登录中");
                MobileLoginUtil.phoneNumberLogin(context, context.getPackageName(), smsCode, phoneNumber, context.getString(R.string.my_app_name), new MobileLoginUtil.OnPhoneNumberLoginListener() {
                    @Override
                    public void onSuccess() {
                        WaitDialog.dismiss();
                        ToastUtil.showShortToast("登录成功");
                        listener.LoginSuccess();
                        // The flag is set after the listener is notified and before the sheet
                        // closes.
                        SPUtils.setParam("phoneinput", true);
                        dismiss();
                    }

                    @Override
                    public void onError() {
                        // Failure only hides the wait dialog; the sheet stays open and shows no
                        // message here.
                        WaitDialog.dismiss();
                    }
                });
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * 为协议title设置点击事件
     */
    private void initPrivacyTv(TextView tvPrivacy) {
        tvPrivacy.setLineSpacing(8f, 1f);
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText("已阅读并同意");
        // Each link opens its own URL resource in WebActivity, titled with the link text.
        tvPrivacy.append(generateSpan("《用户协议》", context.getString(R.string.user_agreement_url)));
        tvPrivacy.append("与");
        tvPrivacy.append(generateSpan("《隐私政策》", context.getString(R.string.privacy_url)));

    }

    private SpannableString generateSpan(String name, String url) {
        SpannableString privacySpan = new SpannableString(name);
        // The span covers the whole name, so the full bracketed title is tappable and passes url
        // and title extras to WebActivity.
        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", name);
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    // Opaque pink link color, with the default underline turned off.
                    ds.setColor(0xffFF78EA);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return privacySpan;
    }

    /**
     * 验证手机号格式
     *
     * @return true为格式正确，false为格式不正确
     */
    private boolean isValidPhone(String phone) {
        // 正则解释：
        // ^1 - 以1开头
        // [3-9] - 第二位为3-9之间的数字
        // \d{9} - 后面跟着9位数字（总共11位）
        // $ - 结尾
        return phone.matches("^1[3-9]\\d{9}$");
    }

}
