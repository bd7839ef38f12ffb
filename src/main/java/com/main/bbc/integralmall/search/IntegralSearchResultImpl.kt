/*
 * Builds the search request parameters for the points mall on top of SearchResultImpl. It sets
 * fixed is_point_mp and pricingMethod values and adds a point range from the balance set through
 * setPointBalance. It also renames a priceRange into pointRange.
 */
package com.main.bbc.integralmall.search

import android.text.TextUtils
import com.quarator.search.searchresult.SearchResultImpl
import com.quarator.search.searchresult.SearchResultView

class IntegralSearchResultImpl(mView: SearchResultView) : SearchResultImpl(mView) {

    private var pointBalance: String? = null

    fun setPointBalance(pointBalance: String?):IntegralSearchResultImpl {
        this.pointBalance = pointBalance
        return this
    }

    override fun getSearchListParams(): MutableMap<String, String> {

        return HashMap<String, String>().apply {
            put("is_point_mp","1")
            // A balance of 800 gives pointRange "0,800", so results stop at what the user can
            // afford.
            if (!TextUtils.isEmpty(pointBalance)) {//在页面获取用户拥有的积分,在接口传入积分的进行筛选
                put("pointRange","0,$pointBalance")
            }
        }
    }

    override fun getCurrentPriceParams(): MutableMap<String, String> {
        return HashMap<String, String>().apply {
            put("pricingMethod","2")
        }
    }

    override fun doSomethingForParams(params: MutableMap<String, String>) {
        // Moves the value over and drops priceRange; an existing pointRange in the same map is
        // overwritten.
        if (params.containsKey("priceRange")) {
            params["pointRange"] = params["priceRange"]!!
            params.remove("priceRange")
        }
    }

}
