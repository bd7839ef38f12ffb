/*
 * Shows a two-pane category browser: a vertical list of parent categories on the left and a
 * three-column grid of subcategories, header rows and ad banners on the right. A lazily created
 * presenter fetches data and calls back into the view methods (setParentCategory, setSubCategory,
 * setCategoryAd, refreshAdapter, setHintValue, setUnReadCount). Taps on a parent row, pulling down
 * and pulling up all go to the presenter's click with the parent list and an index. When the grid
 * is refreshed, the parent list is scrolled so the chosen row sits at its top. The move flag and
 * mIndex carry a pending scroll from moveToPosition to the scroll listener.
 */
package com.main.bbc.kotlin.category

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.wxlib.util.NetworkUtil
import com.quarator.base.BaseHomeFragment
import com.quarator.base.MyApplication
import com.quarator.base.Operation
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
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions

class CategoryFragmentKT : BaseHomeFragment(), CategoryViewKT {

    private var adapter: ParentCategoryAdapter? = null
    /**
     * Parent position to pin at the top once a deferred scroll settles; set only by
     * moveToPosition.
     */
    private var mIndex: Int = 0
    private var subAdapter: SubCategoryAdapter? = null
    /**
     * True while moveToPosition waits for the parent list to scroll the target row into view; the
     * scroll listener clears it on its next state change.
     */
    private var move: Boolean = false

    /**
     * Created on first access, with this fragment as the view the presenter reports to.
     */
    private val mPresenter: CategoryPresentImplKT by lazy { getPresenter() }

    private fun getPresenter(): CategoryPresentImplKT = CategoryPresentImplKT(this)

    override fun isCategoryPage(): Boolean {
        return true
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_categorykt
    }

    override fun initPresenter() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Stores the inflated root through setmContextView as well as returning it.
        val mContextView = inflater.inflate(bindLayout(), container, false)
        setmContextView(mContextView)
        return mContextView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs before the presenter is first used, so both adapters exist before any
        // callback reaches setParentCategory or setSubCategory.
        initView(view)
        mBaseOperation = Operation(activity as Activity)
        initFailed()
        initPresenter()
        doBusiness(activity as Context)
    }

    override fun initView(view: View?) {
        adapter = ParentCategoryAdapter()
        // this.view is the root returned by onCreateView, which is non-null here because
        // onViewCreated runs after it.
        this.view!!.findViewById<RecyclerView>(R.id.parentRv).layoutManager = LinearLayoutManager(activity)
        this.view!!.findViewById<RecyclerView>(R.id.parentRv).adapter = adapter

        subAdapter = SubCategoryAdapter()
        this.view!!.findViewById<RecyclerView>(R.id.subRv).layoutManager = RecycleUtils.getGridLayoutManager(context as Context, 3)
        // Item types 0 and 2 fill all three columns, so they take a full row; every other type
        // takes one column, giving three subcategories per row.
        subAdapter?.setSpanSizeLookup { gridLayoutManager, i ->
            when (subAdapter?.data?.get(i)!!.itemType) {
                0 -> {
                    3
                }
                2 -> {
                    3
                }
                else -> {
                    1
                }
            }
        }
        this.view!!.findViewById<RecyclerView>(R.id.subRv).addItemDecoration(DecorationSpace(PxUtils.dipTopx(5)))
        this.view!!.findViewById<RecyclerView>(R.id.subRv).adapter = subAdapter
        addListener()

        this.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity as Context))
        this.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity as Context))
        // Pulling down opens the previous parent category and pulling up opens the next, so the
        // grid pages through categories rather than through items.
        this.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { toPreCategory() }
        this.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { toNextCategory() }
    }

    /**
     * Finds the selected parent row and asks for the one above it. If row 3 is selected, index 2
     * is clicked; if row 0 is selected, index becomes -1 and only the refresh animation is ended.
     * If no row is selected, index stays 0 and the first category is clicked.
     */
    private fun toPreCategory() {
        val plist = adapter?.data
        if (plist != null) {
            var index = 0
            for ((i, item) in plist.withIndex()) {
                if (item.isSelected) {
                    index = i - 1
                    break
                }
            }
            if (index >= 0) {
                mPresenter.click(adapter?.data?.filterIsInstance<Category>(), index)
            } else {
                initRefreshLayout()
            }
        }
    }

    /**
     * Mirror of toPreCategory: with 5 rows and row 4 selected, index becomes 5, which equals the
     * size, so the load-more animation is ended instead of clicking.
     */
    private fun toNextCategory() {
        val plist = adapter?.data
        if (plist != null) {
            var index = 0
            for ((i, item) in plist.withIndex()) {
                if (item.isSelected) {
                    index = i + 1
                    break
                }
            }
            if (index < plist.size) {
                mPresenter.click(adapter?.data?.filterIsInstance<Category>(), index)
            } else {
                initRefreshLayout()
            }
        }
    }

    /**
     * Ends both the pull-down and pull-up animations; also called when new subcategories arrive.
     */
    private fun initRefreshLayout() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
    }

    private fun addListener() {
        view!!.findViewById<RecyclerView>(R.id.parentRv).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                mPresenter.click(baseQuickAdapter.data.filterIsInstance<Category>(), i)
            }
        })

        view!!.findViewById<RecyclerView>(R.id.subRv).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                if (subAdapter == null ||
                        subAdapter?.data == null ||
                        subAdapter!!.data.size < i) {
                    return
                }
                // Every step after this one leaves without action or opens a screen based on this
                // item.
                val subCategory: MultiCategory? = subAdapter!!.data[i]
                if (subCategory == null) {
                    return
                }

                // Type 2 is the ad banner added by setCategoryAd; tapping it here does nothing.
                if ((subAdapter!!.data[i] as MultiCategory).itemType == 2) {
                    return
                }

                if (subAdapter!!.data[i] != null &&
                        (subAdapter!!.data[i] as MultiCategory).category != null &&
                        (subAdapter!!.data[i] as MultiCategory).category.categoryId < 0) {
                    // 为自定义广告
                    JumpUtils.toActivity((subAdapter!!.data[i] as MultiCategory).ad)
                    return
                } else if ((subAdapter!!.data[i] as MultiCategory).itemType == 0){
                    return
                } else {
                    // A normal subcategory opens the search results, passing its name and its id
                    // as a string.
                    val bundle = Bundle()
                    bundle.putString("navCategoryNames", subCategory.category.categoryName)
                    bundle.putString("navCategoryIds", subCategory.category.categoryId.toString())
                    JumpUtils.ToActivity("search_result", bundle)
                }

            }
        })

        view!!.findViewById<RecyclerView>(R.id.parentRv).addOnScrollListener( object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The flag is cleared first, so the correction is tried only once even if the row
                // is not laid out yet.
                if (move) {
                    move = false
                    // Converts the adapter position mIndex into a child index among the laid-out
                    // rows, e.g. mIndex 12 with first visible 9 gives child 3.
                    val n = mIndex - (view!!.findViewById<RecyclerView>(R.id.parentRv).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (n < 0 || n >= view!!.findViewById<RecyclerView>(R.id.parentRv).childCount){
                        return
                    }
                    val top =  view!!.findViewById<RecyclerView>(R.id.parentRv).getChildAt(n).top
                    // Scrolling by the child's top offset brings that row to the top edge of the
                    // list.
                    view!!.findViewById<RecyclerView>(R.id.parentRv).smoothScrollBy(0,top)
                }
            }
        })

        view!!.findViewById<RelativeLayout>(R.id.locationRl).setOnClickListener {
            JumpUtils.ToActivity("location")
        }
        
        view!!.findViewById<ImageView>(R.id.scan).setOnClickListener {
            // Asks for the camera permission at runtime; the scanner opens only when it is
            // granted, otherwise a toast explains why.
            val rxPermissions = RxPermissions(context as Activity)
            rxPermissions.request("android.permission.CAMERA")
                    .subscribe {

                        if (it) {
                            JumpUtils.ToActivity("sweep")
                        } else {
                            ToastUtils.showShort(activity!!.resources.getString(R.string.camera_permission))
                        }
                    }
        }

        view!!.findViewById<ImageView>(R.id.message).setOnClickListener {
            // Logged-in users get the message-center web page; others are sent to login first.
            if (MyApplication.getIsLogin()) {
                JumpUtils.ToWebActivity("h5", MyApplication.H5URL + "/message/message-center.html", 4, 0, "")
            } else {
                JumpUtils.ToActivity("login")
            }
        }

        view!!.findViewById<LinearLayout>(R.id.search).setOnClickListener{
            JumpUtils.ToActivity("search")
        }
    }

    override fun onResume() {
        super.onResume()
        // Province is read again on each resume, so a choice made on the location screen shows on
        // return; it falls back to an empty string.
        view!!.findViewById<TextView>(R.id.location).text = MyApplication.getString("province", "")
        mPresenter.getMsgSummary()
    }

    override fun onHiddenChanged(hidden: Boolean) {

        // On becoming visible the unread count and province are refreshed and the failure view
        // shown when offline; on being hidden the failure view is removed.
        if (!hidden) {
            mPresenter.getMsgSummary()
            view!!.findViewById<TextView>(R.id.location).text = MyApplication.getString("province", "")
            if (!NetworkUtil.isNetworkAvailable(context as Context)) {
                super.showFailed(true, 1, 55)
            }
        } else {
            super.showFailed(false, 1)
        }

        super.onHiddenChanged(hidden)


    }

    override fun doBusiness(mContext: Context?) {
        // Requests the parent categories and the search hint together; the failure view is shown
        // at once when there is no network, whatever the requests later return.
        mPresenter.getParentCategoryId("1")
        mPresenter.getSearchWord()
        if (!NetworkUtil.isNetworkAvailable(context as Context)) {
            super.showFailed(true, 1, 55)
        }

    }

    override fun setParentCategory(list: List<Category>?) {
        // A null or empty list shows the failure view; any non-empty list replaces the parent rows
        // and hides it.
        if (list != null && list.isNotEmpty()) {
            adapter!!.setNewData(list)
            super.showFailed(false, 1)
        } else {
            super.showFailed(true, 1, 55)
        }
    }

    override fun setSubCategory(list: List<MultiCategory>?) {
        // Ends the pull gesture that may have led to this load before swapping the grid data.
        initRefreshLayout()
        subAdapter?.let {
            subAdapter!!.setNewData(list)
            // Jumps to the top so the new category starts at its first row.
            view!!.findViewById<RecyclerView>(R.id.subRv).scrollToPosition(0)
        }
    }

    override fun setCategoryAd(ad: Ad?) {
        val mAd = MultiCategory()
        // Type 2 makes the banner span all three columns and be ignored by the grid tap handler.
        mAd.itemType = 2
        mAd.ad = ad
        subAdapter?.let {
            // Inserted at the head of whatever list the adapter holds now, so a later
            // setSubCategory replaces the list and drops the banner.
            subAdapter!!.data.add(0, mAd)
            subAdapter!!.setNewData(subAdapter!!.data)
        }
    }

    override fun refreshAdapter(index: Int) {
        // Redraws every parent row so the selection state set by the presenter shows, then scrolls
        // the chosen row toward the top.
        adapter!!.notifyDataSetChanged()
        moveToPosition(index)
    }

    /**
     * Three cases, traced with first fully visible 3 and last visible 8: n = 2 uses
     * smoothScrollToPosition, which scrolling upward leaves at the top; n = 5 is on screen, so the
     * list scrolls by that row's top; n = 12 is below the screen, so smoothScrollToPosition only
     * brings it into view at the bottom and the scroll listener finishes the job.
     */
    private fun moveToPosition(n: Int) {
        val firstItem = (view!!.findViewById<RecyclerView>(R.id.parentRv)!!.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastItem = (view!!.findViewById<RecyclerView>(R.id.parentRv)!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (n <= firstItem) {
            view!!.findViewById<RecyclerView>(R.id.parentRv)!!.smoothScrollToPosition(n)
        } else if (n <= lastItem) {
            // Child index is n minus the first visible position, even if that row is only partly
            // shown. For example, first = 3 and n = 5 gives child 2.
            val top = view!!.findViewById<RecyclerView>(R.id.parentRv)!!.getChildAt(n - (view!!.findViewById<RecyclerView>(R.id.parentRv)!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()).top
            view!!.findViewById<RecyclerView>(R.id.parentRv)!!.smoothScrollBy(0,top)
        } else {
            view!!.findViewById<RecyclerView>(R.id.parentRv)!!.smoothScrollToPosition(n)
            // Hands the target to the scroll listener, which pins it at the top on the next scroll
            // state change.
            mIndex = n
            move = true
        }

    }

    override fun setHintValue(hintValue: String?) {

        // A null hint leaves the current search hint text unchanged.
        if (hintValue != null) {
            view!!.findViewById<TextView>(R.id.hint).text = hintValue
        }

    }

    override fun onRefreshComplete() {

    }

    override fun setUnReadCount(count: Int) {
        UiUtils.setCareNum(count, 1, view!!.findViewById(R.id.redFlag))
    }

    override fun loadAgain() {
        super.loadAgain()
        // Only the parent categories are requested again, not the search hint; the failure view is
        // hidden first and shown again if still offline.
        this.mPresenter.getParentCategoryId("1")
        super.showFailed(false, 1)
        if (!NetworkUtil.isNetworkAvailable(context as Context)) {
            super.showFailed(true, 1, 55)
        }
    }
}
