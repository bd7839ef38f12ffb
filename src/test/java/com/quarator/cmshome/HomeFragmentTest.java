package com.quarator.cmshome;

import static com.quarator.cmshome.HomeTestSupport.host;
import static com.quarator.cmshome.HomeTestSupport.started;
import static com.quarator.cmshome.HomeTestSupport.texts;
import static com.quarator.cmshome.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrazo.supplychain.server.AnalyticsApi;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonArray;
import com.main.bbc.home.MainActivity;
import com.main.bbc.productDetail.MyProductDetailActivity;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs of the CMS home page (HomeFragment, the base of the points-mall home): it loads and draws
 * each module of the page, the page picker, adding a CMS product to the cart, receiving a coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private HomeFragment home;
    private RecyclerView list;

    @After
    public void tearDown() {
        HomeTestSupport.closeHosts();
    }

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
        MyApplication.putValueByKey("authentication_can_use", true);
    }

    private void open() {
        home = host(new HomeFragment());
        list = home.getView().findViewById(R.id.home_recycle);
        waitFor(() -> rowOf(25) >= 0 && product(rowOf(25)).volume4sale > 0);
    }

    private int rowOf(int type) {
        return HomeTestSupport.rowOf(list, type);
    }

    private com.quarator.cmshome.homebean.ModuleDataBean.CmsModuleDataVO product(int row) {
        return home.homeAdapter.getDatas().get(row).getProduct();
    }

    private View draw(int position) {
        return HomeTestSupport.draw(list, position);
    }

    @Test
    public void cmsHomePageDrawsEachModule() {
        open();
        // slider, channels, headlines, bulletin, coupons, title, products, image map, spacing, video, search
        for (int type : new int[]{32, 40, 19, 49, 38, 37, 25, 52, 33, 80, 51}) assertTrue("no row of type " + type, rowOf(type) >= 0);
        assertTrue(texts(draw(rowOf(40))).contains("酒水饮料"));
        assertTrue(texts(draw(rowOf(49))).contains("春节期间正常配送"));
        assertTrue(texts(draw(rowOf(37))).contains("热卖好货"));
        assertTrue(texts(draw(rowOf(38))).contains("满200减20"));
        List<String> product = texts(draw(rowOf(25)));
        assertTrue(product.toString(), product.contains("五常大米 5kg"));
        assertEquals(1200, product(rowOf(25)).volume4sale);
        assertEquals("1001", MallServer.get().requests(Constants.PRODUCT_CURRENT_PRICE).get(0).param("mpIds").split(",")[0]);
        assertEquals(2, home.homeAdapter.getDatas().get(rowOf(52)).getStaticData().pointsList.size());
    }

    @Test
    public void pagePickerStoresThePageAndRestartsHome() {
        open();
        started();
        home.getView().findViewById(R.id.ll_pageid).performClick();
        MallServer.settle();
        RecyclerView pages = home.selectStorePopupWindow.getContentView().findViewById(R.id.rl_store_list);
        assertEquals(2, pages.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = pages.getAdapter().createViewHolder(pages, 0);
        pages.getAdapter().bindViewHolder(second, 1);
        assertTrue(texts(second.itemView).contains("餐饮首页"));
        second.itemView.performClick();

        assertEquals("P2", ToolUtil.getValueByKey("HomePageId", ""));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void cmsProductGoesToTheCart() {
        open();
        draw(rowOf(25)).findViewById(R.id.iv_addtocart).performClick();
        waitFor(() -> cartOf("ut-10001").size() == 1);
        assertEquals("1001", cartOf("ut-10001").get(0));
    }

    private static List<String> cartOf(String owner) {
        List<String> ids = new ArrayList<>();
        for (com.google.gson.JsonElement e : MallServer.get().list("cartItems")) {
            if (owner.equals(e.getAsJsonObject().get("owner").getAsString())) ids.add(e.getAsJsonObject().get("mpId").getAsString());
        }
        return ids;
    }

    @Test
    public void homeCouponIsReceivedOnce() {
        open();
        View coupons = draw(rowOf(38));
        coupons.findViewById(R.id.tv_get_coupon).performClick();
        waitFor(() -> MallServer.get().list("receivedCoupons").size() == 1);
        assertEquals("C801", MallServer.get().list("receivedCoupons").get(0).getAsJsonObject().get("rsCode").getAsString());
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        draw(rowOf(38)).findViewById(R.id.tv_get_coupon).performClick();
        waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, MallServer.get().list("receivedCoupons").size());
    }

    /** Taps the image map's right half, near its bottom-right corner. */
    private void tapImageMap() {
        ViewGroup map = draw(rowOf(52)).findViewById(R.id.relative_img_map);
        View areas = map.getChildAt(map.getChildCount() - 1);
        com.quarator.cmshome.homebean.Point corner = home.homeAdapter.getDatas().get(rowOf(52)).getStaticData().pointsList.get(1).get(2);
        float x = corner.getX() - 5, y = corner.getY() - 5;
        areas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        areas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void imageMapAreaOpensItsLink() {
        open();
        tapImageMap();
        Intent detail = started();
        assertEquals(MyProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("sp_id")); // the right half of the picture
    }

    @Test
    public void cmsTapIsRecordedOnTheServer() {
        open();
        tapImageMap();
        waitFor(() -> AnalyticsApi.records(MallServer.get(), "10").size() == 1);
        assertEquals(home.homeAdapter.getDatas().get(rowOf(52)).getModuleId(), AnalyticsApi.records(MallServer.get(), "10").get(0).get("module_id").getAsString());
    }

    @Test
    public void headerTextIsReadableOnTheWhiteHeader() {
        open();
        int dark = home.getResources().getColor(R.color.main_title_color);
        assertEquals(dark, ((TextView) home.getView().findViewById(R.id.tv_location)).getCurrentTextColor());
        assertEquals(dark, ((TextView) home.getView().findViewById(R.id.tv_pagename)).getCurrentTextColor());
    }

    @Test
    public void pageThatFailsToLoadOffersReload() {
        MallServer.get().data.getAsJsonObject("cms").add("pages", new JsonArray());
        home = host(new HomeFragment());
        View failed = home.getView().findViewById(R.id.include_load_faile);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);

        MallServer.get().reset();
        failed.performClick();
        waitFor(() -> HomeTestSupport.rowOf(home.getView().findViewById(R.id.home_recycle), 25) >= 0);
    }
}
