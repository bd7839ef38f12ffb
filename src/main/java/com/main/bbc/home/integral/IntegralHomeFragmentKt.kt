/*
 * Adapts the CMS home fragment to the integral home. It supplies the integral presenter and
 * adapter, hides the message, scan and language controls in the header, and sends search taps to
 * the integral search route. An event with flag 1000 reloads the home page through the presenter.
 * getRecordCurPage reports the H5 pointShop page address.
 */
package com.main.bbc.home.integral

import android.view.View

import com.quarator.base.MyApplication
import com.quarator.cmshome.HomeFragment
import com.quarator.cmshome.HomePresentImpl
import com.quarator.eventbus.EventMessage
import com.quarator.utils.JumpUtils
import com.elrazo.supplychain.R

class IntegralHomeFragmentKt :HomeFragment(){
    override fun getHomePresentImpl(): HomePresentImpl {
        return IntegralHomePresentImplKt(this)
    }
    override fun initHeader() {
        super.initHeader()
        // Hiding happens after super.initHeader so that it overrides whatever visibility the base
        // header set up.
        rv_message.visibility = View.GONE
        ivScan.visibility = View.GONE
        switchLanguage.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.ll_search-> JumpUtils.ToActivity("integral_product_search")
            else-> super.onClick(v)
        }
    }
    override fun getHomeAdapter(): com.quarator.cmshome.HomeAdapter {
        // The adapter starts with no data. The fragment must be attached to an activity for
        // activity!! to succeed.
        return IntegralHomeAdapter(activity!!.supportFragmentManager,context,null)
    }

    override fun onEventMainThread(event: EventMessage?) {
        super.onEventMainThread(event)
        // Only flag 1000 adds behaviour here, a fresh home page request. Every other flag is
        // handled by super alone.
        when(event!!.flag){
            1000->{
                homePresentImpl.getHomePage()
            }
        }
    }

    override fun getRecordCurPage(): String {
       return MyApplication.H5URL+"/pointShop.html"
    }
}
