package com.quarator.shoucang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: my favourites (route my_like), paged, last collected first; removing one, against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MylikeTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
    }

    @Test
    public void favouritesPageAndOneCanBeRemoved() {
        MylikeActivity activity = Robolectric.buildActivity(MylikeActivity.class).setup().get();
        MallServer.settle();
        assertEquals(10, activity.adapter.getItemCount());
        assertEquals("海南香蕉 3kg", activity.adapter.getData().get(0).name);
        View more = activity.findViewById(R.id.tv_load_more);
        assertEquals(View.VISIBLE, more.getVisibility());

        // a failed page is told and can be asked again
        MyApplication.putValueByKey("token", "");
        more.performClick();
        MallServer.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(10, activity.adapter.getItemCount());
        MyApplication.putValueByKey("token", "ut-10001");
        more.performClick();
        MallServer.settle();
        assertEquals(11, activity.adapter.getItemCount());
        assertEquals("五常大米 5kg", activity.adapter.getData().get(10).name);
        assertEquals(View.GONE, more.getVisibility());

        RecyclerView list = activity.findViewById(R.id.rv_like);
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("海南香蕉 3kg", ((TextView) first.itemView.findViewById(R.id.tv_like_name)).getText().toString());
        first.itemView.findViewById(R.id.tv_like_delete).performClick();
        MallServer.settle();
        assertEquals(10, activity.adapter.getItemCount());
        assertEquals("烟台红富士苹果 5kg", activity.adapter.getData().get(0).name);
        assertNull(MallServer.get().find("favorites", "mpId", "5002"));
    }
}
