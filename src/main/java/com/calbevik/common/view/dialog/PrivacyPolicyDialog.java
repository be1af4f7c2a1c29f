/*
 * Builds a modal consent dialog whose text mixes plain sentences with two tappable spans, each
 * opening WebActivity on a URL read from string resources. The constructor wires everything, so
 * the dialog is ready to show once created. The outcome reaches the caller only through
 * PrivacyPolicyInterface on agree, or through the host activity finishing on disagree.
 */
package com.calbevik.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.myinterface.PrivacyPolicyInterface;

/**
 * The privacy notice shown on first start. Agreeing closes it and calls onPrivacyPolicy();
 * disagreeing closes it and the screen that showed it, so nothing past it runs. The text links to
 * the user agreement and the privacy policy.
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * Kept for the span clicks, which start WebActivity from it long after construction.
     */
    private final Context context;

    public PrivacyPolicyDialog(Context context, PrivacyPolicyInterface privacyPolicyInterface) {
        super(context, R.style.mydialog);
        this.context = context;
        setContentView(R.layout.dialog_privacy_policy_layout);
        // Back presses and outside taps are both disabled, so the two buttons are the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView tvContent = findViewById(R.id.tv_content);
        // Without this movement method the ClickableSpans below would be drawn but would never
        // receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText("欢迎使用" + context.getString(R.string.my_app_name) + "！我们非常重视您的个人信息和隐私保护。"
                + "在使用我们的服务前，请您仔细阅读");
        tvContent.append(generateSpan("《用户协议》", context.getString(R.string.user_agreement_url)));
        tvContent.append("与");
        tvContent.append(generateSpan("《隐私政策》", context.getString(R.string.privacy_url)));
        tvContent.append("，了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述协议。");

        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closing when the callback runs; with a null interface
                // agreeing only closes it.
                dismiss();
                if (privacyPolicyInterface != null) {
                    privacyPolicyInterface.onPrivacyPolicy();
                }
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A non-Activity context cannot be finished, so in that case disagreeing only
                // closes the dialog.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Wraps the whole of name, from index 0 to its length, in one ClickableSpan; a tap passes url
     * and name to WebActivity as the url and title extras.
     */
    private SpannableString generateSpan(String name, String url) {
        SpannableString span = new SpannableString(name);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", name);
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // An opaque ARGB colour for the link text, with the default underline turned off.
                ds.setColor(0xffFF78EA);
                ds.setUnderlineText(false);
            }
        }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
