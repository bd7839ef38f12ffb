/*
 * Tab title that, on top of the color change, uses a bold font at one size when selected and a
 * regular font at another when deselected.
 */
package com.quarator.cmshome.newpage.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScalePagerTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {
    private var selectTextSize = 0
    private var unSelectTextSize = 0

    /**
     * Takes a dimension resource id, not a size; both setters must run before the first selection
     * callback, since the default 0 is looked up as a resource.
     */
    fun setSelectTextSize(selectTextSize: Int) {
        this.selectTextSize = selectTextSize
    }

    fun setUnSelectTextSize(unSelectTextSize: Int) {
        this.unSelectTextSize = unSelectTextSize
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        val textSize =
            resources.getDimensionPixelSize(selectTextSize)
        // Pixel unit is used because getDimensionPixelSize already converted the dimen, so the
        // size is not scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        val textSize =
            resources.getDimensionPixelSize(unSelectTextSize)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

}
