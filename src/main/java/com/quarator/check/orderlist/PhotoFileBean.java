package com.quarator.check.orderlist;

/**
 * 评价里的一张图：本地文件、属于哪个商品，上传后的地址。
 */
public class PhotoFileBean {
    public String path;
    public String mpId;
    public String url;

    public PhotoFileBean(String path, String mpId) {
        this.path = path;
        this.mpId = mpId;
    }
}
