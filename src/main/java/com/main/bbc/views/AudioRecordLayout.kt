/*
 * Turns a press-and-hold on this layout into recording gesture callbacks. A down asks for the
 * RECORD_AUDIO permission. Moves report whether the finger is still inside a fixed box, and up or
 * cancel report the final inside state with the milliseconds since the down. Move, up and cancel
 * are reported only while hasPermission is true, and that flag is set asynchronously by the
 * permission subscription.
 */
package com.main.bbc.views

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import com.quarator.utils.ToastUtils
import com.quarator.utils.UiUtils
import com.tbruyelle.rxpermissions2.RxPermissions

class AudioRecordLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tag = "TouchLayout"
    private var listener: OnTouchEventListener? = null
    private var hasPermission: Boolean = false
    private var downTime: Long = 0
    private var isInContainer = true
    private var dp36 = 0
    private var dp200 = 0

    init {
        // Box bounds get 5 px of slack, matching the -5 lower bounds used in the move check.
        dp36 = UiUtils.dip2px(context, 36f) + 5
        dp200 = UiUtils.dip2px(context, 200f) + 5
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.i(tag, "ACTION_DOWN")
                downTime = System.currentTimeMillis()
                if (checkPermission()) {
                    listener?.actionDown()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (hasPermission) {
                    Log.i(tag, "ACTION_MOVE")
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    val recordTime = System.currentTimeMillis() - downTime
                    // Coordinates are relative to this view; for example y = -3 still counts as
                    // inside, while y = -10 counts as moved out.
                    if (y >= -5 && y <= dp36 && x >= -5 && x <= dp200) {//没有移出滑块
                        listener?.actionMovie(true, recordTime)
                        isInContainer = true
                    } else { //移出
                        listener?.actionMovie(false, recordTime)
                        isInContainer = false
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (hasPermission) {
                    // Reports the inside/outside state left by the last move, which stays true if
                    // there was no move.
                    listener?.actionUp(isInContainer, System.currentTimeMillis() - downTime)
                    Log.i(tag, "ACTION_UP" + (System.currentTimeMillis() - downTime))
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                Log.i(tag, "ACTION_CANCEL")
                if (hasPermission) {
                    // A cancelled gesture ends as if the finger had moved out, so it is discarded.
                    listener?.actionUp(false, System.currentTimeMillis() - downTime)
                }
            }
        }
        // Consuming every event keeps move and up events coming to this view after the down.
        return true
    }

    fun setOnTouchListener(listener: OnTouchEventListener?) {
        this.listener = listener
    }

    /**
     * Returns hasPermission as it stands once subscribe returns, so actionDown fires only if the
     * result has already been set by then. The context must be a FragmentActivity or the cast
     * fails.
     */
    private fun checkPermission(): Boolean {
        RxPermissions(context as FragmentActivity)
            .request("android.permission.RECORD_AUDIO")
            .subscribe { t ->
                hasPermission = t
                if (!t) {
                    ToastUtils.showToast(context, "没有麦克风权限，无法使用该功能，请先授权")
                }
            }
        return hasPermission
    }

    interface OnTouchEventListener {
        fun actionDown()

        fun actionMovie(isInContainer: Boolean, recordTime: Long)

        fun actionUp(isInContainer: Boolean, recordTime: Long)
    }
}
