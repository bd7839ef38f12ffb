package com.quarator.classesification.category.view;

import static com.quarator.classesification.Screens.clickRow;
import static com.quarator.classesification.Screens.pass;
import static com.quarator.classesification.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonObject;
import com.quarator.Constants;
import com.quarator.classesification.R;
import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.classesification.category.bean.ChildrenBean;
import com.quarator.classesification.category.bean.GoodResultBean;
import com.quarator.classesification.category.bean.TotalResultBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job: the category tab (NewCategoryFragment), as MainActivity shows it, against the server. */
@RunWith(RobolectricTestRunner.class)
public class NewCategoryFragmentTest {

    private NewCategoryFragment fragment;
    private View view;

    @Before
    public void setUp() {
        MallServer.get().reset();
        // 55 more goods under 粮油米面, so 粮油调味 has 59: two pages of 50
        for (int i = 0; i < 55; i++) {
            JsonObject p = MallServer.json("mpId", 5000 + i, "name", "大米 " + i, "typeOfProduct", 0, "categoryId", 101,
                    "mainPictureUrl", "/img/p.png", "price", 10, "availablePrice", 10, "originalPrice", 12, "stockNum", 5);
            MallServer.get().list("products").add(p);
        }
        fragment = new NewCategoryFragment();
    }

    private void show() {
        attach();
        waitFor(() -> goods().size() > 0);
    }

    private void attach() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        ToolUtil.setContext(activity); // as MainActivity, the tab's host, does at start
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
    }

    @Test
    public void categoryTabListsGoodsPagesAndMovesBetweenCategories() {
        show();
        assertEquals("[食品饮料, 家居日用]", names(list(R.id.rvList)));
        assertEquals("[粮油调味, 饮料零食]", names(list(R.id.rvListLeft)));
        assertEquals(50, goods().size());
        assertEquals("50", MallServer.get().requests(Constants.NEW_CATEGORY_GOODS).get(0).param("pageSize"));

        SmartRefreshLayout refresh = view.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitFor(() -> goods().size() == 59);
        pass(2000);
        refresh.autoLoadMore();
        waitFor(() -> goods().size() == 3);
        assertTrue(((ChildrenBean) list(R.id.rvListLeft).getData().get(1)).isSelect());
        pass(2000);
        refresh.autoRefresh();
        waitFor(() -> goods().size() == 50);

        clickRow((RecyclerView) view.findViewById(R.id.rvListLeft), 1);
        waitFor(() -> goods().size() == 3);
        clickRow((RecyclerView) view.findViewById(R.id.rvList), 1);
        waitFor(() -> goods().size() == 2);
        assertEquals("[清洁纸品]", names(list(R.id.rvListLeft)));
        assertEquals("21", last(Constants.NEW_CATEGORY_GOODS).param("businessId"));
    }

    @Test
    public void allDialogPickSelectsTheCategory() throws InterruptedException {
        // tapped before the categories are shown, with their answer already waiting: the dialog
        // opens, and fills when the answer is handled
        synchronized (MallServer.get()) { // the server answers only once the page is idle
            attach();
            shadowOf(Looper.getMainLooper()).idle();
        }
        long deadline = System.currentTimeMillis() + 20000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        view.findViewById(R.id.layoutAllCategory).performClick();
        waitFor(() -> goods().size() > 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.layoutDialog).getVisibility());
        RecyclerView all = view.findViewById(R.id.layoutDialog).findViewById(R.id.rvList);
        assertEquals(2, all.getAdapter().getItemCount());
        clickRow(all, 1);

        waitFor(() -> goods().size() == 2);
        assertEquals(View.GONE, view.findViewById(R.id.layoutDialog).getVisibility());
        assertTrue(((TotalResultBean) list(R.id.rvList).getData().get(1)).isSelect());
    }

    @Test
    public void setCategoryIdSelectsThatCategory() {
        fragment.setCategoryId("1,12");
        show();
        assertTrue(((TotalResultBean) list(R.id.rvList).getData().get(0)).isSelect());
        assertTrue(((ChildrenBean) list(R.id.rvListLeft).getData().get(1)).isSelect());
        assertEquals("12", last(Constants.NEW_CATEGORY_GOODS).param("businessId"));
        assertEquals(3, goods().size());

        // pull-down moves on from the selected second category to the one before it
        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> goods().size() == 50);
        assertTrue(((ChildrenBean) list(R.id.rvListLeft).getData().get(0)).isSelect());
    }

    @Test
    public void cartIconSaysSoldOutOrOpensAddToCart() {
        fragment.setCategoryId("1,12");
        show();
        RecyclerView right = view.findViewById(R.id.rvListRight);
        List<GoodResultBean> goods = goods();
        int soldOut = -1, inStock = -1;
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).getGoodCount() == 0) soldOut = i; else inStock = i;
        }
        right.getLayoutManager().findViewByPosition(soldOut).findViewById(R.id.imgShopCar).performClick();
        assertEquals("商品已售罄", ShadowToast.getTextOfLatestToast());
        assertTrue(MallServer.get().requests(Constants.PRODUCT_INFO).isEmpty());

        right.getLayoutManager().findViewByPosition(inStock).findViewById(R.id.imgShopCar).performClick();
        waitFor(() -> !MallServer.get().requests(Constants.PRODUCT_INFO).isEmpty());
        assertEquals(goods.get(inStock).getStoreProductId(), MallServer.get().requests(Constants.PRODUCT_INFO).get(0).param("mpId"));
    }

    private BaseQuickAdapter<?, ?> list(int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) view.findViewById(id)).getAdapter();
    }

    @SuppressWarnings("unchecked")
    private List<GoodResultBean> goods() {
        return view == null ? java.util.Collections.emptyList() : (List<GoodResultBean>) list(R.id.rvListRight).getData();
    }

    private String names(BaseQuickAdapter<?, ?> adapter) {
        StringBuilder sb = new StringBuilder("[");
        for (Object o : adapter.getData()) {
            sb.append(sb.length() > 1 ? ", " : "").append(o instanceof TotalResultBean ? ((TotalResultBean) o).getName() : ((ChildrenBean) o).getName());
        }
        return sb.append("]").toString();
    }

    private static com.elrazo.supplychain.server.Req last(String url) {
        List<com.elrazo.supplychain.server.Req> all = MallServer.get().requests(url);
        return all.get(all.size() - 1);
    }
}
