package com.main.bbc.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.PopupWindow;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.alibaba.wxlib.util.SysUtil;
import com.main.bbc.views.MyBusinessCardPopupWindow;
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
 * Job: invite partners (route personalPartner): the business card's QR code loads and the card can
 * be saved or shared.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonaInvitePartnersActivityTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
        SysUtil.setApplication(RuntimeEnvironment.getApplication()); // as App does at start
    }

    @Test
    public void businessCardLoadsAndIsSharedAndSaved() {
        Intent intent = new Intent().putExtra("partnerID", "P2001");
        PersonaInvitePartnersActivity activity = Robolectric.buildActivity(PersonaInvitePartnersActivity.class, intent).setup().get();
        activity.findViewById(R.id.ll_mycard_bussness).performClick();
        MallServer.settle();
        assertEquals(MyApplication.THIRD_H5URL + "/agent/indexNoFilter/hhrProceedsPage?partnerID=P2001",
                MallServer.get().requests(Constants.GET_PARTNER_USER_QRCODE).get(0).param("linkPathName"));
        PopupWindow card = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(card instanceof MyBusinessCardPopupWindow);
        assertTrue(card.isShowing());

        card.getContentView().findViewById(R.id.ll_mycard_sharewx).performClick();
        MallServer.settle();
        assertEquals(activity.getString(com.quarator.pay.R.string.share_succeed), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        card.getContentView().findViewById(R.id.ll_mycard_save).performClick();
        MallServer.settle();
        assertEquals("已保存到本地相册", ShadowToast.getTextOfLatestToast());
    }
}
