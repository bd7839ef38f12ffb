/*
 * Extracts the category list from a response bean, returning a new empty list when the data or its
 * list is null or empty.
 */
package com.main.bbc.kotlin.category

import com.quarator.retrofit.category.Category
import com.quarator.retrofit.category.CategoryBean

import io.reactivex.functions.Function

object SubCategoryMapper : Function<CategoryBean, List<Category>> {
    override fun apply(result: CategoryBean): List<Category> {
        val data = result.data
        val allCategory = data?.categorys
        return if (allCategory != null && allCategory.size != 0) allCategory else ArrayList()
    }
}
