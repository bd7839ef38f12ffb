/*
 * Sends category and goods requests through OkHttpManager's asynchronous GET and reports each
 * result to the view, skipping every view call when the view is null. The category and goods-page
 * requests show and hide a loading indicator and report failures through getCategoryFail. The
 * count, price and sellability lookups say nothing on error or on an empty result. Goods pages
 * build up in one list that the presenter owns: a page-1 response resets it and later pages are
 * appended, so the list is only right when pages arrive in order.
 */
package com.quarator.classesification.category.presenter

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.quarator.Constants
import com.quarator.classesification.category.bean.CategoryGoodBean
import com.quarator.classesification.category.bean.CategoryGoodCountBean
import com.quarator.classesification.category.bean.CategoryGoodIsSell
import com.quarator.classesification.category.bean.CategoryPriceBean
import com.quarator.classesification.category.bean.GoodResultBean
import com.quarator.classesification.category.bean.PriceAndSaleBean
import com.quarator.classesification.category.bean.TotalCategoryBean
import com.quarator.okhttputils.OkHttpManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.squareup.okhttp.Request

class NewCategoryPresenterImpl(private val iCategoryView: ICategoryView?) : INewCategoryPresenter {

    /**
     * Holds goods gathered across pages. The same instance is handed to the view each time, so the
     * view sees later appends and clears.
     */
    private val goodList = ArrayList<GoodResultBean>()

    override fun getAllCategory(domain: String, context: Context,isRefresh:Boolean) {
        // A refresh skips the loading indicator. Each callback checks the same flag, so
        // hideLoading is only called when showLoading was.
        if(!isRefresh){
            iCategoryView?.showLoading()
        }
        val map = HashMap<String, String>(4)
        map["domain"] = domain
        OkHttpManager.getAsyn(Constants.NEW_ALL_CATEGORY, map, context, object :
            OkHttpManager.ResultCallback<TotalCategoryBean>() {
            override fun onError(request: Request?, e: Exception?) {
                if(!isRefresh){
                    iCategoryView?.hideLoading()
                }
                // Both failure paths report through getCategoryFail; here the message is the
                // exception's text form.
                iCategoryView?.getCategoryFail(e.toString())
                Log.d("NewCategoryFragment","onError$e")
            }

            override fun onFailed(code: String, msg: String) {
                if(!isRefresh){
                    iCategoryView?.hideLoading()
                }
                iCategoryView?.getCategoryFail(msg)
                Log.d("NewCategoryFragment","onFailed")
            }

            override fun onResponse(response: TotalCategoryBean?) {
                if(!isRefresh){
                    iCategoryView?.hideLoading()
                }
                // The result may be null, and it is passed on as it is.
                iCategoryView?.getCategorySuc(response?.result)
            }
        })

    }

    /**
     * 获取所有分类中的商品
     */
    override fun categoryGoods(categoryId: String, pageNumber: Int, pageSize: Int, context: Context) {

        iCategoryView?.showLoading()
        val map = HashMap<String, String>(8)
        map["businessId"] = categoryId
        // Fixed filters limit the page to goods marked saleable and not sold out.
        map["canSale"] = "1"
        map["isSoldOut"] = "0"
        map["pageNumber"] = pageNumber.toString()
        map["pageSize"] = pageSize.toString()

        OkHttpManager.getAsyn(Constants.NEW_CATEGORY_GOODS, map, context, object :
            OkHttpManager.ResultCallback<CategoryGoodBean>() {
            override fun onError(request: Request, e: Exception) {
                iCategoryView?.hideLoading()
                iCategoryView?.getCategoryFail(e.toString())
            }

            override fun onFailed(code: String, msg: String) {
                iCategoryView?.hideLoading()
                iCategoryView?.getCategoryFail(msg)
            }

            override fun onResponse(response: CategoryGoodBean) {
                iCategoryView?.hideLoading()
                // A missing page number counts as page 1, which clears the list. For example, page
                // 1 with 10 items gives 10, page 2 with 10 more gives 20, and a new page 1 starts
                // over at its own size.
                val page = response.result?.page?.pageNo ?: 1
                val totalPage = response.result?.page?.totalPage ?: 1
                if (page == 1) {
                    goodList.clear()
                }
                val dataList = response.result?.data
                // An empty or missing page still notifies the view with the list unchanged, so the
                // paging numbers are still delivered.
                if (dataList != null && dataList.isNotEmpty()) {
                    goodList.addAll(dataList)
                }
                iCategoryView?.getCategoryGoodsSuc(goodList, page, totalPage)
            }

        })
    }

    /*
     执行批量获取商品剩余数量
      */
    override fun getGoodCount(goodIds: String, context: Context) {
        val map = HashMap<String, String>(4)
        // The id string is sent unchanged as the single mpIds parameter.
        map["mpIds"] = goodIds
        OkHttpManager.getAsyn(Constants.GOOD_COUNTS, map, context, object :
            OkHttpManager.ResultCallback<CategoryGoodCountBean>() {
            // Errors are ignored, so the view gets no callback and keeps whatever counts it
            // already had.
            override fun onError(request: Request?, e: Exception?) {

            }

            override fun onResponse(response: CategoryGoodCountBean?) {
                val dataList = response?.data?.dataList
                // Nothing is reported when the list is null or empty.
                if (dataList != null && dataList.isNotEmpty()) {
                    val mapParams = HashMap<String, String>()
                    for (i in 0 until dataList.size) {
                        // Entries are keyed by mpId; if an id repeats, the later entry's saleNum
                        // wins.
                        mapParams[dataList[i].mpId] = dataList[i].saleNum
                    }

                    iCategoryView?.getGoodsCountSuc(mapParams)
                }
            }

        })

    }

    /*
      批量查询商品的价格
    */
    override fun getGoodPrice(goodIds: String, context: Context) {
        val map = HashMap<String, String>(4)
        map["mpIds"] = goodIds
        OkHttpManager.getAsyn(Constants.GOOD_PRICE, map, context, object :
            OkHttpManager.ResultCallback<CategoryPriceBean>() {
            override fun onError(request: Request?, e: Exception?) {
            }

            override fun onResponse(response: CategoryPriceBean?) {
                val dataList = response?.data?.plist
                if (dataList != null && dataList.isNotEmpty()) {
                    val params = HashMap<String, PriceAndSaleBean>()
                    for (i in 0 until dataList.size) {
                        val bean =dataList[i]
                        // availablePrice is used unless it is null or empty. For example,
                        // availablePrice "" with price "9.9" gives "9.9".
                        val price = if(TextUtils.isEmpty(bean.availablePrice)) bean.price else bean.availablePrice
                        // The stock number travels with the chosen price in one value per goods
                        // id.
                        params[bean.mpId] = PriceAndSaleBean(price,dataList[i].stockNum)
                    }
                    iCategoryView?.getCategoryPriceSuc(params)
                }
            }
        })
    }

    /*
         查询商品是否可售卖
       */
    override fun getIsSell(goodIds: String, context: Context) {
        val map = HashMap<String, String>(4)
        map["mpIds"] = goodIds
        OkHttpManager.getAsyn(Constants.IS_SELL, map, context, object :
            OkHttpManager.ResultCallback<CategoryGoodIsSell>() {
            override fun onError(request: Request?, e: Exception?) {
            }

            override fun onResponse(response: CategoryGoodIsSell?) {
                // The data is turned into text and parsed as a JSON object of id to boolean. A
                // null data becomes the text null, which parses to null.
                val data = response?.data.toString()
                // A syntax error or a null parse result ends the callback without notifying the
                // view.
                val map: MutableMap<String, Boolean> = try {
                    Gson().fromJson<MutableMap<String, Boolean>?>(data, object : TypeToken<Map<String?, Boolean?>?>() {}.type)
                } catch (e: JsonSyntaxException) {
                    null
                } ?: return
                iCategoryView?.getCategoryIsSellSuc(map)
            }
        })
    }


}
