package com.quarator.productdetail.productdetail.bean;

import java.io.Serializable;

/**
 * 大图浏览的一页：图片，或带视频地址的视频封面
 */
public class PicVideoBean implements Serializable {

    private String image;
    private String videoUrl;

    public PicVideoBean(String image, String videoUrl) {
        this.image = image;
        this.videoUrl = videoUrl;
    }

    public String getImage() {
        return image;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
