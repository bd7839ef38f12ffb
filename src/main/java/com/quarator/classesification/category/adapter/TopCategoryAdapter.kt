/*
 * Binds a TotalResultBean to a top category tile. When selected, it shows the vBackground and
 * vBlue overlays, gives the image a transparent 1dp border, and shows the name in color_0098FF on
 * a white rounded background. When unselected, it hides the overlays, uses a white border and
 * white text, and removes the name background.
 */
package com.quarator.classesification.category.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.quarator.classesification.R
import com.quarator.classesification.category.bean.TotalResultBean
import com.quarator.utils.GlideUtil
import com.quarator.utils.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class TopCategoryAdapter :
    BaseQuickAdapter<TotalResultBean, BaseViewHolder>(R.layout.item_total_category) {
    override fun convert(holder: BaseViewHolder, item: TotalResultBean) {
        var mImg = holder.getView<RoundedImageView>(R.id.imgSrc)
        var vMask = holder.getView<View>(R.id.vBackground)
        var vFrame = holder.getView<View>(R.id.vBlue)
        var mName = holder.getView<TextView>(R.id.tvCategory)
        // The rounded 32acff shape is shown while the image loads or if it fails.
        GlideUtil.display(mContext, mImg, item.imgUrl,
            R.drawable.shape_radius21_solid_32acff)
        mName.text = item.name
        // Every property changed for the selected state is set again in the unselected branch,
        // because holders are recycled across items.
        if (item.isSelect) {
            vMask.visibility = View.VISIBLE
            vFrame.visibility = View.VISIBLE
            mImg.setBorderColor(ContextCompat.getColor(mContext,android.R.color.transparent))
            mImg.setBorderWidth(UiUtils.dip2px(mContext,1f).toFloat())
            mName.setTextColor(ContextCompat.getColor(mContext,R.color.color_0098FF))
            mName.setBackgroundResource(R.drawable.shape_radius8_solid_ffffff)
        } else {
            // INVISIBLE rather than GONE keeps the overlays' space, so the tile does not change
            // size when selection moves.
            vMask.visibility = View.INVISIBLE
            vFrame.visibility = View.INVISIBLE
            mImg.setBorderColor(ContextCompat.getColor(mContext,R.color.white))
            mImg.setBorderWidth(UiUtils.dip2px(mContext,1f).toFloat())
            mName.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            // Resource id 0 clears the white rounded background a previous selected binding may
            // have left.
            mName.setBackgroundResource(0)
        }


    }

}
