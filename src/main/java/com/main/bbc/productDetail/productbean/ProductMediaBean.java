package com.main.bbc.productDetail.productbean;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 商品图片/视频（GET_PRODUCT_MEDIA），与 ProductMediaModel 同一接口，带取值方法
 */
public class ProductMediaBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pictureUrl;
        private String videoUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
