package com.main.bbc.productDetail;

import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.webview.MyWebActivity;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.campusapp.router.Router;
import share.SharePopupWindow;

/**
 * Jobs of the product detail page opened through App's route product_detail, signed in and
 * certified: a spec chosen and bought, sharing, the cart button, the coupon window, the store, the
 * delivery address and what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ProductPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MallServer.get().reset();
        signInCertified();
    }

    /** Signed in as the seed user and certified, as the home's certification check leaves it. */
    public static void signInCertified() {
        LoginTestSupport.signInSeedUser();
        MallServer.get().list("certifications").add(MallServer.json("userId", "10001", "status", 2, "storeTypeLevel1Id", "101"));
        MyApplication.putValueByKey("authentication_can_use", true);
    }

    /** Opens route (NAME?key=value) of App's table and starts the screen it names. */
    public static <T extends Activity> T open(Class<T> screen, String route) {
        Router.getRoute(MyApplication.getRouterUrl(route)).open();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private MyProductDetailActivity open(String mpId) {
        MyProductDetailActivity detail = open(MyProductDetailActivity.class, "product_detail?sp_id=" + mpId);
        waitFor(() -> detail.mProductOnePageFragment.product != null && detail.mProductOnePageFragment.stocknum != null);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return detail;
    }

    @Test
    public void specIsChosenWithItsPriceAndStockAndAdded() {
        MyProductDetailActivity detail = open("2000");
        detail.findViewById(R.id.tvShowAddCar).performClick();
        waitFor(() -> detail.mProductOnePageFragment.propertywindow != null && detail.mProductOnePageFragment.propertywindow.isShowing());
        View popup = detail.mProductOnePageFragment.propertywindow.getContentView();
        tap(popup, "原味");
        tap(popup, "500ml*24瓶");

        assertEquals("¥60.00", text(popup, com.quarator.R.id.tv_property_price));
        assertEquals("库存：80", text(popup, com.quarator.R.id.tv_property_stock));
        popup.findViewById(com.quarator.R.id.tv_property_left).performClick();
        waitFor(() -> MallServer.get().list("cartItems").size() == 1);
        assertEquals(2002, MallServer.get().list("cartItems").get(0).getAsJsonObject().get("mpId").getAsInt());
    }

    @Test
    public void shareAsksTheCommissionsAndOpensThePopup() {
        MyProductDetailActivity detail = open("1005");
        detail.findViewById(com.quarator.R.id.iv_menu).performClick();
        waitFor(() -> MallServer.get().requests(Constants.GET_COMMISSION_PRODUCT).size() == 1);
        PopupWindow share = latestPopup();
        assertTrue(share instanceof SharePopupWindow && share.isShowing());
        // the user has no commission account and the product pays one: the popup asks to become a distributor
        assertEquals(app.getString(com.quarator.share.R.string.share_commission_apply),
                text(share.getContentView(), com.quarator.share.R.id.tv_share_commission));
    }

    @Test
    public void couponWindowShowsTheDatesAndWhatTheUserHasReceived() {
        MyProductDetailActivity detail = open("1001");
        detail.findViewById(R.id.ll_coupon).performClick();
        waitFor(() -> detail.mProductOnePageFragment.cuponWindow != null);
        View window = detail.mProductOnePageFragment.cuponWindow.getContentView();
        assertNotNull(find(window, "2026.01.01至2031.01.01"));

        tap(window, "领取");
        waitFor(() -> find(window, "可使用（1）") != null);
        assertEquals(1, MallServer.get().list("userCoupons").size());
        assertNotNull(find(window, "可领取（0）"));
        assertNull(find(window, "领取"));
    }

    @Test
    public void storeShowsItsNameAndItsLinkCarriesTheStore() {
        MyProductDetailActivity detail = open("1001");
        View page = detail.mProductOnePageFragment.getView();
        waitFor(() -> text(page, R.id.tv_shop_name).length() > 0);
        assertEquals("Supply Chain Store", text(page, R.id.tv_shop_name));

        page.findViewById(R.id.tv_enter_shop).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), store.getComponent().getClassName());
        assertTrue(store.getStringExtra("loadUrl"), store.getStringExtra("loadUrl").contains("/store/index.html?merchantId=11&"));
    }

    @Test
    public void addressRowListsTheUsersAddresses() {
        MyProductDetailActivity detail = open("1001");
        detail.findViewById(R.id.layout_toadresses).performClick();
        waitFor(() -> latestPopup() instanceof LcoationAddressPopWindow);
        assertTrue(latestPopup().isShowing());
        assertNotNull(find(latestPopup().getContentView(), "上海市 上海市 浦东新区 世纪大道100号"));
    }

    @Test
    public void firstScreenShowsThePicturesThenNamePriceAndSpec() {
        MyProductDetailActivity detail = open("1001");
        ViewPager pictures = (ViewPager) detail.mProductOnePageFragment.banner_grid.getChildAt(0);
        waitFor(() -> pictures.getChildCount() > 0 && ((ImageView) pictures.getChildAt(0)).getDrawable() != null);

        int bottomBar = top(detail.findViewById(R.id.bottom_layout));
        int price = top(detail.findViewById(R.id.TxtProductprice));
        int name = top(detail.findViewById(R.id.TxtProductName));
        int spec = top(detail.findViewById(R.id.layout_choose));
        assertTrue(top(pictures) + pictures.getHeight() <= price);
        assertTrue(price < name && name < spec);
        assertTrue(spec + detail.findViewById(R.id.layout_choose).getHeight() <= bottomBar);
        assertEquals("¥59.90", text(detail.getWindow().getDecorView(), R.id.TxtProductprice));
        assertEquals("五常大米 5kg", text(detail.getWindow().getDecorView(), R.id.TxtProductName));
    }

    private PopupWindow latestPopup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    /** The view's top in its window. */
    public static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View root, String text) {
        find(root, text).performClick();
        MallServer.settle();
    }

    /** The shown TextView under root with exactly this text, or null. */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
