package com.quarator.RefoundList;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 售后单列表，一页 10 条（REFUND_LIST）。
 */
public class RefoundListPressenterImpl implements RefoundListPressenter {

    private RefoundListView view;

    public RefoundListPressenterImpl(RefoundListView view) {
        this.view = view;
    }

    @Override
    public void initRefoundList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("page", page + "");
        OkHttpManager.getAsyn(Constants.REFUND_LIST, params, new OkHttpManager.ResultCallback<RefoundBaseBean.ListBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RefoundBaseBean.ListBean response) {
                if (response != null && "0".equals(response.code)) view.getListData(response.data);
            }
        });
    }
}
