package com.quarator.login.utils;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.eventbus.EventMessage;
import com.quarator.login.Bean.IsRepeatPhoneBean;
import com.quarator.login.Bean.LoginDocument;
import com.quarator.login.Bean.MyUnionLoginBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.xiaoneng.xnchatui.ChatUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录各页共用的请求：查手机号是否注册、是否要图形验证码、发短信验证码、登录成功后保存令牌
 */
public class LoginRequest {

    public interface DocumentCallBack {
        void onResult(boolean result, LoginDocument document);
    }

    public interface LoginCallBack {
        void onLogin(MyUnionLoginBean bean);
    }

    /** result：该手机号已注册 */
    public static void checkPhoneIsRegistered(final LoginDocument document, final DocumentCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", document.getTelephone());
        OkHttpManager.postAsyn(Constants.CHECK_PHONE_REGISTERED, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(IsRepeatPhoneBean response) {
                document.setMessage(response.message);
                callBack.onResult(response.flag == 1, document);
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
            }
        }, map);
    }

    /** result：需要图形验证码（图片放在 document 里） */
    public static void checkImgVerificationAvailable(final LoginDocument document, final DocumentCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", document.getTelephone());
        map.put("type", document.getCaptchasType() + "");
        OkHttpManager.postAsyn(Constants.CHECK_IMG_VERIFICATION, new OkHttpManager.ResultCallback<ImgVerificationBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(ImgVerificationBean response) {
                boolean need = response.data != null && response.data.needImgVerificationCode;
                document.setNeedImgVerificationCode(need);
                document.setImgVerificationCodeBytes(need ? response.data.imgVerificationCode : null);
                callBack.onResult(need, document);
            }
        }, map);
    }

    /** result：验证码已发送；服务端的提示语放在 document 里 */
    public static void getValidateCode(final LoginDocument document, final DocumentCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", document.getTelephone());
        map.put("type", document.getCaptchasType() + "");
        map.put("imgVerificationCode", document.getImgVerificationCode());
        OkHttpManager.postAsyn(Constants.GET_CAPTCHA, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
                document.setMessage(null);
                callBack.onResult(false, document);
            }

            @Override
            public void onResponse(IsRepeatPhoneBean response) {
                document.setMessage(response.message);
                callBack.onResult(true, document);
            }

            @Override
            public void onFailed(String code, String msg) {
                document.setMessage(msg);
                callBack.onResult(false, document);
            }
        }, map);
    }

    /** 登录类接口：成功时保存令牌和登录状态、通知登录变化，再交给 callBack；失败时提示服务端的原因 */
    public static void login(String url, Map<String, String> map, final String phone, final LoginCallBack callBack) {
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<MyUnionLoginBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(MyUnionLoginBean response) {
                if (!"0".equals(response.code)) {
                    ToastUtils.showShort(response.message);
                    return;
                }
                if (!response.needBind) {
                    saveLogin(response.ut, phone);
                }
                callBack.onLogin(response);
            }

            @Override
            public void onFailed(String code, String msg) {
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
            }
        }, map);
    }

    public static void saveLogin(String ut, String phone) {
        MyApplication.putValueByKey("token", ut);
        MyApplication.putValueByKey("loginState", true);
        if (phone != null) {
            MyApplication.putValueByKey("loginPhone", phone);
        }
        ChatUtils.login(ut, MyApplication.getValueByKey("loginPhone", ""), 0);
        EventMessage eventMessage = new EventMessage();
        eventMessage.flag = 1000;
        EventBus.getDefault().post(eventMessage);
    }

    /** CHECK_IMG_VERIFICATION 的应答 */
    public static class ImgVerificationBean extends BaseRequestBean {
        public Data data;

        public static class Data {
            public boolean needImgVerificationCode;
            public String imgVerificationCode;
        }
    }
}
