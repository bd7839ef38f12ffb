/*
 * Handles a permission result that RxJava emits: the Boolean decides whether to offer saving a
 * poster. After the user confirms in a dialog, a worker thread draws the poster from URLs parsed
 * out of json and saves it. Success feedback and a media scan are then posted back to the main
 * thread.
 */
package com.main.bbc.kotlin

import android.net.Uri
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.quarator.Constants
import com.quarator.pay.R
import com.quarator.utils.BitmapUtils
import com.quarator.utils.JumpUtils
import com.quarator.utils.ToastUtils
import com.quarator.views.ProgressDialog.CustomDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SavePosterObserver : Observer<Any> {

    var activity: WebActivityKT
    var title: String
    var json: String

    constructor(activity: WebActivityKT, title: String, json: String) {
        this.activity = activity
        this.title = title
        this.json = json
    }

    override fun onNext(t: Any) {
        // Casts the emitted value to Boolean and calls the overload below; a non-Boolean value
        // throws here.
        onNext(t as Boolean)
    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    fun onNext(granted: Boolean) {
        if (granted) {
            var dialog = CustomDialog(activity.context, title)
            // Parsed before the dialog shows, so Confirm later uses this bean as it is now.
            val bean =JumpUtils.getUrlBean(json)
            dialog.SetCustomDialogCallBack(object : CustomDialog.CustomDialogCallBack {
                override fun Confirm() {
                    // Drawing and saving run off the main thread, and only the toast and broadcast
                    // are posted to the main looper.
                    Thread(Runnable {
                        try {
                            var bitmap = BitmapUtils.drawableBitMap(activity.context, bean.posterPicUrl,bean.qrCodeUrl)
                            val path = BitmapUtils.saveBitmapFile(activity.context, bitmap)

                            // A null path skips all feedback, so the user sees nothing when saving
                            // fails.
                            if (path != null) Handler(Looper.getMainLooper()).post {
                                ToastUtils.showShort("成功保存图片");
                                // The scan targets the Constants.IMAGEPATH directory as a file
                                // URI, not the path returned above.
                                activity.mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.parse("file://" + Constants.IMAGEPATH)))
                            }
                        } catch (e: Exception) {
                            // Errors in drawing or saving are only logged, and the user gets no
                            // message.
                            e.printStackTrace()
                        }
                    }).start()
                }
            })
            dialog.show()

        } else
            ToastUtils.showShort(activity.getString(R.string.permissiontext))
    }

}
