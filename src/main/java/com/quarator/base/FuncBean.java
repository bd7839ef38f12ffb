package com.quarator.base;

import java.util.List;

/**
 * 广告位列表（Constants.AD_LIST_NEW）：data 下每个广告位编码（adCode）一个列表
 */
public class FuncBean extends BaseRequestBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<AdSource> ad_banner;
        public List<AdSource> ad_channel;
        public List<AdSource> ad_entrance;
        public List<AdSource> index_popup;
        public List<AdSource> searchword;
        public List<AdSource> registered_coupon;
        public List<AdSource> newcomers_popup;
        public List<AdSource> pintuan_entry;
        public List<AdSource> kanjia_entry;

        public static class AdSource {
            public String name;
            /** 文字广告（如默认搜索词）的内容 */
            public String content;
            public String imageUrl;
            /** http 开头打开网页，否则按路由跳转 */
            public String linkUrl;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
