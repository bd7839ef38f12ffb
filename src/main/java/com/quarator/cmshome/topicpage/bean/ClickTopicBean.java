/*
 * Serializable model for a tapped theme. The result holds the theme's config id and two lists:
 * catalog entries with category ids and names, and operate-config entries that add channel, type,
 * theme image and page fields. Being Serializable lets it travel in an Intent or Bundle.
 */
package com.quarator.cmshome.topicpage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 点击右侧的主题的实体类
 */
public class ClickTopicBean implements Serializable {

    public ResultBean result;

    public static class ResultBean implements Serializable{
        public String homeDataConfigId;
        public List<CmsCatalogListBean> cmsCatalogList;
        public List<CmsBasicOperateConfigVOListBean> cmsBasicOperateConfigVOList;

        public static class CmsCatalogListBean implements Serializable{
            public String id; //id
            public String homeDataConfigId; //主题id
            public String catalogId;//目录id
            public String catalogName; //类别的名字
        }

        public static class CmsBasicOperateConfigVOListBean implements Serializable{
            public String id;
            public String channel;
            public String catalogId;
            public String type;
            public String catalogName;
            public String themeImageUrl;
            public String pageId;
            public String pageName;
        }
    }
}
