/*
 * Wraps the nullable result that holds one page of category goods.
 */
package com.quarator.classesification.category.bean

data class CategoryGoodBean (
    val result: CategoryGoodDataBean?
)
