package com.quarator.debug;

import java.io.Serializable;

/**
 * 作用：一套服务器环境（接口地址、H5 地址、公司 id）
 */
public class Environment implements Serializable {

    private String name;
    private String baseUrl;
    private String newBaseUrl;
    private String newBaseUrlDev;
    private String parentUrl;
    private String h5Url;
    private String thirdH5Url;
    private String thirdH5UrlAdmin;
    private String companyId;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getNewBaseUrl() {
        return newBaseUrl;
    }

    public void setNewBaseUrl(String newBaseUrl) {
        this.newBaseUrl = newBaseUrl;
    }

    public String getNewBaseUrlDev() {
        return newBaseUrlDev;
    }

    public void setNewBaseUrlDev(String newBaseUrlDev) {
        this.newBaseUrlDev = newBaseUrlDev;
    }

    public String getParentUrl() {
        return parentUrl;
    }

    public void setParentUrl(String parentUrl) {
        this.parentUrl = parentUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getThirdH5Url() {
        return thirdH5Url;
    }

    public void setThirdH5Url(String thirdH5Url) {
        this.thirdH5Url = thirdH5Url;
    }

    public String getThirdH5UrlAdmin() {
        return thirdH5UrlAdmin;
    }

    public void setThirdH5UrlAdmin(String thirdH5UrlAdmin) {
        this.thirdH5UrlAdmin = thirdH5UrlAdmin;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
