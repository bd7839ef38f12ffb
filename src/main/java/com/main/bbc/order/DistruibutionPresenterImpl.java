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
 * 保存订单的配送方式（SAVE_DELIVERY_MODE），成功后关闭页面。
 */
public class DistruibutionPresenterImpl implements DistruibutionPresenter {

    private Distributionview view;

    public DistruibutionPresenterImpl(Distributionview view) {
        this.view = view;
    }

    @Override
    public void saveDeliveryMode(String merchantId, String shopId) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", null));
        params.put("merchantId", merchantId);
        params.put("deliveryModeCode", shopId);
        OkHttpManager.postJsonAsyn(Constants.SAVE_DELIVERY_MODE, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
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
