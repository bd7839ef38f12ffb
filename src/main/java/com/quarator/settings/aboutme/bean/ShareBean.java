/*
 * Holds a share response: a status code and message, plus the title, content, link and logo URL of
 * the item to share.
 */
package com.quarator.settings.aboutme.bean;

/**
 * 分享
 */

public class ShareBean {
    public String code;
    public String message;
    public Data data;

    public class Data {
        public String title;
        public String content;
        public String linkUrl;
        public String shareLogoUrl;
    }
}
