/*
 * Adapts the shared CMS home list so that it shows points prices. The base adapter binds each row
 * first. Then, for three groups of product item types, this adapter replaces the price text with a
 * points cost and hides the market price, tips, add-to-cart and promotion views. Search and
 * product taps go to integral route names through JumpUtils. The two horizontal product modules
 * get integral-specific child adapters.
 */
package com.main.bbc.home.integral

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.View

import com.quarator.R
import com.quarator.base.BaseRecyclerViewHolder
import com.quarator.cmshome.HomeAdapter
import com.quarator.cmshome.homebean.HomeBean
import com.quarator.cmshome.homebean.ModuleDataBean
import com.quarator.cmshome.itemadapter.ScrollProductAdapter
import com.quarator.utils.JumpUtils
import com.quarator.utils.NumberUtils

class IntegralHomeAdapter(fragmentManager: FragmentManager?, context: Context?, datas: List<HomeBean.AppHomePageBean.HomeData>?) :
    HomeAdapter(fragmentManager, context, datas) {

    /**
     * Calling super first matters, because the overrides below must replace the price text the
     * base binding has just written.
     */
    override fun showViewHolder(baseViewHolder: BaseRecyclerViewHolder, position: Int) {
        super.showViewHolder(baseViewHolder, position)
        // Each group of item types is bound by a different holder class, so the casts only hold if
        // the base adapter creates the matching holder for those types. Any other type keeps the
        // base binding unchanged.
        when (mDatas[position].getItemType()) {
            25, 67 -> {
                val viewNewProduct = baseViewHolder as ProductViewHolder

                val product = mDatas[position].product

                with(viewNewProduct.tv_product_cost) {
                    visibility = View.VISIBLE
                    // pointType 1 shows only points, for example point 100 gives "100" followed by
                    // the integral string. Type 0 hides the price entirely. Any other value
                    // appends the money symbol and NumberUtils.getDecimals(pointAmount) after the
                    // points.
                    if (product.pointType == 1) {
                        text = "${product.point}${mContext!!.getString(R.string.integral)}"
                    } else if (product.pointType == 0) {
                        visibility = View.GONE
                    } else {
                        text = "${product.point}${mContext!!.getString(R.string.integral)}+${
                            mContext!!.getString(com.quarator.pay.R.string.money_symbol)
                        }${NumberUtils.getDecimals(product.pointAmount)}"
                    }
                }
                // INVISIBLE keeps the old price's space in the row layout while showing nothing.
                with(viewNewProduct.tv_productcost_old) {
                    visibility = View.INVISIBLE
                }
                // Some layouts for these types have no tips view, so it is cleared only when it
                // exists.
                if (viewNewProduct.tv_productcost_tips != null) {
                    viewNewProduct.tv_productcost_tips.setText("")
                }
                with(viewNewProduct.iv_addtocart) {
                    visibility = View.GONE
                }
                // In this group, promotions and sales count use GONE and collapse their space. The
                // other two groups use INVISIBLE for promotions.
                with(viewNewProduct.rv_promotion) {
                    visibility = View.GONE
                }
                with(viewNewProduct.tv_sale_num) {
                    visibility = View.GONE
                }
            }
            // The horizontal product holders use the same three-way pointType rule as above, with
            // different view fields.
            41, 48, 68, 69 -> {
                val productHorizontalViewHolder = baseViewHolder as OrientationProductViewHolder

                val bean = mDatas[position].product
                with(productHorizontalViewHolder.mTvProductPrice) {
                    visibility = View.VISIBLE
                    if (bean.pointType == 1) {
                        text = "${bean.point}${mContext.getString(R.string.integral)}"
                    } else if (bean.pointType == 0) {
                        visibility = View.GONE
                    } else {
                        text = "${bean.point}${mContext!!.getString(R.string.integral)}+${
                            mContext!!.getString(com.quarator.pay.R.string.money_symbol)
                        }${NumberUtils.getDecimals(bean.pointAmount)}"
                    }
                }
                with(productHorizontalViewHolder.mTvProductMarketPrice) {
                    visibility = View.INVISIBLE
                }
                if (productHorizontalViewHolder.tv_productcost_tips != null) {
                    productHorizontalViewHolder.tv_productcost_tips.setText("")
                }
                with(productHorizontalViewHolder.mIvAddCart) {
                    visibility = View.GONE
                }
                with(productHorizontalViewHolder.rv_promotion) {
                    visibility = View.INVISIBLE
                }
            }
            // Rank-list rows apply the same pointType rule to their rank-specific price views.
            73->{
                val productRankListViewHolder = baseViewHolder as ProductRankListViewHolder

                val bean = mDatas[position].product
                with(productRankListViewHolder.tv_product_price_rank) {
                    visibility = View.VISIBLE
                    if (bean.pointType == 1) {
                        text = "${bean.point}${mContext.getString(R.string.integral)}"
                    } else if (bean.pointType == 0) {
                        visibility = View.GONE
                    } else {
                        text = "${bean.point}${mContext!!.getString(R.string.integral)}+${
                            mContext!!.getString(com.quarator.pay.R.string.money_symbol)
                        }${NumberUtils.getDecimals(bean.pointAmount)}"
                    }
                }
                with(productRankListViewHolder.tv_product_market_price_rank) {
                    visibility = View.INVISIBLE
                }
                if (productRankListViewHolder.tv_productcost_tips != null) {
                    productRankListViewHolder.tv_productcost_tips.setText("")
                }
                with(productRankListViewHolder.iv_add_cart_rank) {
                    visibility = View.GONE
                }
                with(productRankListViewHolder.rv_promotion_rank) {
                    visibility = View.INVISIBLE
                }
            }
        }
    }
    override fun toSearchPage() {
        // Search opens the integral search route in place of the base search page.
        JumpUtils.ToActivity("integral_product_search")
    }

    override fun toSearchResultPage(homeData: HomeBean.AppHomePageBean.HomeData) {
        val bundle = Bundle()
        // The module's id is passed as cmsModuleId so that the result page can load that module's
        // products.
        bundle.putString("cmsModuleId", homeData.moduleId)
        JumpUtils.ToActivity("integral_search_result", bundle)
    }

    override fun toProductDetail(bean: ModuleDataBean.CmsModuleDataVO) {
        val bd = Bundle()
        // The product's mpId is passed under the key sp_id.
        bd.putString("sp_id", bean.mpId)
        JumpUtils.ToActivity("integral_product_detail", bd)
    }

    override fun getScrollProductAdapter(data: HomeBean.AppHomePageBean.HomeData): ScrollProductAdapter {
        // Both scroll-style modules get adapters that repeat the points pricing and integral
        // navigation for their own items.
        return IntegralScrollProductAdapter(mContext,data.productList,data)
    }

    override fun getR1C3ProductAdapter(data: HomeBean.AppHomePageBean.HomeData): ScrollProductAdapter {
        return IntegralR1C3ProductAdapter(mContext,data.productList,data)
    }
}
