/*
 * Holds the home classify response two levels deep. Result wraps a DataBean whose data list holds
 * themes with a name, code, icon and channel code; the presenter unwraps it with
 * getResult().getData().
 */
package com.quarator.cmshome.newpage.bean;

import java.util.List;

public class HomeClassifyBean {
    private DataBean result;

    public DataBean getResult() {
        return result;
    }

    public static class DataBean{
        private List<HomeClassifyList> data;

        public List<HomeClassifyList> getData() {
            return data;
        }

        public static class HomeClassifyList{
            private String themeName;
            /**
             * classifyClick sends this code to look up where a tapped theme leads.
             */
            private String themeCode;
            private String icon;
            private String channelCode;

            public String getThemeName() {
                return themeName;
            }

            public String getThemeCode() {
                return themeCode;
            }

            public String getIcon() {
                return icon;
            }

            public String getChannelCode() {
                return channelCode;
            }
        }
    }
}
