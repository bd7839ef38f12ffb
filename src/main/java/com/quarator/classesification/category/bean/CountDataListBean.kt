/*
 * Pairs a product id with its sale number, both kept as strings.
 */
package com.quarator.classesification.category.bean

data class CountDataListBean(
    val mpId: String,
    val saleNum: String
)
