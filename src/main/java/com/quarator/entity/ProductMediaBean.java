package com.quarator.entity;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 商品图片视频接口（GET_PRODUCT_MEDIA）的返回
 */
public class ProductMediaBean extends BaseRequestBean {

    private List<Media> data;

    public List<Media> getData() {
        return data;
    }

    public static class Media {
        private String pictureUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
