/*
 * Carries a certification query result as a BaseRequestBean whose data holds the canUse flag, the
 * certification flag and an int certificationStatus. Unlike the home page beans, every field here
 * has a setter, so callers can build or change the object themselves.
 */
package com.quarator.cmshome.newpage.bean;

import com.quarator.base.BaseRequestBean;

public class CertificationInfoBean extends BaseRequestBean {
    private QueryCertificationData data;

    public QueryCertificationData getData() {
        return data;
    }

    public void setData(QueryCertificationData data) {
        this.data = data;
    }

    public static class QueryCertificationData {
        private boolean canUse;
        private boolean certification;
        /**
         * Plain int, so it reads 0 if never set; this class does not define what each status value
         * means.
         */
        private int certificationStatus;

        public boolean isCanUse() {
            return canUse;
        }

        public void setCanUse(boolean canUse) {
            this.canUse = canUse;
        }

        public boolean isCertification() {
            return certification;
        }

        public void setCertification(boolean certification) {
            this.certification = certification;
        }

        public int getCertificationStatus() {
            return certificationStatus;
        }

        public void setCertificationStatus(int certificationStatus) {
            this.certificationStatus = certificationStatus;
        }
    }
}
