/*
 * Pairs a nullable list of goods with its non-null PageBean.
 */
package com.quarator.classesification.category.bean

data class CategoryGoodDataBean(
    val data: List<GoodResultBean>?,
    val page: PageBean
)
