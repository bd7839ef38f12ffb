/*
 * Extends the classic refresh footer with setters so callers can replace its state labels for
 * pulling, release, loading, refreshing, finish, failure and no more data.
 */
package com.quarator.classesification.category.view

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.footer.ClassicsFooter

class MyCategoryFooter : ClassicsFooter {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setTextPulling(textPulling: String?) {
        // Each setter only assigns the inherited protected text field; nothing here redraws the
        // view.
        mTextPulling = textPulling
    }

    fun setTextRelease(textRelease: String?) {
        mTextRelease = textRelease
    }

    fun setTextLoading(textLoading: String?) {
        mTextLoading = textLoading
    }

    fun setTextFailed(textFailed: String?) {
        mTextFailed = textFailed
    }

    fun setTextNothing(textNothing: String?) {
        mTextNothing = textNothing
    }

    fun setTextFinish(textFinish: String?) {
        mTextFinish = textFinish
    }

    fun setTextRefreshing(textRefreshing: String?) {
        mTextRefreshing = textRefreshing
    }
}
