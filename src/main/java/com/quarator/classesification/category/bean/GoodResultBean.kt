/*
 * Models one goods entry in a category listing, with name, price, unit, stock, sale and
 * availability fields, several of them mutable.
 */
package com.quarator.classesification.category.bean

import com.google.gson.annotations.SerializedName

data class GoodResultBean(
    @SerializedName("pictureUrl") val imgUrl: String?,
    @SerializedName("chineseName") val productCname: String?,
    @SerializedName("price") var productPrice: String?,
    val storeProductId: String,
    @SerializedName("calculationUnitName") val unit: String?,
    @SerializedName("storeStockNum")
    var goodCount: Int? = 0,
    var saleNum: Int? = 1,
    var canSale: Int? = 0,
    var isSell: Boolean? = true,
    var showSaleNum: String?,
    var marketPrice: String?
)
