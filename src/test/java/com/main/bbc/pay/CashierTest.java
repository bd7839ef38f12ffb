package com.main.bbc.pay;

import static com.main.bbc.order.OrderScreens.click;
import static com.main.bbc.order.OrderScreens.follow;
import static com.main.bbc.order.OrderScreens.open;
import static com.main.bbc.order.OrderScreens.returnTo;
import static com.main.bbc.order.OrderScreens.submitOrder;
import static com.main.bbc.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.order.OrderScreens;
import com.quarator.Constants;
import com.quarator.check.myorder.ChoosePayWayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs: the cashier (pay types, countdown, paying through the billing stand-in), choose pay way, pay fail. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    private String orderCode;

    @Before
    public void setUp() {
        OrderScreens.setUp();
        orderCode = submitOrder("[{\"mpId\":1001,\"num\":2}]");
    }

    @Test
    public void payingIsAnsweredUnpaidAndOpensPayFail() {
        CashierStandActivity cashier = open(CashierStandActivity.class, new Intent().putExtra("orderCode", orderCode));
        assertEquals("¥109.80", text(cashier, R.id.tv_pay_amount)); // 满100减10
        assertTrue(text(cashier, R.id.tv_countdown).startsWith("支付剩余时间 29:"));
        RadioGroup types = cashier.findViewById(R.id.rg_pay_types);
        assertEquals(3, types.getChildCount());
        assertEquals("微信支付", ((RadioButton) types.findViewById(types.getCheckedRadioButtonId())).getText().toString());
        click(types, "支付宝");
        click(cashier, R.id.tv_pay);

        assertEquals(2, MallServer.get().list("payments").get(0).getAsJsonObject().get("paymentId").getAsInt());
        assertEquals(1, MallServer.get().find("orders", "orderCode", orderCode).get("orderStatus").getAsInt());
        PayFailActivity fail = follow(cashier, PayFailActivity.class);
        assertEquals("¥109.80", text(fail, R.id.tv_pay_amount));
        assertTrue(text(fail, R.id.tv_left_time).startsWith("剩余 29分"));
        click(fail, R.id.tv_pay_again);
        CashierStandActivity again = follow(fail, CashierStandActivity.class);
        assertEquals("订单号：" + orderCode, text(again, R.id.tv_order_code));
    }

    @Test
    public void chosenPayWayIsSavedAndPreselected() {
        CashierStandActivity cashier = open(CashierStandActivity.class, new Intent().putExtra("orderCode", orderCode));
        click(cashier, R.id.tv_pay_way);
        ChoosePayWayActivity ways = follow(cashier, ChoosePayWayActivity.class);
        click(ways.findViewById(R.id.rg_distribution), "银联支付");
        click(ways, R.id.tv_submit);
        returnTo(cashier, ways);

        RadioGroup types = cashier.findViewById(R.id.rg_pay_types);
        assertEquals("银联支付", ((RadioButton) types.findViewById(types.getCheckedRadioButtonId())).getText().toString());
    }

    @Test
    public void aPaidOrderHasNothingToPay() {
        com.elrazo.supplychain.server.PayApi.markPaid(orderCode);
        open(CashierStandActivity.class, new Intent().putExtra("orderCode", orderCode));
        assertEquals("订单已支付或已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(MallServer.get().requests(Constants.GET_PAY_INFO).isEmpty());
    }

    @Test
    public void paySuccessShowsThePaidOrderGuessYouLikeWithPricesAndShare() {
        com.elrazo.supplychain.server.PayApi.markPaid(orderCode);
        PaySuccessActivity success = open(PaySuccessActivity.class, new Intent().putExtra("orderCode", orderCode));

        assertEquals("实付：¥109.80", text(success, R.id.tv_pay_amount));
        assertEquals("微信支付", text(success, R.id.tv_pay_way));
        assertEquals("订单号：" + orderCode, text(success, R.id.tv_order_code));
        android.view.ViewGroup like = success.findViewById(R.id.ll_guess_like);
        assertEquals(4, like.getChildCount());
        assertEquals("金龙鱼 食用调和油 5L", text(like.getChildAt(0), R.id.tv_goods_name));
        assertEquals("¥79.00", text(like.getChildAt(0), R.id.tv_goods_price));
        assertEquals(android.view.View.VISIBLE, success.findViewById(R.id.tv_share).getVisibility());
        click(success, R.id.tv_share);
        Intent chooser = org.robolectric.Shadows.shadowOf(success).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(orderCode));
    }

    @Test
    public void aPointsOrderIsNotShared() {
        MallServer.get().find("accounts", "userId", "10001").addProperty("pointBalance", 800);
        String points = OrderScreens.submitPointsOrder("[{\"mpId\":1006,\"num\":1}]");
        com.elrazo.supplychain.server.PayApi.markPaid(points);
        PaySuccessActivity success = open(PaySuccessActivity.class, new Intent().putExtra("orderCode", points));
        assertEquals(android.view.View.GONE, success.findViewById(R.id.tv_share).getVisibility());
    }
}
