package com.quarator.check.orderoinfo;

import static com.main.bbc.order.OrderScreens.click;
import static com.main.bbc.order.OrderScreens.open;
import static com.main.bbc.order.OrderScreens.submitOrder;
import static com.main.bbc.order.OrderScreens.text;
import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.elrazo.supplychain.server.PayApi;
import com.google.gson.JsonObject;
import com.main.bbc.order.OrderScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job: order detail (lines, amounts, address, status); cancel, delete, apply for a refund with a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoTest {

    private String orderCode;

    @Before
    public void setUp() {
        OrderScreens.setUp();
        orderCode = submitOrder("[{\"mpId\":1006,\"num\":3}]");
    }

    private OrderInfoActivity detail() {
        return open(OrderInfoActivity.class, new Intent().putExtra("orderCode", orderCode));
    }

    @Test
    public void detailThenCancelThenDelete() {
        OrderInfoActivity detail = detail();
        assertEquals("待付款", text(detail, R.id.tv_order_status));
        assertEquals("李明  13800138000", text(detail, R.id.tv_receiver));
        assertEquals("奥利奥 夹心饼干 388g", text(detail.findViewById(R.id.ll_products), R.id.tv_goods_name));
        assertEquals("¥12.80 X3", text(detail.findViewById(R.id.ll_products), R.id.tv_goods_price));
        assertEquals("¥38.40", text(detail, R.id.tv_product_amount));
        assertEquals("¥10.00", text(detail, R.id.tv_freight));
        assertEquals("¥48.40", text(detail, R.id.tv_total));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refund).getVisibility());

        click(detail, R.id.tv_cancel);
        assertEquals("已取消", text(detail, R.id.tv_order_status));
        click(detail, R.id.tv_delete);
        assertTrue(detail.isFinishing());
        assertTrue(MallServer.get().find("orders", "orderCode", orderCode).has("deleted"));
    }

    @Test
    public void aPointsOrderShowsItsPointsAndMoney() {
        orderCode = OrderScreens.submitPointsOrderWithGiftCard(); // 800积分 + ¥9.90, ¥5 by gift card
        assertEquals("800积分 + ¥4.90", text(detail(), R.id.tv_total));
    }

    @Test
    public void productRowShowsItsPicture() {
        ImageView picture = detail().findViewById(R.id.ll_products).findViewById(R.id.iv_goods);
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void refundOfAPaidOrderWithAReason() {
        PayApi.markPaid(orderCode);
        OrderInfoActivity detail = detail();
        click(detail, R.id.tv_refund);
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        org.robolectric.Shadows.shadowOf(reasons).clickOnItem(1);
        MallServer.settle();

        JsonObject afterSale = MallServer.get().list("afterSales").get(0).getAsJsonObject();
        assertEquals("商品质量问题", afterSale.get("reason").getAsString());
        assertEquals("仅退款", afterSale.get("typeName").getAsString());
        assertEquals("待发货 · 待审核", text(detail, R.id.tv_order_status));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refund).getVisibility());
    }
}
