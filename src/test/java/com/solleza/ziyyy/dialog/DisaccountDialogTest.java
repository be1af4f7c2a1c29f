/*
 * Fetches the VIP goods with NewVipUtil itself and keeps the first two, as VipActivity does. It
 * then shows DisaccountDialog on a live VipActivity. The listener records each call as a string,
 * so the final assertion checks both the values and the order of the buy and leave calls.
 */
package com.solleza.ziyyy.dialog;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.R;
import com.calbevik.common.newviputil.NewVipUtil;
import com.calbevik.common.newviputil.model.NewVipItemData;
import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;
import com.solleza.ziyyy.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The leave-discount dialog on the first two of the backend's VIP goods, as VipActivity takes them. */
@RunWith(RobolectricTestRunner.class)
public class DisaccountDialogTest extends WithBackend {
    @Test
    public void buyHandsTheChosenGoodAndPayWayAndLeaveCallsNotBuy() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        List<NewVipItemData> goods = new ArrayList<>();
        NewVipUtil.getVipItem(vip.getPackageName(), new NewVipUtil.OnVipItemListener() {
            // If the fetch errors, goods stays empty and the waitFor below times out instead of
            // passing.
            public void onSuccess(List<NewVipItemData> itemList) {
                goods.addAll(itemList.subList(0, 2));
            }

            public void onError(Exception e) {
            }
        });
        AppHost.waitFor(() -> !goods.isEmpty());

        DisaccountDialog dialog = new DisaccountDialog(vip, goods);
        List<String> calls = new ArrayList<>();
        dialog.setListener(new DisaccountDialog.DisAccountListener() {
            public void buy(int type, String productId, double price) {
                calls.add(type + " " + productId + " " + price);
            }

            public void notBuy() {
                calls.add("notBuy");
            }
        });
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_disaccount);
        // Waits until row 1 is bound, then selects it, the second good.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(1)).itemView.performClick();
        dialog.findViewById(com.solleza.ziyyy.R.id.ll_ali_pay).performClick();
        dialog.findViewById(R.id.tv_buy).performClick();
        dialog.findViewById(R.id.iv_leave).performClick();
        // One buy with type 1, the value reported after ll_ali_pay was clicked, carrying the
        // second good's product id 2 and price 28.0, then notBuy from the leave button.
        assertEquals(List.of("1 2 28.0", "notBuy"), calls);
    }
}
