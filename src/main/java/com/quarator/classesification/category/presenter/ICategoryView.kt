/*
 * Declares the callbacks a category screen receives from the presenter: the category list or a
 * failure message, a page of goods with paging numbers, and per-goods maps of remaining count,
 * price and stock, and sellability.
 */
package com.quarator.classesification.category.presenter

import com.quarator.base.BaseView
import com.quarator.classesification.category.bean.GoodResultBean
import com.quarator.classesification.category.bean.PriceAndSaleBean
import com.quarator.classesification.category.bean.TotalResultBean

interface ICategoryView : BaseView {

    fun getCategorySuc(data: List<TotalResultBean>?)
    fun getCategoryFail(msg:String)
    fun getCategoryGoodsSuc(data: List<GoodResultBean>, pageNum: Int, totalNum: Int)
    fun getGoodsCountSuc(map: MutableMap<String, String>)
    fun getCategoryPriceSuc(map: MutableMap<String, PriceAndSaleBean>)
    fun getCategoryIsSellSuc(map: MutableMap<String, Boolean>)
}
