package com.quarator.webactivity;

import com.quarator.base.BaseRequestBean;

/**
 * 图片上传的应答：data.url 是图片地址
 */
public class PhotosBean extends BaseRequestBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String fileName;
        public String filePath;
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
