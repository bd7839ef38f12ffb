/*
 * Sends click, page-entry and recommendation-view analytics events to the record endpoint, posting
 * each one asynchronously and ignoring the result. Static state is shared by all calls: the page
 * id set by init, the last touch point set by setTouchXY, and the last home module id already
 * reported. Each public method fills in its own event fields, and setParams then adds the session,
 * device, network and app fields before the post. Call init before recordCMS or traceCMSPage so
 * they carry a page id, and call setTouchXY before recordCMS so the click reports its own
 * coordinates.
 */
package com.quarator.utils;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.rentelin.utils.BasicInfoUtil;
import com.rentelin.utils.StringUtil;
import com.quarator.cmshome.utils.ToolUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class CMSRecordUtil {
    /**
     * Page id sent by recordCMS and traceCMSPage; it stays null until init runs.
     */
    private static String page_id;
    /**
     * Module id of the last home recommendation view sent, used to skip repeats; init clears it.
     */
    private static String homeModuleId;

    /**
     * Starting a new page also clears homeModuleId, so the next home recommendation view is
     * reported again even if its module id is unchanged.
     */
    public static void init(String pageId) {
        page_id = pageId;
        homeModuleId=null;
    }

    /**
     * Last touch coordinates, sent as text by recordCMS; both are 0.0 until setTouchXY runs.
     */
    private static float x, y;

    public static void setTouchXY(float xx, float yy) {
        x = xx;
        y = yy;
    }

    /**
     * Records a click (event 10) on a CMS module, using whatever page_id and x/y are stored at
     * call time, so a click at (12.5, 40.0) is sent as x "12.5" and y "40.0".
     */
    public static void recordCMS(String module_id) {
        Map<String, String> params = new HashMap<>();
        params.put("page_id", page_id);
        params.put("ev", "10");//事件标识码为10
        params.put("module_type", "cms");//模块为cms，推荐为recommend
        params.put("x", x + "");//点击坐标x(浮点小数)
        params.put("y", y + "");//点击坐标y(浮点小数)
        params.put("module_id", module_id);//模块id
        OkHttpManager.postAsyn(Constants.RECORD_URL, new OkHttpManager.ResultCallback<BaseRequestBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean resultBeam) {

            }
        }, setParams(params));
    }

    /**
     * Adds the common fields to the caller's map and returns that same map; for any key the caller
     * also set (for example page_id), the value written here replaces it.
     */
    private static Map<String, String> setParams(Map<String, String> params) {
        params.put("ut", ToolUtil.getTokenValueByKey("token", "")); //用户token
        params.put("sv", "1.0");                             //协议版本(String)
        params.put("ak", ToolUtil.getValueByKey("appKey", ""));     //应用标识码(String)
        params.put("gu", BasicInfoUtil.getSessionId());   //会话标识码(String)
        // The stored user type is read as an int with a default of 1, and is sent as text such as
        // "1".
        params.put("in", ToolUtil.getValueByKey("userType", 1) + "");//用户类型
        params.put("pp", MyApplication.getValueByKey("curPage", ""));//当前页面
        params.put("cp", MyApplication.H5URL + "/index.html");//上一页面
        // Same default as "in" above: a new user (absent or stored 1) is sent once as 1, then 0.
        if (ToolUtil.getValueByKey("userType", 1) == 1) {
            ToolUtil.putValueByKey("userType", 0);
        }
        //以下从BasicInfoUtil取值，添加各种参数

        if (StringUtil.isEmpty(params.get("st"))) {
            // No caller here sets "st", so it always comes from BasicInfoUtil.ST, or "8" when that
            // is empty.
            if (StringUtil.isEmpty(BasicInfoUtil.ST)) {
                params.put("st", "8");             //初始化标识或首次启动(Int)
            } else {
                params.put("st", BasicInfoUtil.ST);             //初始化标识或首次启动(Int)
            }
        }
        params.put("os", "5");                    //操作系统编码标识 5
        params.put("ov", BasicInfoUtil.getOSVersion());    //操作系统版本(String)
        params.put("ss", BasicInfoUtil.getScreenResolution());    //屏幕分辨率(String)
        params.put("brs", BasicInfoUtil.getScreenResolution());    //浏览器的分辨率

        params.put("ip", ToolUtil.getValueByKey("cip", "0.0.0.0"));     //当前登录IP(String)
        params.put("nt", BasicInfoUtil.getNetworkType());  //网络类型(String)
        params.put("mac", BasicInfoUtil.getMacAddrOrCellID());  //设备的mac地址(String)
        params.put("no", BasicInfoUtil.getNetworkOperator()); //运营商名(String)
        params.put("dn", BasicInfoUtil.getDeviceName());   //设备名称(String)

        params.put("av", BasicInfoUtil.getAppVersion());    //版本号(String)
        params.put("ts", String.valueOf(BasicInfoUtil.getTimeStamp()));   //时间戳(String)--客户端时间（客户端发送时刻）
        params.put("pl", ToolUtil.getValueByKey("productLine", "")); //产品线
        params.put("chn", ToolUtil.getValueByKey("appChannel", ""));  //应用渠道
        params.put("page_id", params.get("page_id"));//页面标识码id

        // "et" falls back to "F" when it is absent or empty; no caller here sets it.
        if (params.get("et") == null || params.get("et").equals("")) {
            params.put("et", "F");
        }
        return params;
    }

    /**
     * Records a page-entry event (13) with the target page, page name, merchant, location and
     * store fields; curPage and prePage are not put into the map.
     */
    public static void traceCMSPage(String curPage, String targetPage, String prePage, String pageName,
                                    String merchant_id, String if_in_merchant, String longitude
            , String latitude, String store_id) {
        Map<String, String> params = new HashMap<>();
        params.put("ev", "13");//13：进入页面事件
        params.put("tp", targetPage);
        params.put("pn", pageName);
        params.put("merchant_id", merchant_id);
        params.put("if_in_merchant", if_in_merchant);
        params.put("lot", longitude);//经度
        params.put("lat", latitude);//纬度
        params.put("storeId", store_id);//门店ID
        params.put("page_id", page_id);
        params.put("module_type", "cms");//模块为cms，推荐为recommend
        OkHttpManager.postAsyn(Constants.RECORD_URL, new OkHttpManager.ResultCallback<BaseRequestBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean resultBeam) {

            }
        }, setParams(params));
    }


    /**
     * Sends only module_type "recommend" plus the common fields, with no ev code or page_id.
     */
    public static void recordRecommend() {
        Map<String, String> params = new HashMap<>();
        params.put("module_type", "recommend");//模块为cms，推荐为recommend
        OkHttpManager.postAsyn(Constants.RECORD_URL, new OkHttpManager.ResultCallback<BaseRequestBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean resultBeam) {

            }
        }, setParams(params));
    }

    public static void recordSeeHomeRecommend(String moduleId) {
        // A null id, or the same id as the last one sent, sends nothing, so repeated calls for one
        // home module post once until init or a different id.
        if(moduleId==null||moduleId.equals(homeModuleId)){
            return;
        }
        homeModuleId=moduleId;
        recordSeeRecommend("home");
    }

    public static void recordSeeDetailRecommend() {
        recordSeeRecommend("detail");
    }
    public static void recordSeeCartRecommend() {
        recordSeeRecommend("cart");
    }
    public static void recordSeePaySuccessRecommend() {
        recordSeeRecommend("pay_order");
    }

    /**
     * Records a recommendation view (event 17) with a page code: "home", "detail", "cart" or
     * "pay_order" from the public wrappers.
     */
    private static void recordSeeRecommend(String pageCode) {
        Map<String, String> params = new HashMap<>();
        params.put("module_type", "recommend");
        params.put("page_code", pageCode);
        params.put("ev", "17");
        OkHttpManager.postAsyn(Constants.RECORD_URL, new OkHttpManager.ResultCallback<BaseRequestBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean resultBeam) {

            }
        }, setParams(params));
    }

}
