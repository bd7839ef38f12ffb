/*
 * Holds the home notification list that getNotification passes to the view. Each entry has text
 * content and a link type with its link data.
 */
package com.quarator.cmshome.newpage.bean;

import java.util.List;

public class HomeNotificationBean {
    private List<NotificationList> result;

    public List<NotificationList> getResult() {
        return result;
    }

    public static class NotificationList{
        private String content;
        private String linkType;
        private String linkData;

        /**
         * Only content and linkData have setters; linkType can only come from the parsed response.
         */
        public void setLinkData(String linkData) {
            this.linkData = linkData;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getLinkData() {
            return linkData;
        }
        public String getLinkType() {
            return linkType;
        }
    }
}
