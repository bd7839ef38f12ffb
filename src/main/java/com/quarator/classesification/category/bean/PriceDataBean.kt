/*
 * Wraps an optional list of PriceDataListBean entries, which may be null.
 */
package com.quarator.classesification.category.bean

data class PriceDataBean(val plist: List<PriceDataListBean>?)
