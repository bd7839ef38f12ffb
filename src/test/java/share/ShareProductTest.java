package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.share.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Job: share a product from its detail page (SharePopupWindow as MyProductOnePageFragment builds
 * it): to WeChat through the ShareSDK stand-in, and as a poster saved to the gallery folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareProductTest {

    private Activity activity;
    private boolean refreshed;

    @Before
    public void setUp() {
        MallServer.ensureStarted();
        MyApplication.putValueByKey("authentication_can_use", true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private SharePopupWindow openShare(DrawPhotoBean bean) {
        ArrayList<String> commissions = new ArrayList<>();
        commissions.add("3.00");
        SharePopupWindow window = new SharePopupWindow(activity, 8, 2001L, commissions, 1, bean, "0");
        window.setIsShareDistribution(1);
        window.setIsDistributorProductDetail(true);
        window.setRefreshUIListener(() -> refreshed = true);
        window.setFenXiaoUI(1, 5.5);
        window.setProductunitName("箱");
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return window;
    }

    private DrawPhotoBean product() {
        DrawPhotoBean bean = new DrawPhotoBean();
        bean.setName("农夫山泉 550ml*24瓶");
        bean.setDescription("天然饮用水");
        bean.setPrice("29.9");
        bean.setOriginalPrice("36.0");
        bean.setQRImage(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        return bean;
    }

    @Test
    public void shareToWechatReportsCompletion() {
        SharePopupWindow window = openShare(product());
        assertEquals("分享后好友下单，预计可赚 ¥5.50\n阶梯佣金：¥3.00",
                ((TextView) window.mMenuView.findViewById(R.id.tv_share_commission)).getText().toString());

        window.mMenuView.findViewById(R.id.tv_share_wechat).performClick();
        MallServer.settle();

        assertEquals(activity.getString(R.string.share_succeed), ShadowToast.getTextOfLatestToast());
        assertFalse(window.isShowing());
        assertTrue(refreshed);
    }

    @Test
    public void posterIsDrawnFromTheShareBeanAndSaved() {
        File dir = new File(Constants.IMAGEPATH);
        SharePopupWindow window = openShare(product());
        window.mMenuView.findViewById(R.id.tv_share_poster).performClick();
        PopupWindow poster = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(poster instanceof ShowPosterPopwindow);
        View card = poster.getContentView();
        assertEquals("农夫山泉 550ml*24瓶", ((TextView) card.findViewById(R.id.textview_goods_title)).getText().toString());
        assertEquals("/箱", ((TextView) card.findViewById(R.id.tv_unitname)).getText().toString());

        card.findViewById(R.id.button_save_bilpic).performClick();
        for (int i = 0; i < 50 && poster.isShowing(); i++) {
            MallServer.settle();
        }

        assertEquals("已保存到本地相册", ShadowToast.getTextOfLatestToast());
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertNotNull(saved);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, saved.getWidth());
        assertFalse(poster.isShowing());
    }

    @Test
    public void posterIsOfferedOnlyWithProductData() {
        SharePopupWindow window = new SharePopupWindow(activity, 2, 2001L);
        window.setIsDistributorProductDetail(true);
        assertEquals(View.GONE, window.mMenuView.findViewById(R.id.tv_share_poster).getVisibility());
        window.setFenXiaoUI(2, 0);
        assertEquals(activity.getString(R.string.share_commission_apply),
                ((TextView) window.mMenuView.findViewById(R.id.tv_share_commission)).getText().toString());
    }
}
