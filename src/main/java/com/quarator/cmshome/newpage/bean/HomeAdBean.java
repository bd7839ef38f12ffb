/*
 * Holds the home ad response that getHomeAd hands to the view. Each result entry has an attachment
 * id, an image URL, and a link type with its link data.
 */
package com.quarator.cmshome.newpage.bean;

import java.util.List;

public class HomeAdBean {
    private List<HomeAdList> result;

    public List<HomeAdList> getResult() {
        return result;
    }

    public static class HomeAdList{
        private String cmsAttachmentId;
        private String url;
        private String linkType;
        private String linkData;

        public String getCmsAttachmentId() {
            return cmsAttachmentId;
        }

        public String getUrl() {
            return url;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLinkData() {
            return linkData;
        }
    }
}
