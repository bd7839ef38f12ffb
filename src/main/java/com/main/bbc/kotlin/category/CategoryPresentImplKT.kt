package com.main.bbc.kotlin.category

import com.quarator.Constants
import com.quarator.base.MyApplication
import com.quarator.classesification.Bean.MultiCategory
import com.quarator.message.MessageCenterBean
import com.quarator.okhttputils.OkHttpManager
import com.quarator.retrofit.RetrofitFactory
import com.quarator.retrofit.adviertisement.AdData
import com.quarator.retrofit.adviertisement.AdPageCode
import com.quarator.retrofit.category.Category
import com.quarator.retrofit.subscribers.ApiSubscriber
import com.quarator.retrofit.subscribers.SubscriberListener
import com.squareup.okhttp.Request
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 分类页：一级分类、选中一级分类后的二级/三级分类和分类广告、搜索框提示词、未读消息数
 */
class CategoryPresentImplKT(private val mView: CategoryViewKT) {

    private var categoryType = "1"

    /** 一级分类；有数据时选中第一个 */
    fun getParentCategoryId(categoryType: String) {
        this.categoryType = categoryType
        RetrofitFactory.getCategory(categoryType, 0).map { it.toCategoryBean() }.map(SubCategoryMapper)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiSubscriber(object : SubscriberListener<List<Category>>() {
                override fun onNext(result: List<Category>) {
                    mView.setParentCategory(result)
                    click(result, 0)
                }

                override fun onError(msg: String?) {
                    mView.setParentCategory(null)
                }
            }))
    }

    /** 选中第 index 个一级分类，加载它的子分类，再把分类广告放在最前面 */
    fun click(list: List<Category>?, index: Int) {
        if (list == null || index < 0 || index >= list.size) return
        for (category in list) category.isSelected = false
        list[index].isSelected = true
        mView.refreshAdapter(index)
        RetrofitFactory.getCategory(categoryType, list[index].categoryId).map { it.toCategoryBean() }.map(SubCategoryMapper)
            .map(SubCategoryItemsMapper(ArrayList<MultiCategory>()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiSubscriber(object : SubscriberListener<ArrayList<MultiCategory>>() {
                override fun onNext(result: ArrayList<MultiCategory>) {
                    mView.setSubCategory(result)
                    mView.onRefreshComplete()
                    getCategoryAd()
                }
            }))
    }

    private fun getCategoryAd() {
        RetrofitFactory.getAd(AdPageCode.APP_CATEGORY_PAGE, "category_ad")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiSubscriber(object : SubscriberListener<AdData>() {
                override fun onNext(result: AdData) {
                    if (!result.category_ad.isNullOrEmpty()) mView.setCategoryAd(result.category_ad[0])
                }
            }))
    }

    /** 搜索框提示词：分类页广告位 searchword 的第一条 */
    fun getSearchWord() {
        RetrofitFactory.getAd(AdPageCode.APP_CATEGORY_PAGE, "searchword").map(SearchWordMapper)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiSubscriber(object : SubscriberListener<String>() {
                override fun onNext(result: String) {
                    mView.setHintValue(result)
                }
            }))
    }

    /** 未读消息数（未登录不请求） */
    fun getMsgSummary() {
        if (!MyApplication.getIsLogin()) return
        val map = HashMap<String, String>()
        map["ut"] = MyApplication.getValueByKey("token", "")
        OkHttpManager.getAsyn(Constants.MESSAGE_MSGSUMMARY, map, object : OkHttpManager.ResultCallback<MessageCenterBean>() {
            override fun onError(request: Request?, e: Exception?) {}

            override fun onResponse(response: MessageCenterBean?) {
                if (response?.data != null) mView.setUnReadCount(response.data.unReadMsgCount)
            }
        })
    }
}
