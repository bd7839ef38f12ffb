/*
 * Holds an about-us response: a status code, a message and a contact telephone number.
 */
package com.quarator.settings.aboutme.bean;

/**
 *
 * 关于我们
 */

public class AboutBean {
    public String code;
    public String message;
    public Data data;

    public class Data {
        public String telNum;
    }
}
