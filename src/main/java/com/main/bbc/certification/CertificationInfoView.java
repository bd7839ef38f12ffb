/*
 * Defines what the certification screen must give its presenter: getters that supply each form
 * field when submitCertification runs, and callbacks that receive the uploaded picture URL,
 * store-type lists, loaded certification data, success and messages. showLoading and hideLoading,
 * used around the photo upload, come from BaseView.
 */
package com.main.bbc.certification;

import com.quarator.base.BaseView;
import com.quarator.views.selectstore.SelectStoreTypeBean;
import com.main.bbc.bean.CertificationInfoBean;

import java.util.List;

public interface CertificationInfoView extends BaseView {
    void setStorePic(String url);

    String businessLicenseUrl();

    String signboardLicenseUrl();

    String getStoreName();

    String getStoreTypeLevel1Code();

    String getStoreTypeLevel1Name();

    String getStoreTypeLevel2Name();

    String getProvinceCode();

    String getCityCode();

    String getRegionCode();

    String getProvinceName();

    String getCityName();

    String getRegionName();

    String getDetailAddress();

    String getRecommendNumber();

    String getHouseAddress();

    String getContactName();

    String getContactMobile();

    /**
     * selectType is 0 for first-level types and 1 for second-level types.
     */
    void setStoreList(List<SelectStoreTypeBean> storeTypeBeans, int selectType);


    void showMessageToast(String message);

    void setAddCertificationSucess();

    void setCertificationDataInfo(CertificationInfoBean.CertificationData data);

    boolean getNewUserCertificationInfoPageType();

    void setNewUserCertificationDefultName(String name, String code);
}
