/*
 * Shows the integral home screen. When the base activity calls doBusiness, it creates an
 * IntegralHomeFragmentKt and adds it to the centerlayout container. bindLayout and initView set up
 * the window first, and the empty presenter and lifecycle hooks only meet the BaseActivity
 * contract.
 */
package com.main.bbc.home.integral

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import android.view.WindowManager

import com.quarator.base.BaseActivity
import com.quarator.cmshome.HomeFragment
import com.elrazo.supplychain.R

class IntegralHomeActivity :BaseActivity(){
    override fun initPresenter() {

    }

    override fun bindLayout(): Int {
        return R.layout.activity_integral_home
    }

    override fun initView(view: View) {
        // With resize mode, the window shrinks when the soft keyboard opens, so the fragment's
        // content is not covered by it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    /**
     * Holds the single home fragment created in doBusiness.
     */
    private var fragmentHome: HomeFragment? = null
    override fun doBusiness(mContext: Context) {
        fragmentHome = IntegralHomeFragmentKt()
        addFragment(fragmentHome!!)
    }

    private fun addFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        // The isAdded check stops the same fragment instance from being added twice if doBusiness
        // runs again.
        if (!fragment.isAdded) {
            // commitAllowingStateLoss commits even after the activity's state has been saved, at
            // the cost of losing this add if that state is later restored.
            fragmentManager.beginTransaction()
                .add(R.id.centerlayout, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun resume() {
    }

    override fun destroy() {
    }
}
