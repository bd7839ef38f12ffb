package com.quarator.addressmanage.selectaddressactivity;

import com.quarator.Constants;
import com.quarator.addressmanage.bean.AddressBean;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.receiver.ConfirmOrderBean;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认订单选地址：订单可用的收货地址（ORDER_ADDRESS_LIST），选中的存为订单的收货地址（SAVE_RECEIVER）。
 * 设默认、删除在地址管理页（address_manager），选地址页不调用。
 */
public class SelectAddressPresenterImpl implements SelectAddressPresenter {

    private SelectAddressView view;

    public SelectAddressPresenterImpl(SelectAddressView view) {
        this.view = view;
    }

    @Override
    public void getAddressList() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.ORDER_ADDRESS_LIST, new OkHttpManager.ResultCallback<AddressBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AddressBean response) {
                if (response != null && "0".equals(response.code)) view.refreshAddresList(response);
            }
        }, params);
    }

    /** address 是地址 id */
    @Override
    public void saveAddress(String address) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("receiverId", address);
        OkHttpManager.postAsyn(Constants.SAVE_RECEIVER, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                view.showToast("请求失败");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if (response != null && "0".equals(response.code)) view.finishActivity(null);
            }

            @Override
            public void onFailed(String code, String msg) {
                ConfirmOrderBean.DataEntity.Errors errors = new ConfirmOrderBean.DataEntity.Errors();
                errors.type = code;
                errors.message = msg;
                view.finishActivity(errors);
            }
        }, params);
    }

    @Override
    public void setDefault(String name, String postcode, String provinceCode, String cityCode, String areaCode, String address, String phone, int addressId) {
    }

    @Override
    public void deleteAddress(int addressId, String commonInfoStr) {
    }
}
