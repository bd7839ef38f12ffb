/*
 * Clips the list to its measured bounds with only the top-left corner rounded by 12 dp.
 */
package com.quarator.classesification.category.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import com.quarator.utils.UiUtils

class TopLeftAngleRecyclerView : RecyclerView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    private var leftTopRadius = UiUtils.dip2px(context, 12F).toFloat()

    /**
     * Overriding draw rather than onDraw puts child views inside the clip as well; save and
     * restore keep the clip from reaching later drawing on the same canvas.
     */
    override fun draw(canvas: Canvas?) {
        canvas?.save()
        val path = Path()

        val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the first pair rounds a corner.
        path.addRoundRect(
            rectF,
            floatArrayOf(
                this.leftTopRadius, this.leftTopRadius, 0f, 0f, 0f, 0f, 0f, 0f
            ), Path.Direction.CCW
        )
        canvas?.clipPath(path)
        super.draw(canvas)
        canvas?.restore()
    }
}
