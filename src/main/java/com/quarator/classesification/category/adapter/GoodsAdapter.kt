/*
 * Binds a GoodResultBean to a product card with image, name, sold-out overlay, struck-through
 * market price, sold count and price area. A tap on the cart icon goes to the adapter's
 * child-click listener. The price area depends on two MyApplication flags read on every bind:
 * without login or certification it shows a prompt in tvMoney, and only when both are true does it
 * show the formatted price and unit.
 */
package com.quarator.classesification.category.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quarator.base.MyApplication
import com.quarator.classesification.category.BigDecimalUtil
import com.quarator.classesification.category.bean.GoodResultBean
import com.quarator.utils.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quarator.classesification.R

class GoodsAdapter : BaseQuickAdapter<GoodResultBean, BaseViewHolder>(R.layout.item_category_right) {
    override fun convert(holder: BaseViewHolder, item: GoodResultBean) {
        var mImgSrc = holder.getView<ImageView>(R.id.imgSrc)
        GlideUtil.display(
            mContext, mImgSrc, item.imgUrl,
            R.drawable.shape_radius8_solid_f5f8fa
        )
        holder.setText(R.id.tvName, item.productCname)
        holder.addOnClickListener(R.id.imgShopCar)
        var layoutSoldOut = holder.getView<FrameLayout>(R.id.layoutSaleOut)
        //库存不大于0时显示售罄遮罩
        val goodCount: Int? = item.goodCount
        // A null goodCount counts as 0, so the sold-out overlay is shown. INVISIBLE keeps the
        // overlay's space when stock is available.
        layoutSoldOut.setVisibility(if ((goodCount ?: 0) > 0) View.INVISIBLE else View.VISIBLE)
        var tvPrice = holder.getView<TextView>(R.id.tvTag)
        var tvMarketPrice = holder.getView<TextView>(R.id.tv_markprice)
        var tvTag = holder.getView<TextView>(R.id.tvTag)
        // Assigning flags replaces any existing paint flags with strike-through plus
        // anti-aliasing, so the market price always draws crossed out.
        tvMarketPrice!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // Only these exact strings hide the market price. A value such as "0" or "0.000" is still
        // shown as "¥0" or "¥0.000".
        if (TextUtils.isEmpty(item.marketPrice) || "0.0" == item.marketPrice || "null" == item.marketPrice || "0.00" == item.marketPrice) {
            tvMarketPrice!!.visibility = View.GONE
        } else {
            tvMarketPrice!!.visibility = View.VISIBLE
            tvMarketPrice.text = "¥" + item.marketPrice
        }
        if (!TextUtils.isEmpty(item.showSaleNum)) {
            tvTag.text = "已售" + item.showSaleNum
        } else {
            // The template inserts the literal 0, so an empty showSaleNum displays a sold count of
            // 0.
            tvTag.text = "已售${0}"
        }
        var tvSymbol = holder.getView<TextView>(R.id.tvMoney)
        var tvUnit = holder.getView<TextView>(R.id.tvUnit)
        var tvPrice2 = holder.getView<TextView>(R.id.tvPrice)
        var layoutPrice2 = holder.getView<LinearLayout>(R.id.layoutPrice)

        // Both flags default to false when unset, so a missing value takes the most restrictive
        // path and shows the login prompt.
        val loginState: Boolean =
            MyApplication.getValueByKey("loginState", false)
        val certificationIsAdd: Boolean =
            MyApplication.getValueByKey("certification_is_add", false)
        if (!loginState) {
            tvSymbol.visibility = View.VISIBLE
            tvUnit.visibility = View.GONE
            tvPrice2.visibility = View.GONE
            tvSymbol.text = "登录后查看价格"
        } else {
            if (!certificationIsAdd) {
                tvSymbol.visibility = View.VISIBLE
                tvUnit.visibility = View.GONE
                tvPrice2.visibility = View.GONE
                tvSymbol.text = "认证后查看价格"
            } else {
                tvSymbol.visibility = View.VISIBLE
                tvUnit.visibility = View.VISIBLE
                tvPrice2.visibility = View.VISIBLE
                tvSymbol.text = "¥"
                // The price is normalized to two decimals, for example "12.5" becomes "12.50". An
                // empty or unparsable price becomes "0.00".
                tvPrice2.text = BigDecimalUtil.getStringValue(item.productPrice)
                tvUnit.text = "/${item.unit}"
                // The check reads the raw productPrice rather than the formatted text, so the
                // "0.00" fallback is never seen for an empty price.
                if (TextUtils.isEmpty(item.productPrice)) {
                    layoutPrice2.visibility = View.GONE
                } else {
                    layoutPrice2.visibility = View.VISIBLE
                }
            }
        }
    }

}
