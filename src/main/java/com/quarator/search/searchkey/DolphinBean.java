/*
 * Data holder for search-word entries nested under data. Each entry has display text, ordering,
 * reference ids and a jump link, and several fields are untyped Object.
 */
package com.quarator.search.searchkey;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class DolphinBean extends BaseRequestBean {

    public Data data;

    /**
     * Non-static inner class, so each instance needs an enclosing DolphinBean.
     */
    public class Data{
        public List<SearchWord> searchword;
    }
    public static class SearchWord {
        public int sort;
        public int type;
        public String content;
        public String title; //输入框内容
        public int refType;
        public int refId;
        public int id;
        public String name;
        public Object refObject;
        public String linkUrl; // 页面跳转内容
        public Object startTime;
        public Object endTime;
        public Object imageUrl;
        public Object imageTitle;
    }
}
