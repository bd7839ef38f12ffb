/*
 * Builds analytics events for user actions and posts each on the default EventBus as a
 * RecorderEventMessage, whose action names the event and whose extra map holds string fields. Page
 * context is read from MyApplication values stored under prePage and curPage, which must be kept
 * current elsewhere or those fields fall back to empty strings. The two cart methods also send a
 * product summary as JSON through LogSlsUtils before posting. Every method is static, keeps no
 * state and builds a fresh message per call.
 */
package com.quarator.utils;

import com.quarator.base.MyApplication;
import com.quarator.bean.RecordBean;
import com.quarator.eventbus.RecorderEventMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 记录工具类
 */
public class RecordUtils {

    public static void viewHomePage() {
        //打开首页
        RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
        // Each method fills the same page keys, with targetPage always empty, so subscribers can
        // read them the same way.
        Map<String, String> param = new HashMap<>();
        param.put("prePage", MyApplication.getValueByKey("prePage", ""));
        // The current page is not read from stored values here but built from the H5 base URL plus
        // /index.html, so it does not depend on curPage having been saved.
        param.put("curPage", MyApplication.H5URL + "/index.html");
        param.put("targetPage", "");
        param.put("pageName", "首页");
        recorderEventMessage.setExtra(param);
        recorderEventMessage.setAction("viewHomePage");
        EventBus.getDefault().post(recorderEventMessage);
    }

    public static void tracePage(RecordBean recordBean) {
        //页面访问
        RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
        Map<String, String> param = new HashMap<>();
        param.put("prePage", MyApplication.getValueByKey("prePage", ""));
        param.put("curPage", MyApplication.getValueByKey("curPage", ""));
        param.put("targetPage", "");
        // pageName comes from the caller's bean, so one action covers every page.
        param.put("pageName", recordBean.getPageName());
        recorderEventMessage.setExtra(param);
        recorderEventMessage.setAction("tracePage");
        EventBus.getDefault().post(recorderEventMessage);
    }

    public static void signIn() {
        //登陆
        RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
        Map<String, String> param = new HashMap<>();
        param.put("prePage", MyApplication.getValueByKey("prePage", ""));
        param.put("curPage", MyApplication.getValueByKey("curPage", ""));
        param.put("targetPage", "");
        param.put("pageName", "登录");
        // The merchant id comes from stored application values here, whereas the cart methods take
        // it from the bean.
        param.put("merchant_id", MyApplication.getValueByKey("merchantId", ""));
        recorderEventMessage.setExtra(param);
        // Subscribers see this event under the action signUp.
        recorderEventMessage.setAction("signUp");
        EventBus.getDefault().post(recorderEventMessage);
    }

    public static void plusCart(RecordBean recordBean) {
        //加购物车
        RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
        Map<String, String> param = new HashMap<>();
        param.put("productId", recordBean.getProductId());
        // productNum is fixed at one because each call records a single-step change; productCount
        // is taken from the bean.
        param.put("productNum", "1");
        param.put("productCount", recordBean.getProductCount());
        param.put("prePage", MyApplication.getValueByKey("prePage", ""));
        param.put("curPage", MyApplication.getValueByKey("curPage", ""));
        param.put("targetPage", "");
        param.put("pageName", "加购物车");
        param.put("merchant_id", recordBean.getMerchantId());
        param.put("productName", recordBean.getProductName());
        param.put("productPrice", recordBean.getProductPrice());

        // A second, smaller map keeps only product fields for the log call and leaves out page
        // context.
        Map<String, String> sls = new HashMap<>();
        sls.put("productId", recordBean.getProductId());
        sls.put("merchant_id", recordBean.getMerchantId());
        sls.put("productName", recordBean.getProductName());
        sls.put("productPrice", recordBean.getProductPrice());
        sls.put("productCount", recordBean.getProductCount());
        // Gson writes the HashMap as a JSON object such as {"productId":"12",...}, with no fixed
        // key order; the class name goes along with the key_plusCart tag.
        LogSlsUtils.initAliYunLog("key_plusCart", new Gson().toJson(sls), RecordUtils.class.getName());

        // The log call runs before the post, so an exception thrown there stops the event from
        // being published.
        recorderEventMessage.setExtra(param);
        recorderEventMessage.setAction("plusCart");
        EventBus.getDefault().post(recorderEventMessage);
    }

    public static void minusCart(RecordBean recordBean) {
        //减购物车
        RecorderEventMessage recorderEventMessage = new RecorderEventMessage();
        Map<String, String> param = new HashMap<>();
        param.put("productId", recordBean.getProductId());
        param.put("productNum", "1");
        param.put("productCount", recordBean.getProductCount());
        param.put("prePage", MyApplication.getValueByKey("prePage", ""));
        param.put("curPage", MyApplication.getValueByKey("curPage", ""));
        param.put("targetPage", "");
        // Matches plusCart field for field; only pageName, the log key and the action differ.
        param.put("pageName", "减购物车");
        param.put("merchant_id", recordBean.getMerchantId());
        param.put("productName", recordBean.getProductName());
        param.put("productPrice", recordBean.getProductPrice());

        Map<String, String> sls = new HashMap<>();
        sls.put("productId", recordBean.getProductId());
        sls.put("merchant_id", recordBean.getMerchantId());
        sls.put("productName", recordBean.getProductName());
        sls.put("productPrice", recordBean.getProductPrice());
        sls.put("productCount", recordBean.getProductCount());
        LogSlsUtils.initAliYunLog("key_minusCart", new Gson().toJson(sls), RecordUtils.class.getName());

        recorderEventMessage.setExtra(param);
        recorderEventMessage.setAction("minusCart");
        // Posting hands the message to subscribers registered on the default EventBus.
        EventBus.getDefault().post(recorderEventMessage);
    }
}
