package com.quarator.settings.accountSafe.modifyPsd2;

import com.quarator.Constants;
import com.quarator.settings.accountSafe.AccountSafeRequest;
import com.quarator.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码第二步：用上一步验证过的验证码（getDsPsdModify）设置新密码；不需要原密码
 */
public class ModifyPsdSecondPresenterImpl implements ModifyPsdSecondPresenter {
    private final ModifyPsdSecondView mView;

    public ModifyPsdSecondPresenterImpl(ModifyPsdSecondView view) {
        mView = view;
    }

    @Override
    public void confirmModifyPsd(String dsPsdOld, String dsPsdNew, String dsPsdComfirm) {
        if (!mView.checkPsd(dsPsdOld, dsPsdNew, dsPsdComfirm)) return;
        Map<String, String> map = new HashMap<>();
        map.put("captchas", mView.getDsPsdModify());
        map.put("password", dsPsdNew);
        AccountSafeRequest.post(Constants.SET_PASSWORD, map, new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("密码修改成功");
                mView.toAccountSafeActivity();
            }
        });
    }
}
