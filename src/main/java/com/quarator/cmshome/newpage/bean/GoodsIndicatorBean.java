/*
 * Holds a list of goods indicator entries. Each entry has an id, a name, a subhead, and the
 * channel name and code it belongs to, all readable only through getters.
 */
package com.quarator.cmshome.newpage.bean;

import java.util.List;

public class GoodsIndicatorBean {
    private List<GoodsIndicatorList> result;

    public List<GoodsIndicatorList> getResult() {
        return result;
    }

    public static class GoodsIndicatorList{
        private String id;
        private String name;
        private String subhead;
        private String channelName;
        /**
         * Pairs with channelName; this is the same kind of channel code the presenter's requests
         * send as their channelCode parameter.
         */
        private String channelCode;

        public String getId() {
            return id;
        }

        public String getSubhead() {
            return subhead;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getName() {
            return name;
        }

        public String getChannelName() {
            return channelName;
        }
    }
}
