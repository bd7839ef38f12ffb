package com.quarator.check.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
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
 * Jobs: my coupons by state with counts (route coupon), and adding a coupon by its code (route
 * addCoupon), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
    }

    @Test
    public void couponTabsShowEachStateWithItsCount() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        MallServer.settle();
        assertEquals("可使用(2)", text(activity, R.id.tv_tab_usable));
        assertEquals("已使用(1)", text(activity, R.id.tv_tab_used));
        assertEquals("已过期(1)", text(activity, R.id.tv_tab_expired));
        assertEquals("[满100减10, 全场通用券]", titles(activity));

        activity.findViewById(R.id.tv_tab_expired).performClick();
        assertEquals("[生鲜专享券]", titles(activity));
    }

    @Test
    public void addingACouponByCodeRefusesAWrongCode() {
        AddCouponActivity activity = Robolectric.buildActivity(AddCouponActivity.class).setup().get();
        MallServer.settle();
        assertTrue(activity.addCouponCodeWindow.isShowing());
        EditText code = activity.addCouponCodeWindow.getContentView().findViewById(R.id.coupon_edittext);

        code.setText("NEW2025");
        activity.addCouponCodeWindow.getContentView().findViewById(R.id.coupon_tv).performClick();
        MallServer.settle();
        assertEquals("券码不存在，请核对后重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        code.setText("NEW2026");
        activity.addCouponCodeWindow.getContentView().findViewById(R.id.coupon_tv).performClick();
        MallServer.settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("新人券", MallServer.get().find("coupons", "code", "NEW2026").get("themeTitle").getAsString());
    }

    private static String text(CouponActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String titles(CouponActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_coupon);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (CouponBean.DataBean.CanUseCouponListBean c : ((CouponListAdapter) list.getAdapter()).getData()) titles.add(c.themeTitle);
        return titles.toString();
    }
}
