package com.main.bbc.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonObject;
import com.photo.photograph.PhotoPickerActivity;
import com.quarator.base.MyApplication;
import com.quarator.utils.JumpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Job: the profile (route personal_info): it loads; sex and birthday are saved; a new picture is
 * uploaded and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
    }

    /** Native graphics, as the start runs it: the picture is shrunk through BitmapFactory.decodeFile. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileLoadsAndSavesSexBirthdayAndPicture() throws Exception {
        JumpUtils.ToActivity("personal_info");
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), route.getComponent().getClassName());
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class, route).setup().get();
        MallServer.settle();
        assertEquals("小米粒", text(activity, R.id.tv_user_nickname));
        assertEquals("13800138000", text(activity, R.id.tv_is_phone_binding));
        assertEquals("未设置", text(activity, R.id.tv_user_birth));
        activity.findViewById(R.id.activity_ds_personal_info_phone).performClick();
        assertEquals(ChangePhoneNumerAcitivty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = MallServer.get().find("users", "userId", "10001");

        activity.findViewById(R.id.rl_user_sex).performClick();
        latestPopup(activity).getContentView().findViewById(com.quarator.R.id.tv_second).performClick(); // 女
        MallServer.settle();
        assertEquals("1", user.get("sex").getAsString());
        assertEquals("女", text(activity, R.id.tv_user_sex));

        activity.findViewById(R.id.rl_user_birth).performClick();
        latestPopup(activity).getContentView().findViewById(com.quarator.R.id.tv_date_picker_confirm).performClick();
        MallServer.settle();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, user.get("birthday").getAsString());
        assertEquals(today, text(activity, R.id.tv_user_birth));
        assertTrue(!activity.findViewById(R.id.rl_user_birth).isEnabled()); // set once only

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.rl_user_photo).performClick();
        latestPopup(activity).getContentView().findViewById(com.quarator.R.id.tv_second).performClick(); // 从相册选择
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(activity.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        MallServer.settle();
        assertEquals(1, MallServer.get().list("uploads").size());
        assertTrue(user.get("headPicUrl").getAsString().endsWith("/files/upload_1.jpg"));
    }

    static PopupWindow latestPopup(Activity activity) {
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
