/*
 * Pairs an mpId with a keyword through plain getters and setters; both stay null until set.
 */
package com.quarator.cmshome.homebean;

public class MpIdBean{
    /**
     * mpId
     */
    private String mpId;

    /**
     * 关键字
     */
    private String keyword;

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
