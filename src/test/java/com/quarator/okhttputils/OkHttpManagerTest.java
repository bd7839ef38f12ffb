package com.quarator.okhttputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.elrazo.supplychain.server.MallServer;
import com.elrazo.supplychain.server.Req;
import com.google.gson.JsonParseException;
import com.main.bbc.bean.IsFirstOrder;
import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.squareup.okhttp.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {

    private MallServer server;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        server = MallServer.get();
        server.reset();
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
    }

    @Test
    public void getReachesTheServerWithTheCookieAndIsParsedOnTheMainThread() {
        final List<IsFirstOrder> got = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("userId", "10001");
        params.put("sessionId", null);
        OkHttpManager.getAsyn(Constants.IS_USER_FIRST_ORDER, params, new OkHttpManager.ResultCallback<IsFirstOrder>() {
            @Override
            public void onError(Request request, Exception e) {
                fail(e.toString());
            }

            @Override
            public void onResponse(IsFirstOrder response) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                got.add(response);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        MallServer.settle();

        assertEquals(100000, got.get(0).code);
        assertTrue(got.get(0).result);
        assertEquals("[finish]", calls.toString());
        Req req = server.requests(Constants.IS_USER_FIRST_ORDER).get(0);
        assertEquals("GET", req.method);
        assertEquals("10001", req.param("userId"));
        assertFalse(req.params.containsKey("sessionId"));
        assertEquals("ut-10001", req.cookies.get("ut"));
        assertEquals(MyApplication.COMPANY_ID, req.cookies.get("companyId"));
        assertTrue(req.cookies.containsKey("locale"));
    }

    @Test
    public void jsonPostIsSentAsJsonAndAnsweredToBothOnResponses() {
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", "新昵称");
        params.put("sex", null);
        OkHttpManager.postJsonAsyn(Constants.UPDATE_USER_INFO, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                fail(e.toString());
            }

            @Override
            public void onResponseBefore(BaseRequestBean response) {
                calls.add("before " + response.code);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                calls.add("bean " + response.code + " " + response.message);
            }

            @Override
            public void onResponse(String json) {
                calls.add("json " + json.contains("\"code\":\"0\""));
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        }, params);
        MallServer.settle();

        assertEquals("[before 0, bean 0 修改成功, json true, finish]", calls.toString());
        Req req = server.requests(Constants.UPDATE_USER_INFO).get(0);
        assertTrue(req.headers.get("content-type").contains("application/json"));
        assertEquals("{\"nickname\":\"新昵称\"}", req.json.toString());
        assertEquals("新昵称", server.find("users", "userId", "10001").get("nickname").getAsString());
    }

    @Test
    public void errorStatusGoesToOnFailedWithTheServersCodeAndMessage() {
        MyApplication.logout();
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", "新昵称");
        OkHttpManager.postJsonAsyn(Constants.UPDATE_USER_INFO, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                calls.add("error");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                calls.add("response");
            }

            @Override
            public void onFailed(String code, String msg) {
                calls.add("failed " + code + " " + msg);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        }, params);
        MallServer.settle();

        assertEquals("[failed 99 请先登录, finish]", calls.toString());
        assertEquals("小米粒", server.find("users", "userId", "10001").get("nickname").getAsString());
    }

    @Test
    public void unparsableBodyGoesToOnError() {
        OkHttpManager.getAsyn(Constants.BASEURL + "/img/logo.png", new OkHttpManager.ResultCallback<IsFirstOrder>() {
            @Override
            public void onError(Request request, Exception e) {
                calls.add("error " + (e instanceof JsonParseException));
            }

            @Override
            public void onResponse(IsFirstOrder response) {
                calls.add("response");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        MallServer.settle();

        assertEquals("[error true, finish]", calls.toString());
    }

    @Test
    public void stringCallbackGetsTheRawBodyOnce() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceNo", "device-1");
        OkHttpManager.postAsyn(Constants.BUNDLE_ALIAS, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                fail(e.toString());
            }

            @Override
            public void onResponse(String response) {
                calls.add(response);
            }
        }, params);
        MallServer.settle();

        assertEquals(1, calls.size());
        assertTrue(calls.get(0).contains("\"data\":\"10001\""));
        assertEquals("device-1", server.find("users", "userId", "10001").get("deviceNo").getAsString());
    }
}
