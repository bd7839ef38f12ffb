package com.quarator.login.newlogin.smslogin;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.login.Bean.LoginDocument;
import com.quarator.login.Bean.MyUnionLoginBean;
import com.quarator.login.utils.LoginRequest;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码登录与第三方联合登录（成功路径同 SmsLoginFragmentPresenterIml）
 */
public class SmsLoginPresenterIml implements SmsLoginPresenter {
    SmsLoginView loginView;

    public SmsLoginPresenterIml(SmsLoginView smsLoginView) {
        loginView = smsLoginView;
    }

    @Override
    public void checkPhoneIsRegistered(LoginDocument document) {
        LoginRequest.checkPhoneIsRegistered(document, new LoginRequest.DocumentCallBack() {
            @Override
            public void onResult(boolean registered, LoginDocument document) {
                if (registered) {
                    getValidateCode(document);
                } else {
                    loginView.onTelephoneUnregistered(document);
                }
            }
        });
    }

    @Override
    public void getValidateCode(LoginDocument document) {
        LoginRequest.getValidateCode(document, new LoginRequest.DocumentCallBack() {
            @Override
            public void onResult(boolean sent, LoginDocument document) {
                if (sent) {
                    loginView.sendVerificationCodeSuccessful(document);
                } else {
                    loginView.sendVerificationCodeFailed(document);
                }
            }
        });
    }

    @Override
    public void checkImgVerificationAvailable(LoginDocument loginDocument) {
        LoginRequest.checkImgVerificationAvailable(loginDocument, new LoginRequest.DocumentCallBack() {
            @Override
            public void onResult(boolean need, LoginDocument document) {
                if (need) {
                    loginView.needCheckImgVerificationCode(document);
                } else {
                    loginView.notNeedCheckImgVerificationCode(document);
                }
            }
        });
    }

    @Override
    public void unionLogin(String appid, String openId, String unionid, String token, int gateway) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openId);
        map.put("unionId", unionid);
        map.put("token", token);
        map.put("gateway", gateway + "");
        LoginRequest.login(Constants.UNION_LOGIN, map, null, new LoginRequest.LoginCallBack() {
            @Override
            public void onLogin(MyUnionLoginBean bean) {
                if (bean.needBind) {
                    loginView.toBindThirdPlatform(bean.unionLoginId);
                } else {
                    loggedIn();
                }
            }
        });
    }

    @Override
    public void quickLogin(String telephone, String validCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", telephone);
        map.put("captchas", validCode);
        if (loginView.getCheckImageCode().length() > 0) {
            map.put("imgVerificationCode", loginView.getCheckImageCode());
        }
        LoginRequest.login(Constants.QUICK_LOGIN, map, telephone, new LoginRequest.LoginCallBack() {
            @Override
            public void onLogin(MyUnionLoginBean bean) {
                loggedIn();
            }
        });
    }

    private void loggedIn() {
        bindGuid();
        loginView.loginSuccess();
        String history = MyApplication.getValueByKey("history", null);
        if (history != null && history.length() > 0) {
            synHistory(history);
        }
    }

    @Override
    public void synHistory(String infojson) {
        Map<String, Object> map = new HashMap<>();
        map.put("ut", MyApplication.getValueByKey("token", null));
        map.put("infoJson", infojson);
        OkHttpManager.postJsonAsyn(Constants.HISTORY_SYN, new OkHttpManager.ResultCallback<MyUnionLoginBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MyUnionLoginBean response) {
                if ("0".equals(response.code)) {
                    MyApplication.putValueByKey("history", null);
                }
            }
        }, map);
    }

    //绑定设备
    private void bindGuid() {
        Map<String, String> map = new HashMap<>();
        map.put("ut", MyApplication.getValueByKey("token", ""));
        map.put("deviceNo", MyApplication.getGUID());
        map.put("appType", "1");
        OkHttpManager.postAsyn(Constants.BUNDLE_ALIAS, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    String alias = new JSONObject(response).optString("data");
                    if (alias.length() > 0) {
                        loginView.setAlias(alias);
                    }
                } catch (JSONException e) {
                }
            }
        }, map);
    }
}
