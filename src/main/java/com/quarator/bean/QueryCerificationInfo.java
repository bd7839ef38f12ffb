/*
 * Holds a certification query result: data points to an inner QueryCerificationData with two
 * boolean flags and an int status, plus a toString that prints all three.
 */
package com.quarator.bean;

import com.quarator.base.BaseRequestBean;

public class QueryCerificationInfo extends BaseRequestBean {
    private QueryCerificationData data;

    public QueryCerificationData getData() {
        return data;
    }

    public void setData(QueryCerificationData data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so instances need an enclosing QueryCerificationInfo.
     */
    public class QueryCerificationData {
        /**
         * 认证状态‘
         * -1没进行过认证  0 认证中 1 认证成功 2 认证失败
         */
        private boolean canUse;//出品商是否可用
        private boolean certification;//用户是否认证
        /**
         * Any int passed to setCertificationStatus is kept as is; no check limits it to particular
         * values.
         */
        private int certificationStatus;       //认证信息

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

        @Override
        public String toString() {
            // Builds text such as {canUse=true, certification=false, certificationStatus=0}, with
            // the fields in declaration order.
            return "{" +
                    "canUse=" + canUse +
                    ", certification=" + certification +
                    ", certificationStatus=" + certificationStatus +
                    '}';
        }
    }
}
