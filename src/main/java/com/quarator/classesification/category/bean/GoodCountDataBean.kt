/*
 * Holds a nullable list of per-product sale counts and a total kept as a string.
 */
package com.quarator.classesification.category.bean

data class GoodCountDataBean(
    val dataList: List<CountDataListBean>?,
    val totalCount: String
)
