/*
 * Holds the home banner response that getHomeBanner hands to the view. Each result entry has a
 * picture URL, an id, and a link type with its link data.
 */
package com.quarator.cmshome.newpage.bean;

import java.util.List;

public class BannerBean {
    /**
     * There are no setters, so this list comes only from the parsed response; the presenter passes
     * it on without a null check.
     */
    private List<BannerList> result;

    public List<BannerList> getResult() {
        return result;
    }

    public static class BannerList{
        private String pictureUrl;
        private String bannerId;
        private String linkType;
        private String linkData;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getBannerId() {
            return bannerId;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLinkData() {
            return linkData;
        }
    }
}
