/*
 * Maps ad data to its first search word's content, and throws if that list is empty.
 */
package com.main.bbc.kotlin.category

import com.quarator.retrofit.adviertisement.AdData

import io.reactivex.functions.Function

object SearchWordMapper: Function<AdData,String> {
    override fun apply(adData: AdData): String = adData.searchword[0].content
}
