/*
 * Holds the home tab response, wrapped the same way as the classify bean. Result holds a DataBean
 * whose data list gives each tab's channel name and code.
 */
package com.quarator.cmshome.newpage.bean;

import java.util.List;

public class HomeTabBean {
    private DataBean result;

    public DataBean getResult() {
        return result;
    }

    public static class DataBean{
        private List<HomeTabList> data;

        public List<HomeTabList> getData() {
            return data;
        }

        public static class HomeTabList{
            private String channelName;
            /**
             * The channel code of a tab is the kind of value the presenter's requests take as
             * their channel parameter.
             */
            private String channelCode;

            public String getChannelCode() {
                return channelCode;
            }

            public String getChannelName() {
                return channelName;
            }
        }
    }
}
