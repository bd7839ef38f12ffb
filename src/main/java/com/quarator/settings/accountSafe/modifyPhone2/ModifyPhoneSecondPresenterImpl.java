package com.quarator.settings.accountSafe.modifyPhone2;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.settings.accountSafe.AccountSafeRequest;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号第二步：未注册的新手机号取验证码，用验证码换绑
 */
public class ModifyPhoneSecondPresenterImpl implements ModifyPhoneSecondPresenter {
    private final ModifyPhoneSecondView mView;
    private final AccountSafeRequest.CountDown countDown = new AccountSafeRequest.CountDown();

    public ModifyPhoneSecondPresenterImpl(ModifyPhoneSecondView view) {
        mView = view;
    }

    /** 已注册的号码不能换绑；未注册时发验证码 */
    @Override
    public void checkPhoneIsRegistered(final String phone) {
        final Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        OkHttpManager.postAsyn(Constants.CHECK_PHONE_REGISTERED, new OkHttpManager.ResultCallback<IsRepeatPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(IsRepeatPhoneBean response) {
                if (response.flag == 1) {
                    ToastUtils.showShort(response.message);
                    return;
                }
                map.put("type", Constants.MODIFY_TYPE + "");
                AccountSafeRequest.post(Constants.GET_CAPTCHA, map, new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("验证码已发送");
                        mView.getValidateFocus();
                        mView.setValidateCodeClickable(false);
                        countDown.start(new AccountSafeRequest.Tick() {
                            @Override
                            public void onTick(int secondsLeft) {
                                mView.setValidateText(secondsLeft > 0 ? secondsLeft + "s" : "重新获取");
                                if (secondsLeft == 0) mView.setValidateCodeClickable(true);
                            }
                        });
                    }
                });
            }
        }, map);
    }

    @Override
    public void bindPhone(final String phone, String validateCode, String unionUt) {
        Map<String, String> map = new HashMap<>();
        map.put("ut", unionUt);
        map.put("mobile", phone);
        map.put("captchas", validateCode);
        AccountSafeRequest.post(Constants.MODIFY_PHONE, map, new Runnable() {
            @Override
            public void run() {
                MyApplication.putValueByKey("loginPhone", phone);
                ToastUtils.showShort("手机号修改成功");
                mView.toAccountSafeActivity();
            }
        });
    }

    @Override
    public void removeHd() {
        countDown.stop();
    }
}
