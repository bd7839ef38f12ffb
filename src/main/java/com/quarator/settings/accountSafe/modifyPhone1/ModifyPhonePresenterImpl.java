package com.quarator.settings.accountSafe.modifyPhone1;

import com.quarator.Constants;
import com.quarator.settings.accountSafe.AccountSafeRequest;
import com.quarator.settings.accountSafe.modifyPhone2.ModifyPhoneSecondActivity;
import com.quarator.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号第一步：给当前绑定的手机号发验证码，验证通过后去绑定新手机号
 */
public class ModifyPhonePresenterImpl implements ModifyPhonePresenter {
    private final ModifyPhoneView mView;
    private final AccountSafeRequest.CountDown countDown = new AccountSafeRequest.CountDown();

    public ModifyPhonePresenterImpl(ModifyPhoneView view) {
        mView = view;
    }

    @Override
    public void getValidateCode() {
        Map<String, String> map = new HashMap<>();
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
    public void toNext(String validateCode) {
        if (!mView.checkValidateCode(validateCode)) return;
        Map<String, String> map = new HashMap<>();
        map.put("captchas", validateCode);
        AccountSafeRequest.post(Constants.CHECK_CAPTCHAS, map, new Runnable() {
            @Override
            public void run() {
                mView.toActivity(ModifyPhoneSecondActivity.class);
                mView.finishActivity();
            }
        });
    }

    @Override
    public void removeHd() {
        countDown.stop();
    }
}
