/*
 * Drives the store-certification form: it uploads a compressed photo as a base64 data URI, fetches
 * first- and second-level store-type lists, loads the user's existing certification and submits
 * the form to the server. Each request is asynchronous and reports back through the
 * CertificationInfoView given to the constructor, which also supplies the form values at submit
 * time. Loading existing info stores its id, so a later submit carries that id and updates the
 * record rather than being sent without an id. The first-level list fetch also remembers the
 * default store type for new users.
 */
package com.main.bbc.certification;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.BitmapUtil;
import com.quarator.utils.ImageUpload;
import com.quarator.utils.ToastUtils;
import com.quarator.views.selectstore.SelectStoreTypeBean;
import com.quarator.webactivity.PhotosBean;
import com.google.gson.Gson;
import com.main.bbc.bean.CertificationInfoBean;
import com.main.bbc.bean.ListMultiBean;
import com.main.bbc.bean.QueryInfoByIdStoreBean;
import com.rentelin.utils.StringUtil;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CertificationInfoPresenterImpl implements CertificationInfoPresenter {

    /**
     * Receives every result and supplies the form input; set once in the constructor.
     */
    private CertificationInfoView mView;
    private String filePath = null;
    /**
     * The form values below are copied from the view at the start of each submitCertification
     * call, before validation, so after a rejected attempt they still hold that attempt's input.
     */
    private String businessLicense;// 营业执照
    private String signboardLicense;// 门牌执照
    private String storeName;//店铺名称
    private String storeTypeLevel1Id;//店铺类型1id
    private String storeTypeLevel1Name;//店铺类型1名称
    private String storeTypeLevel2Name;//店铺类型2名称
    private String contactMobile;
    private String contactName;
    private String provinceCode;
    private String cityCode;
    private String regionCode;
    private String provinceName;
    private String cityName;
    private String regionName;
    private String detailAddress;
    private String recommendNumber;
    private String houseAddress;

    /**
     * Empty until getUserCertificationInfo succeeds; submitCertification sends it as "id" only
     * when it is non-empty.
     */
    private String currentUpdateId;//更新时的id

    /**
     * Set by getListStoreMult when a type with code "18" appears. It is never cleared, so a later
     * list without that code keeps the earlier default. If several entries match, the last one
     * wins.
     */
    private String newUserCertificationDefultName;//新用户认证默认店铺类型名称
    private String newUserCertificationDefultCode;//新用户认证默认店铺类型code

    public CertificationInfoPresenterImpl(CertificationInfoView view) {
        mView = view;
    }


    /**
     * Compresses the picked image, base64-encodes the compressed file into a JPEG data URI and
     * posts it to the upload endpoint. The loading indicator shown first is hidden on each exit
     * path, including a missing file and an exception while encoding or starting the upload.
     */
    @Override
    public void uploadPhote(String photo_path) {
        mView.showLoading();
        String photoPath = null;
        // The compressed copy is uploaded, not the original; if the returned path names no
        // existing file, the else branch shows a toast instead.
        photoPath = BitmapUtil.compressImage(photo_path);
        File file = new File(photoPath);
        if (file.exists()) {
            String imgBase64 = null;
            try {
                imgBase64 = "data:image/jpeg;base64," + ImageUpload.encodeBase64File(file);
                ImageUpload.uploadImgByOkHttp(MyApplication.BASE_URL + "/api/fileUpload/putStringWithForm.do"
                        , imgBase64, new ImageUpload.UploadListener() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mView.hideLoading();
                                // The toast is posted to the main Looper so it is shown on the UI
                                // thread, whichever thread delivers this callback.
                                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showShort("图片上传失败"));
                            }

                            @Override
                            public void onResponse(Call call, okhttp3.Response res) throws IOException {
                                mView.hideLoading();
                                // The body can be read only once, so it is kept in result for both
                                // logging and parsing.
                                String result = res.body().string();
                                Log.e("sub", "result=" + result);
                                Gson gson = new Gson();
                                PhotosBean response = gson.fromJson(result, PhotosBean.class);
                                // Only a parsed reply with a non-null URL reaches the view; any
                                // other reply leaves the picture unchanged and shows no message.
                                if (response != null && response.getData() != null && response.getData().getUrl() != null)
                                    mView.setStorePic(response.getData().getUrl());
                            }
                        });
            } catch (Exception e) {
                mView.hideLoading();
                e.printStackTrace();
            }


        } else {
            mView.hideLoading();
            ToastUtils.showShort("文件不存在");
        }

    }

    /**
     * Requests the BUYERS_TYPE category and converts each entry to a SelectStoreTypeBean, keeping
     * its id, code and name. The list goes to the view as level 0; a missing or empty list makes
     * no call to the view.
     */
    @Override
    public void getListStoreMult() {
        Map<String, Object> params = new HashMap<>();
        List<String> categoryStr = new ArrayList<>();
        categoryStr.add("BUYERS_TYPE");
        params.put("categories", categoryStr);

        OkHttpManager.postJsonAsyn(Constants.GET_STORE_MULT, new OkHttpManager.ResultCallback<ListMultiBean>() {
            // Transport errors are ignored here; only server-reported failures show a toast. The
            // same holds for every OkHttpManager request in this class.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(ListMultiBean response) {
                if (response.getData() != null && response.getData().getBUYERS_TYPE() != null && response.getData().getBUYERS_TYPE().size() > 0) {
                    List<SelectStoreTypeBean> selectStoreTypeBeans = new ArrayList<>();
                    for (int i = 0; i < response.getData().getBUYERS_TYPE().size(); i++) {
                        ListMultiBean.ListMultiDataStores type = response.getData().getBUYERS_TYPE().get(i);
                        SelectStoreTypeBean selectStoreTypeBean = new SelectStoreTypeBean();
                        // code 为 18 的类型作为新用户认证的默认店铺类型
                        if (type.getCode().equals("18")) {
                            newUserCertificationDefultName = type.getName();
                            newUserCertificationDefultCode = type.getCode();
                        }
                        selectStoreTypeBean.setId(type.getId());
                        selectStoreTypeBean.setCode(type.getCode());
                        selectStoreTypeBean.setSelectName(type.getName());
                        selectStoreTypeBeans.add(selectStoreTypeBean);
                    }
                    // 0 marks this as the first-level list; getQueryInfoByStore uses 1 for the
                    // second level.
                    mView.setStoreList(selectStoreTypeBeans, 0);
                    // The default is applied only on the new-user page, and only once a code "18"
                    // type has been seen in this response or an earlier one.
                    if (mView.getNewUserCertificationInfoPageType() && newUserCertificationDefultName != null) {
                        mView.setNewUserCertificationDefultName(newUserCertificationDefultName, newUserCertificationDefultCode);
                    }

                }


            }
        }, params);
    }

    /**
     * Fetches the second-level store types under the given first-level id. Each entry's display
     * name is its storeTypeLevel2Name, and the list goes to the view as level 1.
     */
    @Override
    public void getQueryInfoByStore(String storeTypeLevel1ID) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeTypeLevel1Id", storeTypeLevel1ID);

        OkHttpManager.postJsonAsyn(Constants.GET_STORE_MULT_STORES, new OkHttpManager.ResultCallback<QueryInfoByIdStoreBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(QueryInfoByIdStoreBean response) {
                if (response.getData() != null && response.getData() != null) {
                    List<SelectStoreTypeBean> selectStoreTypeBeans = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        QueryInfoByIdStoreBean.QueryInfoByIdStoreBeanList type = response.getData().get(i);
                        SelectStoreTypeBean selectStoreTypeBean = new SelectStoreTypeBean();
                        selectStoreTypeBean.setId(type.getId());
                        selectStoreTypeBean.setCode(type.getCode());
                        selectStoreTypeBean.setSelectName(type.getStoreTypeLevel2Name());
                        selectStoreTypeBeans.add(selectStoreTypeBean);
                    }
                    mView.setStoreList(selectStoreTypeBeans, 1);
                }


            }
        }, params);
    }

    /**
     * Reads every form value from the view, then validates in this order: store name, address
     * parts, business license (only when type is 2), contact name, contact mobile and house
     * number. It stops at the first gap with a single toast. Signboard license and recommend
     * number are not checked and are sent as they are, possibly empty.
     */
    @Override
    public void submitCertification(int type, LatLonPoint region) {
        storeName = mView.getStoreName();
        businessLicense = mView.businessLicenseUrl();
        signboardLicense = mView.signboardLicenseUrl();
        // The view's first-level code is the value sent as storeTypeLevel1Id.
        storeTypeLevel1Id = mView.getStoreTypeLevel1Code();
        storeTypeLevel1Name = mView.getStoreTypeLevel1Name();
        storeTypeLevel2Name = mView.getStoreTypeLevel2Name();
        contactName = mView.getContactName();
        contactMobile = mView.getContactMobile();
        provinceCode = mView.getProvinceCode();
        provinceName = mView.getProvinceName();
        cityCode = mView.getCityCode();
        cityName = mView.getCityName();
        regionCode = mView.getRegionCode();
        regionName = mView.getRegionName();
        detailAddress = mView.getDetailAddress();
        recommendNumber = mView.getRecommendNumber();
        houseAddress = mView.getHouseAddress();
        if (StringUtil.isEmpty(storeName)) {
            mView.showMessageToast("请填写店铺名称");
            return;
        }
        if (StringUtil.isEmpty(provinceName) || StringUtil.isEmpty(cityName) || StringUtil.isEmpty(regionName) || StringUtil.isEmpty(detailAddress)) {
            mView.showMessageToast("请完善地址信息");
            return;
        }

        if (type == 2 && StringUtil.isEmpty(businessLicense)) {
            mView.showMessageToast("请添加营业执照");
            return;
        }
        if (StringUtil.isEmpty(contactName)) {
            mView.showMessageToast("请填写联系人");
            return;
        }
        if (StringUtil.isEmpty(contactMobile)) {
            mView.showMessageToast("请填写联系电话");
            return;
        }
        if (StringUtil.isEmpty(houseAddress)) {
            mView.showMessageToast("请填写门牌号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);// type 为 2 时必须上传营业执照
        params.put("storeName", storeName);
        params.put("businessLicense", businessLicense);
        params.put("signboardLicense", signboardLicense);
        params.put("storeTypeLevel1Id", storeTypeLevel1Id);
        params.put("storeTypeLevel1Name", storeTypeLevel1Name);
        params.put("storeTypeLevel2Name", storeTypeLevel2Name);
        params.put("contactName", contactName);
        params.put("contactMobile", contactMobile);
        // The house number goes out under the key detailHouseNum.
        params.put("detailHouseNum", houseAddress);
        params.put("provinceCode", provinceCode);
        params.put("provinceName", provinceName);
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        params.put("regionCode", regionCode);
        params.put("regionName", regionName);
        params.put("detailAddress", detailAddress);
        params.put("recommendNumber", recommendNumber);
        // Coordinates are optional and are sent as strings built by concatenation, so a longitude
        // of 116.4 becomes "116.4".
        if (region != null) {
            params.put("longitude", region.getLongitude() + "");
            params.put("latitude", region.getLatitude() + "");
        }


        // With an id from getUserCertificationInfo the request updates that record; without one
        // the id key is left out.
        if (!StringUtil.isEmpty(currentUpdateId))
            params.put("id", currentUpdateId);


        Log.d("TAG", "submitCertification: " + params.toString());


        OkHttpManager.postJsonAsyn(Constants.ADD_UPDATE_CERIFICATION, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // Only a code of "0" counts as success. The view is told first, then the string
                // event "uTRefresh" is posted on the default EventBus for subscribers listening
                // for strings.
                if (response.code.equals("0")) {
                    mView.setAddCertificationSucess();
                    EventBus.getDefault().post("uTRefresh");

                }
            }
        }, params);

    }

    /**
     * Sends an empty body. When data comes back, it fills the form through the view and keeps the
     * record's id for later submits.
     */
    @Override
    public void getUserCertificationInfo() {
        Map<String, Object> params = new HashMap<>();

        OkHttpManager.postJsonAsyn(Constants.GET_CERIFICATION_INFO, new OkHttpManager.ResultCallback<CertificationInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(CertificationInfoBean response) {
                if (response.getData() != null && response.getData() != null) {
                    mView.setCertificationDataInfo(response.getData());
                    // String.valueOf turns the id into text, so an id of 42 is stored as "42".
                    currentUpdateId = String.valueOf(response.getData().getId());
                }
            }
        }, params);
    }
}
