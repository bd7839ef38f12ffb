package com.quarator.message;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: messages: the unread count and the list load; the loaded messages count as read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Before
    public void setUp() {
        LoginTestSupport.reset();
        LoginTestSupport.signInSeedUser();
    }

    private static MessageCenterActivity open() {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        MallServer.settle();
        return activity;
    }

    @Test
    public void unreadCountAndListLoad() {
        MessageCenterActivity activity = open();
        assertEquals("未读消息 2 条", ((TextView) activity.findViewById(R.id.tv_unread_count)).getText().toString());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_message)).getAdapter().getItemCount());

        assertEquals("未读消息 0 条", ((TextView) open().findViewById(R.id.tv_unread_count)).getText().toString());
    }

    @Test
    public void aNewMessageStandsFirst() {
        MallServer.get().list("messages").add(MallServer.json("id", 4, "userId", "10001", "title", "新品上架",
                "content", "五常大米新米上市。", "createTime", "2026-12-16 08:00:00", "read", false));
        RecyclerView list = open().findViewById(R.id.rv_message);
        assertEquals("新品上架", ((MessageCenterActivity.MessageAdapter) list.getAdapter()).getDatas().get(0).title);
    }
}
