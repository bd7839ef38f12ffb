/*
 * Response holder for logistics companies: trace and error text, plus a list of entries with ids
 * and names.
 */
package com.quarator.RefoundInfo;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class LogisticsCompanyBean extends BaseRequestBean {

    public String trace;
    public String errMsg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String name;
        public String logisticsCompanyId;
    }
}
