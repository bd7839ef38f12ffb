/*
 * Draws text a little heavier than normal by stroking each glyph outline as well as filling it.
 */
package com.quarator.classesification.category.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

class MediumBoldTextView: AppCompatTextView{
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas?) {
        // Reapplied on every draw, before super paints the text, so the 1.2 px stroke is always in
        // effect.
        val paint = paint
        paint.strokeWidth = 1.2f
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }
}
