package com.quarator.search.searchresult;

import com.quarator.Constants;
import com.quarator.commonaalitybean.StockPriceBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.search.searchresult.popupwindow.ResultBean;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索结果：按页面的条件（关键词、分类、品牌、店铺、活动、CMS 模块、价格区间、排序）分页搜索，
 * 再取这一页商品的当前价格。子类（积分商城）改参数。
 */
public class SearchResultImpl {

    public static final int PAGE_SIZE = 10;

    protected SearchResultView mView;

    public SearchResultImpl(SearchResultView mView) {
        this.mView = mView;
    }

    /** 子类加到搜索参数里的 */
    public Map<String, String> getSearchListParams() {
        return new HashMap<>();
    }

    /** 子类加到当前价格参数里的 */
    public Map<String, String> getCurrentPriceParams() {
        return new HashMap<>();
    }

    /** 发出前最后改一次搜索参数 */
    public void doSomethingForParams(Map<String, String> params) {
    }

    public void getSearchList(Map<String, String> condition, final int pageNo) {
        Map<String, String> params = new HashMap<>(condition);
        params.putAll(getSearchListParams());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        doSomethingForParams(params);
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.SEARCH_LIST, params, mView.getNetTAG(), new OkHttpManager.ResultCallback<ResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mView.hideLoading();
                mView.showSearchFailed(null);
            }

            @Override
            public void onFailed(String code, String msg) {
                mView.hideLoading();
                mView.showSearchFailed(msg);
            }

            @Override
            public void onResponse(ResultBean response) {
                mView.hideLoading();
                if (response == null || response.data == null) {
                    mView.showSearchFailed(null);
                    return;
                }
                mView.showSearchResult(response.data, pageNo);
                if (response.data.productList != null && !response.data.productList.isEmpty()) {
                    StringBuilder ids = new StringBuilder();
                    for (ResultBean.ProductBean bean : response.data.productList) {
                        ids.append(ids.length() > 0 ? "," : "").append(bean.mpId);
                    }
                    getCurrentPrice(ids.toString());
                }
            }
        });
    }

    public void getCurrentPrice(String mpIds) {
        Map<String, String> params = new HashMap<>(getCurrentPriceParams());
        params.put("mpIds", mpIds);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, mView.getNetTAG(), new OkHttpManager.ResultCallback<StockPriceBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StockPriceBean response) {
                if (response != null && response.data != null && response.data.plist != null) {
                    mView.showCurrentPrice(response.data.plist);
                }
            }
        });
    }
}
