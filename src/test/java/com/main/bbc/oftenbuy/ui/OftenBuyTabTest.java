package com.main.bbc.oftenbuy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.main.bbc.order.OrderScreens;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Job: the often-buy tab (OftenBuyFragment, as MainActivity shows it for the buy-list link): the
 * my-add list with prices and market prices, refresh and load more, the history list, and add to
 * cart from a row, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class OftenBuyTabTest {

    private AppCompatActivity activity;
    private OftenBuyFragment tab;

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("authentication_can_use", true);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab = new OftenBuyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        MallServer.settle();
    }

    @Test
    public void myAddListShowsPricesThenLoadsMoreAndReloads() {
        RecyclerView list = list(MyAddFragment.class);
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("五常大米 5kg", text(first, R.id.tv_goods_title));
        assertEquals("59.9", text(first, R.id.tv_goods_price));
        assertEquals("¥69.90", text(first, R.id.tv_markprice));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.img_sell_out).getVisibility());

        OnRefreshLoadMoreListener pull = pullListener();
        pull.onLoadMore(refreshLayout());
        MallServer.settle();
        assertEquals(11, list.getAdapter().getItemCount()); // the user's favourites, as my_like keeps them

        EventBus.getDefault().post("refreshOftenBuy");
        MallServer.settle();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void historyListsOrderedProductsNewestFirst() {
        OrderScreens.submitOrder("[{\"mpId\":1002,\"num\":1}]");
        OrderScreens.submitOrder("[{\"mpId\":1001,\"num\":2},{\"mpId\":5001,\"num\":1}]");
        activity.findViewById(R.id.re_history).performClick();
        MallServer.settle();
        RecyclerView list = list(HistoryFragment.class);
        assertEquals(3, list.getAdapter().getItemCount()); // the products of the orders placed in the app
        assertEquals("五常大米 5kg", text(row(list, 0), R.id.tv_goods_title));
        assertEquals("烟台红富士苹果 5kg", text(row(list, 1), R.id.tv_goods_title));
        assertEquals("金龙鱼 食用调和油 5L", text(row(list, 2), R.id.tv_goods_title));
        assertEquals("/件", text(row(list, 1), R.id.tv_goods_unit));
    }

    @Test
    public void addToCartFromARow() {
        row(list(MyAddFragment.class), 3).findViewById(R.id.num_img).performClick();
        MallServer.settle();
        JsonObject line = null;
        for (JsonElement e : MallServer.get().list("cartItems")) line = e.getAsJsonObject();
        assertEquals("ut-10001", line.get("owner").getAsString());
        assertEquals(1004, line.get("mpId").getAsLong());
        assertEquals(1, line.get("num").getAsInt());
    }

    @Test
    public void signedOutRefreshIsRefusedAndKeepsTheList() {
        MyApplication.putValueByKey("token", "");
        pullListener().onRefresh(refreshLayout());
        MallServer.settle();
        assertEquals(2, MallServer.get().requests(Constants.FIND_USER_FAVORITE).size());
        assertEquals(1, MallServer.get().requests(Constants.GOOD_PRICE).size());
        assertEquals(10, list(MyAddFragment.class).getAdapter().getItemCount());
    }

    private SmartRefreshLayout refreshLayout() {
        return (SmartRefreshLayout) child(MyAddFragment.class).getView().findViewById(R.id.refreshLayout);
    }

    /** The listener the refresh layout calls when the list is pulled down or up. */
    private OnRefreshLoadMoreListener pullListener() {
        try {
            Field field = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            field.setAccessible(true);
            return (OnRefreshLoadMoreListener) field.get(refreshLayout());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Fragment child(Class<? extends Fragment> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        RecyclerView list = (RecyclerView) child(type).getView().findViewById(R.id.my_add_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("no row " + position, row != null);
        return row;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
