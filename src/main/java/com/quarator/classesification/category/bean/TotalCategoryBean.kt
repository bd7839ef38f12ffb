/*
 * Wraps an optional, possibly null list of TotalResultBean results.
 */
package com.quarator.classesification.category.bean

data class TotalCategoryBean(val result: List<TotalResultBean>?)
