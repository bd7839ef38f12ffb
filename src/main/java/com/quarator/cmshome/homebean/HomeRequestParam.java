/*
 * Holds parameters for a home-page request, and most setters return this so calls chain, as in new
 * HomeRequestParam().setPageCode(c).setPageNo(1).
 */
package com.quarator.cmshome.homebean;

public class HomeRequestParam {
    private String adCode;
    private String pageCode;
    private String moduleId;
    /**
     * Defaults to 0 until setPageNo is called.
     */
    private int pageNo;
    private String categoryId;
    /**
     * 逗号分割
     */
    private String mpIds;

    public String getPageCode() {
        return pageCode;
    }

    public HomeRequestParam setPageCode(String pageCode) {
        this.pageCode = pageCode;
        return this;
    }

    public String getAdCode() {
        return adCode;
    }

    public HomeRequestParam setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public String getModuleId() {
        return moduleId;
    }

    public HomeRequestParam setModuleId(String moduleId) {
        this.moduleId = moduleId;
        return this;
    }

    public int getPageNo() {
        return pageNo;
    }

    public HomeRequestParam setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public HomeRequestParam setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public String getMpIds() {
        return mpIds;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain and must be called
     * on its own; it takes several ids joined with commas, such as "11,12".
     */
    public void setMpIds(String mpIds) {
        this.mpIds = mpIds;
    }
}
