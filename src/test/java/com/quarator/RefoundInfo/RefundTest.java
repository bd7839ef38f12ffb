package com.quarator.RefoundInfo;

import static com.main.bbc.order.OrderScreens.click;
import static com.main.bbc.order.OrderScreens.follow;
import static com.main.bbc.order.OrderScreens.open;
import static com.main.bbc.order.OrderScreens.returnTo;
import static com.main.bbc.order.OrderScreens.submitOrder;
import static com.main.bbc.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.elrazo.supplychain.server.MyOrdersApi;
import com.elrazo.supplychain.server.PayApi;
import com.google.gson.JsonObject;
import com.main.bbc.order.OrderScreens;
import com.quarator.RefoundList.RefoundListActivity;
import com.quarator.check.aftersale.AftersaleActivity;
import com.quarator.check.orderoinfo.OrderInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: the refund list and detail; fill the courier company (choose_logistics) and number of a return; cancel a return. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private JsonObject afterSale;

    /** A received order returned through its detail screen (approved at once: to send back). */
    @Before
    public void setUp() {
        OrderScreens.setUp();
        String orderCode = submitOrder("[{\"mpId\":1002,\"num\":1}]");
        PayApi.markPaid(orderCode);
        MyOrdersApi.ship(orderCode);
        OrderInfoActivity detail = open(OrderInfoActivity.class, new Intent().putExtra("orderCode", orderCode));
        click(detail, R.id.tv_refund);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        MallServer.settle();
        afterSale = MallServer.get().list("afterSales").get(0).getAsJsonObject();
    }

    private RefoundInfoActivity fromTheList() {
        RefoundListActivity list = open(RefoundListActivity.class, new Intent());
        ViewGroup rows = list.findViewById(R.id.ll_orders);
        assertEquals(1, rows.getChildCount());
        assertEquals("待寄回", text(rows.getChildAt(0), R.id.tv_order_status));
        assertEquals("退货退款  ¥89.00", text(rows.getChildAt(0), R.id.tv_order_amount));
        rows.getChildAt(0).performClick();
        return follow(list, RefoundInfoActivity.class);
    }

    @Test
    public void courierOfAReturn() {
        RefoundInfoActivity info = fromTheList();
        assertEquals("退货退款：发错货", text(info, R.id.tv_reason));
        click(info, R.id.tv_submit);
        assertEquals("请填写物流公司和单号", ShadowToast.getTextOfLatestToast());

        click(info, R.id.tv_courier_company);
        LogisticsCompanyActivity companies = follow(info, LogisticsCompanyActivity.class);
        click(companies.findViewById(R.id.ll_stores), "中通快递");
        returnTo(info, companies);
        ((EditText) info.findViewById(R.id.et_courier_number)).setText("ZT2026001");
        click(info, R.id.tv_submit);

        assertEquals(3, afterSale.get("status").getAsInt());
        assertEquals("退款中", text(info, R.id.tv_order_status));
        assertEquals("中通快递  ZT2026001", text(info, R.id.tv_courier));
        assertEquals(View.GONE, info.findViewById(R.id.ll_courier).getVisibility());
    }

    @Test
    public void listReloadsWhenTheUserComesBackFromACancelledReturn() {
        ActivityController<RefoundListActivity> list = Robolectric.buildActivity(RefoundListActivity.class).setup();
        MallServer.settle();
        ViewGroup rows = list.get().findViewById(R.id.ll_orders);
        rows.getChildAt(0).performClick();
        RefoundInfoActivity info = follow(list.get(), RefoundInfoActivity.class);
        list.pause().stop();
        click(info, R.id.tv_cancel);

        list.restart().resume();
        MallServer.settle();
        assertEquals(1, rows.getChildCount());
        assertEquals("已取消", text(rows.getChildAt(0), R.id.tv_order_status));
    }

    @Test
    public void cancelAReturn() {
        RefoundInfoActivity info = fromTheList();
        click(info, R.id.tv_cancel);

        assertEquals(5, afterSale.get("status").getAsInt());
        assertEquals("已取消", text(info, R.id.tv_order_status));
        assertEquals(View.GONE, info.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void afterSaleWithNoReasonSaysWhatIsMissing() {
        AftersaleActivity form = open(AftersaleActivity.class, new Intent().putExtra("orderCode", afterSale.get("orderCode").getAsString()));
        click(form, R.id.tv_submit);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
    }
}
