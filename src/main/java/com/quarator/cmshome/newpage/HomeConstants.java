/*
 * Six string codes, the digits 0 through 5, one per kind of link named in the comments; being
 * strings, they compare correctly with equals, not ==.
 */
package com.quarator.cmshome.newpage;

public class HomeConstants {
    //自定义链接
    public static final String LINK_CUSTOM = "0";
    //商品链接
    public static final String LINK_GOODS = "1";
    //搜索链接
    public static final String LINK_SEARCH = "2";
    //本地链接
    public static final String LINK_LOCAL = "3";
    //分类首页链接
    public static final String LINK_CLASSIFY = "4";
    //网页链接
    public static final String LINK_WEB = "5";
}
