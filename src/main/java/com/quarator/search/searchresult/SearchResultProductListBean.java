/*
 * Data holder for a product search result: a code and a message, plus a list of products with
 * name, price, image and flags.
 */
package com.quarator.search.searchresult;

import java.util.ArrayList;
import java.util.List;

public class SearchResultProductListBean {
    public String code;
    public String message;


    public List<SearchResultProductBean> wareInfo;//商品列表

    /**
     * Non-static inner class, and tagList starts as an empty list rather than null.
     */
    public class SearchResultProductBean {


        public String wname;// 商品名
        public String jdPrice;
        public String imageurl;// 商品图片
        public String totalCount; //  id 点赞数量
        public String spuId; // 商品id
        public String good; // 是否点赞
        public boolean self;//是否是优选
        public List<String> tagList=new ArrayList<>();

    }


}
