package com.quarator.views.slidepager;

/**
 * 轮播的一页：图片，或带封面图的视频。
 */
public class BannerBean {
    public String image;
    public String title;
    public String url;
    public String videoUrl;
    public String pictureUrl;
}
