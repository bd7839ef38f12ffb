package com.quarator.cmshome.topicpage;

import static com.quarator.cmshome.HomeTestSupport.draw;
import static com.quarator.cmshome.HomeTestSupport.find;
import static com.quarator.cmshome.HomeTestSupport.pull;
import static com.quarator.cmshome.HomeTestSupport.texts;
import static com.quarator.cmshome.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.google.gson.Gson;
import com.quarator.Constants;
import com.quarator.cmshome.topicpage.bean.ClickTopicBean;
import com.quarator.home.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Job: a classify cell of type 1 opens the topic page (route CLICK_TOPIC with the ClickTopicBean the
 * server answered): its catalog tabs, the goods of a tab (to a signed-out user too), refresh and load more.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageActivityTest {

    private TopicPageActivity activity;

    @Before
    public void setUp() throws Exception {
        MallServer.get().reset();
        String url = MallServer.get().base() + MallServer.pathOf(Constants.CLICK_HOME_TOPIC) + "?channelCode=C01&themeCode=TH1";
        ClickTopicBean bean = new Gson().fromJson(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8), ClickTopicBean.class);
        Intent intent = new Intent().putExtra("ClickTopicBean", bean);
        activity = Robolectric.buildActivity(TopicPageActivity.class, intent).setup().get();
    }

    /** The goods list of the tab's page. */
    private RecyclerView list(String catalogName) {
        View[] list = new View[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TopicPageFragment && catalogName.equals(((TopicPageFragment) f).getCatalogName()) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.topic_recycler);
                }
            }
            return list[0] != null;
        });
        return (RecyclerView) list[0];
    }

    @Test
    public void topicPageShowsCatalogTabsAndPagesItsGoods() {
        View tabs = activity.findViewById(R.id.tabMagicIndicator);
        assertEquals(1, find(tabs, "精选").size());
        assertEquals(1, find(tabs, "粮油米面").size());
        assertEquals(1, find(tabs, "日用百货").size());

        RecyclerView chosen = list("精选");
        waitFor(() -> chosen.getAdapter().getItemCount() == 2);
        View refresh = ((View) chosen.getParent());
        pull(refresh, true);
        // the topic's choiceness is used up: the nationwide goods of its catalogs (101, 103) follow
        waitFor(() -> chosen.getAdapter().getItemCount() == 5);
        Set<String> names = new HashSet<>(); // each good once
        for (int i = 0; i < 5; i++) names.add(((TextView) draw(chosen, i).findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals(5, names.size());
        pull(refresh, false);
        waitFor(() -> chosen.getAdapter().getItemCount() == 2);
    }

    @Test
    public void catalogTabListsTheGoodsOfItsCategory() {
        RecyclerView catalog = list("粮油米面");
        waitFor(() -> catalog.getAdapter().getItemCount() == 2);
        for (com.elrazo.supplychain.server.Req r : MallServer.get().requests(Constants.TOPIC_LIST)) {
            if ("101".equals(r.param("categoryId"))) return;
        }
        throw new AssertionError("no TOPIC_LIST request for category 101");
    }

    @Test
    public void dailyGoodsTabShowsGoodsToASignedOutUser() {
        find(activity.findViewById(R.id.tabMagicIndicator), "日用百货").get(0).performClick();
        RecyclerView catalog = list("日用百货");
        waitFor(() -> catalog.getAdapter().getItemCount() == 1);
        assertTrue(texts(draw(catalog, 0)).contains("维达 抽纸 3层100抽*24包"));
    }
}
