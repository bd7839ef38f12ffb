/*
 * Fetches pages of new-customer products with OkHttpManager and keeps the loaded rows in mList.
 * The three entry points each choose a pageNumber and funnel into getData with a type tag (FIRST,
 * REFRESH, LOADMORE). On a success code the server's paging info is stored in page and
 * currentPage, which getDataListMore reads to pick the next page. New rows are appended to mList,
 * which is cleared first only on refresh, and the whole list is then pushed to the view.
 */
package com.quarator.cmshome.new_customer;

import android.text.TextUtils;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.new_customer.bean.NewCustomerGoodsBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewCustomerPresenter {
    NewCustomerView mNewCustomerView;
    String industryId = MyApplication.getString("certification_code", "");
    private NewCustomerGoodsBean.Result.ProductPage productPage;
    private NewCustomerGoodsBean.Result.ProductPage.Page page;
    /**
     * Holds the server's pageNo from the last successful response; it stays 0 until one arrives.
     */
    private int currentPage;//当前页数
    public final int FIRST = 0;
    public final int REFRESH = 1;
    public final int LOADMORE = 2;

    /**
     * Accumulates rows across pages; the same list is handed to the view each time.
     */
    List<NewCustomerGoodsBean.Result.ProductPage.Data> mList = new ArrayList<>();

    public NewCustomerPresenter(NewCustomerView newCustomerView) {
        this.mNewCustomerView = newCustomerView;
    }

    public void getDataListFrist() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNumber", "1");
        getData(FIRST, params);
    }

    public void getDataListRefresh() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNumber", "1");
        getData(REFRESH, params);
    }

    public void getDataListMore() {
        // No request is sent without page info or once the last page (totalPage) is loaded.
        int page = currentPage + 1;
        if (this.page == null || page > this.page.totalPage) {
            mNewCustomerView.noMoreData();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNumber", String.valueOf(page));
        getData(LOADMORE, params);
    }

    public void getData(int type, HashMap<String, String> params) {
        // Pages hold 20 rows. industryId falls back to "1" when no certification_code is stored,
        // and userId falls back to "admin".
        params.put("pageSize", "20");
        String industryId = MyApplication.getString("certification_code", "");
        if (TextUtils.isEmpty(industryId)) {
            params.put("industryId", "1");
        } else {
            params.put("industryId", industryId);
        }

        String userId = MyApplication.getString("userId", "admin");
        params.put("userId", userId);
        params.put("userName", MyApplication.userName);

        OkHttpManager.getAsyn(Constants.NEW_CUSTOMER_GOODS, params, new OkHttpManager.ResultCallback<NewCustomerGoodsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // The request's type is captured by the callback, so a first load only shows a
                // toast, while refresh and load-more must stop their running animation.
                if (type == FIRST) {
                    ToastUtils.showShort("暂无数据");
                } else {
                    mNewCustomerView.endRefreshOrLoadMore();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (type == FIRST) {
                    ToastUtils.showShort("暂无数据");
                } else {
                    mNewCustomerView.endRefreshOrLoadMore();
                }
            }

            @Override
            public void onResponse(NewCustomerGoodsBean response) {
                // Only code 100000 is handled; any other code makes no view call.
                if (response.code == 100000) {
                    productPage = response.result.productPage;
                    // Paging info is stored before the emptiness check, so an empty page still
                    // moves currentPage.
                    page = productPage.page;
                    currentPage = page.pageNo;

                    if (productPage.data != null && productPage.data.size() > 0) {
                        List<NewCustomerGoodsBean.Result.ProductPage.Data> data = productPage.data;
                        // FIRST does not clear the list; it is only called from the activity's
                        // doBusiness.
                        if (type == REFRESH) {
                            mList.clear();
                        }
                        mList.addAll(data);
                        mNewCustomerView.notifyAdapter(mList);
                    } else {
                        // An empty page toasts on the first load, ends a refresh, and marks the
                        // end of paging on load-more.
                        if (type == FIRST) {
                            ToastUtils.showShort("暂无数据");
                        } else if (type == REFRESH) {
                            mNewCustomerView.endRefreshOrLoadMore();
                        } else {
                            mNewCustomerView.noMoreData();
                        }
                    }
                }
            }
        });

    }

}
