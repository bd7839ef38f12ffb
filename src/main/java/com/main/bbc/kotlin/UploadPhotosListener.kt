/*
 * Receives the result of an image upload over OkHttp and clears the activity's loading indicator
 * on both failure and response. When the response parses to a PhotosBean carrying data.url, it
 * passes that URL to the page's picchooseCallback JavaScript function on the UI thread.
 */
package com.main.bbc.kotlin

import android.util.Log
import com.quarator.utils.ImageUpload
import com.quarator.views.MyWebView
import com.quarator.webactivity.PhotosBean
import com.google.gson.Gson
import com.elrazo.supplychain.R
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class UploadPhotosListener : ImageUpload.UploadListener {
    var activity: WebActivityKT? = null

    constructor(activity: WebActivityKT) {
        this.activity = activity
    }

    override fun onFailure(call: Call, e: IOException) {
        activity?.hideLoading()
    }

    override fun onResponse(call: Call, res: Response) {
        // Loading is hidden before parsing, so an error below still leaves the indicator cleared.
        activity?.hideLoading()
        // string() consumes the body, so it can be read only once.
        val result = res.body().string()
        Log.e("sub", "result=$result")
        var gson = Gson();
        var response = gson.fromJson<PhotosBean>(result, PhotosBean::class.java)
        // If response, data or url is missing, the page is not called at all.
        if (response != null && response?.data != null && response?.data?.url != null) {
            // WebView calls must run on the UI thread, so the load is posted there.
            activity?.runOnUiThread()
            {
                kotlin.run {
                    // The URL is quoted as a JS string literal so it cannot break out of the call
                    activity?.findViewById<MyWebView>(R.id.web_show)
                            ?.loadUrl("javascript:picchooseCallback(" + JSONObject.quote(response?.data?.url) + ")")
                }
            }
        }
    }

}
