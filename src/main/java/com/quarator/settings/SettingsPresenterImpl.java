package com.quarator.settings;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.eventbus.EventMessage;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出登录：服务端令牌作废，本地清掉令牌和登录状态，并通知登录变化（EventMessage 1000）
 */
public class SettingsPresenterImpl implements SettingsPresenter {
    private final SettingsView mView;

    public SettingsPresenterImpl(SettingsView view) {
        mView = view;
    }

    @Override
    public void exitAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("ut", MyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.LOGOUT, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean response) {
            }

            @Override
            public void onFinish() {
                MyApplication.logout();
                EventMessage eventMessage = new EventMessage();
                eventMessage.flag = 1000;
                EventBus.getDefault().post(eventMessage);
                mView.closePopwindow();
                mView.finishActivity();
            }
        }, map);
    }
}
