/*
 * Runs a third-party union login and its follow-ups. unionLogin posts the platform ids and token;
 * on code "0" it either hands the unionLoginId to the view for phone binding, or stores the token
 * and login state, logs into the chat library, binds the device, broadcasts an event, reports
 * success and pushes any stored history. These steps share state only through the MyApplication
 * key-value store ("token", "loginState", "loginPhone", "history"), so the token must be written
 * before the steps that read it. getAppKey separately fetches account values and stores them under
 * four keys.
 */
package com.quarator.login.loginfragment.smslogin;

import com.quarator.AliBCBean;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.eventbus.EventMessage;
import com.quarator.login.Bean.MyUnionLoginBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.xiaoneng.xnchatui.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联合登录
 */

public class SmsLoginFragmentPresenterIml implements SmsLoginFragmentPresenter {
    SmsLoginFragmentView loginView;
    public SmsLoginFragmentPresenterIml(SmsLoginFragmentView smsLoginFragment) {
        loginView=smsLoginFragment;
    }

    @Override
    public void unionLogin(String appid, String openId, String unionid, String token, int gateway) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openId);
        map.put("unionId", unionid);
        map.put("token", token);
        map.put("gateway", gateway + "");
        String url= Constants.UNION_LOGIN;
        // The loading indicator is hidden again in both onResponse and onFinish.
        loginView.showLoading();
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<MyUnionLoginBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("登录失败，请检查网络");
            }

            @Override
            public void onResponse(MyUnionLoginBean response) {
                loginView.hideLoading();
                // A null response ends here, with nothing stored or shown.
                if (response == null) {
                    return;
                }
                // Only code "0" goes on; needBind sends the user to phone binding with
                // unionLoginId and stores nothing.
                if ("0".equals(response.code)){
                if (response.needBind){ //需要绑定手机号
                    loginView.toBindThirdPlatform(response.unionLoginId);
                }else //无需绑定
                {
                    // Saved first because the chat login, bindGuid and synHistory below each read
                    // the token back under "token".
                    MyApplication.putValueByKey("token", response.ut); //UserToken

                    MyApplication.putValueByKey("loginState", true); //登录状态
                    //登录小能聊天
                    ChatUtils.login(MyApplication.getValueByKey("token", ""),
                            MyApplication.getValueByKey("loginPhone", ""), 0);


                    bindGuid();

                    // Posts an EventMessage with flag 1000 on the default EventBus so subscribers
                    // elsewhere can react to the login.
                    EventMessage eventMessage=new EventMessage();
                    eventMessage.flag=1000;
                    EventBus.getDefault().post(eventMessage);

                    loginView.loginSuccess();

                    //同步历史数据
                    String history = MyApplication.getValueByKey("history", null);
                    if (history != null && history.length() > 0) {
                        synHistory(history);
                    }

                }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loginView.hideLoading();
            }

            @Override
            public void onFailed(String errorcode, String errormsg) {
                // Server error messages are toasted only when non-empty.
                if (!StringUtils.isEmpty(errormsg)) {
                    ToastUtils.showShort(errormsg);
                }
                super.onFailed(errorcode, errormsg);
            }
        }, map);
    }

    @Override
    public void synHistory(String infojson) {
        Map<String, Object> map = new HashMap<>();
        // ut is the stored token, or null when none is stored.
        String token = MyApplication.getValueByKey("token", null);
        map.put("ut", token);
        map.put("infoJson", infojson);

        String url=Constants.HISTORY_SYN;

        OkHttpManager.postJsonAsyn(url, new OkHttpManager.ResultCallback<MyUnionLoginBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyUnionLoginBean response) {
                // Only a "0" reply clears the stored history; an error or other code keeps it, so
                // the next successful union login sends it again.
                if (response != null && response.code.equals("0")) {
                    MyApplication.putValueByKey("history", null);
                }

            }
        }, map);
    }
    //绑定设备
    public void bindGuid() {
        // Registers this device's GUID against the user token with appType "1", then reads the
        // alias from the reply's "data" field.
        Map<String, String> map=new HashMap<>();
        map.put("ut", MyApplication.getValueByKey("token", ""));
        map.put("deviceNo", MyApplication.getGUID());
        map.put("appType", "1");

        String url= Constants.BUNDLE_ALIAS;


        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String alias = jsonObject.optString("data");
                    // A missing or empty "data" leaves the alias unset; malformed JSON is ignored
                    // the same way.
                    if (!StringUtils.isEmpty(alias)) {

                        loginView.setAlias(alias);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The screen closes here, once the device-binding request finishes, not at the
                // moment loginSuccess is called.
                loginView.finishActivity();
            }

            @Override
            public void onFailed(String errorcode, String errormsg) {
                super.onFailed(errorcode, errormsg);
            }
        }, map);
    }

    // 获取bc用户信息
    public void getAppKey(String receiveId) {
        // Fetches account values for receiveId and stores app_key, bc_password, bc_userId and
        // bc_receiveId; a null response or null data stores nothing.
        Map<String, String> map=new HashMap<>();
        map.put("userId",receiveId);
        map.put("companyId","30");
        String url= Constants.GET_ALIBC;


        OkHttpManager.getAsyn(url, map,new OkHttpManager.ResultCallback<AliBCBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AliBCBean response) {
                if (response!=null&&response.data!=null) {
                    MyApplication.putValueByKey("app_key",response.data.appKey);
                    MyApplication.putValueByKey("bc_password",response.data.password);
                    MyApplication.putValueByKey("bc_userId",response.data.userId);
                    MyApplication.putValueByKey("bc_receiveId",response.data.receiveId);
                }
            }
        });
    }
}
