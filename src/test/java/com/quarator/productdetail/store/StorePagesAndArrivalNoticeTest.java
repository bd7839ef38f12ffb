package com.quarator.productdetail.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.Gson;
import com.main.bbc.productDetail.notifacation.ArrivalNotifaActivity;
import com.main.bbc.search.ReSearchResultActivity;
import com.quarator.base.MyApplication;
import com.quarator.entity.ProductInfoBean;
import com.quarator.productdetail.store.storecategory.StoreCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * Jobs: the store page (shop_info) shows the store and opens its categories (shop_category), whose
 * entries open the store's search; the arrival notice (arrival_notice) keeps the mobile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StorePagesAndArrivalNoticeTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
    }

    @Test
    public void storePageShowsTheStoreAndItsCategories() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("merchantId", "1");
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        TextView goods = store.findViewById(R.id.tv_all_goods);
        waitFor(() -> goods.length() > 0);
        assertEquals("供应链自营店", ((TextView) store.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("全部商品 15", goods.getText().toString());

        store.findViewById(R.id.tv_shop_category).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        StoreCategoryActivity categories = Robolectric.buildActivity(StoreCategoryActivity.class, next).setup().get();
        ViewGroup list = categories.findViewById(R.id.ll_category);
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("粮油米面", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        Intent search = shadowOf(categories).getNextStartedActivity();
        assertEquals(ReSearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("101", search.getStringExtra("navCategoryIds"));
    }

    @Test
    public void arrivalNoticeKeepsTheMobile() {
        ProductInfoBean product = new Gson().fromJson("{\"code\":\"0\",\"data\":" + MallServer.get().find("products", "mpId", "1003") + "}", ProductInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArrivalNotifaActivity.class).putExtra("product", product);
        ArrivalNotifaActivity notice = Robolectric.buildActivity(ArrivalNotifaActivity.class, intent).setup().get();
        assertEquals("农夫山泉 饮用天然水 550ml*24瓶", ((TextView) notice.findViewById(R.id.tv_product_name)).getText().toString());
        ((EditText) notice.findViewById(R.id.et_mobile)).setText("13800138000");
        notice.findViewById(R.id.tv_confirm).performClick();
        waitFor(notice::isFinishing);

        assertEquals("13800138000", MallServer.get().list("arrivalNotices").get(0).getAsJsonObject().get("mobile").getAsString());
    }

    /** Runs the main looper until the condition holds and the network has settled (at most 20 s). */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            MallServer.settle();
        }
        MallServer.settle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
