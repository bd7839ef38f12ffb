package com.quarator.productdetail.store.storecategory;

import com.quarator.base.BaseRequestBean;

import java.util.List;

/**
 * 店铺分类树（GET_SHOP_CATE_TREE）：一级分类和它的子分类
 */
public class ShopCateSubBean extends BaseRequestBean {

    public List<Category> data;

    public static class Category {
        public String id;
        public String name;
        public List<Category> children;
    }
}
