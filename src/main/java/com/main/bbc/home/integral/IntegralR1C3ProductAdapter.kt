/*
 * Keeps all of IntegralScrollProductAdapter's points pricing and integral navigation, and changes
 * only the item layout to item_new_product_scroll. IntegralHomeAdapter returns it for R1C3
 * modules.
 */
package com.main.bbc.home.integral

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.quarator.base.BaseRecyclerViewHolder
import com.quarator.cmshome.homebean.HomeBean
import com.quarator.cmshome.homebean.ModuleDataBean
import com.quarator.cmshome.itemadapter.ScrollProductAdapter
import com.elrazo.supplychain.R

class IntegralR1C3ProductAdapter : IntegralScrollProductAdapter {
    constructor(context: Context?, datas: List<ModuleDataBean.CmsModuleDataVO>?) : super(context, datas)
    constructor(context: Context?, datas: List<ModuleDataBean.CmsModuleDataVO>?, data: HomeBean.AppHomePageBean.HomeData?) : super(
        context,
        datas,
        data
    )
    /**
     * The holder must be the inherited ViewHolder type, because the parent's showViewHolder casts
     * every holder to ViewHolder.
     */
    override fun createViewHold(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_new_product_scroll, parent, false)
        )
    }
}
