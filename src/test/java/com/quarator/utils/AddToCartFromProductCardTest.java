package com.quarator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarator.R;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.utils.ToolUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job: add to cart from a product card (SerialGoodsUtils.initProduct), with the spec dialog, the
 * combo popup and the cart's "modify", against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToCartFromProductCardTest {

    private static final String UT = "ut-10001";
    private Activity activity;

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("authentication_can_use", true);
        MyApplication.putValueByKey("token", UT);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolUtil.setContext(activity); // as MainActivity, the product cards' host, does at start
    }

    @Test
    public void addToCartFromProductCard() {
        SerialGoodsUtils utils = new SerialGoodsUtils(activity, null);
        utils.initProduct("2000", false);
        waitForDialog(utils);
        assertTrue(utils.serialGoodsDialog.isShowing());

        click(utils.serialGoodsDialog.mView, "原味");
        click(utils.serialGoodsDialog.mView, "500ml*24瓶");
        assertEquals("¥60.00", text(utils.serialGoodsDialog.mView, R.id.tv_serial_price).replace(" ", ""));
        utils.serialGoodsDialog.mView.findViewById(R.id.img_num_add).performClick();
        utils.serialGoodsDialog.mView.findViewById(R.id.tv_property_add_cart).performClick();
        waitForLines(1);

        List<JsonObject> lines = lines();
        assertEquals(1, lines.size());
        assertEquals(2002, lines.get(0).get("mpId").getAsLong());
        assertEquals(2, lines.get(0).get("num").getAsInt());
        assertEquals(activity.getString(R.string.add_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modifyFromCartChangesSpecAndQuantity() {
        new SerialGoodsUtils(activity, null).addToCart(null, "2001", "1");
        waitForLines(1);
        String lineId = lines().get(0).get("id").getAsString();

        SerialGoodsUtils utils = new SerialGoodsUtils(activity, null);
        utils.initProduct("2001", lineId, true);
        waitForDialog(utils);
        View view = utils.serialGoodsDialog.mView;
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_property_modify_goods).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_property_add_cart).getVisibility());
        click(view, "500ml*24瓶");
        view.findViewById(R.id.img_num_add).performClick();
        view.findViewById(R.id.tv_property_modify_goods).performClick();
        waitFor(() -> lines().get(0).get("num").getAsInt() == 2);

        assertEquals(2002, lines().get(0).get("mpId").getAsLong());
        assertEquals(2, lines().get(0).get("num").getAsInt());
    }

    @Test
    public void modifyQuantityOnlyKeepsTheProduct() {
        new SerialGoodsUtils(activity, null).addToCart(null, "3001", "1");
        waitForLines(1);
        SerialGoodsUtils utils = new SerialGoodsUtils(activity, null);
        utils.initProduct("3001", lines().get(0).get("id").getAsString(), true);
        waitForDialog(utils);
        utils.serialGoodsDialog.mView.findViewById(R.id.img_num_add).performClick();
        utils.serialGoodsDialog.mView.findViewById(R.id.tv_property_modify_goods).performClick();
        waitFor(() -> lines().get(0).get("num").getAsInt() == 2);

        assertEquals(3001, lines().get(0).get("mpId").getAsLong());
        assertEquals(2, lines().get(0).get("num").getAsInt());
    }

    @Test
    public void comboProductOpensCombPopWindow() {
        SerialGoodsUtils utils = new SerialGoodsUtils(activity, null);
        utils.initProduct("4000", false);
        waitFor(() -> utils.popWindow != null);
        assertTrue(utils.popWindow.isShowing());

        utils.popWindow.getContentView().findViewById(R.id.btn_addtoshopcart).performClick();
        waitForLines(1);

        JsonObject line = lines().get(0);
        assertEquals(4000, line.get("mpId").getAsLong());
        assertEquals("[1004, 1002]", childIds(line));
        assertTrue(!utils.popWindow.isShowing());
    }

    @Test
    public void outOfStockProductIsRefusedWithTheServersMessage() {
        new SerialGoodsUtils(activity, null).initProduct("1003", false);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(lines().isEmpty());
        assertEquals("农夫山泉 饮用天然水 550ml*24瓶 库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outOfStockSpecOffersArrivalNoticeInsteadOfAdding() {
        SerialGoodsUtils utils = new SerialGoodsUtils(activity, null);
        utils.initProduct("2000", false);
        waitForDialog(utils);
        click(utils.serialGoodsDialog.mView, "零度");
        click(utils.serialGoodsDialog.mView, "330ml*24听");

        assertEquals(View.GONE, utils.serialGoodsDialog.mView.findViewById(R.id.linear_bottom_btn).getVisibility());
        assertEquals(View.VISIBLE, utils.serialGoodsDialog.mView.findViewById(R.id.bt_notice_arrival).getVisibility());
    }

    @Test
    public void cartRefusesMoreThanTheStock() {
        new SerialGoodsUtils(activity, null).addToCart(null, "2004", "20");
        waitForLines(1);
        new SerialGoodsUtils(activity, null).addToCart(null, "2004", "20");
        waitFor(() -> ShadowToast.shownToastCount() == 2);

        assertEquals(20, lines().get(0).get("num").getAsInt());
        assertEquals("可口可乐 零度 500ml*24瓶 库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedQuantityAboveStockIsCutToTheStock() {
        SerialGoodsUtils utils = new SerialGoodsUtils(activity, null);
        utils.initProduct("2004", false);
        waitForDialog(utils);
        EditText num = (EditText) utils.serialGoodsDialog.mView.findViewById(R.id.tv_property_num);
        num.setText("50");
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("30", num.getText().toString());
        num.setText("29");
        utils.serialGoodsDialog.mView.findViewById(R.id.img_num_add).performClick();
        assertEquals("30", num.getText().toString()); // the last one in stock

        SerialGoodsUtils combo = new SerialGoodsUtils(activity, null);
        combo.initProduct("4000", false);
        waitFor(() -> combo.popWindow != null);
        num = (EditText) combo.popWindow.getContentView().findViewById(R.id.tv_shopcart_num);
        num.setText("500");
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("150", num.getText().toString());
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

    private static void waitForDialog(SerialGoodsUtils utils) {
        waitFor(() -> utils.serialGoodsDialog != null);
    }

    private static void waitForLines(int count) {
        waitFor(() -> lines().size() == count);
    }

    /** The signed-in user's cart lines on the server. */
    private static List<JsonObject> lines() {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : MallServer.get().list("cartItems")) {
            if (UT.equals(e.getAsJsonObject().get("owner").getAsString())) lines.add(e.getAsJsonObject());
        }
        return lines;
    }

    private static String childIds(JsonObject line) {
        List<String> ids = new ArrayList<>();
        for (JsonElement c : line.getAsJsonArray("skus").get(0).getAsJsonObject().getAsJsonArray("childItems")) {
            ids.add(c.getAsJsonObject().get("mpId").getAsString());
        }
        return ids.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing the text, once the screen is laid out. */
    private static void click(View root, String text) {
        MallServer.settle();
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        MallServer.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
