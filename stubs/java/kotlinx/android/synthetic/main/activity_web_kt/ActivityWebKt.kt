// Stand-in for the view properties that the kotlin-android-extensions Gradle plugin generates for
// layout activity_web_kt (the plugin does not run under Maven): each property finds its view by id.
package kotlinx.android.synthetic.main.activity_web_kt

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.elrazo.supplychain.R
import com.quarator.views.MyWebView

val Activity.web_show: MyWebView get() = findViewById<MyWebView>(R.id.web_show)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val Activity.refresh: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.refresh)!!
val Activity.progress: ProgressBar get() = findViewById<ProgressBar>(R.id.progress)!!
val Activity.iv_menu_more: View get() = findViewById<View>(R.id.iv_menu_more)!!
