package com.quarator.cmshome.newpage.bean;

import java.util.List;

/**
 * One side (left or right) of a HOME_RECOMMEND row, flattened by HomeContentPresenterImpl.
 */
public class RecommendBean {
    private String type;
    private List<RecommendDao> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<RecommendDao> getData() {
        return data;
    }

    public void setData(List<RecommendDao> data) {
        this.data = data;
    }

    public static class RecommendDao {
        private String linkData;
        private String linkType;
        private String pictureUrl;

        public String getLinkData() {
            return linkData;
        }

        public void setLinkData(String linkData) {
            this.linkData = linkData;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }
}
