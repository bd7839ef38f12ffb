/*
 * Describes one entry keyed by mpId: two nullable price strings and an integer stock count.
 */
package com.quarator.classesification.category.bean

data class PriceDataListBean(val mpId: String,
                             val availablePrice: String?,
                             val price: String?,
                             val stockNum: Int)
