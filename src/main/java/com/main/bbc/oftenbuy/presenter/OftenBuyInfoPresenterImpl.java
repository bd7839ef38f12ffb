/*
 * Loads two lists over HTTP and hands them to an OftenBuyInfoView. The added-goods list runs as a
 * chain of three async requests. getListMyAdd fetches a page, getPriceStock fills price and stock
 * for the items, and getDetailFromIds adds market price and shown sale count before the same
 * mutated bean reaches getMyAdd. The history list is a single request delivered to getMyHistory.
 * An empty result is reported as null, while failed requests and unexpected codes deliver nothing
 * to the view.
 */
package com.main.bbc.oftenbuy.presenter;

import android.util.Log;

import com.quarator.Constants;
import com.quarator.okhttputils.OkHttpManager;
import com.main.bbc.oftenbuy.bean.BuyListHistoryBean;
import com.main.bbc.oftenbuy.bean.MyAddInfoBean;
import com.main.bbc.oftenbuy.bean.PriceStockListBean;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OftenBuyInfoPresenterImpl implements OftenBuyInfoPresenter {
    private OftenBuyInfoView mView;

    public OftenBuyInfoPresenterImpl(OftenBuyInfoView mView) {
        this.mView = mView;
    }


    @Override
    public void getListMyAdd(String url, int page, int size) {
        // Paging keys here are currentPage and itemsPerPage, unlike the pageNumber and pageSize
        // used for history.
        Map<String, String> params = new HashMap<String, String>();
        params.put("currentPage", String.valueOf(page));
        params.put("itemsPerPage", String.valueOf(size));
            OkHttpManager.getAsyn(url, params, new OkHttpManager.ResultCallback<MyAddInfoBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(MyAddInfoBean myAddInfoBean) {
                    // Only code "0" continues. A non-empty list goes on to the price lookup, and
                    // an empty or null list is reported as null at once.
                    if (myAddInfoBean.getCode().equals("0")) {
                        if (myAddInfoBean.getData().getListObj()!=null&&myAddInfoBean.getData().getListObj().size()>0){
                            getPriceStock(myAddInfoBean);
                        }else {
                            mView.getMyAdd(null);
                        }

                    }

                }
            });
        }

    @Override
    public void getListMyAddHistory(int page, int size) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNumber", String.valueOf(page));
        params.put("pageSize", String.valueOf(size));
        OkHttpManager.getAsyn(Constants.BUYLIST_HISTORY, params, new OkHttpManager.ResultCallback<BuyListHistoryBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BuyListHistoryBean historyBean) {
                // This endpoint signals success with code "100000". A non-empty data list is
                // passed on as the whole bean; otherwise the view gets null.
                if ("100000".equals(historyBean.getCode())) {
                    if (historyBean.getResult().getData()!=null&&historyBean.getResult().getData().size()>0){
                        mView.getMyHistory(historyBean);
                    }else {
                        mView.getMyHistory(null);
                    }
                }

            }
        });
    }

    @Override
    public void getPriceStock(final MyAddInfoBean myAddInfoBean) {
        // Joins ids with commas and trims the trailing one: ids 11 and 12 give "11,12," and then
        // "11,12". With an empty list, lastIndexOf returns -1 and substring throws, so at least
        // one item is required, which getListMyAdd ensures.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < myAddInfoBean.getData().getListObj().size(); i++) {
            sb.append(myAddInfoBean.getData().getListObj().get(i).getMpId()+",");
        }

        String list_mpIds = sb.substring(0, sb.lastIndexOf(","));
        Map<String, String> listmparams = new HashMap<String, String>();
        listmparams.put("mpIds", list_mpIds);
        OkHttpManager.getAsyn(Constants.GOOD_PRICE, listmparams, new OkHttpManager.ResultCallback<PriceStockListBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }
            @Override
            public void onResponse(PriceStockListBean priceListBean) {
                // The chain stops here unless the code is "0" and at least one price came back.
                if (priceListBean.getCode().equals("0") && priceListBean.getData() != null && priceListBean.getData().getPlist().size() > 0) {

                    List<MyAddInfoBean.DataBean.ListObjBean> myaddlist = myAddInfoBean.getData().getListObj();
                    List<PriceStockListBean.DataBean.PlistBean> pricelist = priceListBean.getData().getPlist();

                    // Each item takes its price and stock from the first entry with the same mpId.
                    // Items with no match keep their earlier values.
                    for (int i = 0; i < myaddlist.size(); i++) {
                        for (int j = 0; j < pricelist.size(); j++) {
                            if (myaddlist.get(i).getMpId() == pricelist.get(j).getMpId()) {
                                myaddlist.get(i).setPrice(pricelist.get(j).getPrice());
                                myaddlist.get(i).setStockNum(pricelist.get(j).getStockNum());
                                break;
                            }
                        }
                    }

                    // The bean was updated in place, so the same object carries the prices into
                    // the detail request.
                    getDetailFromIds(myAddInfoBean);
                }
            }
        });

    }

    /**
     * Posts the item ids as a storeProductIds list. The response is expected to hold a result
     * object keyed by id, with each entry carrying marketPrice and showSaleNum.
     */
    public void getDetailFromIds(final MyAddInfoBean myAddInfoBean) {
        List<String> mGoodparams = new ArrayList<String>();
        for (int i = 0; i < myAddInfoBean.getData().getListObj().size(); i++) {
            mGoodparams.add("" + myAddInfoBean.getData().getListObj().get(i).getMpId());
        }
        Map<String, Object> _goodparams = new HashMap<String, Object>();
        _goodparams.put("storeProductIds", mGoodparams);

        OkHttpManager.postJsonAsyn2(Constants.IDS_GETDETAIL, new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("ERROR", e.toString());
            }

            @Override
            public void onResponse(String response) {

                JSONObject _res;
                try {
                    // A missing result key, or a missing marketPrice or showSaleNum in a present
                    // entry, throws JSONException. Items already handled keep their new values and
                    // the rest stay as they were.
                    _res = new JSONObject(response).getJSONObject("result");
                    for (int i = 0; i < myAddInfoBean.getData().getListObj().size(); i++) {
                        // optJSONObject returns null on a missing key, so an absent id is skipped
                        // and that item keeps its earlier values.
                        if (_res.optJSONObject("" + myAddInfoBean.getData().getListObj().get(i).getMpId()) != null) {
                            myAddInfoBean.getData().getListObj().get(i).setMarkPrice(_res.getJSONObject("" + myAddInfoBean.getData().getListObj().get(i).getMpId()).getString("marketPrice"));
                            myAddInfoBean.getData().getListObj().get(i).setShowSoldNum(_res.getJSONObject("" + myAddInfoBean.getData().getListObj().get(i).getMpId()).getString("showSaleNum"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the view gets the bean even when parsing stopped
                // part way.
                mView.getMyAdd(myAddInfoBean);
            }
        }, _goodparams);
    }
}
