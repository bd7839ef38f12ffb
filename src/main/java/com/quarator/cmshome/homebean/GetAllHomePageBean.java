package com.quarator.cmshome.homebean;

import java.util.List;

/**
 * The CMS home pages the user can pick from (PAGE_CMS_PAGELIST).
 */
public class GetAllHomePageBean {
    public String code;
    public String message;
    private List<GetAllHomePageDataBean> data;

    public String getCode() {
        return code;
    }

    public List<GetAllHomePageDataBean> getData() {
        return data;
    }

    public static class GetAllHomePageDataBean {
        private String id;
        private String name;
        private String icon;
        private String slogan;
        private boolean currentStore;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSlogan() {
            return slogan;
        }

        public boolean isCurrentStore() {
            return currentStore;
        }

        public void setCurrentStore(boolean currentStore) {
            this.currentStore = currentStore;
        }
    }
}
