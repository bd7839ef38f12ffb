package com.quarator.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.main.bbc.home.MainActivity;
import com.main.bbc.productDetail.MyProductDetailActivity;
import com.main.bbc.search.ReSearchResultActivity;
import com.main.bbc.webview.MyWebActivity;
import com.quarator.Constants;
import com.quarator.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: a CMS / H5 link is turned into the app's route (JumpUtils.linkJump): the screen of App's
 * route table that opens, and its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpUtilsTest {

    private Intent opened(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void productLinkOpensProductDetailWithItsId() {
        JumpUtils.linkJump("https://mall.example/detail.html?mpId=12&from=cms");
        assertEquals("12", opened(MyProductDetailActivity.class).getStringExtra("sp_id"));

        JumpUtils.linkJump("/detail.html?mpId=34");
        assertEquals("34", opened(MyProductDetailActivity.class).getStringExtra("sp_id"));

        JumpUtils.linkJump("/detail.html?mpId=56&from=cms");
        assertEquals("56", opened(MyProductDetailActivity.class).getStringExtra("sp_id"));
    }

    @Test
    public void searchLinkOpensSearchResultWithKeyword() {
        JumpUtils.linkJump("https://mall.example/search.html?keyword=tea&sort=1");
        assertEquals("tea", opened(ReSearchResultActivity.class).getStringExtra("keyword"));

        JumpUtils.linkJump("/search.html?keyword=%E8%8C%B6");
        assertEquals("茶", opened(ReSearchResultActivity.class).getStringExtra("keyword"));

        JumpUtils.linkJump("/search.html?keyword=tea&sort=1");
        assertEquals("tea", opened(ReSearchResultActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void h5LinkOpensWebPageOnceOnTheH5Host() {
        JumpUtils.linkJump("/cms/view/h5/99.html");
        assertEquals(MyApplication.H5URL + "/cms/view/h5/99.html", opened(MyWebActivity.class).getStringExtra("loadUrl"));

        JumpUtils.linkJump("https://other.example/activity.html");
        Intent web = opened(MyWebActivity.class);
        assertEquals("https://other.example/activity.html", web.getStringExtra("loadUrl"));
        assertEquals(4, web.getIntExtra("showType", 0));
    }

    @Test
    public void tabLinkOpensMainOnThatTab() {
        JumpUtils.linkJump("/cart.html");
        Intent cart = opened(MainActivity.class);
        assertEquals(Constants.URL_CART, cart.getStringExtra("choose_item_url"));
        assertEquals(1, cart.getIntExtra("choose_item_h5", 0));

        JumpUtils.linkJump("https://mall.example/my/home.html");
        Intent my = opened(MainActivity.class);
        assertEquals(3, my.getIntExtra("choose_item", -1));
        assertEquals(Constants.URL_MY_HOME, my.getStringExtra("choose_item_url"));

        JumpUtils.linkJump("category.html");
        assertEquals(1, opened(MainActivity.class).getIntExtra("choose_item", -1));
    }
}
