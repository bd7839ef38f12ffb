package com.quarator.addressmanage;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.R;
import com.quarator.addressmanage.receiver.ReceiveAddressActivity;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the address list (route address_manager): the user's addresses, set one default, delete one.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
    }

    @Test
    public void addressListSetDefaultAndDelete() {
        ReceiveAddressActivity activity = Robolectric.buildActivity(ReceiveAddressActivity.class).setup().get();
        MallServer.settle();
        RecyclerView rv = activity.findViewById(R.id.rv_address);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("李明", text(rv, 0, R.id.tv_name));
        assertEquals("默认地址", text(rv, 0, R.id.tv_default));

        row(rv, 1).findViewById(R.id.tv_default).performClick();
        MallServer.settle();
        assertEquals("王芳", text(rv, 0, R.id.tv_name));
        assertEquals("默认地址", text(rv, 0, R.id.tv_default));
        assertEquals("设为默认", text(rv, 1, R.id.tv_default));

        row(rv, 1).findViewById(R.id.tv_delete).performClick();
        MallServer.settle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, MallServer.get().list("addresses").size());
    }

    static android.view.View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }
}
