package com.main.bbc.integralmall.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.home.MainActivity;
import com.main.bbc.integralmall.order.IntegralConfirmOrderAct;
import com.main.bbc.productDetail.notifacation.ArrivalNotifaActivity;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Jobs of the points goods page (route integral_product_detail with sp_id, or its deep link with
 * mpId, distributeId and shareCode) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class IntegralGoodsDetailTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
        MyApplication.putValueByKey("authentication_can_use", true);
    }

    private IntegralGoodsDetailActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), IntegralGoodsDetailActivity.class);
        IntegralGoodsDetailActivity activity = Robolectric.buildActivity(IntegralGoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.detailfragmen.product != null && activity.detailfragmen.stocknum != null);
        return activity;
    }

    private IntegralGoodsDetailActivity open(String mpId) {
        return open(new Intent().putExtra("sp_id", mpId));
    }

    @Test
    public void pointsGoodsPageLoads() {
        IntegralGoodsDetailActivity activity = open("1006");
        View page = activity.detailfragmen.getView();
        waitFor(() -> text(page, R.id.tv_integral).equals("800"));

        assertEquals("奥利奥 夹心饼干 388g", text(page, R.id.TxtProductName));
        assertEquals("已兑换3件", text(page, R.id.txt_sto));
        assertTrue(activity.detailfragmen.banner_grid != null);
    }

    @Test
    public void pointsMallGoodsOpen() {
        View page = open("9002").detailfragmen.getView();
        waitFor(() -> text(page, R.id.tv_integral).equals("500"));
        assertEquals("不锈钢餐具套装", text(page, R.id.TxtProductName));
    }

    @Test
    public void pointsGoodsShowFreeDeliveryAsTheirOrderCharges() {
        View page = open("9002").detailfragmen.getView(); // ¥9.90 and 500 points, below ¥99
        waitFor(() -> !MallServer.get().requests(com.quarator.Constants.DELIVERY_FEE_DESC).isEmpty());
        assertEquals("免运费", text(page, R.id.txt_freight));
    }

    @Test
    public void deepLinkOpensTheGoodsAndKeepsTheDistributor() {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("prodcf://integral_product_detail?mpId=1006&distributeId=77&shareCode=abc")));
        assertEquals("77", MyApplication.getValueByKey("distributorId", ""));
        assertEquals("abc", MyApplication.getValueByKey("shareCode", ""));
    }

    @Test
    public void collectAndUncollect() {
        MallServer.get().list("favorites").remove(MallServer.get().find("favorites", "mpId", "1006"));
        int before = MallServer.get().list("favorites").size();
        IntegralGoodsDetailActivity activity = open("1006");
        View collect = activity.findViewById(R.id.ll_collect);
        collect.performClick();
        waitFor(() -> MallServer.get().list("favorites").size() == before + 1);
        waitFor(collect::isSelected);

        collect.performClick();
        waitFor(() -> MallServer.get().list("favorites").size() == before);
    }

    @Test
    public void exchangeHandsOnToIntegralOrderConfirm() {
        IntegralGoodsDetailActivity activity = open("1006");
        activity.findViewById(R.id.tvBuyItNow).performClick();
        activity.detailfragmen.propertywindow.getContentView().findViewById(com.quarator.R.id.tv_property_right).performClick();

        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntegralConfirmOrderAct.class.getName(), order.getComponent().getClassName());
        assertEquals(120, order.getIntExtra("businessType", 0));
        assertEquals("[{\"mpId\":1006,\"num\":1,\"isMain\":0}]", order.getStringExtra("skus"));
    }

    @Test
    public void shareOpensTheSharePopup() {
        IntegralGoodsDetailActivity activity = open("1006");
        activity.findViewById(com.quarator.R.id.iv_menu).performClick();
        ViewGroup items = activity.menu.getContentView().findViewById(com.quarator.R.id.ll_select_menu);
        items.getChildAt(2).performClick();

        assertNotNull(activity.detailfragmen.shareindow);
        assertTrue(activity.detailfragmen.shareindow.isShowing());
    }

    @Test
    public void cartHandsOnToTheCartTab() {
        IntegralGoodsDetailActivity activity = open("1006");
        activity.findViewById(R.id.btn_goto_cart).performClick();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soldOutGoodsHandOnToArrivalNotice() {
        IntegralGoodsDetailActivity activity = open("1003");
        TextView exchange = activity.findViewById(R.id.btn_integral_);
        assertEquals("到货通知", exchange.getText().toString());
        exchange.performClick();

        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArrivalNotifaActivity.class.getName(), notice.getComponent().getClassName());
        assertNotNull(notice.getSerializableExtra("product"));
    }

    @Test
    public void enterShopOpensTheStorePageTheServerAnswered() throws Exception {
        IntegralGoodsDetailActivity activity = open("1006");
        activity.detailfragmen.getView().findViewById(R.id.tv_enter_shop).performClick();

        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("loadUrl");
        assertEquals(MallServer.get().base() + "/store/index.html?merchantId=11", url);
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("<h1>供应链自营店</h1>"));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds and the network has settled (at most 20 s). */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            MallServer.settle();
        }
        MallServer.settle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
