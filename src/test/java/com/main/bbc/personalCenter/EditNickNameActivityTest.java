package com.main.bbc.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.Constants;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the nickname (route nickname): 4 to 20 characters are saved; shorter is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EditNickNameActivityTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
    }

    @Test
    public void nicknameOfFourToTwentyIsSavedShorterRefused() {
        Intent intent = new Intent().putExtra("nikeName", "小米粒");
        EditNickNameActivity activity = Robolectric.buildActivity(EditNickNameActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.activity_edit_nickname_edit_name);
        assertEquals("小米粒", name.getText().toString());

        activity.findViewById(R.id.activity_edit_nickname_save).performClick();
        assertEquals("请输入4-20个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MallServer.get().requests(Constants.UPDATE_USER_INFO).size());
        assertFalse(activity.isFinishing());

        name.setText("小米粒的小店");
        activity.findViewById(R.id.activity_edit_nickname_save).performClick();
        MallServer.settle();
        assertEquals("小米粒的小店", MallServer.get().find("users", "userId", "10001").get("nickname").getAsString());
        assertTrue(activity.isFinishing());
    }
}
