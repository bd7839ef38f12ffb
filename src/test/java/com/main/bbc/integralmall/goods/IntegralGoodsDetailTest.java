package com.main.bbc.integralmall.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * Jobs of the points goods page (route integral_product_detail, sp_id) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class IntegralGoodsDetailTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
        MyApplication.putValueByKey("authentication_can_use", true);
    }

    private IntegralGoodsDetailActivity open(String mpId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralGoodsDetailActivity.class).putExtra("sp_id", mpId);
        IntegralGoodsDetailActivity activity = Robolectric.buildActivity(IntegralGoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.detailfragmen.product != null);
        return activity;
    }

    @Test
    public void pointsGoodsPageLoads() {
        IntegralGoodsDetailActivity activity = open("1001");
        assertEquals("五常大米 5kg", activity.detailfragmen.TxtProductName.getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            MallServer.settle();
        }
        MallServer.settle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
