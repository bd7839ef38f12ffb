package com.quarator.check.giftcard;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的礼品卡列表
 */
public class GiftCardPresenterImpl implements GiftCardPresenter {

    private final GiftCardView view;

    public GiftCardPresenterImpl(GiftCardView view) {
        this.view = view;
    }

    @Override
    public void requestgiftcardlist() {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getString("token", ""));
        view.showLoading();
        OkHttpManager.postJsonAsyn(Constants.GIFT_CARD_LIST, new OkHttpManager.ResultCallback<GiftCardBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GiftCardBean response) {
                view.giftcardlist(response);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        }, params);
    }
}
