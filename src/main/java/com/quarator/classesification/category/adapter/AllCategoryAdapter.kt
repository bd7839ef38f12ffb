/*
 * Binds each TotalResultBean to an item_all_category row. It loads imgUrl into a rounded image,
 * shows the name, and outlines the image with a 2dp color_0098FF border only when isSelect is
 * true.
 */
package com.quarator.classesification.category.adapter

import android.support.v4.content.ContextCompat
import com.quarator.classesification.R
import com.quarator.classesification.category.bean.TotalResultBean
import com.quarator.utils.GlideUtil
import com.quarator.utils.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class AllCategoryAdapter:
    BaseQuickAdapter<TotalResultBean, BaseViewHolder>(R.layout.item_all_category) {

    override fun convert(holder: BaseViewHolder, item: TotalResultBean) {
        var mImg = holder.getView<RoundedImageView>(R.id.imgSrc)
        GlideUtil.display(mContext,mImg,item.imgUrl)
        holder.setText(R.id.tvCategory,item.name)
        // Both branches set the border color and width because holders are reused. Skipping the
        // else branch would leave the blue border from a previously bound selected item, and the
        // equal 2dp width keeps rows the same size.
        if (item.isSelect)
        {
            mImg.setBorderColor(ContextCompat.getColor(mContext,R.color.color_0098FF))
            mImg.setBorderWidth(UiUtils.dip2px(mContext,2f).toFloat())
        }else{
            mImg.setBorderColor(ContextCompat.getColor(mContext,android.R.color.transparent))
            mImg.setBorderWidth(UiUtils.dip2px(mContext,2f).toFloat())
        }

    }
}
