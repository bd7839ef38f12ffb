/*
 * Presenter that asks the server for invite code images. Each method posts the link as
 * linkPathName to its own endpoint. When a response has code "0" and a non-null picture URL, that
 * URL goes to the matching view callback. Errors, failures and any other response make no view
 * call, so the screen shows nothing new.
 */
package com.main.bbc.personalCenter;

import com.quarator.Constants;
import com.quarator.okhttputils.OkHttpManager;
import com.main.bbc.bean.InvitePartnerQrCodeBean;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 合伙人 信息
 */
public class PersonaInvitePartnersImpl implements PersonaInvitePartnersPresenter {

    /**
     * The view is held for the presenter's lifetime and is called from the async response
     * callbacks.
     */
    private PersonaInvitePartnersView mView;

    public PersonaInvitePartnersImpl(PersonaInvitePartnersView mView) {
        this.mView = mView;
    }


    @Override
    public void getSunCode(String linkPathName) {

        Map<String, Object> params = new HashMap<>();
        params.put("linkPathName", linkPathName);
        OkHttpManager.postJsonAsyn(Constants.GET_PARTNER_USER_SUNCODE, new OkHttpManager.ResultCallback<InvitePartnerQrCodeBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(InvitePartnerQrCodeBean response) {
                // All three checks must hold, so a response with code "0" but null data is dropped
                // without any view call. Data is checked for null before getPicUrl is read.
                if (response.getCode().equals("0") && response.getData() != null && response.getData().getPicUrl() != null) {
                    mView.showInviteSunCodeView(response.getData().getPicUrl());
                }
            }
        }, params);
    }

    @Override
    public void getQRCode(String linkPathName) {

        Map<String, Object> params = new HashMap<>();
        params.put("linkPathName", linkPathName);
        OkHttpManager.postJsonAsyn(Constants.GET_PARTNER_USER_QRCODE, new OkHttpManager.ResultCallback<InvitePartnerQrCodeBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(InvitePartnerQrCodeBean response) {
                if (response.getCode().equals("0") && response.getData() != null && response.getData().getPicUrl() != null) {
                    mView.showInviteQrCodeView(response.getData().getPicUrl());
                }
            }
        }, params);
    }
}
