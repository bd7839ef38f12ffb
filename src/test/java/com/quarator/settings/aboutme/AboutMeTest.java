package com.quarator.settings.aboutme;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: about us (route about_us): phone number, QR code and share come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutMeTest {

    @Before
    public void setUp() {
        LoginTestSupport.reset();
    }

    @Test
    public void phoneQrCodeAndShareComeFromTheServer() {
        AboutMeActivity activity = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        MallServer.settle();
        assertEquals("客服电话 400-820-8820", ((TextView) activity.findViewById(R.id.tv_tel_num)).getText().toString());
        ImageView code = activity.findViewById(R.id.iv_code);
        assertEquals(400, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.tv_share_wechat).performClick();
        MallServer.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
