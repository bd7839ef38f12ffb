package com.main.bbc.productDetail.goodscombination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
 * Job: goods combination (route selective_collocation). Picking the sub-goods and a quantity adds
 * the combination to the cart; modify mode edits the cart line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class GoodsCombinationTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
        MyApplication.putValueByKey("authentication_can_use", true);
    }

    /** The extras SerialGoodsUtils gives the route, with each sub-good's stock filled in as it does. */
    private static GoodsCombinationActivity open(String num, String itemId) {
        JsonObject product = MallServer.get().find("products", "mpId", "4000").deepCopy();
        for (JsonElement group : product.getAsJsonArray("mpCombineGroupList")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("mpCombineList")) {
                String subMpId = item.getAsJsonObject().get("subMpId").getAsString();
                item.getAsJsonObject().add("stockNum", MallServer.get().find("products", "mpId", subMpId).get("stockNum"));
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsCombinationActivity.class)
                .putExtra("name", product.get("name").getAsString()).putExtra("imgUrl", product.get("mainPictureUrl").getAsString())
                .putExtra("product", product.toString()).putExtra("num", num);
        if (itemId != null) intent.putExtra("isModify", "1").putExtra("itemId", itemId);
        GoodsCombinationActivity activity = Robolectric.buildActivity(GoodsCombinationActivity.class, intent).setup().get();
        MallServer.settle();
        return activity;
    }

    /** Opens each group and checks its only item. */
    private static void pickSubGoods(GoodsCombinationActivity activity) {
        RecyclerView groups = activity.findViewById(R.id.rv_goods_combination);
        for (int i = 0; i < 2; i++) {
            layout(groups);
            View group = groups.getChildAt(i);
            if (i > 0) {
                group.findViewById(R.id.ll_view).performClick();
                layout(groups);
                group = groups.getChildAt(i);
            }
            RecyclerView items = group.findViewById(R.id.rv_collocation);
            layout(items);
            items.getChildAt(0).performClick();
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    @Test
    public void pickedCombinationIsAddedToTheCart() {
        GoodsCombinationActivity activity = open("1", null);
        pickSubGoods(activity);
        activity.findViewById(com.quarator.pay.R.id.btn_shopcart_add).performClick();
        assertEquals("2", ((EditText) activity.findViewById(R.id.et_shopcart_num)).getText().toString());
        activity.findViewById(R.id.tv_add_cart).performClick();
        waitFor(() -> MallServer.get().list("cartItems").size() == 1);

        JsonObject line = MallServer.get().list("cartItems").get(0).getAsJsonObject();
        assertEquals(4000, line.get("mpId").getAsLong());
        assertEquals(2, line.get("num").getAsInt());
        assertEquals(2, line.getAsJsonArray("skus").get(0).getAsJsonObject().getAsJsonArray("childItems").size());
    }

    @Test
    public void modifyModeEditsTheCartLine() {
        GoodsCombinationActivity add = open("1", null);
        pickSubGoods(add);
        add.findViewById(R.id.tv_add_cart).performClick();
        waitFor(() -> MallServer.get().list("cartItems").size() == 1);
        String itemId = MallServer.get().list("cartItems").get(0).getAsJsonObject().get("id").getAsString();

        GoodsCombinationActivity modify = open("3", itemId);
        assertEquals("3", ((EditText) modify.findViewById(R.id.et_shopcart_num)).getText().toString());
        assertEquals(View.VISIBLE, modify.findViewById(R.id.tv_confirm).getVisibility());
        pickSubGoods(modify);
        modify.findViewById(R.id.tv_confirm).performClick();
        waitFor(modify::isFinishing);

        assertEquals(3, line().get("num").getAsInt());
    }

    private static JsonObject line() {
        JsonElement e = MallServer.get().list("cartItems").get(0);
        return e.getAsJsonObject();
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
