package com.quarator.webactivity;

import com.quarator.base.BaseRequestBean;

/**
 * 图片上传的返回：data.url 是图片地址
 */
public class PhotosBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
