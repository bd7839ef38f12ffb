package com.main.bbc.search;

import static com.quarator.classesification.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.elrazo.supplychain.server.Req;
import com.main.bbc.productDetail.MyProductDetailActivity;
import com.quarator.Constants;
import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.search.searchresult.SearchResultAdapter;
import com.quarator.search.searchresult.popupwindow.ResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job: search results (route search_result) by keyword or by the filters callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ReSearchResultActivityTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
    }

    private ReSearchResultActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReSearchResultActivity.class);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        ReSearchResultActivity activity = Robolectric.buildActivity(ReSearchResultActivity.class, intent).setup().visible().get();
        ToolUtil.setContext(activity);
        waitFor(() -> !MallServer.get().requests(Constants.SEARCH_LIST).isEmpty());
        return activity;
    }

    @Test
    public void keywordResultsPageSortFilterAndOpenTheProduct() {
        for (int i = 1; i <= 12; i++) {
            MallServer.get().list("products").add(MallServer.json("mpId", 6000 + i, "name", "测试大米 " + i, "typeOfProduct", 0,
                    "categoryId", 101, "merchantId", 1, "mainPictureUrl", "/img/p.png", "price", i, "availablePrice", i,
                    "originalPrice", i, "stockNum", 5));
        }
        ReSearchResultActivity activity = open("keyword", "大米");
        assertEquals("大米", ((TextView) activity.findViewById(R.id.tv_search_key)).getText().toString());
        assertEquals(10, names(activity).size());
        assertEquals(1, MallServer.get().requests(Constants.PRODUCT_CURRENT_PRICE).size());

        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        list.scrollBy(0, 100000);
        waitFor(() -> names(activity).size() == 15);
        assertEquals("2", last(Constants.SEARCH_LIST).param("pageNo"));

        activity.findViewById(R.id.rb_sort_price).performClick();
        waitFor(() -> "测试大米 1".equals(names(activity).get(0)));
        assertEquals("2", last(Constants.SEARCH_LIST).param("sortType"));

        activity.findViewById(R.id.rb_filter).performClick();
        assertTrue(activity.utils.getPopupWindow().isShowing());
        View popup = activity.utils.getPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_min_price)).setText("50");
        ((EditText) popup.findViewById(R.id.et_max_price)).setText("100");
        popup.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> names(activity).size() == 1);
        assertEquals("[五常大米 5kg]", names(activity).toString());
        assertEquals("50,100", last(Constants.SEARCH_LIST).param("priceRange"));

        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("sp_id"));
    }

    @Test
    public void filtersCallersPassSelectTheirGoods() {
        String[][] cases = {{"navCategoryIds", "12", "[农夫山泉 饮用天然水 550ml*24瓶, 奥利奥 夹心饼干 388g, 可口可乐 汽水]"},
                {"brandIds", "4", "[金龙鱼 食用调和油 5L, 厨房调味组合（生抽+调和油）]"},
                {"promotionid", "7", "[海天 金标生抽 1.9L, 奥利奥 夹心饼干 388g]"},
                {"cmsModuleId", "M22", "[五常大米 5kg, 金龙鱼 食用调和油 5L, 海天 金标生抽 1.9L]"}};
        for (String[] c : cases) {
            ReSearchResultActivity activity = open(c[0], c[1], "merchantId", "1");
            waitFor(() -> !names(activity).isEmpty());
            assertEquals(c[0], c[2], names(activity).toString());
            MallServer.get().reset();
        }
    }

    @Test
    public void cartIconOpensAddToCartAndAnEmptyResultShowsTheEmptyView() {
        ReSearchResultActivity activity = open("keyword", "可口可乐");
        waitFor(() -> names(activity).size() == 1);
        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_addtocart).performClick();
        waitFor(() -> !MallServer.get().requests(Constants.PRODUCT_INFO).isEmpty());
        assertEquals("2000", MallServer.get().requests(Constants.PRODUCT_INFO).get(0).param("mpId"));

        ReSearchResultActivity none = open("keyword", "没有这种商品");
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rv_search_result).getVisibility());
    }

    private static List<String> names(ReSearchResultActivity activity) {
        List<String> names = new ArrayList<>();
        SearchResultAdapter adapter = (SearchResultAdapter) ((RecyclerView) activity.findViewById(R.id.rv_search_result)).getAdapter();
        for (Object o : adapter.getDatas()) names.add(((ResultBean.ProductBean) o).name);
        return names;
    }

    private static Req last(String url) {
        List<Req> all = MallServer.get().requests(url);
        return all.get(all.size() - 1);
    }
}
