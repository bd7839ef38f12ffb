/*
 * Flattens categories into one list after the given items, with each top-level category as type 0
 * followed by its direct children as type 1.
 */
package com.main.bbc.kotlin.category

import com.quarator.classesification.Bean.MultiCategory
import com.quarator.retrofit.category.Category

import io.reactivex.functions.Function

/**
 * 处理子分类数据
 */
class SubCategoryItemsMapper(private val items: List<MultiCategory>) : Function<List<Category>, ArrayList<MultiCategory>> {
    override fun apply(list: List<Category>): ArrayList<MultiCategory> {
        val categoryList = ArrayList<MultiCategory>()
        // The preset items lead the result, and each call builds a fresh list.
        categoryList.addAll(items)

        val categoryCount = list.size
        for (i in 0 until categoryCount) {
            //主分类
            val multiCategory = MultiCategory()
            // For example, [A with children B, C] appends A:0, B:1, C:1.
            multiCategory.itemType = 0
            multiCategory.category = list[i]
            categoryList.add(multiCategory)

            //子分类
            if (list[i].children != null && list[i].children.size > 0) {
                for (child in list[i].children) {
                    val childCategory = MultiCategory()
                    childCategory.itemType = 1
                    childCategory.category = child
                    categoryList.add(childCategory)
                }
            }
        }

        return categoryList
    }
}
