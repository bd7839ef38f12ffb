package com.main.bbc.order;

import static com.main.bbc.order.OrderScreens.click;
import static com.main.bbc.order.OrderScreens.follow;
import static com.main.bbc.order.OrderScreens.open;
import static com.main.bbc.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonObject;
import com.main.bbc.shopcart.MyShoppingCartActivity;
import com.quarator.check.orderlist.OrderListActivity;
import com.main.bbc.pay.CashierStandActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Rules the order jobs rest on: coupon thresholds, stock at submit, the time to pay, settled cart lines,
 * promotions and merchants on the order, stores without distance, gift cards, the points balance.
 */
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
    public void anOrderNotPaidInTimeIsCancelledAndGivesBackTheGiftCardAmountAndThePoints() {
        String orderCode = OrderScreens.submitPointsOrderWithGiftCard(); // 800积分 + ¥9.90, ¥5 by gift card
        JsonObject account = MallServer.get().find("accounts", "userId", "10001");
        JsonObject card = MallServer.get().find("giftCards", "userGiftCardId", "g1");
        assertEquals(200, account.get("pointBalance").getAsInt());
        MallServer.get().find("orders", "orderCode", orderCode).addProperty("cancelTime", System.currentTimeMillis() - 1000);
        open(CashierStandActivity.class, new Intent().putExtra("orderCode", orderCode));
        assertEquals("订单已超时", ShadowToast.getTextOfLatestToast());

        OrderListActivity list = open(OrderListActivity.class, new Intent());
        assertEquals("已取消", text(((android.view.ViewGroup) list.findViewById(R.id.ll_orders)).getChildAt(0), R.id.tv_order_status));
        assertEquals(1000, account.get("pointBalance").getAsInt());
        assertEquals(5, card.get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void settledCartLinesLeaveTheCartAndTheOrderKeepsThePromotionAndTheMerchants() {
        for (long mpId : new long[]{1001, 1002, 5001, 1006}) {
            MallServer.get().list("cartItems").add(MallServer.json("id", String.valueOf(mpId), "owner", OrderScreens.UT, "mpId", mpId, "num", 1, "checked", mpId == 1006 ? 0 : 1));
        }
        MyShoppingCartActivity cart = open(MyShoppingCartActivity.class, new Intent());
        click(cart, R.id.tv_to_bay);
        MyConfirmOrderActivity screen = follow(cart, MyConfirmOrderActivity.class);
        OrderScreens.waitFor(() -> screen.order != null);

        assertEquals("¥178.80", text(screen, R.id.tv_product_amount));
        assertEquals("-¥10.00", text(screen, R.id.tv_coupon_amount)); // the cart's 满100减10
        assertEquals("¥168.80", text(screen, R.id.tv_total));
        assertTrue(OrderScreens.find(cart.getWindow().getDecorView(), "五常大米 5kg") != null);
        click(screen, R.id.tv_submit);
        OrderScreens.waitFor(() -> OrderScreens.find(cart.getWindow().getDecorView(), "五常大米 5kg") == null); // the cart page reloads
        JsonObject order = MallServer.get().list("orders").get(0).getAsJsonObject();
        assertEquals("鲜果坊", order.getAsJsonArray("merchantList").get(1).getAsJsonObject().get("merchantName").getAsString());
        assertEquals(5001, order.getAsJsonArray("merchantList").get(1).getAsJsonObject().getAsJsonArray("productList").get(0).getAsJsonObject().get("mpId").getAsInt());
        assertEquals(2, order.getAsJsonArray("merchantList").get(0).getAsJsonObject().getAsJsonArray("productList").size());
        assertEquals(1, MallServer.get().list("cartItems").size()); // only the unselected line stays
        assertEquals(1006, MallServer.get().list("cartItems").get(0).getAsJsonObject().get("mpId").getAsInt());
    }

    @Test
    public void storesOfAnAddressWithoutCoordinatesAreListedWithoutDistance() {
        JsonObject saved = MallServer.get().find("addresses", "id", "1"); // as the app saves an address not picked on the map
        saved.addProperty("latitude", "");
        saved.addProperty("longitude", "");
        OrderScreens.confirm(MyConfirmOrderActivity.class, new Intent().putExtra("businessType", 7).putExtra("skus", "[{\"mpId\":1006,\"num\":1}]"));
        ChooseStoreActivity stores = open(ChooseStoreActivity.class, new Intent().putExtra("merchantId", "1"));

        android.view.ViewGroup rows = stores.findViewById(R.id.ll_stores);
        assertEquals(2, rows.getChildCount());
        assertEquals("上海市浦东新区世纪大道200号  ", text(rows.getChildAt(0), R.id.tv_store_address));
    }

    @Test
    public void aGiftCardPaysPartOfTheOrderAndIsCharged() {
        MallServer.get().list("cartItems").add(MallServer.json("id", "1", "owner", OrderScreens.UT, "mpId", 1002, "num", 3, "checked", 1));
        com.quarator.check.giftcard.UsegiftcardActivity use = open(com.quarator.check.giftcard.UsegiftcardActivity.class, new Intent().putExtra("giftCardCode", "GC20260001"));
        click(use, R.id.tv_use_now);
        MyConfirmOrderActivity screen = follow(use, MyConfirmOrderActivity.class);
        OrderScreens.waitFor(() -> screen.order != null);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_gift_card).getVisibility());
        assertEquals("-¥150.00", text(screen, R.id.tv_gift_card)); // the card's whole balance
        assertEquals("¥77.00", text(screen, R.id.tv_total)); // 237 - 10 (满100减10) - 150
        click(screen, R.id.tv_submit);
        assertEquals(0, MallServer.get().find("giftCards", "userGiftCardId", "g1").get("balance").getAsDouble(), 0.001);
        com.quarator.check.giftcard.GiftCardConsumerActivity records = open(com.quarator.check.giftcard.GiftCardConsumerActivity.class,
                new Intent().putExtra("userGiftCardId", "g1"));
        android.support.v7.widget.RecyclerView list = records.findViewById(R.id.rv_consumer);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("订单消费", text(list.getChildAt(0), R.id.tv_consumer_remark));
        assertEquals("-¥150.00", text(list.getChildAt(0), R.id.tv_consumer_amount));
    }

    @Test
    public void aPointsOrderBeyondTheBalanceIsRefused() {
        MyConfirmOrderActivity screen = OrderScreens.confirm(com.main.bbc.integralmall.order.IntegralConfirmOrderAct.class,
                new Intent().putExtra("businessType", 120).putExtra("skus", "[{\"mpId\":1006,\"num\":1}]"));
        click(screen, R.id.tv_submit);

        assertEquals("积分不足，可用积分260", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MallServer.get().list("orders").size());
        assertEquals(260, MallServer.get().find("accounts", "userId", "10001").get("pointBalance").getAsInt());
    }
}
