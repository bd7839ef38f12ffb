/*
 * Builds the tab titles and the underline indicator for a MagicIndicator navigator from a list of
 * home tabs. Colors and font sizes are resource ids handed to each ScalePagerTitleView, which
 * applies them as tabs are selected and deselected. A tap only forwards the tab index and channel
 * code to the registered listener; switching pages is left to that listener.
 */
package com.quarator.cmshome.newpage.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat

import com.quarator.cmshome.newpage.bean.HomeTabBean
import com.quarator.home.R

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ScaleTitleNavAdapter(
  private val data: List<HomeTabBean.DataBean.HomeTabList>,
  private
  val unSelectColor: Int = R.color.color333333,
  private
  val selectColor: Int = R.color.color374050,
  private
  val unSelectSize: Int = R.dimen.font_15,
  private
  val selectSize: Int = R.dimen.font_17,
  private
  val mLineWidth: Double = 20.0
) : CommonNavigatorAdapter() {
  private var listener: OnTitleViewClickListener? = null

  override fun getCount(): Int {
    return data.size
  }

  override fun getTitleView(
    context: Context?,
    index: Int
  ): ScalePagerTitleView {
    val titleView = ScalePagerTitleView(context)
    // Without a context the color ids cannot be resolved, so fixed hex colors are used for both
    // states.
    titleView.normalColor = if (context != null) ContextCompat.getColor(
      context,
      unSelectColor
    ) else Color.parseColor("#363636")
    titleView.selectedColor = if (context != null) ContextCompat.getColor(
      context,
      selectColor
    ) else Color.parseColor("#000000")
    titleView.text = data[index].channelName
    // The listener field is read at tap time, so a listener set after the titles are built still
    // receives clicks.
    titleView.setOnClickListener {
      listener?.onTitleViewClick(index, data[index].channelCode)
    }
    titleView.setSelectTextSize(selectSize)
    titleView.setUnSelectTextSize(unSelectSize)
    return titleView
  }

  override fun getIndicator(context: Context?): LinePagerIndicator {
    val indicator = LinePagerIndicator(context)
    // MODE_EXACTLY draws the line at the fixed lineWidth, 20 dp by default, rather than at the
    // title's width.
    indicator.mode = LinePagerIndicator.MODE_EXACTLY
    if (context != null) {
      indicator.setColors(ContextCompat.getColor(context, R.color.color0098FF))
    }

    // All indicator sizes are given in dp and converted to pixels for the current screen density.
    indicator.roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
    indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
    indicator.lineWidth = UIUtil.dip2px(context, mLineWidth).toFloat()
    indicator.yOffset = UIUtil.dip2px(context, 5.0).toFloat()

    return indicator
  }

  fun setTitleViewClickListener(listener: OnTitleViewClickListener?) {
    this.listener = listener
  }


  interface OnTitleViewClickListener {
    fun onTitleViewClick(
      index: Int,
      channelCode: String
    )
  }
}
