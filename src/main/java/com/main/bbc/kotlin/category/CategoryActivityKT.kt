/*
 * Shows a two-level category browser: a vertical list of parent categories beside a three-column
 * grid of sub categories, with search, scan, message and location shortcuts in the header.
 * doBusiness reads the category type from the launching intent and asks the presenter for parent
 * categories and the search hint. The presenter then calls back through the CategoryViewKT methods
 * to fill both lists, insert an advert and request a scroll. Parent taps go to the presenter,
 * while sub taps open a search screen or an advert. mIndex and move carry a pending scroll from
 * moveToPosition to the scroll listener.
 */
package com.main.bbc.kotlin.category

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.wxlib.util.NetworkUtil
import com.quarator.base.BaseActivity
import com.quarator.base.MyApplication
import com.quarator.classesification.Bean.MultiCategory
import com.quarator.classesification.ParentCategoryAdapter
import com.quarator.classesification.SubCategoryAdapter
import com.quarator.recycleviewutils.DecorationSpace
import com.quarator.recycleviewutils.RecycleUtils
import com.quarator.retrofit.adviertisement.Ad
import com.quarator.retrofit.category.Category
import com.quarator.utils.JumpUtils
import com.quarator.utils.PxUtils
import com.quarator.utils.ToastUtils
import com.quarator.utils.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.elrazo.supplychain.R
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_category.*

class CategoryActivityKT : BaseActivity(), CategoryViewKT {
    // Created on first use, with this activity as the view the presenter reports back to.
    private val mPresenter: CategoryPresentImplKT by lazy { getPresenter() }
    private var adapter: ParentCategoryAdapter? = null
    private var subAdapter: SubCategoryAdapter? = null
    // Target parent position left by moveToPosition when the target lies below the visible rows;
    // the scroll listener reads it together with move.
    private var mIndex: Int = 0
    private var move: Boolean = false
    // Selects the search route for sub category taps: "1" opens search_result, any other value
    // opens integral_search_result. A non-empty intent extra overwrites it.
    private var categoryType = "1"

    private fun getPresenter(): CategoryPresentImplKT {
        return CategoryPresentImplKT(this@CategoryActivityKT)
    }


    override fun initPresenter() {
    }

    override fun bindLayout(): Int {
        return R.layout.activity_category
    }

    override fun initView(view: View?) {
        adapter = ParentCategoryAdapter()
        parentRv.layoutManager = LinearLayoutManager(mContext)
        parentRv.adapter = adapter
        subAdapter = SubCategoryAdapter()
        subRv.layoutManager = RecycleUtils.getGridLayoutManager(context, 3)
        // Items of type 0 and 2 span all three columns as full-width rows; every other type takes
        // one cell, so three fit per row.
        subAdapter!!.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
                when (subAdapter!!.data[position].itemType) {
                    0, 2 -> return 3
                    1 -> return 1
                    else -> return 1
                }
            }
        })
        subRv.addItemDecoration(DecorationSpace(PxUtils.dipTopx(5)))
        subRv.adapter = subAdapter
        addListener()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun addListener() {
        //一级分类
        parentRv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Only the Category entries of the adapter data are passed, together with the
                // tapped position.
                mPresenter.click(baseQuickAdapter.data.filterIsInstance<Category>(), i)
            }
        })

        //二级分类
        subRv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Guards against a tap position beyond the current data, for example after the
                // list was replaced.
                if (subAdapter?.data == null || subAdapter!!.data.size <= i) {
                    return
                }
                val bean = subAdapter!!.data[i]
                if (bean != null) {
                    //广告类型的元素不处理；categoryId 为负的元素直接按广告跳转，否则拼接数据跳转
                    if (subAdapter!!.data[i].itemType != 2) {
                        if (subAdapter!!.data[i] != null && subAdapter!!.data[i]?.category != null && subAdapter!!.data[i]?.category!!.categoryId < 0) {
                            JumpUtils.toActivity(subAdapter!!.data[i]?.ad)
                            return
                        }
                        // Full-width type 0 items do nothing when tapped.
                        if (subAdapter!!.data[i].itemType == 0)
                            return

                        // The tapped category's name and id are passed to the search screen under
                        // navCategoryNames and navCategoryIds.
                        val bundle = Bundle()
                        bundle.putString("navCategoryNames", bean.category.categoryName)
                        bundle.putString("navCategoryIds", bean.category.categoryId.toString())
                        if (categoryType == "1") {
                            JumpUtils.ToActivity("search_result", bundle)
                        } else {
                            JumpUtils.ToActivity("integral_search_result", bundle)
                        }
                    }


                }

            }
        })

        //一级分类列表滚动监听，滚动结束后把目标项移到顶部
        parentRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs once, on the first scroll state change after moveToPosition set the flag.
                // For example, mIndex 12 with first visible item 9 gives child 3, and scrolling by
                // that child's top puts item 12 at the top. If the child is not laid out, nothing
                // happens.
                if (move) {
                    move = false
                    val n = mIndex - (parentRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    //将目标项滚动到顶部
                    if (n in 0..(parentRv.childCount - 1)) {
                        val movePosition = parentRv.getChildAt(n).top
                        parentRv.smoothScrollBy(0,movePosition)
                    }
                }


            }
        })

        //切换定位
        locationRl.setOnClickListener { JumpUtils.ToActivity("location") }

        //扫一扫
        scan.setOnClickListener {
            // Requests camera permission on each tap; the scanner opens only when it is granted,
            // otherwise a toast explains the refusal.
            RxPermissions(context!!)
                    .request(Manifest.permission.CAMERA)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            JumpUtils.ToActivity("sweep")
                        } else {
                            ToastUtils.showShort(mContext.resources.getString(R.string.camera_permission))
                        }
                    }
        }

        //消息
        message.setOnClickListener({
            // Logged-in users get the web message centre; others are sent to login instead.
            if (MyApplication.getIsLogin()) {
                JumpUtils.ToWebActivity("h5", MyApplication.H5URL + "/message/message-center.html", 4, 0, "")

            } else {
                JumpUtils.ToActivity("login")
            }
        })
        //搜索
        search.setOnClickListener { JumpUtils.ToActivity("search") }
        backIcon.setOnClickListener {
            finish()
        }
    }

    override fun doBusiness(mContext: Context) {
        //获取跳转到分类界面的categoryType
        val type = intent.getStringExtra("categoryType")
        // A missing or empty extra keeps the default type "1".
        if (type != null && type != "") {
            categoryType = type
        }

        mPresenter.getParentCategoryId(categoryType)
        mPresenter.getSearchWord()
        // The requests are still issued when offline; the failure state is simply shown alongside
        // them.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showFailed(true, 1)
        }
    }


    override fun setParentCategory(list: List<Category>?) {
        // A null or empty parent list shows the failure state instead of an empty list.
        if (list != null && list.size > 0) {
            adapter!!.setNewData(list)
            showFailed(false, 1)
        } else {
            showFailed(true, 1)
        }
    }

    override fun setSubCategory(list: List<MultiCategory>?) {
        if (subAdapter != null) {
            // Replaces the whole sub list, so any advert added earlier by setCategoryAd is
            // dropped.
            subAdapter!!.setNewData(list)
        }
    }

    override fun setCategoryAd(ad: Ad?) {
        val item = MultiCategory()
        item.itemType = 2
        item.ad = ad
        if (subAdapter != null) {
            // Inserts the advert as the first, full-width item of the current sub list, so it must
            // follow setSubCategory to stay visible.
            subAdapter!!.data.add(0, item)
            subAdapter!!.setNewData(subAdapter!!.data)
        }
    }

    override fun refreshAdapter(index: Int) {
        // Redraws every parent row, then scrolls the given index into place.
        adapter!!.notifyDataSetChanged()
        moveToPosition(index)
    }

    /**
     * 滚动定位
     *
     * @param n 定位的位置
     */
    private fun moveToPosition(n: Int) {
        val firstItem = (parentRv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastItem = (parentRv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // There are three cases. At or above the first fully visible row, smoothScrollToPosition
        // lifts the target to the top. Inside the visible range, scrolling by its child's top
        // aligns it. Below the visible range, the scroll only brings it to the bottom edge, so
        // mIndex and move defer the final alignment to the scroll listener.
        if (n <= firstItem) {
            parentRv.smoothScrollToPosition(n)
        } else if (n <= lastItem) {
            // The child index is relative to the first visible item, e.g. n 5 with first visible 3
            // reads child 2.
            val top = parentRv.getChildAt(n - (parentRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()).top
            parentRv.smoothScrollBy(0, top)
        } else {
            parentRv.smoothScrollToPosition(n)
            mIndex = n
            move = true
        }
    }

    override fun setHintValue(hintValue: String?) {
        if (hintValue != null)
            hint.text = hintValue
    }

    override fun onRefreshComplete() {}

    override fun setUnReadCount(count: Int) {
        UiUtils.setCareNum(count, 1, redFlag)
    }

    override fun loadAgain() {
        super.loadAgain()
        mPresenter.getParentCategoryId(categoryType)
        // Hides the failure state, then shows it again at once if the network is still
        // unavailable.
        showFailed(false, 1)
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showFailed(true, 1)
        }
    }


    override fun resume() {
        // On each resume, refreshes the location label from the stored province (blank when none
        // is saved) and requests the unread message summary.
        location.text = MyApplication.getString("province", "")
        mPresenter.getMsgSummary()
    }

    override fun destroy() {

    }

}
