package com.quarator.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quarator.Constants;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.campusapp.router.Router;
import cn.campusapp.router.router.IActivityRouteTableInitializer;

/**
 * Job: a CMS / H5 link is turned into the app's route (JumpUtils.linkJump). The routed screens are
 * stand-ins registered under the route names; the test checks which route opens and its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpUtilsTest {

    public static class ProductDetail extends Activity {
    }

    public static class SearchResult extends Activity {
    }

    public static class Web extends Activity {
    }

    public static class Main extends Activity {
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Router.initActivityRouter(app, MyApplication.SCHEME, new IActivityRouteTableInitializer() {
            @Override
            public void initRouterTable(Map<String, Class<? extends Activity>> router) {
                router.put(MyApplication.getRouterUrl(JumpUtils.PRODUCT_DETAIL), ProductDetail.class);
                router.put(MyApplication.getRouterUrl(JumpUtils.SEARCH_RESULT), SearchResult.class);
                router.put(MyApplication.getRouterUrl(JumpUtils.H5), Web.class);
                router.put(MyApplication.getRouterUrl(JumpUtils.MAIN), Main.class);
            }
        });
    }

    private Intent opened(Class<? extends Activity> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void productLinkOpensProductDetailWithItsId() {
        JumpUtils.linkJump("https://mall.example/detail.html?mpId=12&from=cms");
        assertEquals("12", opened(ProductDetail.class).getStringExtra("sp_id"));

        JumpUtils.linkJump("/detail.html?mpId=34");
        assertEquals("34", opened(ProductDetail.class).getStringExtra("sp_id"));
    }

    @Test
    public void searchLinkOpensSearchResultWithKeyword() {
        JumpUtils.linkJump("https://mall.example/search.html?keyword=tea&sort=1");
        assertEquals("tea", opened(SearchResult.class).getStringExtra("keyword"));

        JumpUtils.linkJump("/search.html?keyword=%E8%8C%B6");
        assertEquals("茶", opened(SearchResult.class).getStringExtra("keyword"));
    }

    @Test
    public void h5LinkOpensWebPageOnceOnTheH5Host() {
        JumpUtils.linkJump("/cms/view/h5/99.html");
        assertEquals(MyApplication.H5URL + "/cms/view/h5/99.html", opened(Web.class).getStringExtra("loadUrl"));

        JumpUtils.linkJump("https://other.example/activity.html");
        Intent web = opened(Web.class);
        assertEquals("https://other.example/activity.html", web.getStringExtra("loadUrl"));
        assertEquals(4, web.getIntExtra("showType", 0));
    }

    @Test
    public void tabLinkOpensMainOnThatTab() {
        JumpUtils.linkJump("/cart.html");
        Intent cart = opened(Main.class);
        assertEquals(Constants.URL_CART, cart.getStringExtra("choose_item_url"));
        assertEquals(1, cart.getIntExtra("choose_item_h5", 0));

        JumpUtils.linkJump("https://mall.example/my/home.html");
        Intent my = opened(Main.class);
        assertEquals(3, my.getIntExtra("choose_item", -1));
        assertEquals(Constants.URL_MY_HOME, my.getStringExtra("choose_item_url"));

        JumpUtils.linkJump("category.html");
        assertEquals(1, opened(Main.class).getIntExtra("choose_item", -1));
    }
}
