/*
 * Wraps sale-count data for goods, which may be null when absent.
 */
package com.quarator.classesification.category.bean

data class CategoryGoodCountBean(
    val data: GoodCountDataBean?
)
