package com.main.bbc.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.productDetail.MyProductDetailActivity;
import com.main.bbc.search.ReSearchResultActivity;
import com.main.bbc.webview.MyWebActivity;
import com.quarator.utils.JumpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.scan.CodeScanner;

/**
 * Job: scan (route sweep, opened after the camera permission): the code the camera reads (the
 * CodeScanner stand-in) is looked up on the server and opens the product, the link or the search.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private Application app;

    @Before
    public void setUp() {
        MallServer.get().reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void scannedBarcodeOpensTheProduct() {
        JumpUtils.ToActivity(JumpUtils.SWEEP);
        Intent sweep = shadowOf(app).getNextStartedActivity();
        assertEquals(SweepActivity.class.getName(), sweep.getComponent().getClassName());

        Intent opened = scan(sweep, "6901234567004");
        assertEquals(MyProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1004", opened.getStringExtra("sp_id"));
    }

    @Test
    public void scannedLinkOpensTheWebPage() {
        Intent opened = scan(new Intent(app, SweepActivity.class), "https://mobile.example/activity/index.html");
        assertEquals(MyWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://mobile.example/activity/index.html", opened.getStringExtra("loadUrl"));
    }

    @Test
    public void scannedNameOpensTheSearch() {
        Intent opened = scan(new Intent(app, SweepActivity.class), "可口可乐");
        assertEquals(ReSearchResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("可口可乐", opened.getStringExtra("keyword"));
    }

    @Test
    public void unknownCodeStaysOnTheScreen() {
        CodeScanner.put("0000000000000");
        SweepActivity screen = Robolectric.buildActivity(SweepActivity.class).setup().get();
        MallServer.settle();
        assertEquals(screen.getString(R.string.scan_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** Opens the scan screen with the code in front of the camera; the screen it hands on to. */
    private Intent scan(Intent sweep, String code) {
        CodeScanner.put(code);
        SweepActivity screen = Robolectric.buildActivity(SweepActivity.class, sweep).setup().get();
        MallServer.settle();
        assertTrue(screen.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }
}
