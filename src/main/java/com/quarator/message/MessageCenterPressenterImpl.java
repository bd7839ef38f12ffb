package com.quarator.message;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息汇总：未读消息数（同 MainPresenterImpl.getMsgSummary）
 */
public class MessageCenterPressenterImpl implements MessageCenterPressenter {
    private final MessageCenterView mView;

    public MessageCenterPressenterImpl(MessageCenterView view) {
        mView = view;
    }

    @Override
    public void getMsgSummary() {
        Map<String, String> map = new HashMap<>();
        map.put("ut", MyApplication.getValueByKey("token", ""));
        OkHttpManager.getAsyn(Constants.MESSAGE_MSGSUMMARY, map, mView.getNetTAG(), new OkHttpManager.ResultCallback<MessageCenterBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MessageCenterBean response) {
                if (response.getData() != null) mView.getHelpCenterBean(response.getData());
            }
        });
    }
}
