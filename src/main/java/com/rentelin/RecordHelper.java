/*
 * Collects e-commerce and app-lifecycle tracking events, fills in defaults for their fields, and
 * hands them to a presenter together with a local SQLite store. It also captures screen layouts
 * and screenshots for visual event setup. A single shared instance is set up through one of the
 * init overloads. Each overload registers the instance for activity lifecycle callbacks and, in a
 * task posted to a Handler, creates the presenter, database, shake listener and broadcast receiver
 * before reporting the app-open event. Each tracking method builds a fresh map keyed by short
 * codes and goes through sendRequest, which drops the event until that posted setup has run.
 * Lifecycle callbacks track the current activity, wrap its content in MyWindow, and detect returns
 * from background through isActive to send appResume, refresh page points and upload stored
 * records; five shakes within three seconds start the visual connection, and a
 * RECORDHELPER_TAKESHOT broadcast screenshots the last resumed screen.
 */
package com.rentelin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentelin.screenShot.ScreenShotHelper;
import com.rentelin.utils.BasicInfoUtil;
import com.rentelin.utils.CollectionBean;
import com.rentelin.utils.Constants;
import com.rentelin.utils.NetworkRequestUtil;
import com.rentelin.utils.ShakeListener;
import com.rentelin.utils.SqlLiteDataBase;
import com.rentelin.utils.StringUtil;
import com.quarator.cmshome.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Acts as both the activity lifecycle listener and the shake listener, so one object sees page
 * changes and shake gestures and shares the same counters and current-activity references across
 * them.
 */
public class RecordHelper implements Application.ActivityLifecycleCallbacks,
        ShakeListener.OnShakeListener {

    /**
     * Extra collection entries that findPagePoint copies in ahead of the scanned views, but only
     * when the class name contains MainActivity; an empty list adds nothing.
     */
    public List<CollectionBean.Collection> collections = new ArrayList<>();
    //  摇一摇计数，3秒内满5次触发sdk
    public int count = 0;
    long cuttrntTime = System.currentTimeMillis();
    /**
     * Passed both to SqlLiteDataBase.select and to the presenter's sendUpLoad in upLoadingData, so
     * changing it here changes the value both calls receive.
     */
    public static int SQL_OPERATION_NUMBER = 10;
    /**
     * Second argument to SqlLiteDataBase.select in upLoadingData; it is read nowhere else in this
     * class.
     */
    public static int FAILE_TIME = 24;

    public static boolean isTouch = false;
    public static boolean pageLoadFinish = false;

    /**
     * The one shared instance, created lazily by getInstance; all tracking state lives in its
     * fields, so every caller works with the same counters and references.
     */
    private static RecordHelper instance = null;
    /**
     * Top-level activity seen by the lifecycle callbacks. onActivityCreated always overwrites it,
     * while onActivityStarted and initActivityResume only fill it when it is still null. For an
     * activity embedded in another, the parent is stored instead.
     */
    public Activity mActivity;
    /**
     * Created only inside the task posted by initApiEnvironment; until then it is null, and
     * sendRequest, upLoadingData, uploadPagePointInfo and onShake all return without doing
     * anything.
     */
    private RenteLinPresenterImpl renteLinPresenter;

    /**
     * The Application passed to init, kept as the long-lived context for the database, receiver
     * registration and dimension conversions; appClose casts it back to Application to remove the
     * lifecycle callbacks.
     */
    public Context mContext;

    /**
     * Local store handed to the presenter with every event and upload; it is created in the same
     * posted task as the presenter, and both must be non-null before anything is passed on.
     */
    private SqlLiteDataBase sqlLiteDataBase;


    private RecordHelper() {
    }

    /**
     * Creates the shared instance on first call and returns that same object afterwards; the
     * private constructor leaves this as the only way to obtain one.
     */
    public static RecordHelper getInstance() {
        if (null == instance) {
            instance = new RecordHelper();
        }
        return instance;
    }


        /**
         * 请调用此方法传入正确可用的baseUrl
         */
        public void initBaseUrl(String baseUrl) {
            // Overwrites the shared base address that getAppPagePointAll uses to build its request
            // URL. Call this before init, because init reads the URL at once when it starts that
            // request.
            Constants.URL = baseUrl;
    }

    /**
     * 网络请求上传数据
     */

    private void sendRequest(Map<String, String> mapParams){
        // Events sent before the posted setup has created both the presenter and the database are
        // discarded, not queued.
        if (renteLinPresenter != null && null != sqlLiteDataBase) {
            // Defaults are written into the caller's map just before it is handed on, so the
            // presenter receives the filled-in map.
            initParams(mapParams);
            renteLinPresenter.sendRequest(mapParams,sqlLiteDataBase);
        }
    }
    /**
     * 数据初始化
     */
    private void initParams(Map<String, String> mapParams) {


        // A null or empty map is left as it is. Otherwise only keys already present are visited,
        // so a field the caller never added is not created here.
        if (mapParams == null || mapParams.size() == 0) {

        } else {
            Set<String> keys = mapParams.keySet();
            for (String key : keys) {
                String value = mapParams.get(key);
                // Replacing the value of an existing key is not a structural change to a HashMap,
                // so the put below is allowed while iterating over keySet.
                if (StringUtil.isEmpty(value)) {
                    // Default chosen by key: ev, oid, pri, bni, pti and pvi become -1; prp, prm,
                    // otp, sp and pc become 0; any other empty field becomes an empty string. For
                    // example, a favorite call with a null brandId sends bni as -1, a null
                    // productPrice sends prp as 0, and a null brandName sends bn as an empty
                    // string.
                    String s = key.equals("ev") || key.equals("oid") ||
                            key.equals("pri") || key.equals("bni") || key.equals("pti") || key.equals("pvi") ? "-1"
                            : key.equals("prp") || key.equals("prm")
                            || key.equals("otp") || key.equals("sp") || key.equals("pc") ? "0" : "";
                    mapParams.put(key, s);
                }
            }
        }
    }



    /**
     * MAP集合转化为JSON
     */
    public static <T> String mapToJson(Map<String, T> map) { // Map 转 JSON 就只是简单的调用一下 toJson() 方法:
        // Serializes the map with a new Gson instance on each call; keys become JSON object names
        // and each value is written by Gson's adapter for its type.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        return jsonStr;
    }

    /**
     * Reads the four settings through BasicInfoUtil.getConfiguration under the RENTELIN_* names
     * and stores them in ToolUtil before the API setup starts. The page-point request that setup
     * sends at once can then read the stored appKey.
     */
    public void init(Application application) {
//        初始化外部数据
        application.registerActivityLifecycleCallbacks(this);
        // mContext must be set before initApiEnvironment, because the posted setup task builds the
        // database, shake listener and receiver from it.
        mContext = application;
        ToolUtil.setContext(application);
        ToolUtil.putValueByKey("productLine", BasicInfoUtil.getConfiguration(application, "RENTELIN_PRODUCT_LINE"));
        ToolUtil.putValueByKey("appKey", BasicInfoUtil.getConfiguration(application, "RENTELIN_APP_KEY"));
        ToolUtil.putValueByKey("appScret", BasicInfoUtil.getConfiguration(application, "RENTELIN_APP_SECRET"));
        ToolUtil.putValueByKey("appChannel", BasicInfoUtil.getConfiguration(application, "RENTELIN_APP_CHANNEL"));
        // Runs last because it immediately sends the page-point request, which uses the appKey
        // stored just above, and posts the setup task.
        initApiEnvironment();
    }

    /**
     * 用户数据初始
     *
     * @param application
     * @param st          st 值源于渠道
     */
    public void init(Application application, String st) {
//        初始化外部数据
        application.registerActivityLifecycleCallbacks(this);
        // Stores the channel-derived st value globally in BasicInfoUtil before the rest of the
        // setup; apart from that, this overload follows the same steps as init(Application).
        BasicInfoUtil.ST = st;
        mContext = application;
        ToolUtil.setContext(application);
        ToolUtil.putValueByKey("productLine", BasicInfoUtil.getConfiguration(application, "RENTELIN_PRODUCT_LINE"));
        ToolUtil.putValueByKey("appKey", BasicInfoUtil.getConfiguration(application, "RENTELIN_APP_KEY"));
        ToolUtil.putValueByKey("appScret", BasicInfoUtil.getConfiguration(application, "RENTELIN_APP_SECRET"));
        ToolUtil.putValueByKey("appChannel", BasicInfoUtil.getConfiguration(application, "RENTELIN_APP_CHANNEL"));
        initApiEnvironment();

    }

    /**
     * Takes the four settings from the caller instead of from configuration. The secret is stored
     * under the key appScret, and any code reading it must use that exact spelling.
     */
    public void init(Application application, String productLine, String appKey, String appSecret,
                     String appChannel) {
//        初始化外部数据
        application.registerActivityLifecycleCallbacks(this);
        mContext = application;
        ToolUtil.setContext(application);
        ToolUtil.putValueByKey("productLine", productLine);
        ToolUtil.putValueByKey("appKey", appKey);
        ToolUtil.putValueByKey("appScret", appSecret);
        ToolUtil.putValueByKey("appChannel", appChannel);
        initApiEnvironment();
    }

    /*----------------------------------------------sdk初始化区--------------------------------------*/
    private Handler handler = new Handler();

    /**
     * 初始化接口环境
     */
    private void initApiEnvironment() {
        // The setup runs as a task posted to the handler's looper, so it happens after init
        // returns and everything created inside is null until then. getAppPagePointAll below, by
        // contrast, runs at once on the calling thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ScreenShotHelper.getInstance().init(mContext);

                // The shake listener reports to this object, whose onShake counts the gestures; no
                // field keeps a reference to the listener itself.
                ShakeListener shakeListener = new ShakeListener(mContext);
                shakeListener.setOnShakeListener(RecordHelper.this);


                // Presenter and database are created before appOpen so that its sendRequest call
                // finds both non-null and the open event is not dropped.
                renteLinPresenter = new RenteLinPresenterImpl();
                sqlLiteDataBase = new SqlLiteDataBase(mContext);

                // The receiver listens only for the RECORDHELPER_TAKESHOT action and is removed
                // again in appClose.
                mReceiver = new MyRecordReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction(RECORDHELPER_TAKESHOT);
                mContext.registerReceiver(mReceiver, filter);

                // Reports the app-open event with every page field empty. appOpen leaves the empty
                // page fields out of the map and also resets the shake count and the stored
                // version.
                appOpen("", "", "", "", "",
                        "", "");

            }
        });
        // Runs synchronously, ahead of the posted setup above; the request goes through
        // NetworkRequestUtil and does not need the presenter.
        getAppPagePointAll();


    }

    /**
     * 从网络获取埋点信息并存储到本地
     */
    private void getAppPagePointAll() {
        Log.d("getPagePointAll", "getPagePointAll 一次");
        Map<String, String> params = new HashMap<>();
        // The request carries the stored appKey and the last stored page-point version; when no
        // version is stored, -1 is sent in its place.
        params.put("appKey",   ToolUtil.getValueByKey("appKey", ""));

        if (StringUtil.isEmpty(  ToolUtil.getValueByKey("version", ""))) {
            params.put("version", "-1");
        } else {

            params.put("version",   ToolUtil.getValueByKey("version", ""));
        }

        // The endpoint path is appended to Constants.URL, so initBaseUrl must already have set a
        // usable base.
        String url = Constants.URL + "/heimdall-visual/appService/getPagePointAll.do";

        // Only code 0 counts as success: it saves the returned version and, when data is a
        // non-empty array, stores the whole raw response under pagePointInfo. Code 1 only logs the
        // message, and any other code is ignored.
        NetworkRequestUtil.sendPOSTRequestConnect(url, params, new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (response == null) {
                    Log.e("test", "getPagePointAll接口请求到的response为null");
                } else {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when code is missing; the catch below
                        // only prints it and changes no stored value.
                        String code = jsonObject.getString("code");
                        if ("0".equals(code)) {

                            // The version is saved even when data turns out empty. The next
                            // request then reports this version while pagePointInfo still holds an
                            // earlier response.
                            String version = jsonObject.getString("version");
                            Log.e("test", "埋点version====" + version);
                            ToolUtil.putValueByKey("version", version);
                            Log.e("test", "getPagePointAll++++onSuccess response =====" + response);
                            // A missing or non-array data field throws JSONException here, after
                            // the new version has already been stored.
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data != null && data.length() > 0) {
                                //存储埋点信息
                                ToolUtil.putValueByKey("pagePointInfo", response);
                            }


                        } else if ("1".equals(code)) {
                            String message = jsonObject.getString("message");
                            Log.e("test", "getPagePointAll+++code为1+++" + message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String response) {
                // A failed request is only logged; the stored version and page points keep their
                // previous values.
                Log.e("test", "getPagePointAll++++onError=====" + response);

            }


        });
    }

    /**
     * Released and cleared in onActivityPaused whenever it is non-null.
     */
    Subscription sub;

    /**
     * 上传数据
     */
    public void upLoadingData() {

        // Reads pending records from the database using SQL_OPERATION_NUMBER and FAILE_TIME and
        // sends them as one batch under the keys ak and data; an empty result string means nothing
        // is sent.
        if (renteLinPresenter != null && null != sqlLiteDataBase) {
            String selectResult = sqlLiteDataBase.select(SQL_OPERATION_NUMBER, FAILE_TIME);
            if (selectResult.length() > 0) {
                Map<String, String> mapParams = new HashMap<>();
                mapParams.put("ak", (ToolUtil.getValueByKey("appKey", "")));
                mapParams.put("data", selectResult);

                // The presenter also gets the database and the same SQL_OPERATION_NUMBER used for
                // the select above.
                renteLinPresenter.sendUpLoad(mapParams, sqlLiteDataBase, SQL_OPERATION_NUMBER);

            }
        }

    }


    /*-----------------------------------------------公共参数区------------------------------------*/

    /**
     * 查看首页
     *
     * @param prePage    上一个页面
     * @param curPage    当前页面
     * @param targetPage 目标页面
     * @param pageName   页面名称
     *  @param merchant_id 商户id
     * @param if_in_merchant  是否在商城中
     */
    public void viewHomePage(String prePage, String curPage, String targetPage, String pageName,
                             String merchant_id, String if_in_merchant, String longitude,String latitude,String store_id) {
        // Only this method also stores the coordinates in ToolUtil, so later readers of longitude
        // and latitude see the values from the last home-page view. The other event methods only
        // put them into their own maps.
        ToolUtil.putValueByKey("longitude", longitude);
        ToolUtil.putValueByKey("latitude", latitude);

        Map<String, String> mapParams = new HashMap<>();
        // Home-page view uses event code 0; every event method starts a fresh map so no field
        // carries over from an earlier event.
        mapParams.put("ev", "0");
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);


         sendRequest(mapParams);

    }

    /*-----------------------------------------------埋点初始区------------------------------------*/
    /**
     * 搜索商品
     */
    public void searchProduct(String keyWord, String prePage, String curPage, String targetPage, String pageName, String merchant_id, String if_in_merchant, String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Search uses code 1. kw has no special default, so an empty keyword reaches the presenter
        // as an empty string after initParams.
        mapParams.put("ev", "1");
        mapParams.put("kw", keyWord);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);


        sendRequest(mapParams);
    }

    /**
     * 查看商品详情页面
     *
     * @param productName     商品名称
     * @param productType     商品类型ID
     * @param brandId         商品品牌ID
     * @param brandName       商品品牌
     * @param productPrice    商品价格
     * @param productId       商品ID
     * @param prePage         上一个页面
     * @param curPage         当前页面
     * @param targetPage      目标页面
     * @param pageName        页面名称
     * @param if_in_merchant  是否在商城中
     */
    public void viewDetailPage(String productName, String productType, String brandId,
                               String brandName, String productPrice, String productId, String prePage,
                               String curPage, String targetPage, String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Detail-page view uses code 2. An empty bni or pri becomes -1 and an empty prp becomes 0
        // in initParams, while text fields such as prn and bn become empty strings.
        mapParams.put("ev", "2");
        mapParams.put("prn", productName);
        mapParams.put("pt", productType);
        mapParams.put("bni", brandId);
        mapParams.put("bn", brandName);
        mapParams.put("prp", productPrice);
        mapParams.put("pri", productId);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 商品收藏
     *
     * @param productName     商品名称
     * @param productType     商品类型
     * @param productTypeId   商品类型ID
     * @param brandId         商品品牌ID
     * @param brandName       商品品牌
     * @param productPrice    商品价格
     * @param productId       商品ID
     * @param prePage         上一个页面
     * @param curPage         当前页面
     * @param targetPage      目标页面
     * @param pageName        页面名称
     * @param if_in_merchant  是否在商城中
     */
    public void favorite(String productName, String productType, String productTypeId,
                         String brandId, String brandName, String productPrice, String productId, String prePage,
                         String curPage, String targetPage, String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Favorite uses code 3 and is the first event here to carry pti, the type id, which
        // initParams defaults to -1 when empty.
        mapParams.put("ev", "3");
        mapParams.put("prn", productName);
        mapParams.put("pt", productType);
        mapParams.put("pti", productTypeId);
        mapParams.put("bni", brandId);
        mapParams.put("bn", brandName);
        mapParams.put("prp", productPrice);
        mapParams.put("pri", productId);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 取消商品收藏
     *
     * @param productId       商品ID(多个商品
     * @param prePage         上一个页面
     * @param curPage         当前页面
     * @param targetPage      目标页面
     * @param pageName        页面名称
     * @param if_in_merchant  是否在商城中
     */
    public void undoFavorite(String productId, String prePage, String curPage, String targetPage,
                             String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Undo-favorite uses code 11. Per the doc above, pri may hold several product ids, and
        // they are sent exactly as passed.
        mapParams.put("ev", "11");
        mapParams.put("pri", productId);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 加购商品(单个）
     *
     * @param productName     商品名称
     * @param productType     商品类型
     * @param productTypeId   商品类型ID
     * @param brandId         商品品牌ID
     * @param brandName       商品品牌
     * @param productPrice    商品价格
     * @param productId       商品ID
     * @param prePage         上一个页面
     * @param curPage         当前页面
     * @param targetPage      目标页面
     * @param pageName        页面名称
     * @param if_in_merchant  是否在商城中
     */
    public void addCart(String productName, String productType, String productTypeId,
                        String productNum, String productCount, String brandId, String brandName, String productPrice,
                        String productId, String prePage, String curPage, String targetPage, String pageName,String productVId, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Single add-to-cart uses code 4. The variant id goes in pvi, and an empty prm or pc
        // becomes 0.
        mapParams.put("ev", "4");
        mapParams.put("prn", productName);
        mapParams.put("pvi", productVId);
        mapParams.put("pti", productTypeId);
        mapParams.put("pt", productType);
        mapParams.put("prm", productNum);
        mapParams.put("pc", productCount);
        mapParams.put("bni", brandId);
        mapParams.put("bn", brandName);
        mapParams.put("prp", productPrice);
        mapParams.put("pri", productId);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);
        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 加购商品(多个）
     *
     * @param products        json商品字段
     * @param prePage         上一个页面
     * @param curPage         当前页面
     * @param targetPage      目标页面
     * @param pageName        页面名称
     * @param if_in_merchant  是否在商城中
     */
    public void addCartBatch(String products, String prePage, String curPage, String targetPage,
                             String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Batch add-to-cart uses code 16. The products JSON text goes into prs unchanged, and prs
        // gets an empty string, not a number, when empty.
        mapParams.put("ev", "16");
        mapParams.put("prs", products);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 加购商品
     *
     * @param productId       商品ID
     * @param productName     商品名称
     * @param productPrice    商品价格
     * @param productNum      购买数量
     * @param productCount    商品总件数
     * @param prePage         上一个页面
     * @param curPage         当前页面
     * @param targetPage      目标页面
     * @param pageName        页面名称
     * @param if_in_merchant  是否在商城中
     */
    public void plusCart(String productId, String productName, String productPrice,
                         String productNum, String productCount, String prePage, String curPage, String targetPage,
                         String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Quantity increase uses code 14 and carries both the purchase quantity prm and the total
        // piece count pc.
        mapParams.put("ev", "14");
        mapParams.put("pri", productId);
        mapParams.put("prn", productName);
        mapParams.put("prp", productPrice);
        mapParams.put("prm", productNum);
        mapParams.put("pc", productCount);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 减购商品
     *
     * @param productId       商品ID
     * @param productName     商品名称
     * @param productPrice    商品价格
     * @param productNum      购买数量
     * @param productCount    商品总件数
     * @param prePage         上一个页面
     * @param curPage         当前页面
     * @param targetPage      目标页面
     * @param pageName        页面名称
     * @param if_in_merchant  是否在商城中
     */
    public void minusCart(String productId, String productName, String productPrice,
                          String productNum, String productCount, String prePage, String curPage, String targetPage,
                          String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Quantity decrease uses code 12, with the same product fields as plusCart.
        mapParams.put("ev", "12");
        mapParams.put("pri", productId);
        mapParams.put("prn", productName);
        mapParams.put("prp", productPrice);
        mapParams.put("prm", productNum);
        mapParams.put("pc", productCount);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 注册
     *
     * @param prePage
     * @param curPage
     * @param targetPage
     * @param pageName
     * @param merchant_id
     * @param if_in_merchant
     */
    public void signUp(String prePage, String curPage, String targetPage,
                       String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Sign-up uses code 5 and carries only the page, merchant and location fields.
        mapParams.put("ev", "5");
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 立即购买
     *
     * @param productName     商品名称
     * @param productType     商品类型
     * @param productTypeId   商品类型ID
     * @param productNum      商品个数
     * @param brandId         商品品牌ID
     * @param brandName       商品品牌
     * @param productPrice    商品价格
     * @param productId       商品ID
     * @param prePage         上一个页面
     * @param curPage         当前页面
     * @param targetPage      目标页面
     * @param pageName        页面名称
     * @param if_in_merchant  是否在商城中
     */
    public void buyNow(String productName, String productType, String productTypeId,
                       String productNum, String brandId, String brandName, String productPrice,
                       String productId, String productVId, String prePage, String curPage, String targetPage,
                       String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Buy-now uses code 15. Unlike addCart, it carries no pc count, so no pc key exists for
        // initParams to fill.
        mapParams.put("ev", "15");
        mapParams.put("prn", productName);
        mapParams.put("pvi", productVId);
        mapParams.put("pti", productTypeId);
        mapParams.put("pt", productType);
        mapParams.put("prm", productNum);
        mapParams.put("bni", brandId);
        mapParams.put("bn", brandName);
        mapParams.put("prp", productPrice);
        mapParams.put("pri", productId);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 尺码选择：
     *
     * @param productId   商品ID
     * @param productName 商品名称
     * @param productNum  购买数量
     * @param prePage     上一个页面
     * @param curPage     当前页面
     */
    public void detailSku(String productId, String productName, String productPrice,
                          String productNum, String prePage, String curPage, String targetPage,
                          String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Size selection sends code 16, the same code addCartBatch uses, but with single-product
        // fields in place of prs.
        mapParams.put("ev", "16");

        mapParams.put("pri", productId);
        mapParams.put("prn", productName);
        mapParams.put("prp", productPrice);
        mapParams.put("prm", productNum);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }


    /**
     * 删除购物车
     *
     * @param productId    商品ID
     * @param productName  商品名称
     * @param productPrice 商品价格
     * @param productNum   商品个数
     * @param productCount 商品件数
     * @param prePage      上一个页面
     * @param curPage      当前页面
     * @param targetPage   目标页面
     * @param pageName     页面名称
     */
    public void deleteCart(String productId, String productName, String productPrice,
                           String productNum, String productCount, String prePage,
                           String curPage, String targetPage, String pageName, String merchant_id,
                           String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Cart deletion uses code 17, with the same product fields as plusCart and minusCart.
        mapParams.put("ev", "17");
        mapParams.put("pri", productId);
        mapParams.put("prn", productName);
        mapParams.put("prp", productPrice);
        mapParams.put("prm", productNum);
        mapParams.put("pc", productCount);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 分享商品
     *
     * @param productName     商品名称
     * @param productType     商品类型
     * @param productTypeId   商品类型ID
     * @param brandId         商品品牌ID
     * @param brandName       商品品牌
     * @param productPrice    商品价格
     * @param productId       商品ID
     * @param prePage         上一个页面
     * @param curPage         当前页面
     * @param targetPage      目标页面
     * @param pageName        页面名称
     * @param if_in_merchant  是否在商城中
     */
    public void shareProduct(String productName, String productType, String productTypeId,
                             String brandId, String brandName, String productPrice, String productId,
                             String prePage, String curPage, String targetPage, String pageName,
                             String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Product share uses code 18, with the same product fields as favorite.
        mapParams.put("ev", "18");
        mapParams.put("prn", productName);
        mapParams.put("pt", productType);
        mapParams.put("pti", productTypeId);
        mapParams.put("bni", brandId);
        mapParams.put("bn", brandName);
        mapParams.put("prp", productPrice);
        mapParams.put("pri", productId);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 提交订单
     *
     * @param orderID        订单ID
     * @param orderTotalPrice 订单总价格
     * @param shipPrice      配送费
     * @param products       商品信息,json格式
     * @param productCount   商品包含件数
     * @param prePage        上一个页面
     * @param curPage        当前页面
     * @param targetPage     目标页面
     * @param pageName       页面名称
     * @param sourceType     来源类型，为空时默认为8
     * @param if_in_merchant 是否在商城中
     */
    public void submitOrder(String orderID, String orderTotalPrice, String shipPrice, String products, String productCount, String prePage, String curPage, String targetPage,
                            String pageName, String sourceType, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Order submission uses code 6. An empty otp or sp becomes 0 and an empty oid becomes -1
        // in initParams.
        mapParams.put("ev", "6");
        // Concatenating with an empty string turns a null orderID into the text null rather than a
        // null value; the same applies to productCount below.
        mapParams.put("oid", orderID + "");
        mapParams.put("otp", orderTotalPrice);
        mapParams.put("sp", shipPrice);
        mapParams.put("prs", products);
        mapParams.put("pc", productCount + "");
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        // TextUtils.isEmpty treats null and a zero-length string alike, so either one gives source
        // type 8.
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = "8";
        }
        mapParams.put("st", sourceType);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 支付订单
     *
     * @param orderID        订单ID
     * @param orderTotalPrice 订单总价格
     * @param shipPrice      配送费
     * @param paymentMethod  支付方式
     * @param products       商品信息,json格式
     * @param productCount   商品包含件数
     * @param prePage        上一个页面
     * @param curPage        当前页面
     * @param targetPage     目标页面
     * @param pageName       页面名称
     * @param if_in_merchant 是否在商城中
     */
    public void payOrder(String orderID, String orderTotalPrice, String shipPrice, String paymentMethod, String products, String productCount, String prePage, String curPage, String targetPage, String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Payment uses code 7 and adds the payment method under pm; pc is put as passed, without
        // the string concatenation submitOrder applies.
        mapParams.put("ev", "7");
        mapParams.put("oid", orderID + "");
        mapParams.put("otp", orderTotalPrice);
        mapParams.put("sp", shipPrice);
        mapParams.put("pm", paymentMethod);
        mapParams.put("prs", products);
        mapParams.put("pc", productCount);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 取消订单
     *
     * @param orderID        某个订单ID
     * @param orderTotalPrice 订单金额
     * @param shipPrice      邮费
     * @param prePage        上一个页面
     * @param curPage        当前页面
     * @param targetPage     目标页面
     * @param pageName       页面名称
     * @param if_in_merchant 是否在商城中
     */
    public void cancelOrder(String orderID, String orderTotalPrice, String shipPrice, String prePage,
                            String curPage, String targetPage, String pageName, String merchant_id,
                            String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Order cancellation uses code 8 and carries the order id and amounts but no product
        // fields.
        mapParams.put("ev", "8");
        mapParams.put("oid", orderID + "");
        mapParams.put("otp", orderTotalPrice);
        mapParams.put("sp", shipPrice);
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 申请退款
     *
     * @param orderID        订单ID
     * @param prePage        上一个页面
     * @param curPage        当前页面
     * @param targetPage     目标页面
     * @param pageName       页面名称
     * @param if_in_merchant 是否在商城中
     */
    public void refund(String orderID, String prePage, String curPage,
                       String targetPage, String pageName, String productId, String ProductNum, String ProductName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Refund request uses code 9 and carries one product's id, quantity and name alongside the
        // order id.
        mapParams.put("ev", "9");
        mapParams.put("oid", orderID + "");
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("pri", productId);
        mapParams.put("prm", ProductNum);
        mapParams.put("prn", ProductName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * 活动页面
     *
     * @param prePage        上一个页面
     * @param curPage        当前页面
     * @param targetPage     目标页面
     * @param pageName       页面名称
     * @param if_in_merchant 是否在商城中
     */
    public void viewActivePage(String prePage, String curPage, String targetPage,
                               String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Activity-page view uses code 10.
        mapParams.put("ev", "10");
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);
        sendRequest(mapParams);
    }

    /**
     * 页面加载
     *
     * @param prePage        上一个页面
     * @param curPage        当前页面
     * @param targetPage     目标页面
     * @param pageName       页面名称
     * @param if_in_merchant 是否在商城中
     */
    public void pageLoad(String prePage, String curPage, String targetPage,
                         String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Page load uses code 13.
        mapParams.put("ev", "13");
        mapParams.put("pp", prePage);
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);
        sendRequest(mapParams);
    }


    /**
     * @param curPage        当前页面
     * @param targetPage     目标页面
     * @param prePage        上一个页面
     * @param pageName       页面名称
     * @param if_in_merchant 是否在商城中
     */
    public void tracePage(String curPage, String targetPage,
                          String prePage, String pageName, String merchant_id, String if_in_merchant,String longitude,String latitude,String store_id,String page_id) {
        Map<String, String> mapParams = new HashMap<>();
        // Sends code 13 like pageLoad, but its parameters begin with curPage rather than prePage,
        // so callers switching between the two must reorder their arguments.
        mapParams.put("ev", "13");
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pp", prePage);
        mapParams.put("pn", pageName);
        mapParams.put("merchant_id", merchant_id);
        mapParams.put("if_in_merchant", if_in_merchant);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);
        // page_id is added only when non-empty, so without it the map matches a pageLoad event.
        if (!StringUtil.isEmpty(page_id)){
            mapParams.put("page_id",page_id);
        }


        sendRequest(mapParams);
    }

    /*-----------------------------------------------生命周期数据区------------------------------------*/

    /**
     * APP初始化:
     *
     * @param prePage
     * @param curPage
     * @param targetPage
     * @param pageName
     * @param longitude
     * @param latitude
     * @param store_id
     */
    public void appInitial(String prePage, String curPage, String targetPage,
                           String pageName, String longitude, String latitude, String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // App initialisation uses code 931 and carries no merchant fields.
        mapParams.put("ev", "931");
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pp", prePage);
        mapParams.put("pn", pageName);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * app打开
     */
    private void appOpen(String prePage, String curPage, String targetPage,
                         String pageName, String longitude, String latitude, String store_id) {
        //首次默认是从APP打开了app
        ToolUtil.putValueByKey("openByThird",false);
        // Resets the shake counter so a new session starts counting from zero.
        count = 0;
        // Setting the stored version to -1 makes a later getAppPagePointAll send -1, unless a
        // success response stores a newer version first.
        ToolUtil.putValueByKey("version", "-1");
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ev", "911");
        // Page fields are added only when non-empty. On the startup call from initApiEnvironment,
        // the map therefore holds ev plus the three location keys, each an empty string.
        if (!StringUtil.isEmpty(curPage)) {
            mapParams.put("cp", curPage);
        }
        if (!StringUtil.isEmpty(targetPage)) {
            mapParams.put("tp", targetPage);
        }

        if (!StringUtil.isEmpty(prePage)) {
            mapParams.put("pp", prePage);
        }

        if (!StringUtil.isEmpty(pageName)) {
            mapParams.put("pn", pageName);
        }
        // Reads userType with a default of 1 and writes 1 back only when the value read is 1. The
        // effect is to store 1 when the key is absent and to keep any other stored value.
        if (1==(int)ToolUtil.getValueByKey("userType",1) ){
            ToolUtil.putValueByKey("userType",1);
        }
        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);


        sendRequest(mapParams);
    }

    /**
     * APP睡眠（进入后台休息
     *
     * @param prePage
     * @param curPage
     * @param targetPage
     * @param pageName
     * @param longitude
     * @param latitude
     * @param store_id
     */
    public void appSleep(String prePage, String curPage, String targetPage,
                         String pageName, String longitude, String latitude, String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // App sleep uses code 921.
        mapParams.put("ev", "921");
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pp", prePage);
        mapParams.put("pn", pageName);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /**
     * APP唤醒
     *
     * @param prePage
     * @param curPage
     * @param targetPage
     * @param pageName
     * @param longitude
     * @param latitude
     * @param store_id
     */
    public void appResume(String prePage, String curPage, String targetPage,
                          String pageName, String longitude, String latitude, String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // App resume uses code 912.
        mapParams.put("ev", "912");
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pp", prePage);
        mapParams.put("pn", pageName);
        sendRequest(mapParams);
        // After the resume event, page points are refreshed only when the app was not opened by a
        // third party; openAppByThird sets that flag and appOpen clears it.
        if (ToolUtil.getValueByKey("openByThird",false) == false ) {
            Log.d("AppInfo","app isOnForeground");
            getAppPagePointAll();
        }
        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        // Finally sends any stored records, so each return from background also triggers an
        // upload.
        upLoadingData();
    }

    /**
     * APP关闭
     *
     * @param prePage
     * @param curPage
     * @param targetPage
     * @param pageName
     * @param longitude
     * @param latitude
     * @param store_id
     */
    public void appClose(String prePage, String curPage, String targetPage,
                         String pageName, String longitude, String latitude, String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // App close uses code 922.
        mapParams.put("ev", "922");
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pp", prePage);
        mapParams.put("pn", pageName);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);
        // The close event is handed on before the receiver and lifecycle callbacks are removed.
        sendRequest(mapParams);

        // An exception from either removal, for example unregistering a receiver that is no longer
        // registered, is caught and only logged.
        if (mContext != null) {
            if (mReceiver != null) {
                try {
                    mContext.unregisterReceiver(mReceiver);
                    ((Application) mContext).unregisterActivityLifecycleCallbacks(this);
                } catch (Exception e) {
                    Log.e("test", "广播已被解绑");
                }
            }
        }

    }

    /**
     * app卸载
     *
     * @param prePage
     * @param curPage
     * @param targetPage
     * @param pageName
     * @param longitude
     * @param latitude
     * @param store_id
     */
    public void appUninstall(String prePage, String curPage, String targetPage,
                             String pageName, String longitude, String latitude, String store_id) {
        Map<String, String> mapParams = new HashMap<>();
        // App uninstall uses code 932.
        mapParams.put("ev", "932");
        mapParams.put("cp", curPage);
        mapParams.put("tp", targetPage);
        mapParams.put("pp", prePage);
        mapParams.put("pn", pageName);

        mapParams.put("lot", longitude);
        mapParams.put("lat", latitude);
        mapParams.put("storeId", store_id);

        sendRequest(mapParams);
    }

    /*------------------------------------------------------定制接口-------------------------------------------------*/
    public void onEvent(String eventId, String eventName, String eventValue) {
        // Custom event: ev is the caller's id, et is fixed to C, and par carries the value. An
        // empty eventId is sent as -1 and an empty value as an empty string.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ev", eventId);
        mapParams.put("et", "C");
        mapParams.put("par", eventValue);
        sendRequest(mapParams);
    }

    /*--------------------------------------------页面埋点信息采集-------------------------------------------------------- */

    public String findPagePoint(View view, String className, String imageUrl) {

        //***根据RootView查找所有子View
        List<View> viewList = getAllChildViews(view);
        // Builds a JSON description of the screen: the class name, the image URL, the device size,
        // and one entry for each visible descendant of view that lies on screen, with its type, id
        // and frame converted through px2dip.
        CollectionBean bean = new CollectionBean();
        // Only screens whose class name contains MainActivity are seeded with the stored
        // collections, and these come ahead of the scanned views in classEvent.
        if (className.contains("MainActivity")) {
            if (collections != null && collections.size() > 0) {
                for (int k = 0; k < collections.size(); k++) {
                    bean.classEvent.add(collections.get(k));
                }
            }
        }
        bean.className = className;
        bean.classUrl = imageUrl;
        bean.currentDeviceSize = new CollectionBean.DeviceInfo();
        // Device size goes through the same px2dip conversion as the frames, so both can be
        // compared directly.
        bean.currentDeviceSize.screenheight = BasicInfoUtil.px2dip(mContext, BasicInfoUtil.getScreenHeight()) + "";
        bean.currentDeviceSize.screenWidth = BasicInfoUtil.px2dip(mContext, BasicInfoUtil.getScreenWidth()) + "";

        for (int i = 0; i < viewList.size(); i++) {
            int height = viewList.get(i).getHeight();
            int width = viewList.get(i).getWidth();

            int[] location = new int[2];
            viewList.get(i).getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            CollectionBean.Collection collection = new CollectionBean.Collection();
            // TextView is tested first, so its subclasses such as Button are reported as TextView
            // and ImageView subclasses as ImageView; any other view is reported by its full class
            // name.
            if (viewList.get(i) instanceof TextView) {
                collection.type = "TextView";
            } else if (viewList.get(i) instanceof ImageView) {
                collection.type = "ImageView";
            } else {
                collection.type = viewList.get(i).getClass().getName();
            }

            // The list index is appended so views that share an id, including all those with no id
            // set, still get distinct ids. The index follows traversal order, so it shifts
            // whenever the layout does.
            collection.id = viewList.get(i).getId() + "_" + i;
            CollectionBean.Frame frame = new CollectionBean.Frame();
            frame.heigh = BasicInfoUtil.px2dip(mContext, height);
            frame.width = BasicInfoUtil.px2dip(mContext, width);
            frame.x = BasicInfoUtil.px2dip(mContext, x);
            // y is shifted up by the stored statusBarHeight so frames are measured from below the
            // status bar; when no height is stored, the default 0 leaves y unchanged.
            frame.y = BasicInfoUtil.px2dip(mContext, y - ToolUtil.getValueByKey("statusBarHeight", 0));
            collection.frame = frame;
            //过滤不在屏幕上的控件
            int screenDeleteStatusbarHeight = BasicInfoUtil.px2dip(mContext, (float) (BasicInfoUtil.getScreenHeight() - ToolUtil.getValueByKey("statusBarHeight", 0)));
            int srceenWidth = BasicInfoUtil.px2dip(mContext, BasicInfoUtil.getScreenWidth());
            // A view is kept only if it starts inside the screen horizontally and vertically and
            // ends no more than 10 units below the usable height. For example, with a converted
            // usable height of 620, a view at y 580 with height 30 ends at 610, within 630, and is
            // kept; one at y 600 with height 40 ends at 640 and is dropped.
            if (frame.y >= 0 && frame.y + frame.heigh <= screenDeleteStatusbarHeight + 10 && frame.x <= srceenWidth && frame.x >= 0) {
                bean.classEvent.add(collection);
            }
        }
        // Serialization happens after every view has been checked; the log lines that follow do
        // not change the returned JSON.
        String json = new Gson().toJson(bean);

        // 在此测试分辨率
        Log.e("test", "屏幕分辨率===" + BasicInfoUtil.getScreenResolution());
        Log.e("test", "size===" + bean.classEvent.size() + "json===" + json);
        Log.e("test", "caoss:find:" + viewList.size());


        return json;
    }

    /**
     * 递归遍历所有可见子View
     *
     * @param mView
     */
    private List<View> getAllChildViews(View mView) {
        // Depth-first, pre-order walk: each visible child is added before its own descendants, and
        // the starting view itself is never in the list. A child that is not VISIBLE is skipped
        // with its whole subtree, because the continue also bypasses the recursive call, and a
        // non-ViewGroup start yields an empty list.
        List<View> allchildren = new ArrayList<View>();
        if (mView instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) mView;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                if (viewchild.getVisibility() == View.VISIBLE) {
                    allchildren.add(viewchild);
                } else if (viewchild.getVisibility() != View.VISIBLE) {
                    continue;
                }
                allchildren.addAll(getAllChildViews(viewchild));

            }
        }
        return allchildren;
    }

    /**
     * app 是否通过第三方应用打开
     *
     * @param activity
     */
    public void openAppByThird(Activity activity) {
        // Only the exact extra value start marks a third-party launch; a missing extra or any
        // other value stores false, replacing an earlier true.
        String flag = activity.getIntent().getStringExtra("flag");
        if ("start".equals(flag)) {
            //从第三方应用打开
            ToolUtil.putValueByKey("openByThird", true);
            Log.e("test", "app是否是通过第三方应用打开的???" + ToolUtil.getValueByKey("openByThird", false));
        } else {
            //直接点击图标打开
            ToolUtil.putValueByKey("openByThird", false);
            Log.e("test", "app是否是通过第三方应用打开的???" + ToolUtil.getValueByKey("openByThird", false));
        }
    }


    public void getPagePointAll() {
    }

    public void buildConnection(Activity activity) {
    }

    /**
     * 上报页面信息
     */
    public void uploadPagePointInfo(String pagePointInfo) {
        // The report is passed on only when the presenter exists and a non-empty token is stored;
        // otherwise it is dropped without notice.
        Map<String, String> params = new HashMap<>();
        params.put("appKey", ToolUtil.getValueByKey("appKey", ""));
        params.put("token", ToolUtil.getValueByKey("token", ""));
        params.put("pagePointInfo", pagePointInfo);
        if (renteLinPresenter != null ) {
            if( !ToolUtil.getValueByKey("token", "").equals("") ) {
                renteLinPresenter.uploadPageInfo(params);
            }
        }
    }


    /*-----------------------------------------------activity生命周期区域----------------------------------*/

    // 截图用的当前Activity及其DecorView
    private Activity recordActivity;
    /**
     * Decor view of recordActivity, saved in initActivityResume and read by the broadcast receiver
     * when a screenshot is requested.
     */
    private ViewGroup mDecorView;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // For an activity embedded in another, the parent is stored, so mActivity refers to the
        // top-level activity.
        if (activity.getParent() == null) {
            this.mActivity = activity;
        } else {
            this.mActivity = activity.getParent();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Fills mActivity only when no create callback has set it yet, for example when this
        // object was registered after the activity was created.
        if (mActivity == null) {
            if (activity.getParent() == null) {
                this.mActivity = activity;
            } else {
                this.mActivity = activity.getParent();
            }
        }



    }


    @Override
    public void onActivityResumed(Activity activity) {
        // The stored class name is the resumed activity's own, even when its parent is the one
        // passed to initActivityResume.
        ToolUtil.putValueByKey("activityName", activity.getClass().getName());

        Activity parentActivity = activity.getParent();
        if (parentActivity == null) {
            initActivityResume(activity);
        } else {
            initActivityResume(parentActivity);
        }

    }

    /**
     * Handles a resumed top-level activity: sends appResume on a return from background, remembers
     * the activity and its decor view for screenshots, and wraps the content in a MyWindow if that
     * has not been done.
     */
    private void initActivityResume(Activity activity) {
        if (mActivity == null) {
            mActivity = activity;
        }
        // isActive starts true, so the first resume after launch sends no appResume because
        // appOpen already covers that start. It only becomes false in onActivityStopped once the
        // app has left the foreground.
        if (!isActive) {
            isActive = true;
            appResume("", "", "", "", "",
                    "", "");
        }
        Log.e("test", "OPEN_BY_THIRD 值为====" + ToolUtil.getValueByKey("openByThird", false));
        try {
            recordActivity = activity;
            mDecorView = (ViewGroup) activity.getWindow().getDecorView();
            // The wrapper may sit at index 0 or 1 of the decor view; in either case a screenshot
            // is taken only while openByThird is set.
            if (mDecorView.getChildAt(0) instanceof MyWindow) {
                if (ToolUtil.getValueByKey("openByThird", false)) {
                    Map<String, String> map = new HashMap<>();
                    ScreenShotHelper.getInstance().takeShot(activity, mDecorView, map);
                }
                getPagePointAll();
            } else if (mDecorView.getChildAt(1) instanceof MyWindow) {
                if (ToolUtil.getValueByKey("openByThird", false)) {
                    Map<String, String> map = new HashMap<>();
                    ScreenShotHelper.getInstance().takeShot(activity, mDecorView, map);
                }
                getPagePointAll();
            } else {
                // Not yet wrapped: the first child is detached before window.addView, since a view
                // can belong to only one parent, and the new MyWindow is then added to the decor
                // view. Later resumes of the same window find the wrapper and take the branches
                // above.
                View contentView = mDecorView.getChildAt(0);
                mDecorView.removeView(contentView);
                MyWindow window = new MyWindow(activity);
                window.addView(contentView);
                mDecorView.addView(window);
            }
        } catch (Exception e) {
            // Any failure in wrapping or screenshotting is caught here, so the resume itself goes
            // on.
            Log.e("test:error", e.getMessage());
        }
    }



    /**
     * Holds the view of the last fragment examined in record; each pass of its loop overwrites it.
     */
    View viewFragment = null;

    /**
     * Takes a screenshot of the current screen for the visual setup, and only while openByThird is
     * set. With a fragment list, it shoots the first non-hidden, shown fragment and tags the shot
     * with that fragment's class name; without one, it shoots the whole activity.
     */
    private void record(Activity activity, View rootView) {
        Log.e("test", "RxView.draws");
        Log.e("test", activity.getClass().getName());


        List<Fragment> fragments = null;
        // Only a FragmentActivity exposes support fragments; for any other activity, fragments
        // stays null and the whole-activity branch is used.
        if (activity instanceof FragmentActivity) {
            fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        }
        // An empty fragment list enters this branch and takes no screenshot, whereas null falls
        // through to the whole-activity shot.
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && !fragment.isHidden()) {
                    // Fragments whose class name contains RequestManagerFragment are passed over,
                    // and the next fragment in the list is tried.
                    if (!fragment.getClass().getName().contains("SupportRequestManagerFragment") && !fragment.getClass().getName().contains("RequestManagerFragment")) {
                        viewFragment = fragment.getView();
                        if (viewFragment != null && viewFragment.isShown()) {
                            //上传给服务器图片
                            if (ToolUtil.getValueByKey("openByThird", false)) {
                                HashMap<String, String> map = new HashMap<>();
                                Log.e("test", "开始上传" + fragment.getClass().getName());
                                ScreenShotHelper.getInstance().takeShot(fragment.getActivity(), rootView, map, fragment.getClass().getName());
                                Log.e("test", "上传截图页面是：" + fragment.getClass().getName());
                                getPagePointAll();
                                // break ends the search after the first upload, so each call takes
                                // at most one fragment screenshot.
                                break;
                            }
                        }
                    }
                }
            }


        } else {
            if (activity != null && ToolUtil.getValueByKey("openByThird", false)) {
                //上传给服务器图片
                Map<String, String> map = new HashMap<>();
                ScreenShotHelper.getInstance().takeShot(activity, rootView, map);
                getPagePointAll();
            }
        }

    }


    /**
     * Runs record for the last resumed activity and its decor view whenever the take-shot
     * broadcast arrives; before any resume both are null and the broadcast is ignored.
     */
    private class MyRecordReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (recordActivity != null && mDecorView != null) {

                record(recordActivity, mDecorView);
            }
        }
    }

    private BroadcastReceiver mReceiver;
    /**
     * The action the receiver is registered for; a broadcast must carry exactly this value to
     * trigger record.
     */
    public static String RECORDHELPER_TAKESHOT = "recordhelper_takeshot";


    /**
     * True while the app is considered in the foreground; onActivityStopped clears it and
     * initActivityResume sets it again, sending appResume when it does.
     */
    private boolean isActive = true;

    @Override
    public void onActivityPaused(Activity activity) {
        // Releases the held subscription, if any, and clears the field so a second pause does
        // nothing.
        if (sub != null) {
            sub.unsubscribe();
            sub = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Checks process importance after each stop and marks the session inactive only when the
        // app has left the foreground and was active. Stopping one activity while another of the
        // app's activities is in front leaves isActive true.
        if (isAppOnForeground(activity) == false && isActive) {
            Log.d("AppInfo","app isBackageGround");
            isActive = false;

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /*-----------------------------------------------摇一摇-----------------------------------------------------*/
    long startTime = 0;
    /**
     * Time the fifth shake of a window was counted; it is compared with startTime to decide
     * whether the five shakes fit into three seconds.
     */
    long endTime = 0;
    long countTime = 0;
    /**
     * True while a triggered shake is cooling down; a timer clears it three seconds later, and no
     * new trigger fires while it is set.
     */
    private boolean isShaked = false;
    @Override
    public void onShake() {
        // Shakes are ignored until the presenter exists, because a trigger calls into it.
        if (renteLinPresenter == null) return;
        try{
            // A counting window starts at its first shake.
            if (count == 0){
                startTime = System.currentTimeMillis();
            }
            countTime = System.currentTimeMillis();
            // A shake more than 3000 ms after the window start opens a new window and resets the
            // count, so it becomes shake number one of that window.
            if (countTime - startTime > 3 * 1000){
                startTime = countTime;
                count = 0;
            }
            count++;
            // Example: shakes at 0, 500, 1000, 1500 and 2000 ms reach count 5 with endTime minus
            // startTime 2000, under 3000, and trigger. If the fifth shake came at 3200 ms, the
            // check above would already have reset the count to 1.
            if (count == 5 )
                endTime = System.currentTimeMillis();
            // While isShaked is set, the count climbs past 5 and never equals 5 again until a gap
            // of more than three seconds resets it.
            if(!isShaked && Math.abs(endTime - startTime) <3000 && count == 5){
                isShaked = true;
                // A one-shot Timer clears isShaked after 3000 ms and is then cancelled, so each
                // trigger creates and discards its own timer thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isShaked = false;
                        timer.purge();
                        timer.cancel();
                    }
                },3000);
                Log.d("shake","摇一摇成功了！");

                // Starts the visual connection through the presenter, using the application
                // context.
                renteLinPresenter.appVisualConn(mContext);

                // Resetting the times and count means the next shake starts a fresh window.
                startTime = 0;
                endTime = 0;
                count = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /*--------------------------------------------------------自定义接口------------------------------------------*/


    /**
     * 检测sdk安装状态
     */
    public interface CheckSdkListener {

        void onResult(int status);

    }

    /**
     * 检测app是否在前台
     */
    public boolean isAppOnForeground(Activity context) {

        // Searches the running processes for one named after the app's package with
        // IMPORTANCE_FOREGROUND. Any other importance, a missing entry or a null process list
        // gives false.
        ActivityManager activityManager =
                (ActivityManager) context.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
