package com.main.bbc.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.newlogin.UserLoginActivity;
import com.main.bbc.productDetail.MyProductDetailActivity;
import com.photo.photograph.PhotoPickerActivity;
import com.quarator.base.MyApplication;
import com.quarator.utils.JumpUtils;
import com.quarator.views.MyWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Jobs of the H5 container (route h5 → MyWebActivity, which is WebActivityKT): opening a page, the
 * links it intercepts and the JS bridge calls it answers. The pages themselves are the shop's web
 * server's; here the WebView navigates (shouldOverrideUrlLoading) and the page calls the bridge
 * (jsBridge.postMessage) as they would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    private static final String PAGE = "https://mobile.example/my/coupons-list.html";
    private Application app;

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void openingAPageLoadsItWithTheUserAgentSuffix() {
        MyApplication.putValueByKey("areaCode", "310115");
        JumpUtils.ToWebActivity(JumpUtils.H5, PAGE, 2, -1, "我的优惠券");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), intent.getComponent().getClassName());

        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
        MyWebView web = page.findViewById(R.id.web_show);
        assertEquals(PAGE, web.getUrl());
        assertEquals("我的优惠券", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String ua = web.getSettings().getUserAgentString();
        assertTrue(ua, ua.contains("\"ut\":\"ut-10001\"") && ua.contains("\"areaCode\":\"310115\"")
                && ua.contains("\"sessionId\":\"" + MyApplication.getSessionId() + "\""));
    }

    @Test
    public void interceptedLinksHandOnOrEndThePage() {
        MyWebActivity page = open();
        assertTrue(navigate(page, "https://mobile.example/detail.html?itemId=1001"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MyProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("sp_id"));

        assertFalse(navigate(page, "https://mobile.example/activity/index.html"));
        assertEquals("https://mobile.example/activity/index.html", web(page).getUrl());

        // another site opens in the browser, away from the page's signed-in User-Agent
        assertTrue(navigate(page, "https://news.example/today.html"));
        Intent outside = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://news.example/today.html", outside.getDataString());
        assertEquals("https://mobile.example/activity/index.html", web(page).getUrl());

        navigate(page, "prodcf://goback");
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginLinkOpensLoginWhenSignedOut() {
        MyApplication.putValueByKey("loginState", false);
        MyWebActivity page = open();
        navigate(page, "https://mobile.example/login.html?from=coupon");
        assertEquals(UserLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void logoutLinkClearsTheSignIn() {
        MyWebActivity page = open();
        navigate(page, "prodcf://logout");
        assertEquals("", MyApplication.getValueByKey("token", ""));
        assertFalse(MyApplication.getValueByKey("loginState", true));
        assertTrue(page.isFinishing());
    }

    @Test
    public void getVersionNameAnswersTheVersion() {
        MyWebActivity page = open();
        call(page, "{\"function\":\"getVersionName\",\"callback\":\"onVersion\"}");
        assertEquals("onVersion(\"" + MyApplication.VERSION_NAME + "\")", lastJs(page));
    }

    @Test
    public void shareOpensTheSharePopup() {
        MyWebActivity page = open();
        call(page, "{\"function\":\"share\",\"params\":\"{\\\"title\\\":\\\"新人礼包\\\",\\\"description\\\":\\\"领券\\\",\\\"url\\\":\\\"" + PAGE + "\\\"}\"}");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(com.quarator.share.R.id.tv_share_wechat).performClick();
        MallServer.settle();
        assertEquals(page.getString(com.quarator.pay.R.string.share_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadPhotoPicksUploadsAndAnswersTheUrl() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        MyWebActivity page = open();
        call(page, "{\"function\":\"uploadPhoto\"}");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());

        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture().getPath());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        MallServer.settle();

        assertEquals(1, MallServer.get().list("uploads").size());
        String fileName = MallServer.get().list("uploads").get(0).getAsJsonObject().get("fileName").getAsString();
        String js = lastJs(page);
        assertTrue(js, js.startsWith("uploadPhoto(") && js.contains(MallServer.get().base() + "/files/" + fileName));
    }

    @Test
    public void callsFromAnotherPageAreIgnored() {
        MyWebActivity page = open();
        MyWebActivity other = open();
        call(other, "{\"function\":\"getVersionName\",\"callback\":\"onVersion\"}");
        assertEquals("onVersion(\"" + MyApplication.VERSION_NAME + "\")", lastJs(other));
        assertEquals(null, lastJs(page));
    }

    private MyWebActivity open() {
        Intent intent = new Intent(app, MyWebActivity.class).putExtra("loadUrl", PAGE);
        return Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
    }

    private static MyWebView web(Activity page) {
        return page.findViewById(R.id.web_show);
    }

    /** The page navigates to the link: true when the container takes it over. */
    private static boolean navigate(Activity page, String url) {
        boolean handled = web(page).getWebViewClient().shouldOverrideUrlLoading(web(page), url);
        MallServer.settle();
        return handled;
    }

    /** The page calls the bridge, as its script does with window.jsBridge.postMessage(json). */
    private static void call(Activity page, String json) {
        web(page).new JsBridge().postMessage(json);
        MallServer.settle();
    }

    /** The last script the container ran in the page (X5 runs on the system WebView here). */
    private static String lastJs(Activity page) {
        return shadowOf(systemWebView(web(page))).getLastEvaluatedJavascript();
    }

    private static android.webkit.WebView systemWebView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(MyApplication.gainContext().getCacheDir(), "web_picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
