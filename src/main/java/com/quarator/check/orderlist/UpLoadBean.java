package com.quarator.check.orderlist;

import com.quarator.base.BaseRequestBean;

/**
 * 图片上传的答复：文件名、路径、地址。
 */
public class UpLoadBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String fileName;
        public String filePath;
        public String url;
    }
}
