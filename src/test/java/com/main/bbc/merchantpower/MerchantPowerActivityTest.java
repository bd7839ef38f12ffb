package com.main.bbc.merchantpower;

import static com.main.bbc.order.OrderScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Job: merchant power (route PERSONAL_MERCHANT_POWER, 百问百答): the video list loads, refreshes and
 * loads more; a tap plays the video.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantPowerActivityTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
    }

    @Test
    public void videosLoadRefreshAndLoadMore() throws Exception {
        MerchantPowerActivity activity = Robolectric.buildActivity(MerchantPowerActivity.class).setup().get();
        MallServer.settle();
        RecyclerView videos = activity.findViewById(R.id.video_recycler);
        assertEquals(20, videos.getAdapter().getItemCount());

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        listener(refresh, "mLoadMoreListener", OnLoadMoreListener.class).onLoadMore(refresh);
        MallServer.settle();
        assertEquals(22, videos.getAdapter().getItemCount());
        assertEquals("2", MallServer.get().requests(com.quarator.Constants.ASK_THE_ANSWER).get(1).param("pageNumber"));

        listener(refresh, "mRefreshListener", OnRefreshListener.class).onRefresh(refresh);
        MallServer.settle();
        assertEquals(20, videos.getAdapter().getItemCount());

        videos.measure(0, 0);
        videos.layout(0, 0, 1080, 4000);
        android.view.View first = videos.getLayoutManager().findViewByPosition(0);
        assertEquals("资质认证怎么提交", ((TextView) first.findViewById(R.id.video_title)).getText().toString());
        first.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(MallServer.get().base() + "/img/video-1.mp4", play.getStringExtra("videoUrl"));
    }

    @Test
    public void pullingUpShowsTheFooterThenLoadsThe22ndVideo() {
        MerchantPowerActivity activity = Robolectric.buildActivity(MerchantPowerActivity.class).setup().visible().get();
        MallServer.settle();
        RecyclerView videos = activity.findViewById(R.id.video_recycler);
        videos.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        int x = refresh.getWidth() / 2, y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 400, 0));
        String loading = activity.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_loading);
        assertNotNull("the pull-up shows no footer", find(refresh, loading));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        MallServer.settle();
        assertEquals(22, videos.getAdapter().getItemCount());
    }

    /** The listener the screen gave the refresh layout (a pull would call it). */
    private static <T> T listener(SmartRefreshLayout layout, String field, Class<T> type) throws Exception {
        Field f = SmartRefreshLayout.class.getDeclaredField(field);
        f.setAccessible(true);
        return type.cast(f.get(layout));
    }
}
