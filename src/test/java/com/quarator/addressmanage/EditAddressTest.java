package com.quarator.addressmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonObject;
import com.quarator.R;
import com.quarator.addressmanage.editaddress.EditAddressActivity;
import com.quarator.addressmanage.receiver.ReceiveAddressActivity;
import com.quarator.base.MyApplication;
import com.quarator.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: add and edit an address (route edit_address): region from the region popup, label, default
 * flag; saved and shown in the list; a missing name or phone is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAddressTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
    }

    @Test
    public void addAddressThenEditIt() {
        EditAddressActivity activity = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        MallServer.settle();
        ((EditText) activity.findViewById(R.id.et_name)).setText("赵强");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13700137000");
        activity.findViewById(R.id.tv_region).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            MallServer.settle();
            pick((ListView) popup.getContentView().findViewById(R.id.lv_select_address), name);
        }
        assertEquals("广东省 广州市 天河区", ((TextView) activity.findViewById(R.id.tv_region)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_detail)).setText("体育西路1号");
        RecyclerView labels = activity.findViewById(R.id.rv_label);
        assertEquals(3, labels.getAdapter().getItemCount());
        AddressListTest.row(labels, 2).findViewById(R.id.tv_label_company).performClick();
        activity.findViewById(R.id.cb_default).performClick();
        activity.findViewById(R.id.tv_save).performClick();
        MallServer.settle();
        assertTrue(activity.isFinishing());

        JsonObject saved = MallServer.get().find("addresses", "userName", "赵强");
        assertEquals("440106", saved.get("regionCode").getAsString());
        assertEquals("学校", saved.get("labelName").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());
        ReceiveAddressActivity list = Robolectric.buildActivity(ReceiveAddressActivity.class).setup().get();
        MallServer.settle();
        RecyclerView rv = list.findViewById(R.id.rv_address);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("广东省广州市天河区体育西路1号", AddressListTest.text(rv, 0, R.id.tv_address));

        AddressListTest.row(rv, 0).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        EditAddressActivity editing = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        MallServer.settle();
        ((EditText) editing.findViewById(R.id.et_detail)).setText("体育西路2号");
        editing.findViewById(R.id.tv_save).performClick();
        MallServer.settle();
        assertEquals("体育西路2号", MallServer.get().find("addresses", "userName", "赵强").get("detailAddress").getAsString());
    }

    @Test
    public void missingNameOrPhoneIsRefused() {
        EditAddressActivity activity = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        MallServer.settle();
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("赵强");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("1370013");
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MallServer.get().requests(Constants.SAVE_ADDRESS).size());
    }

    static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
