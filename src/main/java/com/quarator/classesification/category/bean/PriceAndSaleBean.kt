/*
 * Pairs a nullable price string with an integer sale count.
 */
package com.quarator.classesification.category.bean

data class PriceAndSaleBean(val price: String?,
                            val saleNum: Int)
