/*
 * Plain immutable holder of four integer paging counts.
 */
package com.quarator.classesification.category.bean

data class PageBean(val pageNo: Int,
                    val pageSize: Int,
                    val totalCount: Int,
                    val totalPage: Int)
