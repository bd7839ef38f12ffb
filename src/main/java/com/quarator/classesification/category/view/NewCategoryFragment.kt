/*
 * Shows a three-level catalogue screen: a horizontal row of top categories, a column of their
 * second categories, and a list of goods for the selected second category. The presenter delivers
 * all categories to getCategorySuc, which selects a top category through onTotalCategoryClick.
 * Selecting a second category requests page 1 of its goods. Goods pages arrive in
 * getCategoryGoodsSuc, which stores them in currentGoodData; the sell, count and price callbacks
 * then edit that same list and redraw it. Pull-down steps to the previous second category, and
 * pull-up loads the next goods page or, after the last page, steps to the next second category.
 */
package com.quarator.classesification.category.view

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.quarator.base.BaseHomeFragment
import com.quarator.classesification.R
import com.quarator.classesification.category.adapter.GoodsAdapter
import com.quarator.classesification.category.adapter.SecondCategoryAdapter
import com.quarator.classesification.category.adapter.TopCategoryAdapter
import com.quarator.classesification.category.bean.ChildrenBean
import com.quarator.classesification.category.bean.GoodResultBean
import com.quarator.classesification.category.bean.PriceAndSaleBean
import com.quarator.classesification.category.bean.TotalResultBean
import com.quarator.classesification.category.presenter.ICategoryView
import com.quarator.classesification.category.presenter.INewCategoryPresenter
import com.quarator.classesification.category.presenter.NewCategoryPresenterImpl
import com.quarator.utils.JumpUtils
import com.quarator.utils.SerialGoodsUtils
import com.quarator.utils.ToastUtils
import com.quarator.utils.UiUtils
import com.quarator.utils.statusbar.StatusBarUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class NewCategoryFragment : BaseHomeFragment(),ICategoryView {
    /**
     * Height in pixels passed to the all-categories dialog; set at the end of initView.
     */
    private var topBarHeight = 0
    private var categoryId = ""
    private var page = 1
    /**
     * Goods per request. page restarts at 1 whenever a category is selected and is raised only by
     * nextCategory.
     */
    private var pageSize = 50
    /**
     * totalPage and currentPage are copied from the last getCategoryGoodsSuc; nextCategory treats
     * equal values, or a total of 0, as no more pages.
     */
    private var totalPage = 0
    private var currentPage = 0
    private lateinit var rvList: RecyclerView
    private lateinit var rvListLeft: RecyclerView
    private lateinit var rvListRight: RecyclerView
    private lateinit var layoutAllCategory: LinearLayout
    /**
     * Rebuilt on every showAllFragment and null until the first open, so getCategorySuc skips the
     * dialog refresh before then.
     */
    private var dialogFragment: CategoryAllDialogFragment? = null
    private lateinit var layoutDialog: FrameLayout
    private lateinit var vDimAmount: View
    private lateinit var layoutSearch: LinearLayout
    private lateinit var refreshLayout:SmartRefreshLayout
    private lateinit var footer:MyCategoryFooter

    private var presenter:INewCategoryPresenter?=null
    private var totalCategory:List<TotalResultBean>?=null
    private var totalCategoryAdapter:TopCategoryAdapter?=null
    private var secondCategoryAdapter:SecondCategoryAdapter?=null
    private var goodsAdapter:GoodsAdapter?=null
    /**
     * Index of the selected second category within secondCategoryData; preCategory and
     * nextCategory step it by one.
     */
    private var secondCategoryClickPos = 0
    private var secondCategoryData:List<ChildrenBean>?=null
    /**
     * The goods list that the count, price and sell callbacks edit in place; each of them does
     * nothing while it is null or empty.
     */
    private var currentGoodData:List<GoodResultBean>?=null
    /**
     * Pending ids from setCategoryId. onTotalCategoryClick clears each one after using it, so each
     * applies to one selection only.
     */
    private var categoryIdFirst = ""
    private var categoryIdSecond = ""

    override fun bindLayout(): Int {
        return R.layout.fragment_new_category
    }

    override fun initView(view: View) {
        StatusBarUtil.setPaddingSmart(activity, view.findViewById(R.id.layoutConstraintLayout))

        rvList = view.findViewById(R.id.rvList)
        rvListLeft = view.findViewById(R.id.rvListLeft)
        rvListRight = view.findViewById(R.id.rvListRight)
        layoutAllCategory = view.findViewById(R.id.layoutAllCategory)
        vDimAmount = view.findViewById(R.id.vDimAmount)
        layoutSearch = view.findViewById(R.id.layoutSearch)
        layoutDialog = view.findViewById(R.id.layoutDialog)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        footer = view.findViewById(R.id.footer)

        // Adapters are created before initListener because the listeners are attached through safe
        // calls and would be skipped on a null adapter.
        totalCategoryAdapter = TopCategoryAdapter()
        secondCategoryAdapter = SecondCategoryAdapter()
        goodsAdapter = GoodsAdapter()

        rvList.adapter = totalCategoryAdapter
        rvListLeft.adapter = secondCategoryAdapter
        rvListRight.adapter = goodsAdapter

        initListener()
        // Status bar height plus 46dp in pixels; for example a 72px status bar at density 3 gives
        // about 72 + 138 = 210px.
        topBarHeight = UiUtils.getStatusBarHeight(requireActivity())+UiUtils.dip2px(requireContext(),46F)
    }

    private fun initListener() {
        //设置平滑滚动
        val smoothScroller1: LinearSmoothScroller = object : LinearSmoothScroller(requireContext()) {
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }

            // Milliseconds per pixel; at 480 dpi this is 150/480 ≈ 0.31ms, so a 1000px scroll
            // takes about 313ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 150f / displayMetrics.densityDpi
            }
        }

        // Goes through onSecondCategoryClick with isClick true, so tapping the already selected
        // second category does not reload.
        secondCategoryAdapter?.setOnItemClickListener { adapter, view, position ->
            val temp = (adapter as SecondCategoryAdapter).data
            onSecondCategoryClick(temp,position,true)
        }
        totalCategoryAdapter?.setOnItemClickListener { adapter, view, position ->
            if (position >= 2) { //让rvList滚动，点击项前第二项对齐到起始位置
                // Tapping position 5 scrolls item 3 to the start, so two items stay visible before
                // the tapped one; positions 0 and 1 don't scroll. The same scroller instance is
                // reused, with only its target changed.
                smoothScroller1.targetPosition = position - 2
                rvList.layoutManager!!.startSmoothScroll(smoothScroller1)
            }

            onTotalCategoryClick(position)
        }
        layoutAllCategory.setOnClickListener {
            showAllFragment()
        }
        // The dim view lies behind the dialog; tapping it takes the close path (flag 0) of the
        // shared listener.
        vDimAmount.setOnClickListener{
            listener.showDialog(0)
        }
        layoutSearch.setOnClickListener {
            JumpUtils.ToActivity("search")
        }
        goodsAdapter?.setOnItemClickListener { adapter, view, position ->
            val temp = (adapter as GoodsAdapter).data[position] as GoodResultBean
            val goodId = temp.storeProductId

            val bundle = Bundle()
            bundle.putString("sp_id",goodId)
            JumpUtils.ToActivity("product_detail",bundle)
        }
        goodsAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.imgShopCar) {
                val temp = (adapter as GoodsAdapter).data[position] as GoodResultBean
                // A missing count is read as 0, so goods whose count hasn't arrived yet show the
                // sold-out toast.
                val count:Int = temp.goodCount?:0
                if (count > 0){
                    SerialGoodsUtils(requireContext(),temp.imgUrl).initProduct(temp.storeProductId,false)
                }else{
                    ToastUtils.showToast("商品已售罄")
                }
            }
        }
        refreshLayout.setOnRefreshListener {
            preCategory()
        }
        refreshLayout.setOnLoadMoreListener{
            nextCategory()
        }
    }

    /**
     * Accepts "first" or "first,second": "12,34" sets the first id to 12 and the second to 34,
     * while "12" sets only the first and leaves any pending second id as it was. Parts after a
     * second comma are ignored. The ids take effect at the next onTotalCategoryClick.
     */
    fun setCategoryId(categoryId: String) {
        Log.e("aaa",categoryId)
        if (categoryId.contains(",")){
            val arr = categoryId.split(",")
            categoryIdFirst = arr[0]
            categoryIdSecond = arr[1]
        }else{
            categoryIdFirst = categoryId
        }
    }

    /**
     * Pull-down handler. Refresh is disabled at index 0, so the decrement normally stays in range,
     * and onSecondCategoryClick's bounds check rejects an index that doesn't. The spinner is
     * stopped at once because the new goods arrive later.
     */
    private fun preCategory(){
        if (!secondCategoryData.isNullOrEmpty()) {
            secondCategoryClickPos--
            onSecondCategoryClick(secondCategoryData!!,secondCategoryClickPos,false)
        }

        if (refreshLayout.isRefreshing){
            refreshLayout.finishRefresh()
        }
    }

    /**
     * Pull-up handler. With totalPage 3 and currentPage 1 it requests page 2 and leaves the footer
     * running until getCategoryGoodsSuc stops it. With currentPage 3, or totalPage 0, it moves to
     * the next second category and stops the footer here.
     */
    private fun nextCategory(){
        if (currentPage == totalPage || totalPage == 0){
            if (!secondCategoryData.isNullOrEmpty()) {
                secondCategoryClickPos++
                onSecondCategoryClick(secondCategoryData!!,secondCategoryClickPos,false)
            }

            if (refreshLayout.isLoading){
                refreshLayout.finishLoadMore()
            }
        }else{
            // The prefix increment stores the new page before the request, so the next pull asks
            // for the page after it.
            presenter?.categoryGoods(categoryId,++page,pageSize,requireContext())
        }
    }

    /**
     * A new dialog is created on every open. Before the categories arrive, or after they fail,
     * the dialog opens empty, and getCategorySuc fills it once it is on screen. The dialog is
     * added at once, so an answer that was already waiting at the tap finds it on screen.
     */
    private fun showAllFragment(){
        dialogFragment = CategoryAllDialogFragment()
        dialogFragment!!.setDialogEventListener(listener)
        val bundle = Bundle()
        bundle.putInt("topBarHeight",topBarHeight)
        bundle.putParcelableArrayList("data",totalCategory as ArrayList<TotalResultBean>?)
        dialogFragment?.arguments = bundle
        childFragmentManager.beginTransaction().add(R.id.layoutDialog, dialogFragment!!).commitNowAllowingStateLoss()
    }

    private fun scaleAnimation(
        start: Float,
        end: Float
    ) {
    }

    /**
     * Selects a second category by index and reloads its goods from page 1. With isClick true, a
     * repeat tap on the current id does nothing; the pull handlers pass false, so they always
     * reload. The old goods are cleared right after the request, so the list stays empty until
     * getCategoryGoodsSuc delivers a page. Pull-down is enabled except at index 0 and pull-up
     * except at the last index; once goods arrive, isLoadMore can enable pull-up at the last index
     * again while pages remain.
     */
    private fun onSecondCategoryClick(data:List<ChildrenBean>,position: Int,isClick:Boolean){
        if (position < 0 || position >= data.size){
            return
        }
        // Stored before the repeat-tap check, so a repeat tap still records the index.
        secondCategoryClickPos = position
        val clickId = data[position].id
        if (isClick){
            if (categoryId == clickId){return}
        }
        categoryId = clickId
        page = 1
        for (i in 0 until data.size) {
            data[i].isSelect = false
        }
        data[position].isSelect = true
        presenter?.categoryGoods(clickId,page,pageSize,requireContext())
        goodsAdapter?.setNewData(null)
        secondCategoryAdapter!!.setNewData(data)
        refreshLayout.setEnableRefresh(position != 0)
        refreshLayout.setEnableLoadMore(position != data.size-1)
    }

    override fun doBusiness(mContext: Context) {
        refreshData()
    }

    /**
     * Clearing currentGoodData makes the count, price and sell callbacks ignore results until a
     * new non-empty page is stored. Without a presenter the request is skipped.
     */
    fun refreshData(){
        Log.d("refreshData",(presenter == null).toString())
        currentGoodData = null
        presenter?.getAllCategory("0",requireContext(),false)
    }

    override fun initPresenter() {
        presenter = NewCategoryPresenterImpl(this)
    }

    /**
     * A null or empty list leaves totalCategory and the selection as they were. Otherwise
     * onTotalCategoryClick selects the first top category, unless a pending first id picks
     * another.
     */
    override fun getCategorySuc(data: List<TotalResultBean>?) {

        Log.d("NewCategoryFragment","getCategorySuc")
        if (!data.isNullOrEmpty()) {
            totalCategory = data
            onTotalCategoryClick(0)
        }

        // Only a dialog that exists and whose container is visible gets the new list; a closed
        // dialog reads totalCategory again when it is next opened.
        if (dialogFragment != null) {
            if (layoutDialog.visibility == View.VISIBLE && dialogFragment != null){
                dialogFragment?.refreshData(totalCategory)
            }
        }

        // onTotalCategoryClick has already set the position (a pending second category may
        // select another than the first).
        if (data.isNullOrEmpty()) secondCategoryClickPos = 0
        refreshLayout.setEnableRefresh(secondCategoryClickPos != 0)
        ((rvList.layoutManager) as LinearLayoutManager).scrollToPositionWithOffset(0,0)
    }

    /**
     * Selects a top category and shows its children. With a pending first id, the index of the
     * last top category whose id matches replaces position, and position is kept if none matches.
     * A pending second id picks the child the same way, and the first child is used otherwise.
     * Requires a non-null totalCategory and an in-range position. A top category without children
     * clears the goods list and sends no goods request.
     */
    private fun onTotalCategoryClick(position: Int) {
        var mPosition = position
        page = 1
        var newPos = 0

        if (categoryIdFirst.isEmpty()){
            for (i in 0 until totalCategory!!.size) {
                totalCategory!![i].isSelect = false
            }
            totalCategory!![mPosition].isSelect = true
        }else{
            for (i in 0 until totalCategory!!.size) {
                if (totalCategory!![i].id == categoryIdFirst){
                    totalCategory!![i].isSelect = true
                    mPosition = i
                }
            }
            //置空一级分类id
            categoryIdFirst = ""
        }

        totalCategoryAdapter?.setNewData(totalCategory)
        secondCategoryData = totalCategory!![mPosition].children

        if (secondCategoryData != null && secondCategoryData!!.isNotEmpty()) {
            if (categoryIdSecond.isEmpty()){
                for (i in 0 until secondCategoryData!!.size) {
                    secondCategoryData!![i].isSelect = false
                }
                secondCategoryData!![0].isSelect = true
            }else{
                for (i in 0 until secondCategoryData!!.size) {
                    if (secondCategoryData!![i].id == categoryIdSecond){
                        secondCategoryData!![i].isSelect = true
                        newPos = i
                    }
                }
                categoryIdSecond = ""
            }

            // newPos stays 0 unless a pending second id matched, so by default the goods request
            // goes to the first child.
            categoryId = secondCategoryData!![newPos].id
            presenter?.categoryGoods(categoryId,page,pageSize,requireContext())
        }else{
            goodsAdapter?.setNewData(null)
        }

        secondCategoryAdapter?.setNewData(secondCategoryData)

        // Pull-down is disabled on the first second category, and pull-up needs at least two.
        secondCategoryClickPos = newPos
        refreshLayout.setEnableRefresh(secondCategoryClickPos != 0)
        // The limit at the last child is applied later by isLoadMore, once goods arrive.
        refreshLayout.setEnableLoadMore(secondCategoryData != null && secondCategoryData!!.size > 1)
    }

    /**
     * Shared by the dialog and the dim view. Flag 0 removes the dialog fragment and hides its
     * container and the dim view; any other flag shows them. The remove needs a dialogFragment
     * that showAllFragment has already created.
     */
    private val listener = object : CategoryAllDialogFragment.DialogEventListener {
        override fun showDialog(flag: Int) {
            if (flag == 0) {
                childFragmentManager.beginTransaction().remove(dialogFragment!!).commitAllowingStateLoss()
                layoutDialog.setVisibility(View.GONE)
                vDimAmount.setVisibility(View.GONE)
                scaleAnimation(1f, 0f)
            } else {
                layoutDialog.setVisibility(View.VISIBLE)
                scaleAnimation(0f, 1f)
                vDimAmount.setVisibility(View.VISIBLE)
            }
        }

        // Looks up the tapped id in totalCategory and returns before onTotalCategoryClick when the
        // id is not found. A found top category is selected and scrolled to the start of the row.
        override fun onCategoryClick(categoryId: String?) {
            var pos = -1

            if (totalCategory != null && totalCategory!!.isNotEmpty()) {
                for (i in 0 until totalCategory!!.size) {
                    totalCategory!![i].isSelect = false
                    if (categoryId == totalCategory!![i].id) {
                        pos = i
                    }
                }
                if (pos == -1) {
                    return
                }
                totalCategory!![pos].isSelect = true
                onTotalCategoryClick(pos)
                (rvList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 0)
            }
        }
    }

    override fun getCategoryFail(msg: String) {
        ToastUtils.failToast(msg)
    }

    /**
     * Page counters are stored even for an empty page, so nextCategory's page test follows the
     * last answer. A non-empty page replaces the adapter's contents and becomes currentGoodData,
     * while an empty one leaves the shown goods in place. The load-more footer is stopped in both
     * cases.
     */
    override fun getCategoryGoodsSuc(data: List<GoodResultBean>, pageNum: Int, totalNum: Int) {
        totalPage = totalNum
        currentPage = pageNum
        if (!data.isNullOrEmpty()) {
            Log.d("getCategoryGoodsSuc",data.toString())
            isLoadMore(pageNum,totalNum)
            currentGoodData = data

            val stringBuffer = StringBuilder()
            for (i in data.indices) {
                if (i != data.size - 1) {
                    stringBuffer.append(data[i].storeProductId).append(",")
                } else {
                    stringBuffer.append(data[i].storeProductId)
                }
            }
            goodsAdapter?.setNewData(data)
        }

        if (refreshLayout.isLoading){
            refreshLayout.finishLoadMore()
        }
    }

    /**
     * On the last page, or when there are no pages, auto load is off and the footer reads as a
     * prompt to pull up for the next category, so a pull becomes a category step in nextCategory.
     * Otherwise the footer shows normal loading texts and more pages load automatically.
     */
    private fun isLoadMore(pageNum: Int, totalNum: Int) {
        if (pageNum == totalNum || totalNum == 0){
            refreshLayout.setEnableAutoLoadMore(false)
            footer.setTextPulling("上滑查看下一分类")
            footer.setTextRelease("释放查看下一分类")
            footer.setTextRefreshing("")
            footer.setTextLoading("")
            footer.setTextFinish("")
        }else{
            refreshLayout.setEnableAutoLoadMore(true)
            footer.setTextPulling("上拉可以加载")
            footer.setTextRelease("释放可以加载")
            footer.setTextRefreshing("正在加载中……")
            footer.setTextLoading("正在加载中……")
            footer.setTextFinish("加载完成")
        }

        // Only the last second category has no next one to step to, so there pull-up stays on only
        // while pages remain. For example pageNum 2 with totalNum 2 turns it off.
        if (!secondCategoryData.isNullOrEmpty()){
            if (secondCategoryClickPos == secondCategoryData!!.size-1){
                refreshLayout.setEnableLoadMore(pageNum!=totalNum && totalNum != 0)
            }
        }
    }

    /**
     * Counts arrive as strings keyed by product id. "5" gives 5, while a missing id or text that
     * isn't a number gives 0, which the cart button treats as sold out.
     */
    override fun getGoodsCountSuc(map: MutableMap<String, String>) {
        if (!currentGoodData.isNullOrEmpty()) {
            for (i in currentGoodData!!.indices) {
                val productId = currentGoodData!![i].storeProductId
                currentGoodData!![i].goodCount = map[productId]?.toIntOrNull()?:0
            }
            goodsAdapter?.setNewData(currentGoodData)
        }
    }

    /**
     * A product missing from the map gets a null price and a sale count of 0.
     */
    override fun getCategoryPriceSuc(map: MutableMap<String, PriceAndSaleBean>) {
        if (!currentGoodData.isNullOrEmpty()) {
            for (i in currentGoodData!!.indices) {
                val productId = currentGoodData!![i].storeProductId
                currentGoodData!![i].productPrice  = map[productId]?.price
                currentGoodData!![i].saleNum  = map[productId]?.saleNum?:0
            }
            goodsAdapter?.setNewData(currentGoodData)
        }
    }

    /**
     * Sets each item's sell flag, then removes items whose flag is false or whose canSale is 0. An
     * item missing from the map gets a null flag and is kept unless canSale is 0. The removal
     * edits currentGoodData itself through its iterator. The remaining ids are joined with commas,
     * e.g. "a,b,c", for the count and price requests, and no request is sent if nothing remains.
     */
    override fun getCategoryIsSellSuc(map: MutableMap<String, Boolean>) {
        if (!currentGoodData.isNullOrEmpty()) {
            for (i in currentGoodData!!.indices) {
                val productId = currentGoodData!![i].storeProductId
                currentGoodData!![i].isSell  = map[productId]
            }
            val iterator = currentGoodData!!.iterator() as MutableIterator<GoodResultBean>
            while (iterator.hasNext()){ //上架and有库存了
                val goodBean = iterator.next()
                if (goodBean.isSell == false || goodBean.canSale == 0){
                    iterator.remove()
                }
            }

            goodsAdapter?.setNewData(currentGoodData)

            val stringBuffer = StringBuilder()
            if (currentGoodData!!.isNotEmpty()) {
                for (i in currentGoodData!!.indices) {
                    if (i != currentGoodData!!.size - 1) {
                        stringBuffer.append(currentGoodData!![i].storeProductId).append(",")
                    } else {
                        stringBuffer.append(currentGoodData!![i].storeProductId)
                    }
                }
                presenter?.getGoodCount(stringBuffer.toString(),requireContext())
                presenter?.getGoodPrice(stringBuffer.toString(),requireContext())
            }
        }
    }
}
