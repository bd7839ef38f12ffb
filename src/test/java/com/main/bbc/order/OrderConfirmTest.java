package com.main.bbc.order;

import static com.main.bbc.order.OrderScreens.click;
import static com.main.bbc.order.OrderScreens.follow;
import static com.main.bbc.order.OrderScreens.open;
import static com.main.bbc.order.OrderScreens.returnTo;
import static com.main.bbc.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonObject;
import com.quarator.Constants;
import com.quarator.check.coupon.ChooseCouponCodeActivity;
import com.quarator.check.myorder.NoAddressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: order confirm (buy now and from the cart) and its pickers: coupon, referral code, delivery mode, store, invoice. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    @Before
    public void setUp() {
        OrderScreens.setUp();
    }

    static Intent buyNow(String skus) {
        return new Intent().putExtra(Constants.BUSINESS_TYPE, 7).putExtra("skus", skus);
    }

    @Test
    public void buyNowShowsAddressLinesFreightAndTotal() {
        MyConfirmOrderActivity screen = OrderScreens.confirm(MyConfirmOrderActivity.class, buyNow("[{\"mpId\":1006,\"num\":2,\"isMain\":0}]"));

        assertEquals("李明  13800138000", text(screen, R.id.tv_receiver));
        assertEquals("上海市上海市浦东新区世纪大道100号", text(screen, R.id.tv_address));
        assertEquals("奥利奥 夹心饼干 388g", text(screen.findViewById(R.id.ll_products), R.id.tv_name));
        assertEquals("X2", text(screen.findViewById(R.id.ll_products), R.id.tv_num));
        assertEquals("¥25.60", text(screen, R.id.tv_product_amount));
        assertEquals("¥10.00", text(screen, R.id.tv_freight));
        assertEquals("¥35.60", text(screen, R.id.tv_total));
    }

    @Test
    public void fromTheCartTakesTheSelectedLines() {
        MallServer.get().list("cartItems").add(MallServer.json("id", "1", "owner", OrderScreens.UT, "mpId", 1002, "num", 2, "checked", 1));
        MallServer.get().list("cartItems").add(MallServer.json("id", "2", "owner", OrderScreens.UT, "mpId", 1006, "num", 1, "checked", 0));
        MyConfirmOrderActivity screen = OrderScreens.confirm(MyConfirmOrderActivity.class, new Intent());

        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(R.id.ll_products)).getChildCount());
        assertEquals("¥148.00", text(screen, R.id.tv_freight).equals("¥0.00") ? text(screen, R.id.tv_total) : "freight"); // 满100减10
    }

    @Test
    public void chosenAddressBecomesTheReceiver() {
        MyConfirmOrderActivity screen = OrderScreens.confirm(MyConfirmOrderActivity.class, buyNow("[{\"mpId\":1006,\"num\":1}]"));
        click(screen, R.id.ll_address);
        ChooseAddressActivity addresses = follow(screen, ChooseAddressActivity.class);
        click(addresses.findViewById(R.id.ll_stores), "王芳");
        returnTo(screen, addresses);

        assertEquals("王芳  13900139000", text(screen, R.id.tv_receiver));
        assertEquals("广东省深圳市南山区科技园南路8号", text(screen, R.id.tv_address));
    }

    @Test
    public void chosenCouponLowersTheTotal() {
        MyConfirmOrderActivity screen = OrderScreens.confirm(MyConfirmOrderActivity.class, buyNow("[{\"mpId\":1001,\"num\":2}]"));
        assertEquals("¥109.80", text(screen, R.id.tv_total)); // 满100减10
        click(screen, R.id.ll_coupon);
        ChooseCouponActivity coupons = follow(screen, ChooseCouponActivity.class);
        click(coupons.findViewById(R.id.activity_choose_coupon_listview), "满100减10");
        click(coupons, R.id.activity_choose_coupon_submit);
        returnTo(screen, coupons);

        assertEquals("-¥10.00", text(screen, R.id.tv_coupon));
        assertEquals("¥99.80", text(screen, R.id.tv_total));
    }

    @Test
    public void useCouponReceivesACodeAndUsesIt() {
        OrderScreens.confirm(MyConfirmOrderActivity.class, buyNow("[{\"mpId\":1001,\"num\":2}]"));
        CouponUseActivity coupons = open(CouponUseActivity.class, new Intent());
        android.view.ViewGroup rows = coupons.findViewById(R.id.ll_stores);
        assertEquals(2, rows.getChildCount());
        ((EditText) coupons.findViewById(R.id.et_keyword)).setText("NEW15");
        click(coupons, R.id.tv_search);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        click(rows, "新人券满80减15");

        assertEquals("[\"505\"]", MallServer.get().list("orderDrafts").get(0).getAsJsonObject().get("couponIds").toString());
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void referralCodePickedOrAddedByTyping() {
        MyConfirmOrderActivity screen = OrderScreens.confirm(MyConfirmOrderActivity.class, buyNow("[{\"mpId\":1001,\"num\":2}]"));
        click(screen, R.id.ll_coupon_code);
        ChooseCouponCodeActivity codes = follow(screen, ChooseCouponCodeActivity.class);
        click(codes.findViewById(R.id.tv_right_text), "添加");
        android.widget.PopupWindow window = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) window.getContentView().findViewById(R.id.coupon_edittext)).setText("FRIEND5");
        click(window.getContentView(), "确定");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        click(codes.findViewById(R.id.activity_choose_coupon_recy), "FRIEND5");
        click(codes, R.id.activity_choose_coupon_submit);
        returnTo(screen, codes);

        assertEquals("-¥5.00", text(screen, R.id.tv_coupon_code));
        assertEquals("¥104.80", text(screen, R.id.tv_total));
    }

    @Test
    public void pickUpInAStoreDropsTheFreight() {
        MyConfirmOrderActivity screen = OrderScreens.confirm(MyConfirmOrderActivity.class, buyNow("[{\"mpId\":1006,\"num\":1}]"));
        assertEquals("¥22.80", text(screen, R.id.tv_total));
        click(screen, R.id.ll_distribution);
        DistributionActivity modes = follow(screen, DistributionActivity.class);
        click(modes.findViewById(R.id.rg_distribution), "门店自提");
        click(modes, R.id.tv_submit);
        returnTo(screen, modes);
        assertEquals("门店自提", text(screen, R.id.tv_distribution));

        click(screen, R.id.tv_store);
        ChooseStoreActivity stores = follow(screen, ChooseStoreActivity.class);
        assertEquals("世纪大道店", text(stores, R.id.tv_store_name)); // the nearest to the address comes first
        click(stores.findViewById(R.id.ll_stores), "漕溪北路店");
        returnTo(screen, stores);

        assertEquals("漕溪北路店", text(screen, R.id.tv_store));
        assertEquals("¥12.80", text(screen, R.id.tv_total));
    }

    @Test
    public void withoutAnAddressNoAddressDialogShowsAndNothingIsSubmitted() {
        MallServer.get().data.remove("addresses");
        MyConfirmOrderActivity screen = OrderScreens.confirm(MyConfirmOrderActivity.class, buyNow("[{\"mpId\":1006,\"num\":1}]"));
        assertEquals("请添加收货地址", text(screen, R.id.tv_address));
        click(screen, R.id.tv_submit);

        assertTrue(ShadowDialog.getLatestDialog() instanceof NoAddressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MallServer.get().requests(Constants.SUBMIT_ORDER).isEmpty());
    }

    @Test
    public void submitCreatesTheUnpaidOrderAndOpensTheCashier() {
        MyConfirmOrderActivity screen = OrderScreens.confirm(MyConfirmOrderActivity.class, buyNow("[{\"mpId\":1001,\"num\":2}]"));
        ((EditText) screen.findViewById(R.id.et_remark)).setText("请放门口");
        click(screen, R.id.tv_submit);

        JsonObject order = MallServer.get().list("orders").get(0).getAsJsonObject();
        assertEquals(109.8, order.get("amount").getAsDouble(), 0.001);
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("请放门口", order.get("remark").getAsString());
        android.content.Intent cashier = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(com.main.bbc.pay.CashierStandActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(order.get("orderCode").getAsString(), cashier.getStringExtra("orderCode"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pointsOrderShowsPointsAndSubmits() {
        JsonObject account = MallServer.get().find("accounts", "userId", "10001");
        account.addProperty("pointBalance", 3000);
        com.main.bbc.integralmall.order.IntegralConfirmOrderAct screen = OrderScreens.confirm(com.main.bbc.integralmall.order.IntegralConfirmOrderAct.class,
                new Intent().putExtra(Constants.BUSINESS_TYPE, 120).putExtra("skus", "[{\"mpId\":1006,\"num\":2,\"isMain\":0},{\"mpId\":1005,\"num\":1,\"isMain\":0}]"));

        assertEquals("800", text(screen.findViewById(R.id.ll_products), R.id.tv_price_point)); // the product's one point price
        assertEquals("积分", text(screen.findViewById(R.id.ll_products), R.id.tv_dec_point));
        assertEquals("2400积分 + ¥9.90", text(screen, R.id.tv_total));
        click(screen, R.id.tv_submit);
        JsonObject order = MallServer.get().list("orders").get(0).getAsJsonObject();
        assertEquals("2400", order.get("totalPoints").getAsString());
        assertEquals(600, account.get("pointBalance").getAsInt());
        assertEquals(order.get("orderCode").getAsString(), org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getStringExtra("orderCode"));
    }

    @Test
    public void aPointsOnlyExchangeIsPaidAtOnceAndOpensPaySuccess() {
        MallServer.get().find("accounts", "userId", "10001").addProperty("pointBalance", 800);
        MyConfirmOrderActivity screen = OrderScreens.confirm(com.main.bbc.integralmall.order.IntegralConfirmOrderAct.class,
                new Intent().putExtra(Constants.BUSINESS_TYPE, 120).putExtra("skus", "[{\"mpId\":1006,\"num\":1}]"));
        click(screen, R.id.tv_submit);

        JsonObject order = MallServer.get().list("orders").get(0).getAsJsonObject();
        assertEquals(2, order.get("orderStatus").getAsInt());
        android.content.Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(com.main.bbc.pay.PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("orderCode").getAsString(), next.getStringExtra("orderCode"));
    }

    @Test
    public void invoiceChosenOnTheConfirmationIsKeptOnTheOrder() {
        MyConfirmOrderActivity screen = OrderScreens.confirm(MyConfirmOrderActivity.class, buyNow("[{\"mpId\":1006,\"num\":1}]"));
        assertEquals("不开发票", text(screen, R.id.tv_invoice));
        click(screen, R.id.ll_invoice);
        com.quarator.check.bill.BillActivity bill = follow(screen, com.quarator.check.bill.BillActivity.class);
        click(bill, R.id.rb_company);
        ((EditText) bill.findViewById(R.id.et_invoice_title)).setText("上海禾丰贸易有限公司");
        ((EditText) bill.findViewById(R.id.et_tax_code)).setText("91310115MA1K4XXX2B");
        click(bill, R.id.tv_submit);
        returnTo(screen, bill);
        assertEquals("上海禾丰贸易有限公司", text(screen, R.id.tv_invoice));

        click(screen, R.id.tv_submit);
        JsonObject order = MallServer.get().list("orders").get(0).getAsJsonObject();
        assertEquals("91310115MA1K4XXX2B", order.getAsJsonObject("orderInvoice").getAsJsonObject("invoice").get("taxpayerIdentificationCode").getAsString());
        com.quarator.check.orderoinfo.OrderInfoActivity detail = open(com.quarator.check.orderoinfo.OrderInfoActivity.class,
                new Intent().putExtra("orderCode", order.get("orderCode").getAsString()));
        assertEquals("上海禾丰贸易有限公司", text(detail, R.id.tv_invoice));
    }
}
