package com.main.bbc.home.adbanner;

import static com.quarator.cmshome.HomeTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.elrazo.supplychain.R;
import com.main.bbc.productDetail.MyProductDetailActivity;
import com.quarator.bean.ADBannerBean;
import com.quarator.bean.AdBean;
import com.quarator.bean.CmsAttachments;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job: the start-up ads (AdBannerActivity, opened by MainActivity.showAds with the sticky
 * ADBannerBean): each ad's pictures, its frequency rule, and close moving to the next ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBannerActivityTest {

    @Before
    public void setUp() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** An ad active from yesterday to tomorrow (or already ended), with its pictures linked to products. */
    private static AdBean ad(String id, int frequency, int isFixed, boolean ended, String... productIds) {
        AdBean ad = new AdBean();
        ad.id = id;
        ad.updateTime = "2026-12-01 10:00:00";
        ad.activeTimeStart = "2020-01-01 00:00:00";
        ad.activeTimeEnd = ended ? "2021-01-01 00:00:00" : "2099-01-01 00:00:00";
        ad.frequency = frequency;
        ad.isFixed = isFixed;
        ad.cmsAttachments = new ArrayList<>();
        for (String p : productIds) {
            CmsAttachments a = new CmsAttachments();
            a.url = "http://127.0.0.1/img/ad-" + p + ".png";
            a.linkType = "1";
            a.linkData = p;
            ad.cmsAttachments.add(a);
        }
        return ad;
    }

    private static AdBannerActivity open(AdBean... ads) {
        ADBannerBean bean = new ADBannerBean();
        bean.result = Arrays.asList(ads);
        EventBus.getDefault().postSticky(bean);
        return Robolectric.buildActivity(AdBannerActivity.class).setup().get();
    }

    private static int pictures(AdBannerActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.vp)).getAdapter().getCount();
    }

    @Test
    public void adsShowTheirPicturesAndCloseMovesToTheNext() {
        AdBannerActivity activity = open(ad("A", 1, 0, false, "1001", "1002"), ad("B", 0, 1, false, "2000", "2001"));
        assertEquals(2, pictures(activity));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llContainer)).getChildCount());
        ViewGroup pager = activity.findViewById(R.id.vp);
        pager.getChildAt(0).performClick();
        Intent detail = started();
        assertEquals(MyProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("sp_id"));

        activity.findViewById(R.id.ivClose).performClick();
        assertEquals(1, pictures(activity)); // B is fixed: its first picture, no dots
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llContainer).getVisibility());
        activity.findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void frequencyRulesSkipAdsAlreadyShown() {
        AdBean once = ad("once", 1, 0, false, "1001"), daily = ad("daily", 2, 0, false, "1002"),
                sixDays = ad("six", 3, 0, false, "1004"), always = ad("always", 0, 0, false, "1005");
        AdBannerActivity first = open(once, daily, sixDays, always);
        for (int i = 0; i < 3; i++) first.findViewById(R.id.ivClose).performClick();
        assertEquals("1005", first.mCmsAttachments.get(0).linkData);

        // Opened again the same day: only the ad without a rule is left; an ended ad never shows.
        AdBannerActivity again = open(once, daily, sixDays, ad("ended", 0, 0, true, "1006"), always);
        assertFalse(again.isFinishing());
        assertEquals("1005", again.mCmsAttachments.get(0).linkData);
        assertEquals(1, pictures(again));
        again.findViewById(R.id.ivClose).performClick();
        assertTrue(again.isFinishing());
    }
}
