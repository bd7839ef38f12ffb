package com.main.bbc.order;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 自提门店：门店列表（GET_STORE_LIST，近的在前）和保存选中的门店（SAVE_PICK_SHOP）。
 */
public class ChooseStrorePresenterImpl implements ChooseStrorePresenter {

    private ChooseStoreView view;

    public ChooseStrorePresenterImpl(ChooseStoreView view) {
        this.view = view;
    }

    @Override
    public void getStoreList(int type, String merchantId, String Latitide, String Longitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        params.put("type", type + "");
        params.put("merchantId", merchantId);
        params.put("latitude", Latitide);
        params.put("longitude", Longitude);
        OkHttpManager.postJsonAsyn(Constants.GET_STORE_LIST, new OkHttpManager.ResultCallback<ChooseStoreBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ChooseStoreBean response) {
                if (response != null && "0".equals(response.code)) view.storeList(response);
            }
        }, params);
    }

    @Override
    public void saveShop(String merchantId, String pick, String shopId, String consignee) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        params.put("merchantId", merchantId);
        params.put("pick", pick);
        params.put("shopId", shopId);
        params.put("consignee", consignee);
        OkHttpManager.postJsonAsyn(Constants.SAVE_PICK_SHOP, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("网络异常，请重试");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if (response != null && "0".equals(response.code)) view.finishActivity();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        }, params);
    }
}
