package com.main.bbc.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.newlogin.UserLoginActivity;
import com.main.bbc.order.MyConfirmOrderActivity;
import com.main.bbc.productDetail.notifacation.ArrivalNotifaActivity;
import com.main.bbc.shopcart.MyShoppingCartActivity;
import com.quarator.base.MyApplication;
import com.quarator.productdetail.photoamplification.ViewPagerVideoActivity;
import com.quarator.utils.SerialGoodsUtils;
import com.quarator.views.basepopupwindow.GetCouponWindow;

import share.SharePopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Jobs of the product detail page (route product_detail, sp_id) against the replacement server:
 * the page loads, collect and uncollect, add to cart and buy now through the spec popup, a
 * sold-out product hands on to the arrival notice, and a coupon is received from the coupon popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ProductDetailTest {

    private static final String UT = "ut-10001";

    @Before
    public void setUp() {
        MallServer.get().reset();
        signIn(true);
        MyApplication.putValueByKey("authentication_can_use", true);
    }

    private static void signIn(boolean in) {
        MyApplication.putValueByKey("token", in ? UT : "");
        MyApplication.putValueByKey("loginState", in);
    }

    private MyProductDetailActivity open(String mpId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProductDetailActivity.class).putExtra("sp_id", mpId);
        MyProductDetailActivity activity = Robolectric.buildActivity(MyProductDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.mProductOnePageFragment.product != null && activity.mProductOnePageFragment.stocknum != null);
        return activity;
    }

    @Test
    public void productDetailLoadsFromTheServer() {
        MyProductDetailActivity activity = open("1001");
        View page = activity.mProductOnePageFragment.getView();
        waitFor(() -> text(page, R.id.tv_ask_content).length() > 0 && text(page, R.id.tv_shop_name).length() > 0);

        assertEquals("五常大米 5kg", text(page, R.id.TxtProductName));
        assertTrue(text(page, R.id.TxtProductprice).contains("59.9"));
        assertEquals("供应链自营店", text(page, R.id.tv_shop_name));
        assertEquals("满100元减10元", text(page, R.id.tv_coupon_one));
        assertEquals("大米是今年的新米吗？", text(page, R.id.tv_ask_content));
        assertEquals("加入购物车", text(activity.getWindow().getDecorView(), R.id.tvShowAddCar));
    }

    @Test
    public void collectAndUncollect() {
        int before = MallServer.get().list("favorites").size();
        MyProductDetailActivity activity = open("2000");
        View collect = activity.findViewById(R.id.ll_collect);
        collect.performClick();
        waitFor(collect::isSelected);
        assertEquals(before + 1, MallServer.get().list("favorites").size());

        collect.performClick();
        waitFor(() -> !collect.isSelected());
        assertEquals(before, MallServer.get().list("favorites").size());
    }

    @Test
    public void collectWhenLoggedOutGoesToLogin() {
        MyProductDetailActivity activity = open("1001");
        signIn(false);
        activity.findViewById(R.id.ll_collect).performClick();

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("100", login.getStringExtra("this_finish"));
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void addToCartAndBuyNowThroughTheSpecPopup() {
        MyProductDetailActivity activity = open("1001");
        activity.findViewById(R.id.tvShowAddCar).performClick();
        View popup = activity.mProductOnePageFragment.propertywindow.getContentView();
        popup.findViewById(com.quarator.R.id.tv_property_left).performClick();
        waitFor(() -> MallServer.get().list("cartItems").size() == 1);
        assertEquals(1001, MallServer.get().list("cartItems").get(0).getAsJsonObject().get("mpId").getAsLong());

        activity.findViewById(R.id.tvBuyItNow).performClick();
        activity.mProductOnePageFragment.propertywindow.getContentView().findViewById(com.quarator.R.id.tv_property_right).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(7, order.getIntExtra("businessType", 0));
        assertEquals("[{\"mpId\":1001,\"num\":1,\"isMain\":0}]", order.getStringExtra("skus"));
    }

    @Test
    public void seriesSpecWindowFirstShowsTheDetailsPrice() {
        MyProductDetailActivity activity = open("2000");
        assertEquals("¥52.00", text(activity.mProductOnePageFragment.getView(), R.id.TxtProductprice));
        activity.findViewById(R.id.tvShowAddCar).performClick();
        waitFor(() -> activity.mProductOnePageFragment.propertywindow != null);
        assertEquals("¥52.00", text(activity.mProductOnePageFragment.propertywindow.getContentView(), R.id.tv_property_price));
    }

    @Test
    public void comboIsBoughtThroughTheComboPopup() {
        MyProductDetailActivity activity = open("4000");
        activity.findViewById(R.id.tvShowAddCar).performClick();
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 720, popup.getMeasuredHeight()); // the sub-items show, checked
        assertEquals("1", text(popup, R.id.tv_shopcart_num));
        popup.findViewById(R.id.img_shopcart_add).performClick();
        assertEquals("2", text(popup, R.id.tv_shopcart_num));
        popup.findViewById(R.id.btn_addtoshopcart).performClick();
        waitFor(() -> MallServer.get().list("cartItems").size() == 1);
        assertEquals(2, MallServer.get().list("cartItems").get(0).getAsJsonObject().get("num").getAsInt());

        popup.findViewById(R.id.btn_buynow).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("skus").contains("\"mpId\":1004"));
    }

    @Test
    public void comboFromTheDetailJoinsTheCardsCartLine() {
        MyProductDetailActivity activity = open("4000");
        new SerialGoodsUtils(activity, null).initProduct("4000", false);
        waitFor(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_addtoshopcart).performClick();
        waitFor(() -> MallServer.get().list("cartItems").size() == 1);

        activity.findViewById(R.id.tvShowAddCar).performClick();
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 720, popup.getMeasuredHeight()); // the sub-items show, checked
        popup.findViewById(R.id.btn_addtoshopcart).performClick();
        waitFor(() -> MallServer.get().list("cartItems").get(0).getAsJsonObject().get("num").getAsInt() == 2);
        assertEquals(1, MallServer.get().list("cartItems").size());
    }

    @Test
    public void sharePosterShowsTheProductPicture() {
        MyProductDetailActivity activity = open("1001");
        activity.mProductOnePageFragment.img_share.performClick();
        waitFor(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_poster).performClick();

        ImageView picture = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.img_bil_pic);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void cartButtonOpensTheCart() {
        open("1001").findViewById(R.id.btn_goto_cart).performClick();
        Intent cart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
    }

    @Test
    public void soldOutProductHandsOnToArrivalNotice() {
        MyProductDetailActivity activity = open("1003");
        TextView addCar = activity.findViewById(R.id.tvShowAddCar);
        assertEquals("商品已售罄", addCar.getText().toString());
        addCar.performClick();

        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArrivalNotifaActivity.class.getName(), notice.getComponent().getClassName());
        assertNotNull(notice.getSerializableExtra("product"));
    }

    @Test
    public void receiveCouponFromTheCouponPopup() {
        MyProductDetailActivity activity = open("1001");
        activity.mProductOnePageFragment.getView().findViewById(R.id.ll_coupon).performClick();
        waitFor(() -> activity.mProductOnePageFragment.cuponWindow != null);
        GetCouponWindow window = activity.mProductOnePageFragment.cuponWindow;
        assertTrue(window.isShowing());
        activity.mProductOnePageFragment.getCoupon("501");
        waitFor(() -> MallServer.get().list("userCoupons").size() == 1);
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pictureViewerOpensOnTheTappedPictureAndPages() {
        MyProductDetailActivity activity = open("1001");
        ViewGroup banner = activity.mProductOnePageFragment.banner_grid;
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 600);
        pager.getChildAt(1).performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerVideoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("postion", -1));
        ViewPagerVideoActivity screen = Robolectric.buildActivity(ViewPagerVideoActivity.class, viewer).setup().get();
        ViewPager pictures = screen.findViewById(R.id.view_pager);
        assertEquals(1, pictures.getCurrentItem());
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.tip));
        assertEquals(" / 2", text(screen.getWindow().getDecorView(), R.id.count));
        pictures.setCurrentItem(0);
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tip));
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
