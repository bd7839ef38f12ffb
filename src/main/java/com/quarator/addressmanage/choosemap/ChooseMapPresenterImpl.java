/*
 * Sends the three server requests behind the map picker, each asynchronously through
 * OkHttpManager, and passes the parsed reply to the ChooseMapView. The view chains them: a
 * successful getRegeoInfo leads to getRegionAddress, whose result leads to getAreaInfo either
 * directly or after a picker choice.
 */
package com.quarator.addressmanage.choosemap;

import com.amap.api.services.core.PoiItem;
import com.quarator.Constants;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.quarator.views.selectaddress.RequestAddressBean;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Network side of the map picker. All three calls report failures with a toast; the view gets
 * no callback on error.
 */
public class ChooseMapPresenterImpl implements ChooseMapPresenter {
    private ChooseMapView view;

    public ChooseMapPresenterImpl(ChooseMapView view) {
        this.view = view;
    }

    /**
     * 得到经纬度中的区域信息
     */
    @Override
    public void getRegeoInfo(PoiItem point) {
        Map<String, Object> mParams = new HashMap<String, Object>();
        // Coordinates are turned into strings by appending "" and posted as a JSON body.
        mParams.put("longitude", point.getLatLonPoint().getLongitude() + "");
        mParams.put("latitude", point.getLatLonPoint().getLatitude() + "");
        OkHttpManager.postJsonAsyn(Constants.REGION_INFO, new OkHttpManager.ResultCallback<RegionInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("请求失败!");
            }

            @Override
            public void onResponse(RegionInfo response) {
                // Only the code "0" counts as success; any other reply shows its result text as a
                // toast and stops the chain.
                if ("0".equals(response.code)) {
                    view.getRegeoInfo(response);
                } else {
                    ToastUtils.showToast(response.result);
                }

            }
        }, mParams);
    }

    /**
     * 根据区域编码获取区域信息
     */
    @Override
    public void getAreaInfo(String adCode) {
        Map<String, String> mParams = new HashMap<String, String>();
        // The ad code is sent as the regionCode query parameter.
        mParams.put("regionCode", adCode);
        OkHttpManager.getAsyn(Constants.REGION_ADDRESS, mParams, new OkHttpManager.ResultCallback<AreaInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("请求失败!");
            }

            @Override
            public void onResponse(AreaInfo response) {
                // Passed on without any code check, unlike getRegeoInfo.
                view.getAreaInfo(response);
            }
        });
    }

    /**
     * 当前位置地址列表
     */
    @Override
    public void getRegionAddress(RegionInfo point) {
        // The ad code is appended to the ADDRESS URL path, so data, regeocode and addressComponent
        // must all be non-null.
        OkHttpManager.getAsyn(Constants.ADDRESS + point.data.regeocode.addressComponent.adcode, new OkHttpManager.ResultCallback<RequestAddressBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast("请求失败!");
            }

            @Override
            public void onResponse(RequestAddressBean response) {
                view.showRegion(response);
            }
        });
    }
}
