/*
 * Data holder with error message, string payload and trace fields.
 */
package com.quarator.search.searchkey;

import com.quarator.base.BaseRequestBean;

public class ClearSearchHistoryBean extends BaseRequestBean {
    public String errMsg;
    public String data;
    public String trace;
}
