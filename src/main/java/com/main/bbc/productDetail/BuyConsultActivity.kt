/*
 * Shows the questions buyers have asked about one product and decides whether the "publish
 * question" entry is visible. The product id, image and name come from the launching intent in
 * doBusiness. Each resume re-requests the first page of questions and the user's permissions for
 * that product. The two async callbacks only toggle visibility and swap the list adapter. The view
 * fields are nullable and filled in initView, and the callbacks dereference them with !!, so
 * initView must have run before any response arrives.
 */
package com.main.bbc.productDetail

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.quarator.Constants
import com.quarator.base.BaseActivity
import com.quarator.base.MyApplication
import com.quarator.okhttputils.OkHttpManager
import com.quarator.productdetail.productdetail.bean.ValidateUserPermissions
import com.quarator.utils.JumpUtils
import com.elrazo.supplychain.R
import com.main.bbc.bean.AskEveryBean
import com.squareup.okhttp.Request

class BuyConsultActivity : BaseActivity(), View.OnClickListener {

    override fun initPresenter() {
    }

    override fun bindLayout(): Int {
        return R.layout.activity_buy_consult
    }

    override fun initView(view: View) {
        rl_big_back = view.findViewById<RelativeLayout>(com.quarator.share.R.id.rl_big_back)
        tv_name = view.findViewById<TextView>(com.quarator.share.R.id.tv_name)
        tv_no_ask_tip = view.findViewById<TextView>(R.id.tv_no_ask_tip)
        rv_buy_consult = view.findViewById<RecyclerView>(R.id.rv_buy_consult)
        relative_publish_consult = view.findViewById<RelativeLayout>(R.id.relative_publish_consult)


        tv_name!!.setText(R.string.buy_ask)
        rl_big_back!!.setOnClickListener(this)
        relative_publish_consult!!.setOnClickListener(this)
    }

    private var rl_big_back: RelativeLayout? = null
    protected fun getRl_big_back(): RelativeLayout? {
        return rl_big_back
    }

    protected fun setRl_big_back(rl_big_back: RelativeLayout?) {
        this.rl_big_back = rl_big_back
    }


    protected var tv_name: TextView? = null
    protected var tv_no_ask_tip: TextView? = null
    protected var rv_buy_consult: RecyclerView? = null
    protected var relative_publish_consult: RelativeLayout? = null
    /**
     * A fresh adapter is created for each non-empty response and replaces the previous one; it is
     * never updated in place.
     */
    protected var buyConsultAdapter: BuyConsultAdapter? = null
    protected var merchantProductId: String? = null
    protected var goodsImage: String? = null
    protected var goodsName: String? = null

    /**
     * A missing extra leaves its field null, and that null is then sent in requests and forwarded
     * to the publish screen.
     */
    override fun doBusiness(mContext: Context) {
        merchantProductId = getIntent().getStringExtra("merchantProductId")
        goodsImage = getIntent().getStringExtra("goodsImage")
        goodsName = getIntent().getStringExtra("goodsName")

    }

    /**
     * Depends on merchantProductId having been set by doBusiness. Because the page is always "1",
     * every resume reloads and replaces the whole list rather than appending to it.
     */
    override fun resume() {
        getOwnerConsultAndQalist("1", merchantProductId)
        validateUserPermissions(merchantProductId)
    }

    override fun destroy() {

    }

    override fun onClick(v: View) {
        if (v.id == com.quarator.share.R.id.rl_big_back) {
            finish()
        } else if (v.id == R.id.relative_publish_consult) {
            // Login state is read from the application's key-value store and defaults to false
            // when the key is absent.
            val isLogin = MyApplication.getValueByKey("loginState", false)
            if (!isLogin) {
                val bundle1 = Bundle()
                // A logged-out user is routed to login with isKeepPage true and never reaches the
                // publish route.
                bundle1.putBoolean("isKeepPage", true)
                JumpUtils.ToActivity("login", bundle1)
                return
            }
            val bundle = Bundle()
            bundle.putString("merchantProductId", merchantProductId)
            bundle.putString("goodsImage", goodsImage)
            bundle.putString("goodsName", goodsName)
            JumpUtils.ToActivity("publish_consult", bundle)
        }
    }

    /**
     * 获取商品提问
     */
    private fun getOwnerConsultAndQalist(currentPage: String?, merchantProductId: String?) {
        // Requests page currentPage with 10 items per page; the numbers are sent as strings while
        // fullReturn is a boolean.
        val params = HashMap<String, Any?>()
        params["currentPage"] = currentPage
        params["fullReturn"] = true
        params["headerType"] = "0"
        params["itemsPerPage"] = "10"
        params["merchantProductId"] = merchantProductId

        OkHttpManager.postJsonAsyn(Constants.GET_OWNER_CONSULT_AND_QALIST, object : OkHttpManager.ResultCallback<AskEveryBean>() {
            // Errors are swallowed, so the tip and list keep whatever visibility they already had.
            override fun onError(request: Request, e: Exception) {

            }

            override fun onResponse(response: AskEveryBean?) {
                // Only code "0" with non-null data counts as success. Any other response, like an
                // empty list, shows the "no questions" tip and hides the list.
                if (response != null && response.code == "0" && response.data != null) {
                    if (response.data!!.listObj != null && response.data!!.listObj!!.size > 0) {
                        tv_no_ask_tip!!.setVisibility(View.GONE)
                        rv_buy_consult!!.setVisibility(View.VISIBLE)
                        buyConsultAdapter = BuyConsultAdapter(response.data!!.listObj)
                        // A new LinearLayoutManager is attached on every successful load, together
                        // with the new adapter.
                        rv_buy_consult!!.setLayoutManager(LinearLayoutManager(context))
                        rv_buy_consult!!.setAdapter(buyConsultAdapter)
                    } else {
                        tv_no_ask_tip!!.setVisibility(View.VISIBLE)
                        rv_buy_consult!!.setVisibility(View.GONE)
                    }
                } else {
                    tv_no_ask_tip!!.setVisibility(View.VISIBLE)
                    rv_buy_consult!!.setVisibility(View.GONE)
                }
            }

            override fun onFinish() {
                super.onFinish()
            }

        }, params)
    }

    /**
     * 会员权限
     */
    fun validateUserPermissions(merchantProductId: String?) {
        val params = HashMap<String, Any?>()
        params["merchantProductId"] = merchantProductId
        OkHttpManager.postJsonAsyn(Constants.VALIDATE_USER_PERMISSIONS, object : OkHttpManager.ResultCallback<ValidateUserPermissions>() {
            override fun onError(request: Request, e: Exception) {

            }

            override fun onResponse(response: ValidateUserPermissions?) {
                if (response != null && response.data != null) {
                    // When consultConfigVO is null, the publish entry's visibility is left as it
                    // was.
                    if (response.data!!.consultConfigVO != null) {
                        val hasLogin = MyApplication.getValueByKey("loginState", false)
                        // Hidden only when logged out and isPublish is false. For example, logged
                        // out with isPublish true gives visible, and logged in gives visible
                        // regardless of isPublish.
                        if (!hasLogin && !response.data!!.consultConfigVO!!.isPublish()) {
                            relative_publish_consult!!.setVisibility(View.GONE)
                        } else {

                            relative_publish_consult!!.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }

            // A failed response changes nothing here beyond the base handling.
            override fun onFailed(code: String, msg: String) {
                super.onFailed(code, msg)
            }
        }, params)
    }

}
