/*
 * Shows the points-mall product search results by reusing ReSearchResultActivity and overriding
 * its hooks. The "pointBalance" intent extra read in initView goes into the
 * IntegralSearchResultImpl that the base class gets from getSearchResultPresenter.
 * IntegralSearchResultAdapter renders the rows, and both product clicks and the search entry go to
 * points-specific routes.
 */
package com.main.bbc.integralmall.search

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quarator.search.searchresult.SearchResultAdapter
import com.quarator.search.searchresult.SearchResultImpl
import com.quarator.search.searchresult.SearchResultView
import com.quarator.utils.JumpUtils
import com.elrazo.supplychain.R
import com.main.bbc.search.ReSearchResultActivity

/**
 * 积分商城商品搜索结果页面
 */
class IntegralSearchResultActivity :ReSearchResultActivity(){
    /**
     * Null until initView fills it; a null or empty value makes the presenter send no point range,
     * so a presenter built before initView gets no filter.
     */
    private var pointBalance :String?=null

    override fun bindLayout(): Int = R.layout.activity_integral_searchresult

    override fun initView(view: View) {
        super.initView(view)
        // A missing extra yields null, which the presenter treats as no balance filter.
        pointBalance = intent.getStringExtra("pointBalance")
    }

    override fun doBusiness(mContext: Context) {
        super.doBusiness(mContext)
        // Runs after super.doBusiness, so the base setup cannot leave the cart container shown.
        ll_shopcart.visibility = View.GONE
    }


    override fun openProductDetailPage(mpId: String?) {
        val bundle = Bundle()
        // The detail route receives the id under the "sp_id" key, not under the mpId name.
        bundle.putString("sp_id",mpId)
        JumpUtils.ToActivity("integral_product_detail",bundle)
    }

    override fun getSearchResultPresenter(): SearchResultImpl? {
        // Builds a new presenter on each call; setPointBalance returns the same instance, so the
        // balance is set before the presenter is returned.
        return IntegralSearchResultImpl(this as SearchResultView).setPointBalance(pointBalance)
    }

    override fun getSearchResultAdapter(): SearchResultAdapter? {
        return IntegralSearchResultAdapter(this ,searchResultList ,showType)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Every click goes through the base handler first; only the filter button, and only while
        // utils exists, retitles the filter panel to the point-section label.
        if (v == rb_filter && utils != null){//筛选
            utils.setFilterTitle(getString(com.quarator.R.string.point_section))

        }
    }

    override fun toSearchPage() {
        JumpUtils.ToActivity("integral_product_search")
    }


}
