package com.quarator.addressmanage.editaddress;

import com.quarator.Constants;
import com.quarator.addressmanage.bean.AddressLabelBean;
import com.quarator.addressmanage.bean.SaveAddressBackBean;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑地址：保存、删除、地址标签
 */
public class EditAddressPresenterImpl {
    private EditAddressView mView;

    public EditAddressPresenterImpl(EditAddressView view) {
        this.mView = view;
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        return params;
    }

    /** 没有 id 时新增 */
    public void save(Map<String, String> address) {
        Map<String, String> params = params();
        params.putAll(address);
        OkHttpManager.postAsyn(Constants.SAVE_ADDRESS, new Callback<SaveAddressBackBean>() {
            @Override
            public void onResponse(SaveAddressBackBean response) {
                mView.save(response);
            }
        }, params);
    }

    public void delete(int addressId) {
        Map<String, String> params = params();
        params.put("id", addressId + "");
        OkHttpManager.postAsyn(Constants.DELETE_ADDRESS, new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean response) {
                mView.delete(response);
            }
        }, params);
    }

    public void getAllAddressLabel() {
        OkHttpManager.postAsyn(Constants.ADDRESS_LABEL_LIST, new Callback<AddressLabelBean>() {
            @Override
            public void onResponse(AddressLabelBean response) {
                mView.getAllAddressLabel(response);
            }
        }, params());
    }

    public void addAddressLabel(String labelName) {
        Map<String, String> params = params();
        params.put("labelName", labelName);
        OkHttpManager.postAsyn(Constants.ADD_ADDRESS_LABEL, new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean response) {
                mView.addAddressLabelSuccess();
            }
        }, params);
    }

    private abstract class Callback<T> extends OkHttpManager.ResultCallback<T> {
        @Override
        public void onError(Request request, Exception e) {
            mView.showToast("请求失败");
        }

        @Override
        public void onFailed(String code, String msg) {
            mView.showToast(msg);
        }
    }
}
