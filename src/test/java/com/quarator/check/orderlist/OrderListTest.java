package com.quarator.check.orderlist;

import static com.main.bbc.order.OrderScreens.click;
import static com.main.bbc.order.OrderScreens.follow;
import static com.main.bbc.order.OrderScreens.open;
import static com.main.bbc.order.OrderScreens.submitOrder;
import static com.main.bbc.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.elrazo.supplychain.server.MyOrdersApi;
import com.elrazo.supplychain.server.PayApi;
import com.google.gson.JsonObject;
import com.main.bbc.order.OrderScreens;
import com.quarator.check.orderoinfo.OrderInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job: the order list by status tab with paging; cancel an unpaid order; confirm receipt of a shipped one. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private String orderCode;

    @Before
    public void setUp() {
        OrderScreens.setUp();
        orderCode = submitOrder("[{\"mpId\":1001,\"num\":2},{\"mpId\":1006,\"num\":1}]");
    }

    private static ViewGroup rows(OrderListActivity list) {
        return list.findViewById(R.id.ll_orders);
    }

    @Test
    public void statusTabsAndPaging() {
        JsonObject order = MallServer.get().find("orders", "orderCode", orderCode);
        for (int i = 1; i <= 11; i++) {
            JsonObject copy = order.deepCopy();
            copy.addProperty("orderCode", orderCode + "-" + i);
            MallServer.get().list("orders").add(copy);
        }
        PayApi.markPaid(orderCode);
        OrderListActivity list = open(OrderListActivity.class, new Intent());
        assertEquals(10, rows(list).getChildCount());
        assertEquals("待付款", text(rows(list).getChildAt(0), R.id.tv_order_status));
        assertEquals("五常大米 5kg 等3件", text(rows(list).getChildAt(0), R.id.tv_goods_name));
        click(list, R.id.tv_load_more);
        assertEquals(12, rows(list).getChildCount());
        assertEquals(View.GONE, list.findViewById(R.id.tv_load_more).getVisibility());

        click(list.findViewById(R.id.ll_tabs), "待发货");
        assertEquals(1, rows(list).getChildCount());
        assertEquals("订单号：" + orderCode, text(rows(list).getChildAt(0), R.id.tv_order_code));
        assertEquals("¥122.60", text(rows(list).getChildAt(0), R.id.tv_order_amount)); // 满100减10
    }

    @Test
    public void listReloadsWhenTheUserComesBackFromADeletedOrder() {
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class).setup();
        MallServer.settle();
        rows(list.get()).getChildAt(0).performClick();
        OrderInfoActivity detail = follow(list.get(), OrderInfoActivity.class);
        list.pause().stop();
        click(detail, R.id.tv_cancel);
        click(detail, R.id.tv_delete);

        list.restart().resume();
        MallServer.settle();
        assertEquals(0, rows(list.get()).getChildCount());
    }

    @Test
    public void cancelAnUnpaidOrder() {
        OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("order_id", "1"));
        click(rows(list).getChildAt(0), "取消订单");

        assertEquals(5, MallServer.get().find("orders", "orderCode", orderCode).get("orderStatus").getAsInt());
        assertEquals(0, rows(list).getChildCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_order).getVisibility());
    }

    @Test
    public void cancellingGivesBackTheGiftCardAmountAndThePoints() {
        OrderScreens.submitPointsOrderWithGiftCard(); // 800积分 + ¥9.90, ¥5 by gift card
        JsonObject account = MallServer.get().find("accounts", "userId", "10001");
        JsonObject card = MallServer.get().find("giftCards", "userGiftCardId", "g1");
        assertEquals(200, account.get("pointBalance").getAsInt());
        assertEquals(0, card.get("balance").getAsDouble(), 0.001);

        OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("order_id", "1"));
        click(rows(list).getChildAt(0), "取消订单"); // the exchange, the newest order
        assertEquals(1000, account.get("pointBalance").getAsInt());
        assertEquals(5, card.get("balance").getAsDouble(), 0.001);
        com.google.gson.JsonArray records = MallServer.get().list("giftCardRecords");
        JsonObject back = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("订单取消", back.get("remark").getAsString());
        assertEquals(5, back.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void confirmReceiptOfAShippedOrder() {
        PayApi.markPaid(orderCode);
        MyOrdersApi.ship(orderCode);
        OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("order_id", "3"));
        assertEquals(View.GONE, rows(list).getChildAt(0).findViewById(R.id.tv_cancel).getVisibility());
        click(rows(list).getChildAt(0), "确认收货");

        assertEquals(4, MallServer.get().find("orders", "orderCode", orderCode).get("orderStatus").getAsInt());
        click(list.findViewById(R.id.ll_tabs), "已完成");
        assertEquals(1, rows(list).getChildCount());
    }
}
