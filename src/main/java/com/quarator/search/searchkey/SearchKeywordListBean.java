/*
 * Data holder for keyword suggestions, each with its count and untyped attached info.
 */
package com.quarator.search.searchkey;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class SearchKeywordListBean extends BaseRequestBean {
    public Object errMsg;
    public String trace;

    public List<Data> data;

    public static class Data {
        public Object attachedInfo;
        public int count;
        public String keyword;
    }
}
