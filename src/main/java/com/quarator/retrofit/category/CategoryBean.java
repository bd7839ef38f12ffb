/*
 * Response wrapper whose nested Data holds the category list; CategoryModel builds one from its
 * flat records.
 */
package com.quarator.retrofit.category;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class CategoryBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public List<Category> categorys;
    }
}
