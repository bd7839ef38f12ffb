package com.quarator.cmshome.newpage.bean;

import com.quarator.base.BaseRequestBean;

/**
 * The saved certification form (GET_CERIFICATION_INFO); the home reads its store type.
 */
public class CertificationInfoDetailBean extends BaseRequestBean {
    private CertificationDetailData data;

    public CertificationDetailData getData() {
        return data;
    }

    public static class CertificationDetailData {
        private String storeTypeLevel1Id;

        public String getStoreTypeLevel1Id() {
            return storeTypeLevel1Id;
        }
    }
}
