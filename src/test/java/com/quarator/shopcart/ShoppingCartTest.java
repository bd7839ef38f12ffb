package com.quarator.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.order.MyConfirmOrderActivity;
import com.main.bbc.productDetail.goodscombination.GoodsCombinationActivity;
import com.main.bbc.shopcart.MyShopCartFragment;
import com.main.bbc.shopcart.MyShoppingCartActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.eventbus.EventMessage;
import com.quarator.widget.ShopCartConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Jobs of the shopping cart (route shopping_cart, MyShoppingCartActivity, and MyShopCartFragment as
 * a MainActivity tab) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    private static final String UT = "ut-10001";

    private View root;
    private MyShopCartFragment fragment;

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", UT);
        MyApplication.putValueByKey("authentication_can_use", true);
        line(1001, 1);
        line(1002, 2);
        line(5001, 1);
    }

    private void open() {
        MyShoppingCartActivity activity = Robolectric.buildActivity(MyShoppingCartActivity.class).setup().get();
        fragment = (MyShopCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_shopping_cart);
        root = fragment.getView();
        ToolUtil.setContext(activity); // as MainActivity, the cart tab's host, does at start
        MallServer.settle();
    }

    @Test
    public void cartListsLinesByMerchantWithTheSelectedTotal() {
        MallServer.get().find("products", "mpId", "1002").addProperty("calculationUnit", "桶");
        open();
        List<Integer> types = new ArrayList<>();
        for (ShopData row : rows()) types.add(row.type);
        assertEquals("[0, 1, 2, 2, 0, 2]", types.toString());
        assertEquals("供应链自营", rows().get(0).merchant.merchantName);
        assertEquals("鲜果坊", rows().get(4).merchant.merchantName);
        assertEquals("已满100元，已减10元", rows().get(1).promotion.promotionMsg);
        // 59.9 + 2 × 79 + 39.9 - 10 (满100减10)
        assertEquals("¥247.80", total());
        assertEquals("金龙鱼 食用调和油 5L", text(product(3), R.id.tv_product_name));
        assertEquals("2", text(product(3), R.id.et_product_num));
        assertEquals("/桶", text(product(3), R.id.tv_mp_unit));
        assertEquals(View.VISIBLE, product(3).findViewById(R.id.tv_mp_unit).getVisibility());
    }

    @Test
    public void selectingLinesMerchantsAndAllMovesTheTotal() {
        open();
        click(product(3).findViewById(R.id.checkbox_buttom));
        assertEquals("¥99.80", total()); // 59.9 + 39.9, the reduction no longer reached
        click(holder(4).itemView.findViewById(R.id.img_merchant_check));
        assertEquals("¥59.90", total());
        click(root.findViewById(R.id.img_allselect));
        assertEquals("¥247.80", total());
        click(root.findViewById(R.id.img_allselect));
        assertEquals("¥0.00", total());
    }

    @Test
    public void quantityFollowsPlusMinusAndTypingButNotBelowOne() {
        open();
        click(product(2).findViewById(R.id.img_num_add));
        assertEquals(2, num(1001));
        EditText typed = (EditText) product(2).findViewById(R.id.et_product_num);
        typed.setText("5");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "¥487.40".equals(total()));
        assertEquals(5, num(1001));

        click(product(5).findViewById(R.id.img_num_minus));
        assertEquals(1, num(5001));
        assertEquals("商品数量不能少于1件", ShadowToast.getTextOfLatestToast());
        assertEquals(2, MallServer.get().requests(Constants.SHOPPING_EDITNUM_NEW).size());
    }

    @Test
    public void deletingSelectedLinesLeavesAnEmptyCartWithRecommendations() {
        open();
        click(product(3).findViewById(R.id.checkbox_buttom));
        click(root.findViewById(R.id.tv_delete_selected));
        assertEquals(1, lines().size());
        assertEquals(1002, lines().get(0).get("mpId").getAsInt());

        click(root.findViewById(R.id.img_allselect));
        click(root.findViewById(R.id.tv_delete_selected));
        assertTrue(lines().isEmpty());
        assertEquals(ShopCartConstants.ITEM_NULDATA, rows().get(0).type);
        assertEquals(ShopCartConstants.ITEM_TITLE_RECOMMEND, rows().get(1).type);
        assertEquals(View.VISIBLE, root.findViewById(R.id.banner_grid_pager).getVisibility());

        click(root.findViewById(R.id.tv_delete_selected));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingASpecChangesTheLine() {
        MallServer.get().list("cartItems").remove(0);
        MallServer.get().list("cartItems").remove(0);
        MallServer.get().list("cartItems").remove(0);
        line(2001, 1);
        open();
        assertEquals("口味：原味；规格：330ml*24听", text(product(1), R.id.tv_standard));
        click(product(1).findViewById(R.id.tv_standard));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(find(dialog.getWindow().getDecorView(), "500ml*24瓶"));
        click(dialog.findViewById(com.quarator.R.id.tv_property_modify_goods));
        assertEquals(2002, lines().get(0).get("mpId").getAsInt());
    }

    @Test
    public void editingACombinationOpensTheCollocationPageInModifyMode() {
        MallServer.get().find("products", "mpId", "4000").addProperty("combineType", 1);
        JsonObject combo = MallServer.json("id", "7", "owner", UT, "mpId", 4000, "num", 2, "checked", 1, "skus",
                JsonParser.parseString("[{mpId:4000,num:2,childItems:[{mpId:1004,num:2},{mpId:1002,num:2}]}]"));
        MallServer.get().list("cartItems").add(combo);
        open();
        View row = product(4);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_modfiy).getVisibility());
        click(row.findViewById(R.id.tv_modfiy));

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsCombinationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("isModify"));
        assertEquals("7", intent.getStringExtra("itemId"));
        assertEquals("2", intent.getStringExtra("num"));
    }

    @Test
    public void clearingInvalidLinesKeepsTheOthers() {
        line(1003, 1);
        open();
        assertEquals("库存不足", text(product(4), R.id.tv_disabledreason));
        assertEquals("¥247.80", total());
        click(root.findViewById(R.id.tv_clear_invalid));
        assertEquals(3, lines().size());
        assertEquals(-1, num(1003));
        assertEquals(View.GONE, root.findViewById(R.id.tv_clear_invalid).getVisibility());
    }

    @Test
    public void settleHandsTheSelectedLinesToOrderConfirm() {
        open();
        click(product(3).findViewById(R.id.checkbox_buttom));
        click(root.findViewById(R.id.tv_to_bay));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra(Constants.BUSINESS_TYPE, 0));
        JsonArray skus = JsonParser.parseString(intent.getStringExtra("skus")).getAsJsonArray();
        assertEquals(2, skus.size());
        assertEquals(1001, skus.get(0).getAsJsonObject().get("mpId").getAsInt());
        assertEquals(5001, skus.get(1).getAsJsonObject().get("mpId").getAsInt());

        click(root.findViewById(R.id.img_allselect));
        click(root.findViewById(R.id.img_allselect));
        click(root.findViewById(R.id.tv_to_bay));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventMessage1013ReloadsTheCartTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MyShopCartFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        MallServer.settle();
        assertEquals(6, rows().size());

        line(5002, 3);
        EventMessage message = new EventMessage();
        message.flag = 1013;
        EventBus.getDefault().post(message);
        MallServer.settle();
        assertEquals(7, rows().size());
        assertEquals("海南香蕉 3kg", text(product(6), R.id.tv_product_name));
    }

    @Test
    public void signedOutCartIsKeptPerSession() {
        MyApplication.putValueByKey("token", "");
        MyApplication.putValueByKey("sessionId", "s-1");
        open();
        assertEquals(ShopCartConstants.ITEM_NULDATA, rows().get(0).type);
        MallServer.get().list("cartItems").add(MallServer.json("id", "9", "owner", "session:s-1", "mpId", 1004, "num", 2, "checked", 1));
        fragment.loadShopCart();
        MallServer.settle();
        assertEquals("¥37.00", total());
    }

    // ---- helpers ----

    private static void line(long mpId, int num) {
        JsonArray items = MallServer.get().list("cartItems");
        items.add(MallServer.json("id", String.valueOf(mpId), "owner", UT, "mpId", mpId, "num", num, "checked", 1));
    }

    private static List<JsonObject> lines() {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : MallServer.get().list("cartItems")) lines.add(e.getAsJsonObject());
        return lines;
    }

    private static int num(long mpId) {
        for (JsonObject l : lines()) if (l.get("mpId").getAsLong() == mpId) return l.get("num").getAsInt();
        return -1;
    }

    private List<ShopData> rows() {
        return fragment.mShopData;
    }

    private RecyclerView.ViewHolder holder(int position) {
        RecyclerView list = root.findViewById(R.id.shop_recycleview);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The product row at the position, bound as the list binds it. */
    private View product(int position) {
        return holder(position).itemView;
    }

    private String total() {
        return text(root, R.id.tv_total_price);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds and the network has settled (at most 20 s). */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            MallServer.settle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void click(View view) {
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
