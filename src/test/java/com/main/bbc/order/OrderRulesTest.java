package com.main.bbc.order;

import static com.main.bbc.order.OrderScreens.click;
import static com.main.bbc.order.OrderScreens.open;
import static com.main.bbc.order.OrderScreens.submitOrder;
import static com.main.bbc.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.check.orderlist.OrderListActivity;
import com.main.bbc.pay.CashierStandActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules the order jobs rest on: coupon thresholds, stock at submit, the time to pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Before
    public void setUp() {
        OrderScreens.setUp();
    }

    @Test
    public void couponsBelowTheirThresholdAreUnusableWithTheReason() {
        OrderScreens.confirm(MyConfirmOrderActivity.class, new Intent().putExtra("businessType", 7).putExtra("skus", "[{\"mpId\":1001,\"num\":2}]"));
        ChooseCouponActivity coupons = open(ChooseCouponActivity.class, new Intent());
        android.widget.ListView list = coupons.findViewById(R.id.activity_choose_coupon_listview);
        OrderScreens.waitFor(() -> OrderScreens.find(list, "满100减10") != null);
        click(coupons, R.id.activity_choose_coupon_no_use);
        OrderScreens.waitFor(() -> OrderScreens.find(list, "满100减10") == null);

        assertTrue(OrderScreens.find(list, "当前订单无运费") != null); // the freight coupon: no freight from ¥99
        MyCouponBean.CouponBean.Bean big = ((MyCouponBean.CouponBean) list.getAdapter().getItem(1)).getCouponlist().get(0);
        assertEquals("满500减60", big.themeTitle);
        assertEquals("未满足使用金额", big.getUnavailableReason());
    }

    @Test
    public void submitIsRefusedWithoutStock() {
        MyConfirmOrderActivity screen = OrderScreens.confirm(MyConfirmOrderActivity.class,
                new Intent().putExtra("businessType", 7).putExtra("skus", "[{\"mpId\":1003,\"num\":1}]"));
        click(screen, R.id.tv_submit);

        assertEquals("农夫山泉 饮用天然水 550ml*24瓶 库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MallServer.get().list("orders").size());
    }

    @Test
    public void anOrderNotPaidInTimeIsCancelled() {
        String orderCode = submitOrder("[{\"mpId\":1006,\"num\":1}]");
        MallServer.get().find("orders", "orderCode", orderCode).addProperty("cancelTime", System.currentTimeMillis() - 1000);
        open(CashierStandActivity.class, new Intent().putExtra("orderCode", orderCode));
        assertEquals("订单已超时", ShadowToast.getTextOfLatestToast());

        OrderListActivity list = open(OrderListActivity.class, new Intent());
        assertEquals("已取消", text(((android.view.ViewGroup) list.findViewById(R.id.ll_orders)).getChildAt(0), R.id.tv_order_status));
    }
}
