package com.main.bbc.integralmall.search;

import static com.quarator.classesification.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.elrazo.supplychain.server.Req;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.search.searchkey.DatabaseHelper;
import com.quarator.search.searchkey.flowTagLayout.FlowTagLayout;
import com.quarator.search.searchresult.SearchResultAdapter;
import com.quarator.search.searchresult.popupwindow.ResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Jobs: points-mall results (route integral_search_result) and points-mall search (route integral_product_search). */
@RunWith(RobolectricTestRunner.class)
public class IntegralSearchTest {

    @Before
    public void setUp() throws Exception {
        MallServer.get().reset();
        DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getriciDao().deleteBuilder().delete();
    }

    @Test
    public void pointsResultsSendPointParamsAndShowPointPrices() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralSearchResultActivity.class)
                .putExtra("keyword", "保温").putExtra("pointBalance", "1000");
        IntegralSearchResultActivity activity = Robolectric.buildActivity(IntegralSearchResultActivity.class, intent).setup().visible().get();
        waitFor(() -> !MallServer.get().requests(Constants.PRODUCT_CURRENT_PRICE).isEmpty());

        Req search = last(Constants.SEARCH_LIST);
        assertEquals("1", search.param("is_point_mp"));
        assertEquals("0,1000", search.param("pointRange"));
        assertEquals("2", last(Constants.PRODUCT_CURRENT_PRICE).param("pricingMethod"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_shopcart).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        assertEquals(2, list.getAdapter().getItemCount()); // 保温杯 800 (保温饭盒 1500 is above the balance) and the footer
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("800积分", ((TextView) row.findViewById(R.id.tv_product_cost)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_addtocart).getVisibility());

        activity.findViewById(R.id.rb_filter).performClick();
        View popup = activity.utils.getPopupWindow().getContentView();
        assertEquals("积分区间", ((TextView) popup.findViewById(R.id.tv_filter_title)).getText().toString());
        ((EditText) popup.findViewById(R.id.et_min_price)).setText("100");
        ((EditText) popup.findViewById(R.id.et_max_price)).setText("600");
        popup.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "100,600".equals(last(Constants.SEARCH_LIST).param("pointRange")));
        assertNull(last(Constants.SEARCH_LIST).param("priceRange"));
        waitFor(() -> list.getAdapter().getItemCount() == 0); // 保温 within 100-600 points: none
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void pointsResultsSortByPointPriceBothWays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralSearchResultActivity.class).putExtra("keyword", "保温");
        IntegralSearchResultActivity activity = Robolectric.buildActivity(IntegralSearchResultActivity.class, intent).setup().visible().get();
        waitFor(() -> names(activity).size() == 2);
        activity.findViewById(R.id.rb_sort_price).performClick();
        waitFor(() -> "2".equals(last(Constants.SEARCH_LIST).param("sortType")));
        assertEquals("[保温杯 500ml, 保温饭盒]", names(activity).toString());
        activity.findViewById(R.id.rb_sort_price).performClick();
        waitFor(() -> "3".equals(last(Constants.SEARCH_LIST).param("sortType")));
        assertEquals("[保温饭盒, 保温杯 500ml]", names(activity).toString()); // 1500 points before 800
    }

    @Test
    public void certifiedUserSeesPointPricesAfterThePricesLoad() {
        MyApplication.putValueByKey("authentication_can_use", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralSearchResultActivity.class).putExtra("keyword", "保温");
        IntegralSearchResultActivity activity = Robolectric.buildActivity(IntegralSearchResultActivity.class, intent).setup().visible().get();
        waitFor(() -> !MallServer.get().requests(Constants.PRODUCT_CURRENT_PRICE).isEmpty());
        MallServer.settle();

        View row = ((RecyclerView) activity.findViewById(R.id.rv_search_result)).getLayoutManager().findViewByPosition(0);
        assertEquals("800积分", ((TextView) row.findViewById(R.id.tv_product_cost)).getText().toString());
    }

    @Test
    public void pointsSearchShowsFootprintsAndSearchesIntoPointsResults() throws Exception {
        MyApplication.putValueByKey("token", "ut-10001");
        IntegralProductSearchAct activity = Robolectric.buildActivity(IntegralProductSearchAct.class).setup().visible().get();
        waitFor(() -> ((ListView) activity.findViewById(R.id.lv_foot)).getAdapter() != null);

        ListView foot = activity.findViewById(R.id.lv_foot);
        assertEquals(2, foot.getAdapter().getCount());
        assertEquals("不锈钢餐具套装", ((IntegralSearchFootAdapter) foot.getAdapter()).getItem(0).name);
        assertEquals("[保温杯, 餐具]", hotWords(activity));

        ((FlowTagLayout) activity.findViewById(R.id.flow_hot)).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntegralSearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("保温杯", started.getStringExtra("keyword"));
        assertFalse(DatabaseHelper.getHelper(activity).getriciDao().queryForEq("type", 1).isEmpty());
        assertEquals(0, DatabaseHelper.getHelper(activity).getriciDao().queryForEq("type", 0).size());
    }

    @Test
    public void theGoodsJustViewedStandFirstInTheFootprintsWhenTheSearchShowsAgain() {
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
        ActivityController<IntegralProductSearchAct> search = Robolectric.buildActivity(IntegralProductSearchAct.class).setup().visible();
        ListView foot = search.get().findViewById(R.id.lv_foot);
        waitFor(() -> foot.getAdapter() != null);
        assertNotEquals("保温饭盒", ((IntegralSearchFootAdapter) foot.getAdapter()).getItem(0).name);
        search.pause().stop();

        Robolectric.buildActivity(com.main.bbc.integralmall.goods.IntegralGoodsDetailActivity.class, new Intent().putExtra("sp_id", "9003")).setup();
        waitFor(() -> !MallServer.get().requests(Constants.ADD_HISTORY).isEmpty());
        search.restart().resume();
        waitFor(() -> "保温饭盒".equals(((IntegralSearchFootAdapter) foot.getAdapter()).getItem(0).name));
        assertEquals(3, foot.getAdapter().getCount());
    }

    private static String hotWords(IntegralProductSearchAct activity) {
        FlowTagLayout hot = activity.findViewById(R.id.flow_hot);
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < hot.getChildCount(); i++) sb.append(i > 0 ? ", " : "").append(((TextView) hot.getChildAt(i)).getText());
        return sb.append("]").toString();
    }

    private static List<String> names(IntegralSearchResultActivity activity) {
        List<String> names = new java.util.ArrayList<>();
        for (Object o : ((SearchResultAdapter) ((RecyclerView) activity.findViewById(R.id.rv_search_result)).getAdapter()).getDatas()) {
            names.add(((ResultBean.ProductBean) o).name);
        }
        return names;
    }

    private static Req last(String url) {
        List<Req> all = MallServer.get().requests(url);
        return all.get(all.size() - 1);
    }
}
