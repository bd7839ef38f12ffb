// Stand-in for the kotlin-android-extensions synthetic views of layout activity_category (the plugin
// is not shipped by Kotlin >= 1.8): each property finds its view by id, as the plugin's code did.
package kotlinx.android.synthetic.main.activity_category

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.elrazo.supplychain.R

val Activity.parentRv: RecyclerView get() = findViewById<RecyclerView>(R.id.parentRv)!!
val Activity.subRv: RecyclerView get() = findViewById<RecyclerView>(R.id.subRv)!!
val Activity.location: TextView get() = findViewById<TextView>(R.id.location)!!
val Activity.hint: TextView get() = findViewById<TextView>(R.id.hint)!!
val Activity.redFlag: TextView get() = findViewById<TextView>(R.id.redFlag)!!
val Activity.search: View get() = findViewById<View>(R.id.search)!!
val Activity.locationRl: View get() = findViewById<View>(R.id.locationRl)!!
val Activity.backIcon: View get() = findViewById<View>(R.id.backIcon)!!
val Activity.scan: View get() = findViewById<View>(R.id.scan)!!
val Activity.message: View get() = findViewById<View>(R.id.message)!!
