package com.main.bbc.home;

import static com.quarator.cmshome.HomeTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.AnalyticsApi;
import com.elrazo.supplychain.server.LoginApi;
import com.elrazo.supplychain.server.MallServer;
import com.elrazo.supplychain.server.Req;
import com.main.bbc.home.adbanner.AdBannerActivity;
import com.main.bbc.home.integral.IntegralHomeActivity;
import com.main.bbc.kotlin.PersonalFragmentKT;
import com.main.bbc.newlogin.NewRegisterActivity;
import com.main.bbc.newlogin.NewRegisterSetPwdActivity;
import com.main.bbc.newlogin.UserLoginActivity;
import com.main.bbc.order.OrderScreens;
import com.main.bbc.productDetail.MyProductDetailActivity;
import com.main.bbc.oftenbuy.ui.OftenBuyFragment;
import com.main.bbc.shopcart.MyShopCartFragment;
import com.main.bbc.webview.MyWebActivity;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.classesification.category.view.NewCategoryFragment;
import com.quarator.classesification.category.adapter.TopCategoryAdapter;
import com.quarator.classesification.category.bean.TotalResultBean;
import com.quarator.cmshome.newpage.view.HomeFragmentNew;
import com.quarator.eventbus.EventMessage;
import com.quarator.message.MessageCenterActivity;
import com.quarator.settings.SettingsActivity;
import com.quarator.uplevel.downloadview.UpLevelDialog;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.SerialGoodsUtils;
import com.quarator.utils.SharePreferenceUtils;
import com.quarator.utils.SharePreferenceUtilsForAds;
import com.quarator.views.tablayout.HomeTabChooser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The program as one whole: launcher, home shell, its tabs and what it does at start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private MallServer server;

    @Before
    public void setUp() {
        server = MallServer.get();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION); // as the launcher asks
    }

    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /** The home tab's answers still on their way belong to this test; its home shells leave the EventBus. */
    @After
    public void tearDown() {
        settle();
        for (ActivityController<MainActivity> c : mains) c.pause().stop().destroy();
    }

    private void signIn() {
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
    }

    private MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        mains.add(controller);
        settle();
        return controller.get();
    }

    private static void settle() {
        MallServer.settle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        MallServer.settle();
    }

    private static View tab(MainActivity main, String text) {
        HomeTabChooser bar = main.findViewById(R.id.tab_bar);
        ViewGroup tabs = (ViewGroup) bar.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = tabs.getChildAt(i).findViewById(com.quarator.R.id.tv_tab);
            if (text.equals(title.getText().toString())) return tabs.getChildAt(i);
        }
        throw new AssertionError("no tab " + text);
    }

    private static void click(MainActivity main, String text) {
        tab(main, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.quarator.base.BaseHomeFragment && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void firstStartShowsPrivacyDialogThenHomeWithServerTabs() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        dialog.findViewById(com.quarator.R.id.tv_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        assertTrue(SharePreferenceUtilsForAds.getInstance().getValue("REQUEST_ACCESS_COARSE_LOCATION_DONE", false));

        // The next start goes straight on.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        HomeTabChooser bar = main.findViewById(R.id.tab_bar);
        assertEquals(6, ((ViewGroup) bar.getChildAt(0)).getChildCount());
        assertTrue(shown(main) instanceof HomeFragmentNew);
    }

    @Test
    public void footerWithoutTabsLeavesTheShellWithoutTabs() {
        server.find("pageFooters", "id", "default").remove("tabs");
        MainActivity main = startMain();
        assertEquals(0, ((ViewGroup) ((HomeTabChooser) main.findViewById(R.id.tab_bar)).getChildAt(0)).getChildCount());
    }

    @Test
    public void eachTabShowsItsPageAndCartBadgeFollowsTheCart() {
        signIn();
        MainActivity main = startMain();
        click(main, "分类");
        assertTrue(shown(main) instanceof NewCategoryFragment);
        JumpUtils.ToActivity("main"); // a plain link to the shell keeps the tab
        mains.get(0).newIntent(shadowOf(app).getNextStartedActivity());
        assertTrue(shown(main) instanceof NewCategoryFragment);
        click(main, "常购");
        assertTrue(shown(main) instanceof OftenBuyFragment);
        click(main, "购物车");
        assertTrue(shown(main) instanceof MyShopCartFragment);
        click(main, "我的");
        assertTrue(shown(main) instanceof PersonalFragmentKT);
        settle();

        click(main, "俱乐部");
        assertEquals(MyWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(main) instanceof PersonalFragmentKT);

        new SerialGoodsUtils(main, null).initProduct("1001", false);
        settle();
        TextView badge = tab(main, "购物车").findViewById(com.quarator.R.id.tv_msg);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void cartBadgeFollowsTheCartAfterAnOrder() {
        signIn();
        MainActivity main = startMain();
        new SerialGoodsUtils(main, null).initProduct("1001", false);
        settle();
        TextView badge = tab(main, "购物车").findViewById(com.quarator.R.id.tv_msg);
        assertEquals("1", badge.getText().toString());

        OrderScreens.submitOrder("");
        settle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void cartBadgeCountsAnAddFromAProductDetail() {
        signIn();
        MyApplication.putValueByKey("authentication_can_use", true);
        MainActivity main = startMain();
        Intent intent = new Intent(app, MyProductDetailActivity.class).putExtra("sp_id", "1001");
        MyProductDetailActivity detail = Robolectric.buildActivity(MyProductDetailActivity.class, intent).setup().get();
        settle();
        detail.findViewById(R.id.tvShowAddCar).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(com.quarator.R.id.tv_property_left).performClick();
        settle();

        TextView badge = tab(main, "购物车").findViewById(com.quarator.R.id.tv_msg);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void myTabsMessageBadgeFollowsReadMessagesBesideTheHeaderIcons() {
        signIn();
        MainActivity main = startMain();
        click(main, "我的");
        settle();
        View page = shown(main).getView();
        TextView badge = page.findViewById(R.id.tv_msg);
        assertEquals("2", badge.getText().toString());
        View gear = page.findViewById(R.id.img_personal_setting);
        assertTrue(gear.getLeft() > ((View) gear.getParent()).getWidth() / 2);

        Robolectric.buildActivity(MessageCenterActivity.class).setup(); // the messages are read
        settle();
        mains.get(0).pause().resume();
        settle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void signedInLocationComesFromFirstAddressAndLoadsAreaAds() {
        signIn();
        SharePreferenceUtilsForAds.getInstance().setValue("REQUEST_ACCESS_COARSE_LOCATION_DONE", true);
        MainActivity main = startMain();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        settle();

        assertEquals("310115", MyApplication.getString("areaCode", ""));
        assertEquals("310115", server.requests(Constants.AD_BANNER).get(0).param("areaCode"));
        assertEquals(AdBannerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutLocationComesFromTheFix() {
        MainActivity main = startMain();
        android.location.LocationManager system = (android.location.LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.1900);
        fix.setLongitude(121.4400);
        fix.setTime(System.currentTimeMillis());
        shadowOf(system).simulateLocation(fix);
        settle();

        assertEquals("310104", MyApplication.getString("areaCode", ""));
        assertEquals("上海市", MyApplication.getString("province", ""));
        assertEquals("徐汇区", ((TextView) main.findViewById(R.id.tvLocation)).getText().toString());
    }

    @Test
    public void loginChangeReloadsUserAndFetchesCountsAndFirstOrder() {
        MainActivity main = startMain();
        signIn();
        EventMessage msg = new EventMessage();
        msg.flag = 1000;
        EventBus.getDefault().post(msg);
        settle();
        assertEquals("小米粒", MyApplication.getValueByKey("nickname", ""));
        assertEquals("10001", MyApplication.getValueByKey("userId", ""));
        assertFalse(server.requests(Constants.IS_USER_FIRST_ORDER).isEmpty());

        Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
        settle();
        assertFalse(server.requests(Constants.MESSAGE_MSGSUMMARY).isEmpty());
    }

    @Test
    public void newerVersionOnServerShowsUpgradeDialogAtStart() {
        startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpLevelDialog);
        assertTrue(dialog.isShowing());
        assertTrue(((UpLevelDialog) dialog).tv_update_version.getText().toString().contains("1.2.0"));
    }

    @Test
    public void backTwiceRecordsAppCloseAndFinishes() {
        MainActivity main = startMain();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(com.quarator.R.string.exit_the_program), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        settle();
        assertFalse(server.requests("/horse-core/sendUserBehavior/web.do").isEmpty());
    }
    @Test
    public void newPhoneRegisteredFromMyTabSeesItsAccountFigures() {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(shell.get(), "我的");
        shown(shell.get()).getView().findViewById(R.id.tv_personal_register).performClick();
        Intent register = shadowOf(app).getNextStartedActivity();
        assertEquals(NewRegisterActivity.class.getName(), register.getComponent().getClassName());
        shell.pause().stop();

        View first = Robolectric.buildActivity(NewRegisterActivity.class, register).setup().get().getWindow().getDecorView();
        ((TextView) first.findViewById(R.id.et_input_phone)).setText("13912345678");
        first.findViewById(R.id.tv_get_captcha).performClick();
        settle();
        ((TextView) first.findViewById(R.id.et_input_validate_code)).setText(LoginApi.smsCode("13912345678"));
        ((CheckBox) first.findViewById(R.id.checkebox_register)).setChecked(true);
        first.findViewById(R.id.tv_next).performClick();
        settle();
        Intent setPassword = shadowOf(app).getNextStartedActivity();
        assertEquals(NewRegisterSetPwdActivity.class.getName(), setPassword.getComponent().getClassName());
        View second = Robolectric.buildActivity(NewRegisterSetPwdActivity.class, setPassword).setup().get().getWindow().getDecorView();
        ((TextView) second.findViewById(R.id.et_psd_first)).setText("abc12345");
        ((TextView) second.findViewById(R.id.et_psd_second)).setText("abc12345");
        second.findViewById(R.id.tv_finish).performClick();
        settle();
        assertTrue(MyApplication.getIsLogin());

        shell.restart().resume();
        settle();
        View my = shown(shell.get()).getView();
        assertEquals("0", ((TextView) my.findViewById(R.id.tv_personal_coupon)).getText().toString());
        assertEquals("0", ((TextView) my.findViewById(R.id.tv_personal_integral)).getText().toString());
        assertEquals("0", ((TextView) my.findViewById(R.id.tv_personal_carfholder)).getText().toString());
    }

    @Test
    public void signingInFromMyTabShowsTheHomeTabAndAGoMineLinkShowsMine() {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        mains.add(shell);
        settle();
        click(shell.get(), "我的");
        shown(shell.get()).getView().findViewById(R.id.tv_personal_login).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        shell.pause().stop();
        View form = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get().findViewById(R.id.et_input_psd).getRootView();
        ((TextView) form.findViewById(R.id.et_input_phone)).setText("13800138000");
        ((TextView) form.findViewById(R.id.et_input_psd)).setText("123456");
        form.findViewById(R.id.tv_login).performClick();
        settle();

        // Android hands the singleTask shell the sign-in's intent between its restart and resume
        shell.restart().newIntent(shadowOf(app).getNextStartedActivity()).resume();
        settle();
        assertTrue(shown(shell.get()) instanceof HomeFragmentNew);
        assertTrue(tab(shell.get(), "首页").isSelected());

        shell.pause();
        JumpUtils.linkJump("prodcf://goMine");
        shell.newIntent(shadowOf(app).getNextStartedActivity()).resume();
        assertTrue(shown(shell.get()) instanceof PersonalFragmentKT);
        assertTrue(tab(shell.get(), "我的").isSelected());
    }

    @Test
    public void signingOutInSettingsLeavesTheShellAndOpensNoChat() {
        signIn();
        MainActivity main = startMain();
        shadowOf(app).clearNextStartedActivities(); // the area's ad screen, opened at start
        JumpUtils.ToActivity("setting");
        Intent setting = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), setting.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, setting).setup().get();
        settings.findViewById(R.id.tv_exit_login).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(com.quarator.R.id.tv_second).performClick();
        settle();

        assertFalse(MyApplication.getIsLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeTabShowsAdAndRecommendRowsAndOneGoodsTabRow() {
        MainActivity main = startMain();
        RecyclerView ads = main.findViewById(R.id.rvListAd), recommends = main.findViewById(R.id.rvListRecommend);
        assertTrue(ads.getChildAt(0).getHeight() > 0);
        View left = recommends.getChildAt(0), right = recommends.getChildAt(1);
        assertTrue(left.getHeight() > 0);
        assertEquals(left.getTop(), right.getTop());
        assertTrue(right.getLeft() >= left.getRight());
        // the goods tabs come as two rows in one place, swapped to the front as the page scrolls
        assertEquals(PixelFormat.OPAQUE, main.findViewById(R.id.magicIndicator).getBackground().getOpacity());
        assertEquals(PixelFormat.OPAQUE, main.findViewById(R.id.lineMagicIndicator).getBackground().getOpacity());
    }

    private void tapTopic(MainActivity main, String name) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        ((View) find(main.findViewById(R.id.lin_transformersLayout), name).get(0).getParent()).performClick();
        settle();
    }

    @Test
    public void pointsMallTopicOpensThePointsMall() {
        MainActivity main = startMain();
        tapTopic(main, "积分商城");
        assertEquals("pointMallSwitcher", server.requests(Constants.CHECK_SWITCH_ENABLE).get(0).param("key"));
        assertEquals(IntegralHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drinksTopicOpensTheCategoryTabOnItsCategories() {
        MainActivity main = startMain();
        tapTopic(main, "酒水饮料");
        assertTrue(shown(main) instanceof NewCategoryFragment);
        View page = shown(main).getView();
        List<TotalResultBean> tops = ((TopCategoryAdapter) ((RecyclerView) page.findViewById(R.id.rvList)).getAdapter()).getData();
        assertEquals("[食品饮料]", tops.stream().filter(TotalResultBean::isSelect).map(TotalResultBean::getName).collect(Collectors.toList()).toString());
        List<Req> goods = server.requests(Constants.NEW_CATEGORY_GOODS);
        assertEquals("12", goods.get(goods.size() - 1).param("businessId")); // 饮料零食
    }

    @Test
    public void seedUserIsCertifiedSoSeesPricesAndAddsToCart() {
        signIn();
        MainActivity main = startMain();
        assertTrue(MyApplication.getValueByKey("authentication_can_use", false));
        View row = ((RecyclerView) main.findViewById(R.id.goods_recycler)).getChildAt(0);
        assertEquals(1, find(row, "¥59.90").size());
        assertEquals(0, find(row, "¥****").size());
        row.findViewById(R.id.img_add_car).performClick();
        settle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }
}
