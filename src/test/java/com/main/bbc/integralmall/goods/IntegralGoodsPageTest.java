package com.main.bbc.integralmall.goods;

import static com.main.bbc.productDetail.ProductPagesTest.top;
import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.main.bbc.productDetail.ProductPagesTest;
import com.quarator.productdetail.photoamplification.ViewPagerVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs of the points goods page opened through App's route integral_product_detail, signed in and
 * certified: how it is laid out, and the parts its presenter fetches (sales, freight, reviews,
 * parameters, the footprint, the picture viewer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class IntegralGoodsPageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MallServer.get().reset();
        ProductPagesTest.signInCertified();
    }

    private IntegralGoodsDetailActivity open(String mpId) {
        IntegralGoodsDetailActivity activity = ProductPagesTest.open(IntegralGoodsDetailActivity.class, "integral_product_detail?sp_id=" + mpId);
        waitFor(() -> activity.detailfragmen.product != null && activity.detailfragmen.stocknum != null);
        return activity;
    }

    @Test
    public void titleAndTabsOverThePicturesNameAndPriceButtonsAtTheBottom() {
        IntegralGoodsDetailActivity activity = open("1006");
        IntegralGoodsOnePageFragment page = activity.detailfragmen;
        waitFor(() -> page.pager_banner.getViewpa().getChildCount() > 0
                && ((ImageView) page.pager_banner.getViewpa().getChildAt(0)).getDrawable() != null);

        View bottomBar = activity.findViewById(R.id.bottom_layout);
        int screen = activity.getWindow().getDecorView().getHeight();
        assertEquals(screen, top(bottomBar) + bottomBar.getHeight());
        assertTrue(top(activity.tabLayout) + activity.tabLayout.getHeight() <= top(page.pager_banner));
        assertTrue(top(page.pager_banner) + page.pager_banner.getHeight() <= top(page.tv_integral));
        assertTrue(top(page.tv_integral) < top(page.TxtProductName));
        assertTrue(top(page.TxtProductName) + page.TxtProductName.getHeight() <= top(bottomBar));
        assertEquals("800", page.tv_integral.getText().toString());
        for (View button : new View[]{activity.tvShowAddCar, activity.tvBuyItNow, activity.findViewById(R.id.btn_integral_)}) {
            assertTrue(button.isShown() && top(button) == top(bottomBar));
        }
    }

    @Test
    public void salesFreightReviewsParametersAndFootprintComeFromTheServer() {
        MallServer.get().list("evaluations").add(MallServer.json("mpId", "1001", "rate", 5, "content", "米很香", "mpShinePicList", new JsonArray()));
        MallServer.get().list("evaluations").add(MallServer.json("mpId", "1001", "rate", 3, "content", "一般", "mpShinePicList", new JsonArray()));
        IntegralGoodsOnePageFragment page = open("1001").detailfragmen;
        waitFor(() -> page.txt_rating.getText().length() > 0 && page.txt_sales.getText().length() > 0);

        assertEquals("已售1200件", page.txt_sales.getText().toString());
        assertEquals("配送：¥10", page.txt_freight.getText().toString());
        assertEquals("(2)", page.txt_appraisesum.getText().toString());
        assertEquals("50%", page.txt_rating.getText().toString());
        boolean stepped = false;
        for (JsonElement step : MallServer.get().data.getAsJsonObject("search").getAsJsonArray("footSteps")) {
            stepped |= step.getAsJsonObject().get("mpId").getAsString().equals("1001");
        }
        assertTrue(stepped);

        page.getView().findViewById(R.id.text_guige).performClick();
        RecyclerView parameters = page.getView().findViewById(R.id.guige_list);
        waitFor(() -> parameters.getAdapter() != null && parameters.isShown());
        assertEquals(2, parameters.getAdapter().getItemCount());
    }

    @Test
    public void specRowTappedBeforeTheGoodsArriveLeavesThePageToLoad() {
        IntegralGoodsDetailActivity activity;
        synchronized (MallServer.get()) { // the server answers only after the tap
            activity = ProductPagesTest.open(IntegralGoodsDetailActivity.class, "integral_product_detail?sp_id=1006");
            activity.findViewById(R.id.layout_choose).performClick();
        }
        IntegralGoodsOnePageFragment page = activity.detailfragmen;
        waitFor(() -> page.product != null && page.tv_integral.getText().length() > 0);
        assertEquals("800", page.tv_integral.getText().toString());
    }

    @Test
    public void tappedPictureOpensTheViewerOnIt() {
        IntegralGoodsOnePageFragment page = open("1001").detailfragmen;
        waitFor(() -> page.pager_banner.getViewpa().getChildCount() > 1);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        page.pager_banner.getViewpa().getChildAt(1).performClick();

        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewPagerVideoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("postion", -1));
    }
}
