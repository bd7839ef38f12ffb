package com.quarator.views.scrollbanner;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 首页头条（Constants.HEAD_LIST）：一页头条标题和“更多”的分类链接。
 */
public class HeadLinesBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public String categoryLink;
        public List<HeadLine> listObj;
    }

    public static class HeadLine {
        public String title;
    }
}
