package com.quarator.cmshome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.cmshome.utils.ToolUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared steps of the home tests: a host for fragments, waiting and finding texts. */
public class HomeTestSupport {

    private static final List<ActivityController<?>> hosts = new ArrayList<>();

    /** The fragment in a started AppCompat host activity (as MainActivity hosts the home tabs). */
    public static <F extends Fragment> F host(F fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.elrazo.supplychain.R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        hosts.add(controller);
        ToolUtil.setContext(host); // as MainActivity, the home tabs' host, does at start
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Destroys the hosts, so their fragments leave the EventBus (call it after each test). */
    public static void closeHosts() {
        for (ActivityController<?> c : hosts) c.pause().stop().destroy();
        hosts.clear();
    }

    /** The next screen started, with its route's extras. */
    public static Intent started() {
        MallServer.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            MallServer.settle();
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); // frames: layout, paging, animations
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Pulls the list up (load more) or down (refresh): SmartRefreshLayout's callback for the gesture. */
    public static void pull(View layout, boolean up) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField(up ? "mLoadMoreListener" : "mRefreshListener");
            f.setAccessible(true);
            if (up) ((OnLoadMoreListener) f.get(layout)).onLoadMore((SmartRefreshLayout) layout);
            else ((OnRefreshListener) f.get(layout)).onRefresh((SmartRefreshLayout) layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MallServer.settle();
    }

    /** The position of the first row of the CMS list of the view type, or -1. */
    public static int rowOf(RecyclerView list, int type) {
        List<HomeBean.AppHomePageBean.HomeData> rows = ((HomeAdapter) list.getAdapter()).getDatas();
        for (int i = 0; i < rows.size(); i++) if (rows.get(i) != null && rows.get(i).getItemType() == type) return i;
        return -1;
    }

    /** The row drawn and laid out as the list draws it. */
    public static View draw(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        adapter.bindViewHolder(holder, position);
        MallServer.settle();
        View row = holder.itemView;
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    /** The texts of the visible text views. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** The views showing the text. */
    public static List<View> find(View view, String text) {
        List<View> found = new ArrayList<>();
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

}
