package com.main.bbc.home.integral;

import static com.quarator.cmshome.HomeTestSupport.draw;
import static com.quarator.cmshome.HomeTestSupport.rowOf;
import static com.quarator.cmshome.HomeTestSupport.started;
import static com.quarator.cmshome.HomeTestSupport.texts;
import static com.quarator.cmshome.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.integralmall.goods.IntegralGoodsDetailActivity;
import com.main.bbc.integralmall.search.IntegralProductSearchAct;
import com.main.bbc.integralmall.search.IntegralSearchResultActivity;
import com.quarator.Constants;
import com.quarator.cmshome.HomeAdapter;
import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.home.R;
import com.quarator.search.searchresult.SearchResultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: the points-mall home (route INTEGRAL_HOME, IntegralHomeActivity): the CMS page of type 18
 * with point prices; search, "more" (the module's goods) and product taps hand on to the integral routes.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralHomeActivityTest {

    @Test
    public void pointsHomeShowsPointPricesAndHandsOn() {
        MallServer.get().reset();
        ActivityController<IntegralHomeActivity> controller = Robolectric.buildActivity(IntegralHomeActivity.class);
        ToolUtil.setContext(controller.get()); // as MainActivity, which opens this page, does at start
        IntegralHomeActivity activity = controller.setup().get();
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = activity.findViewById(R.id.home_recycle)) != null && rowOf(list[0], 70) >= 0);
        assertEquals("18", MallServer.get().requests(Constants.CMS_HOMEPAGE).get(0).param("type"));
        assertEquals("18", MallServer.get().requests(Constants.MODULE_DATA).get(0).param("pageType"));

        int first = rowOf(list[0], 25);
        assertTrue(texts(draw(list[0], first)).contains("800积分"));
        assertTrue(texts(draw(list[0], first + 1)).toString(), texts(draw(list[0], first + 1)).contains("500积分+¥9.90"));

        activity.findViewById(R.id.ll_search).performClick();
        assertEquals(IntegralProductSearchAct.class.getName(), started().getComponent().getClassName());
        draw(list[0], rowOf(list[0], 70)).findViewById(R.id.rl_check_more).performClick();
        Intent more = started();
        assertEquals(IntegralSearchResultActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("M33", more.getStringExtra("cmsModuleId"));
        draw(list[0], first).findViewById(R.id.rl_search_item).performClick();
        Intent detail = started();
        assertEquals(IntegralGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("sp_id"));
        // the first 12 of the module's 13 goods; "more" leads to the rest
        assertEquals(12, ((HomeAdapter) list[0].getAdapter()).getDatas().stream().filter(d -> d.getProduct() != null).count());
        IntegralSearchResultActivity results = Robolectric.buildActivity(IntegralSearchResultActivity.class, more).setup().get();
        RecyclerView found = results.findViewById(com.elrazo.supplychain.R.id.rv_search_result);
        waitFor(() -> ((SearchResultAdapter) found.getAdapter()).getDatas().size() == 10); // the first page of the module's 13
    }
}
