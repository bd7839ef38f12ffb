/*
 * Runs the tabbed home screen: server tab data becomes one fragment per tab or a web link, and
 * fragments are added once and then only shown or hidden. tabList and fragmentList share indexes,
 * a null fragment marks a web tab, and newFragment is the visible one, so setFragment needs
 * initTabData to have filled both lists first. The presenter answers through MainView callbacks
 * that open upgrade, coupon and newcomer dialogs and update badges. EventBus messages drive
 * location refreshes, cart updates, login changes, and a full-screen player that takes over
 * playback from an inline video view in landscape.
 */
package com.main.bbc.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.quarator.AliServicePolicy;
import com.quarator.Constants;
import com.quarator.ServiceManager;
import com.quarator.UpdateAppBean;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseHomeFragment;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.base.action.GrestCouponBean;
import com.quarator.bean.RecordBean;
import com.quarator.classesification.category.view.NewCategoryFragment;
import com.quarator.cmshome.newpage.view.HomeFragmentNew;
import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.config.SysEnv;
import com.quarator.data.EventbusMessage;
import com.quarator.eventbus.CategoryMessage;
import com.quarator.eventbus.EventMessage;
import com.quarator.eventbus.JsEventMessage;
import com.quarator.eventbus.RecorderEventMessage;
import com.quarator.eventbus.VideoEventMessage;
import com.quarator.message.MessageCenterBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdetail.bean.AddressBean;
import com.quarator.retrofit.AreacodeBean;
import com.quarator.retrofit.RetrofitFactory;
import com.quarator.retrofit.subscribers.ApiSubscriber;
import com.quarator.retrofit.subscribers.SubscriberListener;
import com.quarator.retrofit.user.Alias;
import com.quarator.uplevel.StartInstallPermissionInterface;
import com.quarator.uplevel.downloadview.DownloadUtils;
import com.quarator.uplevel.downloadview.NetWorkDialog;
import com.quarator.uplevel.downloadview.PlanDialog;
import com.quarator.uplevel.downloadview.UpLevelDialog;
import com.quarator.utils.BitmapBlurUtil;
import com.quarator.utils.FileUtils;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.LocationManager;
import com.quarator.utils.LogSlsUtils;
import com.quarator.utils.RecordUtils;
import com.quarator.utils.SharePreferenceUtilsForAds;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.ProgressDialog.CustomDialog;
import com.quarator.views.TPDialog;
import com.quarator.views.tablayout.HomeTabChooser;
import com.quarator.views.tablayout.TabSelectorBean;
import com.quarator.views.universalvideoview.UniversalMediaController;
import com.quarator.views.universalvideoview.UniversalVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.elrazo.supplychain.R;
import com.main.bbc.home.adbanner.AdBannerActivity;
import com.main.bbc.kotlin.PersonalFragmentKT;
import com.main.bbc.oftenbuy.ui.OftenBuyFragment;
import com.main.bbc.shopcart.MyShopCartFragment;
import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainView,
        StartInstallPermissionInterface {

    private HomeTabChooser tab_bar;

    /**
     * Filled together by initTabData, so index i of tabList and of fragmentList describe the same
     * tab; fragmentList holds null for tabs that open a web page.
     */
    private List<TabSelectorBean.TabSelectorBeanData> tabList = new ArrayList<>();
    private List<BaseHomeFragment> fragmentList = new ArrayList<>();
    private MainPresenter presenter;
    private boolean isClicktalk = false;

    private ImageView img_select_two;

    /**
     * newFragment is the fragment currently shown in the tab container; oldFragment is set to it
     * just before a switch and names the one being hidden.
     */
    private BaseHomeFragment oldFragment;
    private BaseHomeFragment newFragment;
    /**
     * Written whenever createFragmentByLink builds a home-page fragment, so it holds the most
     * recently created one.
     */
    private BaseHomeFragment homewFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starts at 0, so the
     * first press always shows the toast.
     */
    private long mExitTime;
    /**
     * Kept by Upgrade so showUpdateDialog can look up a downloaded package by its code after the
     * upgrade callback has returned.
     */
    private UpdateAppBean.ResultBean upDataBean;
    private UpLevelDialog dialog;
    /**
     * Index of the last tab selected through setFragment; onNewIntent falls back to it when no tab
     * link matches.
     */
    private int mCurrentPosition = 0;
    private PlanDialog planDialog;
    /**
     * Read from the APP_CHANNEL manifest meta-data in initPresenter and sent with the upgrade
     * query.
     */
    private String appChannel;
    private long lastTime = 0;
    private String lastCode = "";

    /**
     * The small_* views belong to an inline player handed over in a VideoEventMessage; the main_*
     * views are this activity's own full-screen player.
     */
    private FrameLayout small_video_layout;
    private FrameLayout main_video_layout;
    private UniversalMediaController main_media_controller;
    private ImageView small_iv_video;
    private ImageView small_btn_play;
    private UniversalVideoView main_videoView, small_videoView;
    /**
     * Time of the last profile upload in updateJUser; starting at 0 lets the first upload run at
     * once.
     */
    long uploadOldTime = 0;
    private final int GPS_REQUEST_CODE = 10;

    /**
     * Playback position in milliseconds saved when playback moves between players or the activity
     * pauses.
     */
    private int curVideoPostion = 0;
    /**
     * Holds a Configuration orientation value; 1 equals ORIENTATION_PORTRAIT, so the inline player
     * is assumed active until a configuration change says otherwise.
     */
    private int curScreen = 1;
    /**
     * Whether the active player was playing when its position was saved; setVideoStatus restarts
     * playback only if this is true.
     */
    private boolean curPaying = false;
    /**
     * First entry and the full list of newcomer popups from initTanPin, kept until the new-user
     * check answers in initIsNewUser.
     */
    private FuncBean.Data.AdSource actAd;
    private List<FuncBean.Data.AdSource> actSours;

    @Override
    public void initPresenter() {
        ToolUtil.setContext(this);
        //SOFT_INPUT_ADJUST_PAN  pan键盘盖住软键盘, resize挤上去
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);
        try {
            // appChannel must be set before getUpgrade below, which passes it with the version
            // name and code; if lookup fails it stays null.
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            appChannel = appInfo.metaData.getString("APP_CHANNEL");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Every later presenter call in this class relies on this instance.
        presenter = new MainPresenterImpl(this);
        presenter.getReleasePageFooter();
        // Both popup kinds are asked for in one comma-separated key list; the answer arrives in
        // initTanPin.
        presenter.getTanPin("newcomers_popup,registered_coupon");
        presenter.getUpgrade(SysEnv.getVersion(), getPackageName(), SysEnv
                .getVersionCode(), appChannel);//获取版本更新信息
        // On Android N and later this replaces the process VM policy with one built from an empty
        // builder, so no VM checks are enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        LogSlsUtils.initAliYunLog("key_viewHomePage", "", getClass().getName());


        //修改系统设置需要如此权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // Requests WRITE_SETTINGS through RxPermissions; the granted flag is not acted on here.
        rxPermissions.request(Manifest.permission.WRITE_SETTINGS).subscribe(new
                                                                                    Consumer<Boolean>() {
                                                                                        @Override
                                                                                        public void accept(Boolean aBoolean) throws Exception {

                                                                                        }
                                                                                    });
    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery,
                            Bundle appSearchData, boolean globalSearch) {
        super.startSearch(initialQuery, selectInitialQuery, appSearchData,
                globalSearch);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A kill_main extra of 1 asks this activity to finish.
        if (intent.getIntExtra("kill_main", 0) == 1) {
            finish();
        }
        // choose_item defaults to the current tab, but it is only applied when choose_item_h5 is
        // 1, in which case the loop below replaces it.
        int chooseItem = intent.getIntExtra("choose_item", mCurrentPosition);
        String chooseItemStrUrl = intent.getStringExtra("choose_item_url");
        int chooseItemH5 = intent.getIntExtra("choose_item_h5", 0);
        if (chooseItemH5 == 1) {
            Log.e(TAG, "onNewIntent: ===" + chooseItemH5);

            // Picks the first tab whose link contains the given URL; if none matches, the last
            // iteration leaves the current tab. Example: links ".../index", ".../category",
            // ".../cart" with URL "cart" give index 2.
            for (int i = 0; i < tabList.size(); i++) {
                if (tabList.get(i).getLink().contains(chooseItemStrUrl)) {
                    chooseItem = i;
                    break;
                } else {
                    chooseItem = mCurrentPosition;
                }


            }
            setFragment(chooseItem);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {
        // A translucent window format lets the video surfaces blend with the views above them.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        tab_bar = (HomeTabChooser) view.findViewById(R.id.tab_bar);
        img_select_two = view.findViewById(R.id.img_select_two);
        // Registered here and unregistered in destroy; each @Subscribe method below receives
        // events only between the two.
        EventBus.getDefault().register(this);

        main_video_layout = view.findViewById(R.id.main_video_layout);
        main_videoView = view.findViewById(R.id.main_videoView);
        main_media_controller = (UniversalMediaController) view.findViewById
                (R.id.main_media_controller);
        // From API 23 on, content is laid out behind the status bar and the status bar uses dark
        // icons on a light background.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


    }

    protected LocationManager locationManager;

    /**
     * Takes a single location fix, stores coordinates and names, then asks the server for matching
     * area codes and may replace the stored address. Each path that changes the address posts an
     * EventMessage with flag 1005, which onEvent(EventMessage) turns into a debounced ad request.
     */
    private void startLocation() {
        if (locationManager == null) {
            locationManager = new LocationManager(getContext());
        }
        //设置只获取一次定位结果
        locationManager.setOnceLocation(true).setLocationListener(location -> {

            // A missing fix is ignored, leaving the stored location unchanged.
            if (location == null) return;
            Log.i("崖咒", "startLocation: 更新1");
            MyApplication.putString("longitude", String.valueOf(location.lon));
            MyApplication.putString("latitude", String.valueOf(location.lan));

            // Names and the 1005 event are posted only when a province was resolved; the area
            // lookup below still runs either way.
            if (location.province != null && !location.province.equals("")) {
                MyApplication.putString("province", location.province);
                MyApplication.putString("city", location.city);
                MyApplication.putString("area_name", location.district);

                EventMessage msg = new EventMessage();
                msg.flag = 1005;
                Log.e("aaa", "MainActivity发送了EventBus");
                EventBus.getDefault().post(msg);
            }


            RetrofitFactory.getArea(location.province, location.city, location
                    .district)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<AreacodeBean>(new
                                                                       SubscriberListener<AreacodeBean>() {
                        @Override
                        public void onNext(AreacodeBean o) {
                            // Read before the code below overwrites areaCode, so the comparison
                            // further down uses the value from before this response.
                            String oldAreaCode = MyApplication.getString("areaCode", "");
                            if (o.getData() != null) {
                                // areaCode takes the most specific level the server returned:
                                // fourth level first, then third, then second.
                                if (!StringUtils.isEmpty(o.getData().getFouCode() + "")) {
                                    MyApplication.putString("areaCode", o.getData().getFouCode
                                            () + "");
                                } else if (!StringUtils.isEmpty(o.getData().getThrCode() + "")) {
                                    MyApplication.putString("areaCode", o.getData().getThrCode
                                            () + "");
                                } else if (!StringUtils.isEmpty(o.getData().getTwoCode() + "")) {
                                    MyApplication.putString("areaCode", o.getData().getTwoCode()
                                            + "");
                                }

                                // Unlike areaCode, each level is stored in its own key whenever
                                // present, so regionCode, cityCode and provinceCode can all be set
                                // from one reply.
                                if (!StringUtils.isEmpty(o.getData().getFouCode() + "")) {
                                    MyApplication.putString("regionCode", o.getData()
                                            .getFouCode() + "");
                                }
                                if (!StringUtils.isEmpty(o.getData().getThrCode() + "")) {
                                    MyApplication.putString("cityCode", o.getData().getThrCode
                                            () + "");
                                }

                                if (!StringUtils.isEmpty(o.getData().getTwoCode() + "")) {
                                    MyApplication.putString("provinceCode", o.getData()
                                            .getTwoCode() + "");
                                }

                            }
                            if (o.getData() != null) {
                                // Without a second-level address the stored province is cleared
                                // and listeners are told, and no further matching is done.
                                if (StringUtils.isEmpty(o.getData().getTwoAddress())) {
                                    MyApplication.putString("province", "");
                                    EventMessage msg = new EventMessage();
                                    msg.flag = 1005;
                                    EventBus.getDefault().post(msg);
                                    return;
                                }
                                // When the server's fourth-level code equals the previously stored
                                // area code nothing more happens.
                                if (!oldAreaCode.equals(o.getData().getFouCode())) {
                                    //当前二级地址与本地地址一致
                                    if (MyApplication.getString("province", "").contains(o.getData()
                                            .getTwoAddress())) {
                                        Log.i("崖咒", "startLocation: 更新2");
                                        MyApplication.putValueByKey("longitude", o.getData()
                                                .getLongitude());
                                        MyApplication.putValueByKey("latitude", o.getData()
                                                .getLatitude());
                                        MyApplication.putString("areaCode", o.getData().getFouCode() + "");
                                        MyApplication.putString("province", o.getData().getTwoAddress());
                                        MyApplication.putString("city", o.getData().getThrAddress());
                                        MyApplication.putString("area_name", o.getData().getFouAddress());

                                        MyApplication.putString("areaCode_address", o.getData()
                                                .getTwoAddress() + "  " + o.getData().getThrAddress() + "  "
                                                + o.getData().getFouAddress());

                                        EventMessage msg = new EventMessage();
                                        msg.flag = 1005;
                                        EventBus.getDefault().post(msg);
                                        return;
                                    }

                                    // The provinces differ, so the user is asked whether to
                                    // switch; the message joins the located province with the
                                    // server's province, and 2 is passed as the dialog's mode.
                                    CustomDialog dialog = new CustomDialog(MainActivity.this,
                                            getString(R.string.system_locates) + location
                                                    .province + ","   //当前定位位置
                                                    + getString(R.string.switch_sh) + o.getData()
                                                    .getTwoAddress(), 2);
                                    dialog.SetCustomDialogCallBack(new CustomDialog
                                            .CustomDialogCallBack() {
                                        @Override
                                        public void Confirm() {
                                            Log.i("崖咒", "startLocation: 更新3");
                                            MyApplication.putValueByKey("longitude", o.getData
                                                    ().getLongitude());
                                            MyApplication.putValueByKey("latitude", o.getData()
                                                    .getLatitude());
                                            MyApplication.putString("areaCode", o.getData()
                                                    .getFouCode() + "");
                                            MyApplication.putString("province", o.getData()
                                                    .getTwoAddress());
                                            MyApplication.putString("city", o.getData()
                                                    .getThrAddress());

                                            MyApplication.putString("area_name", o.getData()
                                                    .getFouAddress());

                                            MyApplication.putString("areaCode_address", o
                                                    .getData().getTwoAddress() + "  " + o.getData
                                                    ().getThrAddress() + "  " + o.getData()
                                                    .getFouAddress());

                                            EventMessage msg = new EventMessage();
                                            msg.flag = 1005;
                                            EventBus.getDefault().post(msg);
                                        }
                                    });

                                    dialog.show();
                                }
                            }
                        }
                    }));
        }).startLocation(this);
    }


    @Override
    public void initListener() {
        // Resolves an address once when listeners are set up; tab clicks then go through
        // setFragment like programmatic selection.
        location();

        tab_bar.setTabSelectListener(position -> setFragment(position));
    }

    /**
     * Posts the login token as "ut" and uses the first delivery address returned. Errors, failures
     * and an empty list fall back to device location; a null first entry stops without a fallback.
     */
    private void getDeliveryAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.ADDRESS_LIST, new OkHttpManager
                .ResultCallback<AddressBean>() {

            @Override
            public void onError(Request request, Exception e) {
                startLocation();//定位
            }

            @Override
            public void onFailed(String code, String json, String msg) {
                startLocation();//定位
            }

            @Override
            public void onResponse(AddressBean response) {
                List<AddressBean.Address> data = response.getData();
                Log.e("aaa", "查询到地址条数response" + (data == null ? 0 : data.size()));
                if (data != null && data.size() > 0) {
                    AddressBean.Address address = data.get(0);
                    if (address == null) return;
                    saveLocation(address.getProvinceName(), address.getProvinceCode() + "",
                            address.getCityName(), address.getCityCode(),
                            address.getRegionName(), address.getRegionCode());
                } else {
                    Log.e("aaa", "没有数据进入startLocation");
                    startLocation();//定位
                }

            }
        }, params);
    }

    /**
     * Stores the names and codes of a delivery address and posts the same 1005 event as the
     * location path. Coordinates and areaCode_address are left untouched here.
     */
    private void saveLocation(String provinceName, String provinceCode, String cityName,
                              String cityCode, String areaName, String areaCode) {
        MyApplication.putString("province", provinceName);
        MyApplication.putString("city", cityName);
        MyApplication.putString("area_name", areaName);
        MyApplication.putString("provinceCode", provinceCode);
        MyApplication.putString("cityCode", cityCode);
        MyApplication.putString("areaCode", areaCode);
        EventMessage msg = new EventMessage();
        msg.flag = 1005;
        EventBus.getDefault().post(msg);
    }

    private void location() {
        //判断是否登录了，如果未登录则定位显示，否则显示对应的收货地址
        if (!(boolean) MyApplication.getValueByKey("loginState", false)) {
            startLocation();
        } else {
            getDeliveryAddress();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        String code = MyApplication.getString("areaCode", "");
        Log.d("doBusiness", "当前code:" + code);
    }

    /**
     * Binds the push alias to the server's value when it returns code "0" with data, otherwise to
     * the device GUID; any other code sets no alias. Then the chat session is aligned with the app
     * login.
     */
    @Override
    public void resume() {

        //查看绑定的Alias
        RetrofitFactory.bundleAlias().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(new SubscriberListener<Alias>() {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        JPushInterface.setAlias(MainActivity.this, MyApplication.getGUID(),
                                new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                    }
                                });
                    }

                    @Override
                    public void onNext(Alias alias) {
                        // A response whose code is not "0" leaves the alias unchanged.
                        if (alias != null && alias.code.equals("0")) {
                            if (!StringUtils.isEmpty(alias.data)) {
                                JPushInterface.setAlias(MainActivity.this, alias.data,
                                        new TagAliasCallback() {
                                            @Override
                                            public void gotResult(int i, String s, Set<String>
                                                    set) {
                                            }
                                        });
                            } else {
                                JPushInterface.setAlias(MainActivity.this, MyApplication.getGUID(),
                                        new TagAliasCallback() {
                                            @Override
                                            public void gotResult(int i, String s,
                                                                  Set<String> set) {
                                            }
                                        });
                            }
                        }
                    }
                }));

        if (MyApplication.getIsLogin()) {
            // Logged in without a chat session: log in with the stored phone; result 801003 means
            // no account, so register, log in again and then upload the profile. Result 0 uploads
            // at once.
            if (JMessageClient.getMyInfo() == null) {
                JMessageClient.login(MyApplication.getValueByKey("loginPhone", ""),
                        "<JMESSAGE_PASSWORD>", new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                if (i == 801003) {//未注册
                                    JMessageClient.register(MyApplication.getValueByKey
                                                    ("loginPhone", ""), "<JMESSAGE_PASSWORD>",
                                            new BasicCallback() {
                                                @Override
                                                public void gotResult(int i, String s) {
                                                    if (i == 0) {
                                                        JMessageClient.login(MyApplication
                                                                        .getValueByKey("loginPhone",
                                                                                ""), "<JMESSAGE_PASSWORD>",
                                                                new BasicCallback() {
                                                                    @Override
                                                                    public void gotResult
                                                                            (int i, String s) {
                                                                        if (i == 0) {
                                                                            updateJUser();
                                                                        }
                                                                    }
                                                                });

                                                    }
                                                }
                                            });

                                } else if (i == 0) {//已有账号
                                    updateJUser();
                                }
                            }
                        });
            } else {
                updateJUser();
            }
        } else {
            // After app logout any leftover chat session is closed.
            if (JMessageClient.getMyInfo() != null) {
                Log.e("sub", "JMessageClient.logout()");
                JMessageClient.logout();
            }
        }
    }

    /**
     * Uploads the chat nickname and avatar at most once every 10 minutes (10 × 60 × 1000 = 600,000
     * ms). The time is stored before the uploads, so a failed upload also waits out the interval.
     */
    private void updateJUser() {
        long uploadCurTime = System.currentTimeMillis();
        if (uploadCurTime - uploadOldTime > 10 * 60 * 1000) {
            uploadOldTime = uploadCurTime;

            UserInfo info = JMessageClient.getMyInfo();
            // Nickname comes from the stored nickname, falling back to the login phone when
            // missing or stored as an empty string.
            String nickName = MyApplication.getValueByKey("nickname",
                    MyApplication.getValueByKey("loginPhone", ""));
            if (nickName.equals("")) {
                nickName = MyApplication.getValueByKey("loginPhone", "");
            }
            info.setNickname(nickName);

            JMessageClient.updateMyInfo(UserInfo.Field.nickname, info,
                    new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            Log.e("sub", "updateMyInfo=" + i + ",s=" + s);
                        }
                    });

            // Avatar upload runs only when a head picture URL is stored.
            if (!MyApplication.getValueByKey("headPicUrl",
                    "").equals("")) {
                // FutureTarget.get blocks until Glide has downloaded the image, so it runs on its
                // own thread; the resulting file is then sent as the chat avatar.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FutureTarget<File> future = Glide.with
                                    (MainActivity.this)
                                    .load(GlideUtil.getUrl(MainActivity
                                            .this, MyApplication
                                            .getValueByKey
                                                    ("headPicUrl", "")))
                                    .downloadOnly(Target
                                            .SIZE_ORIGINAL, Target
                                            .SIZE_ORIGINAL);
                            File imgFile = future.get();
                            JMessageClient.updateUserAvatar
                                    (imgFile, new BasicCallback() {
                                        @Override
                                        public void gotResult(int i,
                                                              String s) {
                                            Log.e("sub",
                                                    "updateUserAvatar="
                                                            + i + ",s="
                                                            + s);
                                        }
                                    });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        if (locationManager != null) {
            locationManager.stopLocation();
        }
    }

    /**
     * Does nothing before the activity first resumes or once it is destroyed. A fragment is added once and afterwards only
     * shown or hidden, so its state survives tab switches.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (!bActive) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only when it is neither marked added nor listed by the manager;
        // otherwise the existing instance is shown, so the container keeps one instance per
        // fragment.
        if (!to.isAdded() && !fragmentManager.getFragments().contains(to)) {
            // commitAllowingStateLoss lets the switch run even after state has been saved, at the
            // cost that such a change may not be restored.
            fragmentManager.beginTransaction().hide(from).add(R.id.centerlayout, to).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment to the tab container without hiding anything; used for the first fragment
     * shown.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.centerlayout, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * position must be a valid tabList index. Normal tabs become current and their fragment
     * replaces the visible one; web tabs open the club web page and leave the selection and
     * mCurrentPosition unchanged.
     */
    public void setFragment(int position) {
        LogSlsUtils.initAliYunLog("key_" + tabList.get(position).getLink(), "", getClass().getName());
        TabSelectorBean.TabSelectorBeanData tabSelectorBeanData = tabList.get(position);
        if(tabSelectorBeanData.isJumpTypeNormal() && tabList.get(position) != null){

            mCurrentPosition = position;

            tab_bar.setCurrentItem(position);

            BaseHomeFragment fragment = fragmentList.get(position);
            // The category tab reloads its data each time it is selected, including reselection.
            if(fragment instanceof NewCategoryFragment){
                ((NewCategoryFragment) fragment).refreshData();
            }

            // Example: fragment 0 shown and tab 2 picked, so fragment 0 is hidden and fragment 2
            // is added or shown and becomes newFragment.
            oldFragment = newFragment;
            if (oldFragment != null) switchFragment(oldFragment, fragment); else addFragment(fragment);
            newFragment = fragment;
            // Only the cart page records a page visit here.
            if (fragment.isShopCartPage()) {//购物车
                RecordUtils.tracePage(new RecordBean().setPageName("购物车"));
            }
        }else{
            JumpUtils.ToWebActivity(MyApplication.H5URL + "/club-h5/#/",5,-1,"俱乐部");
        }

    }

    @Override
    public void showLoading() {

    }

    /**
     * Puts the count badge on every tab whose fragment reports being the cart page; null entries
     * for web tabs are skipped.
     */
    @Override
    public void initCartNum(int count) {

        if(fragmentList == null) return;
        for(int i=0;i<fragmentList.size();i++){
            BaseHomeFragment baseFragment = fragmentList.get(i);
            if(baseFragment != null && baseFragment.isShopCartPage()){
                tab_bar.showDot(i, true, count);
            }
        }
    }

    @Override
    public void showAds() {

        Intent intent2 = new Intent(mContext, AdBannerActivity.class);
        startActivity(intent2);
    }

    @Override
    public Context context() {
        return getContext();
    }

    /**
     * An empty updateType means no upgrade is offered and nothing is shown.
     */
    @Override
    public void Upgrade(UpdateAppBean.ResultBean data) {
        if (!TextUtils.isEmpty(data.updateType)) {
            upDataBean = data;
            upDateApp(data);
        }
    }

    /**
     * Builds the upgrade dialog; updateType "1" hides both dismiss buttons so the user can only
     * update. Choosing update asks for storage permission, then downloads at once on Wi-Fi or
     * first asks on other networks.
     */
    private void upDateApp(UpdateAppBean.ResultBean data) {
        dialog = new UpLevelDialog(this, data.downloadUrl);
        if ("1".equals(data.updateType)) {
            dialog.tv_updata_no.setVisibility(View.GONE);
            dialog.tv_cancel.setVisibility(View.GONE);
        }
        dialog.tv_content.setText(data.updateContent);
        dialog.tv_update_title.setText(data.name);
        dialog.tv_update_version.setText(data.appVersion);
        dialog.setUpLevelBack(new UpLevelDialog.UpLevelBack() {
            @Override
            public void updataNo() {

            }

            @Override
            public void activityfinish() {

            }

            @Override
            public void startDialog() {
                RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Without permission the upgrade dialog is shown again with a toast, so
                        // the user can retry.
                        if (aBoolean) {
                            //　此处判断　是否是wifer状态
                            if (DownloadUtils.isWifi(MainActivity.this) == 1) {
                                startDownload(data);
                            } else {
                                NetWorkDialog netWorkDialog = new NetWorkDialog(MainActivity.this, data.downloadUrl);
                                netWorkDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int
                                            keyCode, KeyEvent event) {
                                        // Consuming the first back press keeps the network dialog
                                        // from being closed with the back key.
                                        if (keyCode == KeyEvent.KEYCODE_BACK && event
                                                .getRepeatCount() == 0) {
                                            return true;
                                        }
                                        //默认返回 false
                                        return false;
                                    }
                                });
                                netWorkDialog.setNetWorkListener(new NetWorkDialog
                                        .NetworkDialogCallBack() {
                                    @Override
                                    public void continueUpadate() {
                                        startDownload(data);
                                    }

                                    @Override
                                    public void cancel() {
                                        dialog.show();
                                    }
                                });
                                netWorkDialog.show();
                            }
                        } else {
                            dialog.show();
                            ToastUtils.showToast("没有权限");

                        }

                    }
                });
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consuming the first back press keeps the upgrade dialog up; it closes only
                // through its buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()
                        == 0) {
                    return true;
                }
                //默认返回 false
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Shows the upgrade dialog and, when external storage is mounted, labels its button install if
     * a file matching the upgrade code already exists in the download folder, otherwise update.
     * Without mounted storage the label is left as is.
     */
    private void showUpdateDialog() {
        dialog.show();
        File path = new File(BitmapBlurUtil.FILEPATH);
        if (Environment.getExternalStorageState().equals(Environment
                .MEDIA_MOUNTED)) {
            File[] files = path.listFiles();
            String fileName = FileUtils.getFileName(files, (upDataBean.code));
            if (!fileName.isEmpty()) {
                dialog.tv_updata.setText("立即安装");
            } else {
                dialog.tv_updata.setText("立即更新");
            }
        }

    }

    /**
     * Opens the progress dialog for the download and closes the upgrade dialog; stopping or
     * killing the download shows the upgrade dialog again. The activity is passed as the
     * install-permission callback the progress dialog can call through request.
     */
    public void startDownload(UpdateAppBean.ResultBean data) {
        if ("fake_data".equals(data.downloadUrl)) {
            data.downloadUrl = "https://www.wandoujia.com/apps/8089155/download/dot?ch=detail_normal_dl";

        }
        // PlanDialog gets this activity as its StartInstallPermissionInterface, which request
        // implements.
        planDialog = new PlanDialog(MainActivity.this, data.downloadUrl,
                data.updateType, data.code, MainActivity.this);
        planDialog.setCallback(new PlanDialog.ProgressDialogCallBack() {
            @Override
            public void stop() {
                dialog.show();
            }

            @Override
            public void killAll() {
                dialog.show();
            }
        });
        planDialog.show();
        dialog.dismiss();

    }

    @Override
    public void initTanPin(FuncBean bean) {
        // Logged-out users see the registration coupon popup first, and the newcomer popup only
        // when no coupon is offered. Logged-in users only have the newcomer ads stored and a
        // new-user check started, answered in initIsNewUser with flag 0.
        if (!(boolean)MyApplication.getValueByKey("loginState", false)) {
            if (bean.data != null && bean.data.registered_coupon != null && bean.data
                    .registered_coupon.size() > 0) {
                // The last argument picks the dialog mode: 1 for registration coupons here, 0 for
                // newcomer popups below.
                TPDialog dialog = new TPDialog(getContext(), bean.data
                        .registered_coupon, com.quarator.R.style.NobackDialog, 1);
                dialog.show();
            } else if (bean.data != null && bean.data.newcomers_popup != null && bean.data
                    .newcomers_popup.size() > 0) {
                //活动广告 没有登录优先展示新人活动弹窗
                actAd = bean.data.newcomers_popup.get(0);
                actSours = bean.data.newcomers_popup;
                if (!(boolean) MyApplication.getValueByKey("loginState", false)) {
                    TPDialog dialog = new TPDialog(getContext(), bean.data
                            .newcomers_popup, com.quarator.R.style.NobackDialog, 0);
                    dialog.show();
                } else {
                    presenter.isNewUser(0);
                }
            }

        } else {
            if (bean.data != null && bean.data.newcomers_popup != null && bean.data
                    .newcomers_popup.size() > 0) {
                actAd = bean.data.newcomers_popup.get(0);
                actSours = bean.data.newcomers_popup;
                presenter.isNewUser(0);
            }
        }
    }

    /**
     * Acts only for new users (newUser 1). Flag 0 comes from initTanPin and shows the stored popup
     * list; flag 1 comes from event 1008 and jumps to the first stored ad.
     */
    @Override
    public void initIsNewUser(int newUser, int flag) {
        if (newUser == 1) {
            if (flag == 0) {
                if (actSours != null) {
                    TPDialog dialog = new TPDialog(getContext(), actSours, com.quarator.R.style.NobackDialog,
                            0);
                    dialog.show();
                }
            } else if (flag == 1) {//新人优惠活动弹窗
                if (actAd != null) {
                    JumpUtils.toActivity(actAd);
                }

            }
        }
    }

    @Override
    public void initFirstLoginCoupon(GrestCouponBean firstLoginCouponBean) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms leave. Example: press at 10,000 ms shows the toast;
            // a press at 11,500 ms (1,500 apart) finishes, one at 12,500 ms (2,500 apart) shows
            // the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, com.quarator.R.string.exit_the_program, Toast
                        .LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Before finishing, an appClose record carrying the previous and current page
                // names is posted for page tracking.
                RecorderEventMessage msg = new RecorderEventMessage();
                Map extra = new HashMap();
                extra.put("prePage", MyApplication.getValueByKey("prePage", ""));
                extra.put("curPage", MyApplication.getValueByKey("curPage", ""));
                extra.put("targetPage", "");
                extra.put("pageName", "首页");
                msg.setExtra(extra);
                msg.setAction("appClose");
                EventBus.getDefault().post(msg);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEventMainThread(EventbusMessage event) {
        if (event.flag == 10) {
            presenter.initCartNum();
        } else if (event.flag == 12) {
            refreshShoppingCart();
            presenter.initCartNum();
        }
    }

    //导航栏当前在购物车,从商品详情返回购物车,刷新列表
    private void refreshShoppingCart(){
        if(fragmentList == null) return;
        BaseHomeFragment baseFragment;
        for(int i=0;i<fragmentList.size();i++){
            baseFragment = fragmentList.get(i);
            if(baseFragment != null && baseFragment.isShopCartPage()){
                ((MyShopCartFragment)baseFragment).refreshNoNeedLoadingView();
            }
        }
    }


    @Subscribe
    public void onEventMainThread(JsEventMessage event) {
    }

    /**
     * Flag 1000 saves playback and 1001 restores it. Any other flag hands a new inline player to
     * this activity: the previous one gets its cover and play button back and is paused and
     * hidden, then the new one's views are kept and its URL is loaded into the full-screen player.
     */
    @Subscribe
    public void onEventMainThread(VideoEventMessage event) {
        if (event.getFlag() == 1000) {
            recordVideoStatus();
        } else if(event.getFlag() == 1001){
            setVideoStatus();
        }else {
            if (small_iv_video != null) {
                small_iv_video.setVisibility(View.VISIBLE);
                // Fields are cleared after restoring so only the newest inline player's views are
                // tracked.
                small_iv_video = null;
            }
            if (small_btn_play != null) {
                small_btn_play.setVisibility(View.VISIBLE);
                small_btn_play = null;
            }
            if (small_videoView != null) {
                small_videoView.pause();
                small_videoView.setVisibility(View.GONE);
                small_videoView = null;
                main_videoView.pause();
            }
            small_iv_video = event.getIv_video();
            small_btn_play = event.getBtn_play();
            small_videoView = event.getUniversalVideoView();
            small_video_layout = event.getVideoLayout();
            main_videoView.setMediaController(main_media_controller);
            main_videoView.setVideoPath(event.getUrl());
            main_videoView.setFitXY(true);
        }
    }

    /**
     * Runs in POSTING mode, and onEvent(EventMessage) below also receives every EventMessage. Flag
     * 1000 follows a login change: it posts "uTRefresh", which re-resolves the address through
     * onEvent(String), and reloads details.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // 触发新人弹窗
        if (event.flag == 1008) {
            presenter.isNewUser(1);
        } else if (event.flag == 1010) {
            presenter.firstLoginCoupon();
        } else if (event.flag == 1000) {
            EventBus.getDefault().post("uTRefresh");
            presenter.getDetail();
            // No token means logged out: customer service sessions are ended, the badge on tab 2
            // is cleared and both chat toggles are stored as "0".
            if (TextUtils.isEmpty((String) MyApplication.getValueByKey("token", ""))) {
                new ServiceManager().doPolicy(new AliServicePolicy(), this);
                //Unicorn联系客服
                Unicorn.logout();
                tab_bar.showDot(2, false, 0);
                MyApplication.putValueByKey("IM_TOGGLE", "0");
                MyApplication.putValueByKey("service_toggle", "0");

            } else if (isClicktalk) {//已登录点击消息导航,跳转首页
                setFragment(0);
                isClicktalk = false;
                img_select_two.setSelected(false);

            }
        } else if (event.flag == 1024) {
            // Highlights tab 2 without switching fragments, so the visible fragment stays the
            // same.
            tab_bar.setCurrentItem(2);
            isClicktalk = false;
            oldFragment = newFragment;
            img_select_two.setSelected(false);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from GPS settings retries location whatever the result code.
        if (requestCode == GPS_REQUEST_CODE) {
            startLocation();//定位
        }

        // 104 is the request code used by startInstallPermissionSettingActivity; on RESULT_OK the
        // downloaded package is installed.
        if (resultCode == RESULT_OK && requestCode == 104) {
            if (planDialog != null) {
                planDialog.installAPK();
            }
        }
    }


    /**
     * 8.0安装栏下载 权限管理
     */
    public void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        // Opens the system page that lets the user allow this package to install unknown apps,
        // reporting back through onActivityResult with code 104.
        Intent intent = new Intent(Settings
                .ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 104);
    }

    /**
     * Event接受消息选择分类商品
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryMessage event) {
        if (event != null) {
            // Switches to tab 1, so at least two tabs must be loaded; the category id is applied
            // only if the shown fragment is then a category page, otherwise it is dropped.
            setFragment(1);
            String categoryId = event.getCategoryId();
            if (newFragment instanceof NewCategoryFragment) {
                NewCategoryFragment newCategoryFragment = (NewCategoryFragment) newFragment;
                newCategoryFragment.setCategoryId(categoryId);
            }
        }
    }

    @Override
    public void initMsgCount(MessageCenterBean.Data bean) {
        // Stores the unread count and posts flag 1004 for views that show it.
        MyApplication.putValueByKey("msg_count", bean.getUnReadMsgCount());//设置数量到SharePreference里面
        EventMessage msg = new EventMessage();
        msg.flag = 1004;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void initTabData(List<TabSelectorBean.TabSelectorBeanData> mTabList) {
        tabList.clear();
        List<TabSelectorBean.TabSelectorBeanData> result = initFragment(mTabList);
        tabList.addAll(result);
        tab_bar.setTabList(tabList);
        if(fragmentList != null && !fragmentList.isEmpty()){
            newFragment = fragmentList.get(0);
            if (newFragment != null) {
                addFragment(newFragment);
            }
        }
        Log.d(TAG, "initTabData: ----"+result.size());
        tab_bar.setNewTabList(result);
        presenter.initCartNum();
    }

    public BaseHomeFragment createFragmentByLink(String link){
        BaseHomeFragment fragment = null;
        // The first matching constant wins, so checks run in this order; a link matching none
        // returns null, which initFragment treats as a web tab.
        if(link.contains(Constants.URL_INDEX)){
            //来源于URL_INDEX的首页都使用homewfragment
            fragment = new HomeFragmentNew();
            homewFragment = fragment;
        }else if(link.contains(Constants.URL_CATEGORY)){
            fragment = new NewCategoryFragment();
        }else if(link.contains(Constants.URL_CART)){
            fragment = new MyShopCartFragment();
        }else if(link.contains(Constants.URL_MY_HOME)){
            fragment = new PersonalFragmentKT();
        }else if(link.contains(Constants.URL_BUY)){
            fragment = new OftenBuyFragment();
        }
        return fragment;
    }

    /**
     * 区分tablist的link创建相应的fragment
     */
    private List<TabSelectorBean.TabSelectorBeanData> initFragment(List<TabSelectorBean.TabSelectorBeanData> mTabList) {

        //数据源
        List<TabSelectorBean.TabSelectorBeanData> result = new ArrayList<>();
        for (int i = 0; i < mTabList.size(); i++) {
            TabSelectorBean.TabSelectorBeanData tabSelectorBeanData = mTabList.get(i);
            String link = tabSelectorBeanData.getLink();
            BaseHomeFragment fragment = createFragmentByLink(link);
            if (fragment != null) {//用应用内的fragment
                tabSelectorBeanData.setJumpPageTypeNormal();
            } else {//H5页面
               tabSelectorBeanData.setJumpPageTypeWeb();
            }

            fragmentList.add(fragment);//缓存起来

            result.add(tabSelectorBeanData);
        }
        return result;
    }


    /**
     * 判断GPS是否开启
     */
    private boolean checkGPSIsOpen() {
        // The fully qualified name selects the platform LocationManager, not the app's
        // LocationManager field type.
        boolean isOpen = ((android.location.LocationManager) getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * Moves playback between players when orientation changes: landscape takes position and
     * playing state from the inline player into the full-screen one, portrait does the reverse.
     * Nothing happens when no inline player has been handed over.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        curScreen = newConfig.orientation;
        if (curScreen == Configuration.ORIENTATION_LANDSCAPE) {
            if (small_videoView == null) {
                return;
            }
            //变横屏
            curVideoPostion = small_videoView.getCurrentPosition();
            boolean needPlay = small_videoView.isPlaying();
            small_videoView.pause();
            if(needPlay){
                main_videoView.start();
            }
            main_videoView.seekTo(curVideoPostion);
            main_videoView.requestFocus();

            small_video_layout.setVisibility(View.GONE);
            small_videoView.setVisibility(View.INVISIBLE);
            main_video_layout.setVisibility(View.VISIBLE);
            main_videoView.setVisibility(View.VISIBLE);
        } else {
            //变竖屏
            if (small_videoView == null) {
                return;
            }
            curVideoPostion = main_videoView.getCurrentPosition();
            boolean needPlay = main_videoView.isPlaying();
            main_videoView.pause();
            if(needPlay){
                small_videoView.start();
            }
            small_videoView.seekTo(curVideoPostion);
            small_videoView.requestFocus();

            small_video_layout.setVisibility(View.VISIBLE);
            small_videoView.setVisibility(View.VISIBLE);
            main_video_layout.setVisibility(View.GONE);
            main_videoView.setVisibility(View.INVISIBLE);
        }
        small_videoView.setFullscreen(false, true);
        main_videoView.setFullscreen(true, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback state is saved only while the visible tab is the category page.
        if(newFragment != null && newFragment.isCategoryPage()){
            recordVideoStatus();
        }
    }

    /**
     * Saves position and playing state from whichever player matches curScreen, then pauses it;
     * requires an inline player in both orientations.
     */
    private void recordVideoStatus(){
        if (curScreen == Configuration.ORIENTATION_LANDSCAPE) {
            if(small_videoView == null) return;
            curVideoPostion = main_videoView.getCurrentPosition();
            curPaying = main_videoView.isPlaying();
            main_videoView.pause();
        }else{
            if(small_videoView == null)return;
            curVideoPostion = small_videoView.getCurrentPosition();//记录下当前视频播放进度
            curPaying = small_videoView.isPlaying();
            small_videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resume mirrors onPause: video is restored only on the category tab. The message summary
        // is fetched only when logged in, and the first-order check runs with an empty id when
        // none is stored.
        if(newFragment != null && newFragment.isCategoryPage()){
            setVideoStatus();
        }
        if ((boolean) MyApplication.getValueByKey("loginState", false)) {
            presenter.getMsgSummary();
        }
        String userId = (String) MyApplication.getValueByKey("userId", "");//首单优惠栏
        presenter.isFirstOrder(userId);
    }

    /**
     * Restarts the player matching curScreen only if it was playing, and seeks it to the saved
     * position either way.
     */
    private void setVideoStatus(){
        if (curScreen == Configuration.ORIENTATION_LANDSCAPE) {
            //变横屏
            if(small_videoView == null) return;
            if(curPaying){
                main_videoView.start();
            }
            main_videoView.seekTo(curVideoPostion);
        } else {
            //变竖屏
            if(small_videoView == null) return;
            if(curPaying){
                small_videoView.start();
            }
            small_videoView.seekTo(curVideoPostion);
        }
    }

    /**
     * Posted by the 1000 login-change handler; any other String event is ignored.
     */
    @Subscribe
    public void onEvent(String uTRefresh) {
        if ("uTRefresh".equals(uTRefresh)) {
            location();
        }
    }

    /**
     * Both checks must pass: a stored area code and the location-permission-done flag.
     * removeCallbacks then postDelayed debounces bursts; example: 1005 at 0 ms and at 300 ms gives
     * one ad request at 900 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if(event.flag == 1005){
            String valueByKey = (String) MyApplication.getValueByKey("areaCode", "");
            boolean location_done = SharePreferenceUtilsForAds.getInstance().getValue("REQUEST_ACCESS_COARSE_LOCATION_DONE",false);
            Log.d("获取广告", "___________________"+location_done);

            if(TextUtils.isEmpty(valueByKey)) return;
            if(!location_done) return;
            Log.d("获取广告", "___________________"+valueByKey);
            handler.removeCallbacks(r);
            handler.postDelayed(r,600);
        }
    }

    @Override
    public void request() {
        startInstallPermissionSettingActivity();
    }
    /**
     * Created while the activity is constructed on the main thread, so the ad request runnable
     * below runs on the main thread.
     */
    Handler handler = new Handler();
    private Runnable r = new Runnable() {
        public void run() {
            Log.d("获取广告", "___________________"+"发起请求");
            presenter.getAds();
        }
    };

}
