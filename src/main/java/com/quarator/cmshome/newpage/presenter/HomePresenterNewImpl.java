/*
 * Loads the home screen's header data through a chain of asynchronous requests and passes the
 * results to an IHomeView. getUserCertification checks the user's certification and stores the
 * flags in MyApplication. On a successful response it requests the certification detail, whose
 * onFinish then requests the home tabs keyed by the industry id held in storeTypeLevel1Id.
 * getHomeGoodsTab is called separately for each channel and reads the industry code from the
 * persisted certification_code string, not from the field.
 */
package com.quarator.cmshome.newpage.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.newpage.bean.CertificationInfoBean;
import com.quarator.cmshome.newpage.bean.CertificationInfoDetailBean;
import com.quarator.cmshome.newpage.bean.GoodsIndicatorBean;
import com.quarator.cmshome.newpage.bean.HomeTabBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class HomePresenterNewImpl implements IHomePresenter{

    private IHomeView iView;

    /**
     * Industry id shared by the detail and tab requests. getUserCertificationInfo sets it or
     * clears it to null, getHomeTab replaces an empty value with the fallback "888888", and the
     * value is handed to the view along with the tabs.
     */
    private String storeTypeLevel1Id;

    public HomePresenterNewImpl(IHomeView iView) {
        this.iView = iView;
    }

    @Override
    public void getUserCertification() {
        Map<String, String> params = new HashMap<>();
        // onError reports a network error to the view and still requests the detail, which then
        // requests the tabs.
        OkHttpManager.getAsyn(Constants.CHECK_CERIFICATION_INFO, params, new OkHttpManager.ResultCallback<CertificationInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (iView != null) iView.onFail(e.toString());
                getUserCertificationInfo();
            }

            // A business failure updates the view but does not chain to the detail request, so
            // this call never leads to a tab request.
            @Override
            public void onFailed(String code, String msg) {
                if (iView != null)
                    iView.onGetCertification();
            }

            @Override
            public void onResponse(CertificationInfoBean response) {
                CertificationInfoBean.QueryCertificationData queryCertificationDatas = response.getData();
                // The chain continues only when code is "0" and data is present; any other
                // response ends here without notifying the view.
                if ("0".equals(response.code)) {
                    if (queryCertificationDatas != null) {
                        // The fragment's certification button reads certification_is_add back
                        // through getValueByKey.
                        MyApplication.putValueByKey("certification_is_add", queryCertificationDatas.isCertification());
                        MyApplication.putValueByKey("authentication_can_use", queryCertificationDatas.isCanUse());
                        MyApplication.putValueByKey("authentication_status", queryCertificationDatas.getCertificationStatus());
                        MyApplication.putValueByKey("authentication_status_data", queryCertificationDatas.toString());
                        if (iView != null)
                            iView.onGetCertification();
                        getUserCertificationInfo();
                    }
                }
            }
        });
    }

    @Override
    public void getUserCertificationInfo() {
        // The detail request is posted with an empty JSON body.
        Map<String, Object> params = new HashMap<>();
        OkHttpManager.postJsonAsyn(Constants.GET_CERIFICATION_INFO, new OkHttpManager.ResultCallback<CertificationInfoDetailBean>() {
            // Network errors are silent here; whether the tabs still load depends on onFinish
            // being invoked after an error.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(CertificationInfoDetailBean response) {
                // When data is missing the field is cleared, so an id from an earlier call is not
                // reused and getHomeTab falls back to "888888".
                if (response.getData() != null) {
                    storeTypeLevel1Id = response.getData().getStoreTypeLevel1Id();
                    MyApplication.putString("certification_code", storeTypeLevel1Id);
                } else {
                    storeTypeLevel1Id = null;
                }
            }

            @Override
            public void onFinish() {
                // Putting the tab request in onFinish keeps it independent of which branch
                // onResponse took.
                super.onFinish();
                getHomeTab();
            }
        }, params);
    }

    @Override
    public void getHomeTab() {
        // Example: a detail response without data leaves the field null, so industryId is sent as
        // "888888" and the same value reaches onGetHomeTabSuc.
        if (TextUtils.isEmpty(storeTypeLevel1Id)) storeTypeLevel1Id = "888888";
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", "1");
        // Only the first page of up to 50 tabs is requested.
        map.put("pageSize", "50");
        map.put("deployStatus", "1");
        map.put("enableStatus", "1");
        map.put("industryId", storeTypeLevel1Id);
        OkHttpManager.postJsonAsyn(Constants.HOME_TAB, new OkHttpManager.ResultCallback<HomeTabBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (iView != null) iView.onFail(e.toString());
            }

            @Override
            public void onFailed(String code, String json, String msg) {
                if (iView != null) iView.onFail(msg);
            }

            @Override
            public void onResponse(HomeTabBean response) {
                if (iView != null)
                    iView.onGetHomeTabSuc(response.getResult().getData(), storeTypeLevel1Id);
            }
        }, map);
    }

    @Override
    public void getHomeGoodsTab(String channelCode, Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("channelCode", channelCode);
        // The code comes from persisted storage rather than storeTypeLevel1Id, so it reflects
        // whatever was last stored under certification_code.
        String code = MyApplication.getString("certification_code", "");
        if (TextUtils.isEmpty(code)) {
            map.put("visibleIndustryCode", "888888");
        } else {
            map.put("visibleIndustryCode", code);
        }
        OkHttpManager.getAsyn(Constants.HOME_GOODS_TAB, map, context, new OkHttpManager.ResultCallback<GoodsIndicatorBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (iView != null) iView.onFail(e.toString());
            }

            @Override
            public void onFailed(String code, String json, String msg) {
                if (iView != null) iView.onFail(msg);
            }

            @Override
            public void onResponse(GoodsIndicatorBean response) {
                if (iView != null) iView.onGetGoodsTabSuc(response.getResult());
            }
        });
    }
}
