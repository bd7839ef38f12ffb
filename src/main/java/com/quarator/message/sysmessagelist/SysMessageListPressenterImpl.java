package com.quarator.message.sysmessagelist;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统消息列表，按页取
 */
public class SysMessageListPressenterImpl implements SysMessageListPressenter {
    public static final int PAGE_SIZE = 10;
    private final SysMessageListView mView;

    public SysMessageListPressenterImpl(SysMessageListView view) {
        mView = view;
    }

    @Override
    public void getMsgList(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("ut", MyApplication.getValueByKey("token", ""));
        map.put("pageNo", pageIndex + "");
        map.put("pageSize", PAGE_SIZE + "");
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.MESSAGE_LIST, map, mView.getNetTAG(), new OkHttpManager.ResultCallback<SysMessageListBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(SysMessageListBean response) {
                if (response.getData() != null) mView.getSysMessageBean(response.getData());
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }
}
