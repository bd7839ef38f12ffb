/*
 * Renders points-mall search results on top of SearchResultAdapter. createViewHold maps view type
 * 0 to the base head view, 2 to the foot view and 1 to a grid or list row chosen by showFlag.
 * showViewHolder lets the base bind each row first and then overwrites it: it shows the point
 * price, hides the sales, cart, old-price and comment views, and sets the name.
 */
package com.main.bbc.integralmall.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarator.base.BaseRecyclerViewHolder
import com.quarator.search.searchresult.SearchResultAdapter
import com.quarator.search.searchresult.popupwindow.ResultBean
import com.quarator.utils.NumberUtils
import com.quarator.utils.UiUtils
import com.elrazo.supplychain.R

class IntegralSearchResultAdapter(context: Context?, datas: MutableList<*>?, showFlag: Int) : SearchResultAdapter(context, datas, showFlag) {
    override fun createViewHold(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {

        // Stays null for a view type other than 0 to 2, or a showFlag other than 1000 or 1001, and
        // the final `!!` then throws a NullPointerException.
        var holder: SearchResultViewHolder? = null
        if (viewType == 0) {
            val headView = headView
            holder = SearchResultViewHolder(headView)
        } else if (viewType == 1) {
            // A showFlag of 1000 selects the grid item layout and 1001 selects the list item
            // layout.
            if (showFlag == 1000) {
                val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_integral_searchresult, parent, false)
                holder = SearchResultViewHolder(inflate)
            } else if (showFlag == 1001) {

                val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_listview_integral_searchresult, parent, false)
                holder = SearchResultViewHolder(inflate)
            }

        } else if (viewType == 2) {
            val footView = footView
            holder = SearchResultViewHolder(footView)
        }
        return holder!!
    }

    override fun showViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        // The base binding runs first, so every view set below overrides what it wrote for product
        // rows.
        super.showViewHolder(holder, position)
        // 初始化普通产品数据
        if (position < mDatas.size) {
            val bean = getDatas()[position] as ResultBean.ProductBean
            val viewHolder = holder as SearchResultViewHolder
            //价格样式
            viewHolder.tv_product_cost.setTextColor(mContext.resources.getColor(com.quarator.pay.R.color.theme_color))

            viewHolder.tv_product_sold.visibility = View.GONE
            viewHolder.iv_addtocart.visibility = View.GONE
            viewHolder.tv_product_cost.visibility = View.VISIBLE
            viewHolder.tv_productcost_old.visibility = View.GONE
            // Cleared so that a recycled holder never keeps a tip from its previous item; the view
            // may be absent, hence the `?.` call.
            holder.tv_product_tips?.setText("")

            // A pointType of 1 shows points only, e.g. point 500 gives "500" followed by the
            // points label. Any other type adds "+", the money symbol and
            // NumberUtils.getDecimals(pointAmount), e.g. 300 points plus the formatted 9.9.
            if (bean.pointType == 1) {

                viewHolder.tv_product_cost.text = bean.point.toString() + mContext.getString(com.quarator.R.string.integral)

            } else {

                viewHolder.tv_product_cost.text = bean.point.toString() +
                        mContext.getString(com.quarator.R.string.integral) +
                        "+" + mContext.getString(com.quarator.pay.R.string.money_symbol) + NumberUtils.getDecimals(bean.pointAmount)

            }
            viewHolder.iv_addtocart.visibility = View.GONE
            viewHolder.mTvProductComment.visibility = View.GONE//评论数量
            viewHolder.mLLComment.visibility = View.GONE
            // With at least one title icon URL, only the first one is combined with the name
            // through UiUtils.getStringSpan. Otherwise the plain name is trimmed, and a null name
            // shows as empty.
            if (bean.titleIconUrls != null && bean.titleIconUrls.size > 0) {
                UiUtils.getStringSpan(viewHolder.tv_product_name, mContext, bean.titleIconUrls[0], bean.name)
            } else {
                viewHolder.tv_product_name.setText(if (bean.name == null) "" else bean.name.trim())
            }

        }

    }

}
