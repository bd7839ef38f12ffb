/*
 * Wraps PriceDataBean data, which callers must handle when it is null.
 */
package com.quarator.classesification.category.bean

data class CategoryPriceBean (
    val data: PriceDataBean?
)
