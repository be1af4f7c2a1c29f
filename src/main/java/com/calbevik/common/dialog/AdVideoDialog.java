/*
 * Shows a two-choice dialog. The free button runs the caller's callback and closes. The VIP button
 * opens the VIP screen through VipUtil and closes without running the callback.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.util.VipUtil;

public class AdVideoDialog  extends Dialog {
    public AdVideoDialog(Context context, BackListener backListener) {
        super(context,  R.style.mydialog);
        setContentView(R.layout.dialog_ad_video);
        findViewById(R.id.ivFree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog still dismisses, so the free choice then
                // just closes it.
                if (backListener!=null)
                    backListener.backListener();
                dismiss();
            }
        });
        findViewById(R.id.ivVip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipUtil.toVipAty(getContext());
                dismiss();
            }
        });

    }
}
