/*
 * Shows a discount offer that cannot be cancelled by back press or outside touch. It contains a
 * two-column list of VIP products, a choice of two payment methods, a 30-minute countdown and a
 * clickable agreement link. The constructor preselects the first product, then sets up views,
 * clicks, the timer, the list and the link in that order. The selected product ID and price live
 * in fields that item clicks overwrite. Buying and leaving are reported through
 * DisAccountListener: buy with payment type, product ID and price, or notBuy when the user leaves
 * or the timer runs out.
 */
package com.solleza.ziyyy.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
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
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.solleza.ziyyy.adapter.VipAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.newviputil.model.NewVipItemData;

import java.util.ArrayList;
import java.util.List;

public class DisaccountDialog extends Dialog {

    private List<NewVipItemData> vipList=new ArrayList<>();
    private TextView tv_m,tv_s,tv_ms;
    private RecyclerView rvVipList;
    private ImageView iv_leave,ivAli,ivWechat;
    /**
     * Payment type handed to buy(): 0 after the WeChat row is tapped, 1 after the Alipay row, and
     * 0 if neither is tapped.
     */
    private int payType=0;

    /**
     * May stay null, in which case the buy button, the leave icon and the timer's end report
     * nothing.
     */
    private DisAccountListener listener;

    public DisAccountListener getListener() {
        return listener;
    }

    public void setListener(DisAccountListener listener) {
        this.listener = listener;
    }

    private Context context;
    /**
     * vipList must hold at least two items, since indexes 0 and 1 are read directly; the list is
     * kept by reference, so the check flags set here and on item clicks change the caller's
     * objects.
     */
    public DisaccountDialog(@NonNull Context context, List<NewVipItemData> vipList) {
        super(context,R.style.mydialog);
        this.context=context;
        setContentView(R.layout.dialog_disaccount);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.vipList=vipList;
        // Only the first two entries are touched here; any later entry keeps the check flag it
        // arrived with until an item is clicked.
        vipList.get(1).setCheck(false);
        vipList.get(0).setCheck(true);
        productID=vipList.get(0).getId();
        price=vipList.get(0).getPrice().doubleValue();//初始化商品id和商品价格
        // initView must run first: every later init step uses the views it looks up, and
        // initPrivacyTv receives tvContent from it.
        initView();
        initClick();
        initCountDown();
        initList();
        initPrivacyTv(tvContent);

    }


    //控件
    private TextView tvAli,tvWechat,tvContent;
    private LinearLayout llAli,llWechat;

    private void initView(){
        tv_m=findViewById(R.id.tv_m);
        tv_s=findViewById(R.id.tv_s);
        tv_ms=findViewById(R.id.tv_ms);
        iv_leave=findViewById(R.id.iv_leave);
        rvVipList=findViewById(R.id.rv_disaccount);

        tvAli=findViewById(R.id.tv_text_ali);
        tvWechat=findViewById(R.id.tv_text_wechat);
        ivAli=findViewById(R.id.iv_icon_ali);
        ivWechat=findViewById(R.id.iv_icon_wechat);
        llAli=findViewById(com.solleza.ziyyy.R.id.ll_ali_pay);
        llWechat=findViewById(R.id.ll_wechat_pay);
        tvContent=findViewById(com.solleza.ziyyy.R.id.tv_content);
    }

    //重置支付方式样式
    private void resetPayType(){
        // Greys out the text and icons of both rows; each payment click calls this before
        // colouring its own row, so after a tap only that row looks selected.
        tvAli.setTextColor(0xffa7a6ab);
        tvWechat.setTextColor(0xffa7a6ab);
        ivAli.setImageResource(R.mipmap.icon_ali_black_and_white);
        ivWechat.setImageResource(R.mipmap.icon_wechat_black_and_white);
    }

    //初始化列表
    private void initList(){
        VipAdapter adapter=new VipAdapter(vipList, new VipAdapter.ItemPriceListener() {
            @Override
            public void getPrice(double price, String productId) {

            }
        });
        rvVipList.setLayoutManager(new GridLayoutManager(context,2));
        rvVipList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clears every flag so only the tapped item stays checked, then copies its ID and
                // price into the fields buy() sends; notifyDataSetChanged redraws all rows to show
                // the new check state.
                for (NewVipItemData data:vipList){
                    data.setCheck(false);
                }
                vipList.get(position).setCheck(true);
                productID=vipList.get(position).getId();
                price=vipList.get(position).getPrice().doubleValue();
                adapter.notifyDataSetChanged();
            }
        });
    }
    //点击事件
    private void initClick(){
        //选择微信支付
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPayType();
                payType=0;
                tvWechat.setTextColor(0xff39c828);
                ivWechat.setImageResource(R.mipmap.icon_wechat_colorful);
            }
        });
        //选择ali支付
        llAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPayType();
                payType=1;
                tvAli.setTextColor(0xff00b9f3);
                ivAli.setImageResource(R.mipmap.icon_ali_colorful);

            }
        });
        // The leave icon only reports notBuy; nothing here dismisses the dialog.
        iv_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.notBuy();
                }
            }
        });

        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Sends the current selection: the preselected first product unless an item
                    // was tapped, and payType 0 unless the Alipay row was tapped.
                    listener.buy(payType,productID,price);
                }
            }
        });
    }

    //初始化倒计时
    private void initCountDown(){
        //CountDownTimer  :android提供的一个专门为定时任务而设计的定时器工具类
        //CountDownTimer有两个参数：millisInFuture：总倒计时间（单位毫秒）；countDownInterval：间隔时间（单位毫秒）
        new CountDownTimer(1800000, 100) {
            // Runs for 1,800,000 ms (30 minutes) and ticks every 100 ms, so the hundredths display
            // moves in steps of about 10.
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes, seconds and hundredths; for example,
                // 1234567 ms gives 1234567/60000 = 20 min, 34567/1000 = 34 s and 567/10 = 56.
                String m = String.format("%02d", millisUntilFinished/ 60000);
                String s = String.format("%02d", millisUntilFinished%60000 / 1000);
                // The hundredths value is not zero-padded, so values below 10 show as a single
                // digit, unlike the "00" written on finish.
                String ms = String.format("%d", millisUntilFinished%1000/10);
                tv_m.setText(m);
                tv_s.setText(s);
                tv_ms.setText(ms);
            }

            @Override
            public void onFinish() {
                tv_m.setText("00");
                tv_s.setText("00");
                tv_ms.setText("00");
                // Reaching zero is reported the same way as tapping the leave icon.
                if (listener!=null)listener.notBuy();
            }
        }.start();
    }

    //动画
    private void moveAndShrinkView(final View viewA, View viewB) {
        // 获取A的屏幕坐标
        int[] locationA = new int[2];
        viewA.getLocationOnScreen(locationA);

        // 获取B的屏幕坐标
        int[] locationB = new int[2];
        viewB.getLocationOnScreen(locationB);

        // 计算移动的距离
        float translationX = locationB[0] - locationA[0];
        float translationY = locationB[1] - locationA[1];

        // 设置A的平移动画
        ObjectAnimator animationX = ObjectAnimator.ofFloat(viewA, "translationX", translationX);
        ObjectAnimator animationY = ObjectAnimator.ofFloat(viewA, "translationY", translationY);

        // 设置A的缩放动画
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(viewA, "scaleX", 1.0f, 0.3f);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(viewA, "scaleY", 1.0f, 0.3f);

        // 创建动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animationX, animationY, scaleXAnimation, scaleYAnimation);
        animatorSet.setDuration(1000);  // 设置动画时长为1秒
        animatorSet.setInterpolator(new AccelerateInterpolator());  // 设置加速插值器

        // 添加动画监听器（可选）
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewA.setVisibility(View.GONE);  // 动画结束后隐藏A
            }
        });

        // 开始播放动画
        animatorSet.start();
    }

    //初始化隐私政策文字
    private void initPrivacyTv(TextView textView) {
        textView.setLineSpacing(8, 1);
        // LinkMovementMethod is what makes the ClickableSpan appended below respond to taps;
        // without it the link text would not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText("支付即同意");
        // The span is appended after the plain prefix, so only the bracketed title is clickable;
        // its URL comes from the vip_url string resource.
        SpannableString ss1 = generateSpan("《会员服务协议》",
                StringUtils.getString(R.string.vip_url));
        textView.append(ss1);
    }

    //渲染span
    private SpannableString generateSpan(String text, String url) {
        SpannableString tipSpan = new SpannableString(text);
        // A tap opens WebActivity from the dialog's context, passing the URL under "url" and the
        // span text under "title".
        tipSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转网页
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", text);
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    // Draws the link in yellow without the default underline.
                    ds.setColor(0xffffd712);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }


        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tipSpan;
    }

    /**
     * Set in the constructor from the first product and replaced on each item click; passed to the
     * listener by the buy button.
     */
    private String productID;
    private double price=0.00;


    /**
     * buy receives payType (0 or 1), the selected product ID and its price; notBuy covers both the
     * leave icon and the timer running out.
     */
    public interface DisAccountListener{
        void buy(int type,String productId,double price);

        void notBuy();
    }
}
