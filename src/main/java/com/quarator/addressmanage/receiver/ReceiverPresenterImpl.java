package com.quarator.addressmanage.receiver;

import com.quarator.Constants;
import com.quarator.addressmanage.bean.AddressBean;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址：列表、设为默认、删除
 */
public class ReceiverPresenterImpl implements ReceiverPresenter {
    private ReceiverView mView;

    public ReceiverPresenterImpl(ReceiverView view) {
        this.mView = view;
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        return params;
    }

    @Override
    public void getAddressListByNet() {
        OkHttpManager.postAsyn(Constants.ADDRESS_LIST, new OkHttpManager.ResultCallback<AddressBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.showToast("请求失败");
            }

            @Override
            public void onFailed(String code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onResponse(AddressBean response) {
                mView.refreshAddresList(response);
            }
        }, params());
    }

    @Override
    public void setDefaultUserAddressForm(AddressBean.Address address) {
        setDefaultAddressByNet(address.getUserName(), address.getPostCode(), address.getProvinceCode(), address.getCityCode(),
                address.getRegionCode(), address.getDetailAddress(), address.getMobile(), address.getId());
    }

    @Override
    public void setDefaultAddressByNet(String name, String postcode, String provinceCode, String cityCode, String areaCode, String address, String phone, int addressId) {
        Map<String, String> params = params();
        params.put("id", addressId + "");
        OkHttpManager.postAsyn(Constants.SET_DEFAULT_ADDRESS, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.showToast("请求失败");
            }

            @Override
            public void onFailed(String code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                mView.setDefaultAddress(response);
            }
        }, params);
    }

    @Override
    public void deleteAddressByNet(int addressId, String commonInfoStr, int position) {
        Map<String, String> params = params();
        params.put("id", addressId + "");
        OkHttpManager.postAsyn(Constants.DELETE_ADDRESS, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.showToast("请求失败");
            }

            @Override
            public void onFailed(String code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                mView.deleteAddress(response);
            }
        }, params);
    }
}
