package com.main.bbc.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonObject;
import com.photo.photograph.PhotoPickerActivity;
import com.quarator.Constants;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Job: certification (route certifiction_info, pageType 0 from the home page, 1 from the personal
 * tab): store types and second-level types load; the form with its photos (pic_choose and upload)
 * and region is submitted and read back; status 1 or 2 shows it read-only; a missing field is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationInfoActivityTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        // a new user, not certified yet (the seed's user is)
        MallServer.get().list("users").add(MallServer.json("userId", "10002", "mobile", "13900139001", "ut", "ut-10002"));
        MyApplication.putValueByKey("token", "ut-10002");
        MyApplication.putValueByKey("certification_is_add", false);
        MyApplication.putValueByKey("authentication_status", 0);
    }

    private CertificationInfoActivity open(int pageType) {
        Intent intent = new Intent().putExtra("pageType", pageType);
        CertificationInfoActivity activity = Robolectric.buildActivity(CertificationInfoActivity.class, intent).setup().get();
        MallServer.settle();
        return activity;
    }

    @Test
    public void submitFormAndReadItBackReadOnly() throws Exception {
        CertificationInfoActivity activity = open(0);
        assertEquals("便利店", text(activity, R.id.tv_firststore)); // the default type for a new user
        activity.findViewById(R.id.ll_select_storeone).performClick();
        pickRow(activity, 1); // 超市
        MallServer.settle();
        activity.findViewById(R.id.ll_select_storetwo).performClick();
        pickRow(activity, 0); // 大型超市
        assertEquals("大型超市", text(activity, R.id.tv_secondstore));

        activity.findViewById(R.id.tv_off_store).performClick();
        type(activity, R.id.ed_storename, "小米粒便利店");
        type(activity, R.id.ed_contactname, "李明");
        type(activity, R.id.ed_contactmobile, "13800138000");
        type(activity, R.id.ed_house, "1号铺");
        type(activity, R.id.et_address_detail, "体育西路1号");
        activity.findViewById(R.id.lay_at_location).performClick();
        PopupWindow region = shadowOf(activity.getApplication()).getLatestPopupWindow();
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            MallServer.settle();
            pick((ListView) region.getContentView().findViewById(com.quarator.R.id.lv_select_address), name);
        }
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo(activity, R.id.imge_add_pic);
        photo(activity, R.id.imge_add_pict);
        activity.findViewById(R.id.tv_submit_certification).performClick();
        MallServer.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_waitingfor_verification).getVisibility());

        JsonObject saved = MallServer.get().find("certifications", "userId", "10002");
        assertEquals("2", saved.get("type").getAsString());
        assertEquals("19", saved.get("storeTypeLevel1Id").getAsString());
        assertEquals("440106", saved.get("regionCode").getAsString());
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(2, MallServer.get().list("uploads").size());

        MyApplication.putValueByKey("authentication_status", 1); // as the personal tab stores it
        CertificationInfoActivity readBack = open(1);
        assertEquals("小米粒便利店", ((EditText) readBack.findViewById(R.id.ed_storename)).getText().toString());
        assertEquals("超市", text(readBack, R.id.tv_firststore));
        assertEquals("广东省广州市天河区", text(readBack, R.id.tv_address_at_location));
        assertEquals("待审核", text(readBack, R.id.tv_store_status));
        assertEquals("线下店", text(readBack, R.id.tv_store_type));
        assertEquals(View.GONE, readBack.findViewById(R.id.tv_submit_certification).getVisibility());
        assertFalse(readBack.findViewById(R.id.ed_storename).isEnabled());
    }

    @Test
    public void missingFieldIsRefused() {
        CertificationInfoActivity activity = open(0);
        activity.findViewById(R.id.tv_submit_certification).performClick();
        assertEquals("请填写店铺名称", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_storename, "小米粒便利店");
        activity.findViewById(R.id.tv_submit_certification).performClick();
        assertEquals("请完善地址信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MallServer.get().requests(Constants.ADD_UPDATE_CERIFICATION).size());
    }

    private static void photo(CertificationInfoActivity activity, int slot) throws Exception {
        activity.findViewById(slot).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File file = File.createTempFile("shop", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getAbsolutePath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        MallServer.settle();
    }

    private static void pickRow(Activity activity, int position) {
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(com.quarator.R.id.rv_pop_select_store);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.getLayoutManager().findViewByPosition(position).findViewById(com.quarator.R.id.lay_location_item).performClick();
    }

    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
