/*
 * Opens VipActivity against the backend WithBackend sets up and checks its goods list, its buy
 * flow, its re-creation and the teenager block. PayTask's answer is set per test through
 * setResultForTest and cleared in the @After, so a paid answer never reaches the next test. The
 * Events subscriber collects EventBus messages during the buy test and is unregistered in finally
 * even when an assertion fails.
 */
package com.solleza.ziyyy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.calbevik.common.CApplication;
import com.calbevik.common.newviputil.model.NewVipItemData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.dialog.TeenagerModeDialog;
import com.solleza.ziyyy.model.EventUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The VIP page: goods from the backend, buying through the payment stand-in, the teenager block. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest extends WithBackend {
    @After
    public void unpaidAgain() {
        // Clearing the set answer returns to the state in which buying fails, which the buy test
        // relies on first.
        PayTask.setResultForTest(null);
    }

    /**
     * Polls until rv_list has an adapter, then returns that adapter's data; the cast assumes a
     * BaseQuickAdapter.
     */
    private static List<?> goods(VipActivity vip) throws InterruptedException {
        return AppHost.waitFor(() -> {
            RecyclerView list = vip.findViewById(R.id.rv_list);
            return list.getAdapter() == null ? null : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        });
    }

    @Test
    public void goodsListShowsTheBackendsGoodsWithTheWeeklyPlanChosen() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        List<?> goods = goods(vip);
        assertEquals(4, goods.size());
        NewVipItemData week = (NewVipItemData) goods.get(0);
        assertEquals("周会员", week.getName());
        assertTrue(week.isCheck());
        assertFalse(((NewVipItemData) goods.get(1)).isCheck());
        // The bottom price line joins the chosen good's price and name, so it follows the checked
        // weekly plan.
        assertEquals("￥12.0/周会员", ((TextView) vip.findViewById(R.id.tvPriceBot)).getText().toString());
    }

    @Test
    public void unpaidLeavesTheUserNotVipAndOnlyATestSetPaidAnswerRunsThePaidPath() throws Exception {
        AppHost.signIn("13900139000");
        Events subscriber = new Events();
        EventBus.getDefault().register(subscriber);
        try {
            VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
            goods(vip);
            // Alipay is chosen before buying so the buy goes through PayTask.
            vip.findViewById(R.id.ll_ali_pay).performClick();
            vip.findViewById(R.id.btn_buy_vip).performClick();
            AppHost.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(CApplication.getInstance().getIsVip());
            assertFalse(vip.isFinishing());

            // With status 9000 set as the answer, the paid path runs: toast, notify_PAY_SUCCESS
            // event, vipMoney set and the page finishing.
            PayTask.setResultForTest("resultStatus={9000};memo={};result={}");
            vip.findViewById(R.id.btn_buy_vip).performClick();
            AppHost.waitFor(vip::isFinishing);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertTrue(subscriber.msgs.contains("notify_PAY_SUCCESS"));
            assertEquals(12.0, CApplication.getInstance().vipMoney, 0);
            AppHost.waitFor(() -> true);
            assertFalse("the backend's orders stay unpaid, so the refreshed VIP state stays off", CApplication.getInstance().getIsVip());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static class Events {
        /**
         * Filled by onEvent for every EventUtil posted while the subscriber is registered.
         */
        final List<String> msgs = new ArrayList<>();

        @Subscribe
        public void onEvent(EventUtil event) {
            msgs.add(event.getMsg());
        }
    }

    @Test
    public void recreatedPageKeepsTheSecondTierBannerImages() throws Exception {
        // Recreated before get, so the banner fragment checked is the restored one.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().recreate().get();
        Fragment second = AppHost.waitFor(() -> vip.getSupportFragmentManager().findFragmentByTag("f1"));
        AppHost.waitFor(() -> second.getView());
        // mList is read by field name through reflection; it must still hold all 11 images after
        // re-creation.
        List<?> images = ReflectionHelpers.getField(second, "mList");
        assertEquals(11, images.size());
    }

    @Test
    public void teenagerModeOnClosesThePageWithItsMessage() throws Exception {
        // Turning teenager mode on through its own dialog, with code 7777, stores the flag that
        // VipActivity reads when it is created.
        TeenagerModeDialog dialog = new TeenagerModeDialog(RuntimeEnvironment.getApplication(), R.style.CenterScaleDialogStyle);
        dialog.show();
        ViewGroup boxes = dialog.findViewById(R.id.vfInput);
        for (int i = 0; i < 4; i++) {
            ((EditText) boxes.getChildAt(i)).setText("7");
        }
        dialog.findViewById(R.id.tvConfirm).performClick();

        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertTrue(vip.isFinishing());
        assertEquals("未成年人禁止充值", ShadowToast.getTextOfLatestToast());
    }
}
