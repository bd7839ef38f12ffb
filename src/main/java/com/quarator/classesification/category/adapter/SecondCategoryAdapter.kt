/*
 * Binds a ChildrenBean to a left-column category row. The selected row shows the vSelect marker on
 * a white background, other rows use Color_F5F8FA, and the icon appears only for URLs that pass
 * the prefix check.
 */
package com.quarator.classesification.category.adapter

import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.quarator.classesification.category.bean.ChildrenBean
import com.quarator.utils.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quarator.classesification.R

class SecondCategoryAdapter:
        BaseQuickAdapter<ChildrenBean, BaseViewHolder>(R.layout.item_category_left){
    override fun convert(holder: BaseViewHolder, item: ChildrenBean) {
        var mSelect = holder.getView<View>(R.id.vSelect)
        var layout = holder.getView<ConstraintLayout>(R.id.layoutContainer)
        // Visibility and background are set in both branches so a reused holder does not keep the
        // previous item's highlight.
        if (item.isSelect) {
            mSelect.visibility = View.VISIBLE
            layout.setBackgroundResource(R.color.white)
        } else {
            mSelect.visibility = View.GONE
            layout.setBackgroundResource(R.color.Color_F5F8FA)
        }
        holder.setText(R.id.tvCategoryName, item.name)
        var iv = holder.getView<ImageView>(R.id.imgSrc)
        if (!TextUtils.isEmpty(item.imgUrl) && item.imgUrl!!.startsWith("http") && item.imgUrl!!.startsWith(
                "https"
            )
        ) {
            iv.visibility = View.VISIBLE
            GlideUtil.display(mContext, iv, item.imgUrl)
        } else {
            iv.visibility = View.GONE
        }
    }
}
