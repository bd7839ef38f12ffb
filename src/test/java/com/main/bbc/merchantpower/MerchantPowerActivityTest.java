package com.main.bbc.merchantpower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

    /** The listener the screen gave the refresh layout (a pull would call it). */
    private static <T> T listener(SmartRefreshLayout layout, String field, Class<T> type) throws Exception {
        Field f = SmartRefreshLayout.class.getDeclaredField(field);
        f.setAccessible(true);
        return type.cast(f.get(layout));
    }
}
