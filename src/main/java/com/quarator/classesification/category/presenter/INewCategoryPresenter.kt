/*
 * Declares the category requests a screen can start: the full category list, one page of goods in
 * a category, and three batch lookups that take goods ids as one string; no method returns a
 * result.
 */
package com.quarator.classesification.category.presenter

import android.content.Context

interface INewCategoryPresenter {

    /**
     * 获取所有分类
     */
    fun getAllCategory(domain: String,context: Context,isRefresh:Boolean)

    /**
     * 获取所有分类中的商品
     */
    fun categoryGoods(categoryId: String, pageNumber: Int, pageSize: Int,context: Context)

    /**
     *  批量获取商品剩余数量
     */
    fun getGoodCount(goodIds: String, context: Context)

    /*
       批量查询商品的价格
     */
    fun getGoodPrice(goodIds: String, context: Context)
    /**
     * 查询商品是否可售卖
     */
    fun getIsSell(goodIds: String, context: Context)
}
