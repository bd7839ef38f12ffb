/*
 * Shows a vertical, horizontally centred stack of keyword rows, one inflated item per string.
 */
package com.main.bbc.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.elrazo.supplychain.R

class AudioRecordWordLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setRecommendWord(dataList: List<String>?) {
        // Clears old rows first, so each call replaces the list; a null or empty list leaves the
        // layout empty.
        removeAllViews()
        if (dataList != null && dataList.isNotEmpty()) {
            for (i in 0 until dataList.size) {
                val itemView = LinearLayout.inflate(context,R.layout.item_recommend_keyword,null)
                // Each row spans the full width and wraps its height.
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
                itemView.layoutParams = layoutParams
                val tvKeyWord = itemView.findViewById<TextView>(R.id.tvKeyWord)
                tvKeyWord.text = dataList[i]
                addView(itemView)
            }
        }
    }
}
