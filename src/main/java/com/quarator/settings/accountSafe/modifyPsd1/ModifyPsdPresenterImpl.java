package com.quarator.settings.accountSafe.modifyPsd1;

import com.quarator.Constants;
import com.quarator.settings.accountSafe.AccountSafeRequest;
import com.quarator.settings.accountSafe.modifyPsd2.ModifyPsdSecondActivity;
import com.quarator.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码第一步：给手机号发验证码并校验，通过后去设置新密码
 */
public class ModifyPsdPresenterImpl implements ModifyPsdPresenter {
    private final ModifyPsdView mView;
    private final AccountSafeRequest.CountDown countDown = new AccountSafeRequest.CountDown();

    public ModifyPsdPresenterImpl(ModifyPsdView view) {
        mView = view;
    }

    @Override
    public void getValidateCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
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

    @Override
    public void toNext(String phone, String validateCode) {
        if (!mView.checkValidateCode(validateCode)) return;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captchas", validateCode);
        AccountSafeRequest.post(Constants.CHECK_CAPTCHAS, map, new Runnable() {
            @Override
            public void run() {
                mView.toActivity(ModifyPsdSecondActivity.class);
            }
        });
    }

    @Override
    public void removeHd() {
        countDown.stop();
    }
}
