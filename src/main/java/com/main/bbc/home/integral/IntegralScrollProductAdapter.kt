/*
 * Adapts the horizontal scroll product list inside a home module to show points prices. It binds
 * each item through ScrollProductAdapter first, then replaces the price with a points cost and
 * hides the market price, tips and promotions. It sends the "more" action to the integral search
 * result and item taps to the integral product detail route. It is open, so subclasses such as
 * IntegralR1C3ProductAdapter can change only the layout.
 */
package com.main.bbc.home.integral

import android.content.Context
import android.os.Bundle
import android.view.View

import com.quarator.R
import com.quarator.base.BaseRecyclerViewHolder
import com.quarator.cmshome.homebean.HomeBean
import com.quarator.cmshome.homebean.ModuleDataBean
import com.quarator.cmshome.itemadapter.ScrollProductAdapter
import com.quarator.utils.JumpUtils
import com.quarator.utils.NumberUtils

open class IntegralScrollProductAdapter : ScrollProductAdapter {

    constructor(context: Context?, datas: List<ModuleDataBean.CmsModuleDataVO>?) : super(context, datas)
    constructor(context: Context?, datas: List<ModuleDataBean.CmsModuleDataVO>?, data: HomeBean.AppHomePageBean.HomeData?) : super(
            context,
            datas,
            data
    )

    override fun showViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        // The base binding runs first so that the price views below overwrite its values.
        super.showViewHolder(holder, position)

        val bean = mDatas[position]
        // This cast holds only while createViewHold, here or in a subclass, returns ViewHolder.
        val viewHolder: ViewHolder = holder as ViewHolder
        with(viewHolder.mTvProductPrice) {
            visibility = View.VISIBLE
            // For example, with pointType 1 and point 50 the text is "50" plus the integral
            // string. Type 0 hides the price. Any other type adds the money symbol and the
            // formatted pointAmount.
            if (bean.pointType == 1) {
                text = "${bean.point}${mContext!!.getString(R.string.integral)}"
            } else if (bean.pointType == 0) {
                visibility = View.GONE
            } else {
                text = "${bean.point}${mContext!!.getString(R.string.integral)}+${
                    mContext!!.getString(com.quarator.pay.R.string.money_symbol)
                }${NumberUtils.getDecimals(bean.pointAmount)}"
            }
        }
        with(viewHolder.mTvProductMarketPrice) {
            visibility = View.INVISIBLE
        }
        if (viewHolder.tv_productcost_tips != null) {
            viewHolder.tv_productcost_tips.setText("")
        }
        with(viewHolder.rv_promotion) {
            visibility = View.INVISIBLE
        }
    }

    override fun toSearchResult() {
        val bundle = Bundle()
        // data is the HomeData given to the three-argument constructor, and its moduleId scopes
        // the search result page.
        bundle.putString("cmsModuleId", data.moduleId)
        JumpUtils.ToActivity("integral_search_result", bundle)
    }
    override fun toProductDetail(bean: ModuleDataBean.CmsModuleDataVO) {
        val bd = Bundle()
        // The item's mpId is passed under sp_id, the same key IntegralHomeAdapter uses for product
        // detail.
        bd.putString("sp_id", bean.mpId)
        JumpUtils.ToActivity("integral_product_detail", bd)
    }
}
