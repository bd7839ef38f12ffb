package com.quarator.check;

import static com.main.bbc.order.OrderScreens.click;
import static com.main.bbc.order.OrderScreens.open;
import static com.main.bbc.order.OrderScreens.submitOrder;
import static com.main.bbc.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.elrazo.supplychain.server.MyOrdersApi;
import com.elrazo.supplychain.server.PayApi;
import com.main.bbc.order.OrderScreens;
import com.quarator.check.aftersale.AftersaleActivity;
import com.quarator.check.bill.BillActivity;
import com.quarator.check.orderlist.ShowImageViewActivity;
import com.quarator.check.orderoinfo.LogisticsActivity;
import com.quarator.check.ordersearch.OrdersearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: the five route-only screens (order_search, logistics, after_sale, invoice, show_image). */
@RunWith(RobolectricTestRunner.class)
public class RouteOnlyScreensTest {

    private String orderCode;

    @Before
    public void setUp() {
        OrderScreens.setUp();
        orderCode = submitOrder("[{\"mpId\":1006,\"num\":1}]");
    }

    @Test
    public void orderSearchFindsByProductName() {
        submitOrder("[{\"mpId\":1001,\"num\":1}]");
        OrdersearchActivity search = open(OrdersearchActivity.class, new Intent());
        ViewGroup rows = search.findViewById(R.id.ll_orders);
        assertEquals(0, rows.getChildCount());
        ((EditText) search.findViewById(R.id.et_keyword)).setText("奥利奥");
        click(search, R.id.tv_search);

        assertEquals(1, rows.getChildCount());
        assertEquals("订单号：" + orderCode, text(rows.getChildAt(0), R.id.tv_order_code));
    }

    @Test
    public void logisticsShowsDeliveryStatusAndAddress() {
        PayApi.markPaid(orderCode);
        MyOrdersApi.ship(orderCode);
        LogisticsActivity logistics = open(LogisticsActivity.class, new Intent().putExtra("orderCode", orderCode));
        assertEquals("快递配送 · 待收货", text(logistics, R.id.tv_order_status));
        assertEquals("上海市上海市浦东新区世纪大道100号", text(logistics, R.id.tv_address));
    }

    @Test
    public void afterSaleAppliesWithTheChosenReason() {
        PayApi.markPaid(orderCode);
        AftersaleActivity afterSale = open(AftersaleActivity.class, new Intent().putExtra("orderCode", orderCode));
        click(afterSale.findViewById(R.id.rg_distribution), "发错货");
        click(afterSale, R.id.tv_submit);

        assertEquals("发错货", MallServer.get().list("afterSales").get(0).getAsJsonObject().get("reason").getAsString());
        assertTrue(afterSale.isFinishing());
    }

    @Test
    public void invoiceForACompanyNeedsTitleAndTaxCode() {
        BillActivity bill = open(BillActivity.class, new Intent());
        click(bill.findViewById(R.id.rg_invoice), "单位");
        click(bill, R.id.tv_submit);
        assertEquals("请填写单位抬头和税号", ShadowToast.getTextOfLatestToast());
        ((EditText) bill.findViewById(R.id.et_invoice_title)).setText("上海某某贸易有限公司");
        ((EditText) bill.findViewById(R.id.et_tax_code)).setText("91310000MA1FL0XXXX");
        click(bill, R.id.tv_submit);

        Intent result = shadowOf(bill).getResultIntent();
        assertEquals(2, result.getIntExtra("invoiceType", -1));
        assertEquals("上海某某贸易有限公司", result.getStringExtra("invoiceTitle"));
    }

    @Test
    public void showImageClosesOnATap() {
        ShowImageViewActivity image = open(ShowImageViewActivity.class, new Intent().putExtra("url", MallServer.get().base() + "/img/p-1001.png"));
        ((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(image.isFinishing());
    }
}
