/*
 * Shows the question-and-answer list for one merchant product and lets the user open a question or
 * go ask a new one. doBusiness reads the product ids and display fields from intent extras into
 * fields, then starts two asynchronous posts: one loads the first page of questions, and the other
 * decides whether the ask button is shown. resume repeats the list request, so each fresh response
 * rebuilds the adapter and its click listener. Clicks and item taps pass the stored fields in a
 * Bundle to routes opened through JumpUtils.
 */
package com.main.bbc.productDetail

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quarator.Constants
import com.quarator.base.BaseActivity
import com.quarator.base.MyApplication
import com.quarator.okhttputils.OkHttpManager
import com.quarator.productdetail.productdetail.bean.ValidateUserPermissions
import com.quarator.utils.JumpUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.supplychain.R
import com.main.bbc.bean.AskEveryBean
import com.squareup.okhttp.Request
import java.io.Serializable

class AskEveryActivity : BaseActivity(),View.OnClickListener{
    /**
     * Filled from intent extras in doBusiness; a missing extra leaves the field null, and it is
     * then sent on as null in requests and bundles.
     */
    protected var merchantProductId: String?=null
    protected var goodsImage: String?=null
    protected var goodsName: String?=null
    protected var mpId: String?=null
    override fun initPresenter() {

    }

    /**
     * Assigned in initView; the callbacks and onClick dereference these with !!, so they must be
     * set before a response arrives or a click is handled.
     */
    protected var rl_big_back: RelativeLayout?=null
    protected var tv_name: TextView?=null
    protected var tv_no_ask_tip: TextView?=null
    protected var tv_goods_ask: TextView?=null
    protected var linear_goods_ask: LinearLayout?=null
    protected var rv_ask_every: RecyclerView?=null
    protected var relative_ask_buy_man: RelativeLayout?=null
    protected var askEveryAdapter: AskEveryAdapter?=null

    override fun bindLayout(): Int {
       return R.layout.activity_ask_every
    }

    override fun initView(view: View) {
        // The back button and title use the shared module's resource ids, not this module's R.
        rl_big_back=view!!.findViewById(com.quarator.share.R.id.rl_big_back) as RelativeLayout
        tv_name=view!!.findViewById(com.quarator.share.R.id.tv_name) as TextView
        tv_no_ask_tip=view!!.findViewById(R.id.tv_no_ask_tip) as TextView
        tv_goods_ask=view!!.findViewById(R.id.tv_goods_ask) as TextView
        linear_goods_ask=view!!.findViewById(R.id.linear_goods_ask) as LinearLayout
        rv_ask_every=view!!.findViewById(R.id.rv_ask_every) as RecyclerView
        relative_ask_buy_man=view!!.findViewById(R.id.relative_ask_buy_man) as RelativeLayout
        tv_name!!.setText(R.string.ask_every)
        rl_big_back!!.setOnClickListener(this)
        relative_ask_buy_man!!.setOnClickListener(this)
    }

    override fun doBusiness(mContext: Context) {
        merchantProductId=intent.getStringExtra("merchantProductId")
        goodsImage=intent.getStringExtra("goodsImage")
        goodsName=intent.getStringExtra("goodsName")
        mpId=intent.getStringExtra("mpId")
        // Always requests page "1"; nothing here asks for later pages, so at most itemsPerPage
        // (10) questions are shown.
        getOwnerConsultAndQalist("1",merchantProductId)
        validateUserPermissions(merchantProductId)
    }

    override fun resume() {
        // Reloads page 1 so the list is refreshed whenever resume runs; merchantProductId is still
        // null if this runs before doBusiness.
        getOwnerConsultAndQalist("1",merchantProductId)
    }

    override fun destroy() {

    }

    override fun onClick(v: View){
        when(v.id){
            com.quarator.share.R.id.rl_big_back->
                finish()
            // Login is checked at click time; a guest is sent to the login route with isKeepPage
            // true and goes no further.
            R.id.relative_ask_buy_man->{
                val isLogin = MyApplication.getValueByKey("loginState", false)
                if(!isLogin){
                    val bundle=Bundle()
                    bundle.putBoolean("isKeepPage",true)
                    JumpUtils.ToActivity("login",bundle)
                    return
                }
                val bundle: Bundle = Bundle()
                bundle.putString("merchantProductId",merchantProductId)
                bundle.putString("goodsImage",goodsImage)
                bundle.putString("goodsName",goodsName)
                bundle.putString("mpId",mpId)
                JumpUtils.ToActivity("publish_question",bundle)
            }
        }
    }

    /**
     * Errors are ignored in the callback, so the list, header and empty tip keep whatever
     * visibility they already had.
     */
    private fun getOwnerConsultAndQalist(currentPage: String,merchantProductId:String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["currentPage"] = currentPage
        params["fullReturn"] = true
        params["headerType"] = "1"
        params["itemsPerPage"] = "10"
        params["merchantProductId"] = merchantProductId
        OkHttpManager.postJsonAsyn(Constants.GET_OWNER_CONSULT_AND_QALIST, object : OkHttpManager.ResultCallback<AskEveryBean>() {
            override fun onFinish() {
                super.onFinish()
            }
            override fun onError(request: Request, e: Exception) {
            }
            override fun onResponse(responst: AskEveryBean?) {
                // The list is shown only when code is "0" and listObj is non-empty; a null
                // response, null data or empty list falls to the else branch and shows the empty
                // tip.
                if (responst != null&&responst.code=="0"&&responst.data!=null&&responst.data.listObj!=null&&responst.data.listObj.size>0){
                    tv_no_ask_tip!!.setVisibility(View.GONE)
                    rv_ask_every!!.setVisibility(View.VISIBLE)
                    linear_goods_ask!!.setVisibility(View.VISIBLE)
                    // Joins the goods name with the count of returned items, e.g. name "Tea" and 3
                    // items give "Tea 的3个问题"; a null goodsName prints as "null".
                    tv_goods_ask!!.setText("$goodsName"+" 的"+responst.data.listObj.size+"个问题")
                    // A new adapter is built on every successful response and replaces the
                    // previous one.
                    askEveryAdapter= AskEveryAdapter(responst.data.listObj)
                    rv_ask_every!!.setLayoutManager(LinearLayoutManager(context))
                    rv_ask_every!!.setAdapter(askEveryAdapter)
                    // The listener captures this response, so taps read from the same list the
                    // adapter shows.
                    askEveryAdapter!!.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
                        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                            if (responst.data.listObj.size >= position) {
                                val bundle = Bundle()
                                bundle.putString("merchantProductId", merchantProductId)
                                bundle.putString("goodsImage", goodsImage)
                                bundle.putString("goodsName", goodsName)
                                bundle.putString("askContent", responst.data.listObj.get(position).content)
                                bundle.putString("mpId", mpId)
                                // The tapped question's answer list is passed as Serializable; the
                                // cast throws if that list is not Serializable.
                                bundle.putSerializable("answerContent", responst.data.listObj.get(position).listObj as Serializable)
                                JumpUtils.ToActivity("question_detail", bundle)
                            }
                        }
                    })
                }else{
                    tv_no_ask_tip!!.setVisibility(View.VISIBLE)
                    rv_ask_every!!.setVisibility(View.GONE)
                    linear_goods_ask!!.setVisibility(View.GONE)
                }
            }
        }, params)
    }
    /**
     * If the response, its data or qaConfigVO is null, the ask button keeps its current
     * visibility.
     */
    fun validateUserPermissions(merchantProductId: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["merchantProductId"] = merchantProductId
        OkHttpManager.postJsonAsyn(Constants.VALIDATE_USER_PERMISSIONS, object : OkHttpManager.ResultCallback<ValidateUserPermissions?>() {
            override fun onFailed(code: String, msg: String) {
                super.onFailed(code, msg)
            }
            override fun onError(request: Request, e: Exception) {
            }
            override fun onResponse(response: ValidateUserPermissions?) {
                if (response != null&&response.data!=null&&response.data.qaConfigVO!=null) {
                    // Guests only see the ask button when publishing is open to them
                    val isLogin = MyApplication.getValueByKey("loginState", false)
                    // A logged-in user gets VISIBLE whatever isPublish is; a guest gets VISIBLE
                    // only when isPublish is true, otherwise GONE.
                    if(isLogin||!isLogin&&response.data.qaConfigVO.isPublish){
                        relative_ask_buy_man!!.setVisibility(View.VISIBLE)
                    }else{
                        relative_ask_buy_man!!.setVisibility(View.GONE)
                    }
                }
            }
        }, params)
    }
}
