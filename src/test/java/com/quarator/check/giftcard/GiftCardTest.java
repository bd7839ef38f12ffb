package com.quarator.check.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.order.MyConfirmOrderActivity;
import com.quarator.Constants;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: my gift cards (route gift_card), a card's records (gift_card_consumer), binding a card
 * (bind_gift_card) and using one (use_gift_card, on to order_confirm), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
    }

    @Test
    public void giftCardsListTheUsersCardsAndOpenTheirRecords() {
        GiftCardActivity activity = Robolectric.buildActivity(GiftCardActivity.class).setup().get();
        MallServer.settle();
        View card = row(activity.findViewById(R.id.rv_gift_card), 0);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("新年礼品卡", text(card, R.id.tv_card_name));
        assertEquals("卡号：GC20260001", text(card, R.id.tv_card_code));

        card.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GiftCardConsumerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g1", intent.getStringExtra("userGiftCardId"));
    }

    @Test
    public void recordsOfACardShowNewestFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftCardConsumerActivity.class).putExtra("userGiftCardId", "g1");
        GiftCardConsumerActivity activity = Robolectric.buildActivity(GiftCardConsumerActivity.class, intent).setup().get();
        MallServer.settle();
        assertEquals(3, activity.adapter.getItemCount());
        View first = row(activity.findViewById(R.id.rv_consumer), 0);
        assertEquals("订单退款", text(first, R.id.tv_consumer_remark));
        assertTrue(text(first, R.id.tv_consumer_amount).startsWith("+"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_load_more).getVisibility());
    }

    @Test
    public void bindingACardNeedsItsPassword() {
        BindGiftCardActivity activity = Robolectric.buildActivity(BindGiftCardActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_card_code)).setText("GC20260002");
        ((EditText) activity.findViewById(R.id.et_card_password)).setText("123456");
        activity.findViewById(R.id.tv_bind).performClick();
        MallServer.settle();
        assertEquals("卡号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_card_password)).setText("222222");
        activity.findViewById(R.id.tv_bind).performClick();
        MallServer.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("10001", MallServer.get().find("giftCards", "userGiftCardId", "g2").get("userId").getAsString());
    }

    @Test
    public void usingACardHandsItsCodeToOrderConfirm() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UsegiftcardActivity.class).putExtra("giftCardCode", "GC20260001");
        UsegiftcardActivity activity = Robolectric.buildActivity(UsegiftcardActivity.class, start).setup().get();
        activity.findViewById(R.id.tv_use_now).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(111, intent.getIntExtra(Constants.BUSINESS_TYPE, 0));
        assertEquals("GC20260001", intent.getStringExtra("giftCardCode"));
    }

    /** The list's row at the position, bound as the list binds it. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
