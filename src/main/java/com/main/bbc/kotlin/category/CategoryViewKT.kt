/*
 * Defines the callbacks the category screen's presenter uses to deliver parent and sub category
 * lists, an advert, a search hint, an unread count and a scroll target.
 */
package com.main.bbc.kotlin.category

import com.quarator.base.BaseView
import com.quarator.classesification.Bean.MultiCategory
import com.quarator.retrofit.adviertisement.Ad
import com.quarator.retrofit.category.Category

interface CategoryViewKT : BaseView {
    // 设置一级分类数据
    fun setParentCategory(list: List<Category>?)

    // 设置二级分类数据
    fun setSubCategory(list: List<MultiCategory>?)

    fun onRefreshComplete()

    fun setCategoryAd(ad: Ad?)

    fun refreshAdapter(index: Int)

    fun setHintValue(hintValue: String?)

    fun setUnReadCount(count: Int)

}
