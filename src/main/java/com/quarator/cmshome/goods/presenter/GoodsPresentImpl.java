/*
 * Loads a goods screen's lists page by page in a fixed chain: the choiceness list, then the topic
 * list with isNationwide "0", then the topic list with "1". The view owns the page number and the
 * loaded sizes and totals, and the presenter reads them to choose each request. Each fetched page
 * goes back to the view through its callbacks. An empty page resets the page to 1 and starts the
 * next list. Topic requests first fetch work-area ids when a token is stored.
 */
package com.quarator.cmshome.goods.presenter;

import android.text.TextUtils;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.homebean.WorkAreaByIdsBean;
import com.quarator.cmshome.topicpage.bean.TopicListBean;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsPresentImpl implements com.quarator.cmshome.goods.presenter.GoodsPresenter {

    /**
     * This is the only state held here; the page number and counts are read from and written to
     * this view.
     */
    private final GoodsView view;

    public GoodsPresentImpl(GoodsView view) {
        this.view = view;
    }

    @Override
    public void initDataList() {
        // Picks the next request from the view's counts, where a null total means that list was
        // never loaded. For example, with 20 of 20 choiceness items loaded and no "0" total yet,
        // the page is reset to 1 and the "0" list is requested.
        if (view.getChoicenessListTotalCount() == null) {//初始化数据
            initChoicenessList();
        } else if (view.ChoicenessListSize() < view.getChoicenessListTotalCount()) {//加载优选商品
            initChoicenessList();
        } else if (view.TopicList0TotalCount() == null) {//没有加载过一期二期数据
            view.setPage(1);
            initTopicList("0");
        } else if (view.TopicList0Size() < view.TopicList0TotalCount()) {//加载一期二期数据
            initTopicList("0");
        } else if (view.TopicList1TotalCount() != null) {//加载没有tab商品
            initTopicList("1");
        } else {//没有加载过第二次数据
            view.setPage(1);
            initTopicList("1");
        }
    }

    @Override
    public void initChoicenessList() {//根据页签获取相关优选商品数据
        // With tabs this sends a GET filtered by businessId; without tabs it sends a JSON POST
        // that carries the same id as channelCode, plus an industryId.
        if (view.isTab()) {//有tab页签加载
            Map<String, String> map = new HashMap();
            map.put("businessId", view.getBusinessId());
            map.put("isSoldOut", "0");
            map.put("canSale", "1");
            map.put("pageNumber", "" + view.getPage());
            // Page size is fixed at 10; the page number comes from the view and is not advanced
            // here.
            map.put("pageSize", "10");
            OkHttpManager.getAsyn(Constants.CHOICENESS_LIST, map, new OkHttpManager.ResultCallback<TopicListBean>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(TopicListBean response) {
                    // Only code 100000 reaches the view; any other code leaves it unchanged.
                    if (response.code == 100000) {
                        if (response.result.data.size() > 0) {
                            view.initDataList(response);
                        } else {
                            view.setPage(1);
                            initTopicList("0");
                        }
                        // Runs for empty and non-empty pages alike, and after initDataList in the
                        // non-empty case.
                        view.initChoicenessList(response);
                    }
                }

                @Override
                public void onFailed(String code, String msg) {

                }
            });
        } else {//没有tab页签加载。
            Map<String, Object> map = new HashMap();
            map.put("isSoldOut", "0");
            map.put("canSale", "1");
            map.put("channelCode", view.getBusinessId());
            map.put("pageNumber", "" + view.getPage());
            map.put("pageSize", "10");
            String cg = MyApplication.getString("certification_code", "");
            // An empty stored certification_code falls back to the fixed industryId "888888".
            if (TextUtils.isEmpty(cg)) {
                map.put("industryId", "888888");
            } else {
                map.put("industryId", cg);
            }

            // Unlike getAsyn, this call takes the callback before the parameter map.
            OkHttpManager.postJsonAsyn(Constants.NO_TAB_CHOICENESS_LIST, new OkHttpManager.ResultCallback<TopicListBean>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(TopicListBean response) {
                    if (response.code == 100000) {
                        if (response.result.data.size() > 0) {
                            view.initDataList(response);
                        } else {
                            view.setPage(1);
                            initTopicList("0");
                        }
                        view.initChoicenessList(response);
                    }
                }
            }, map);
        }
    }

    @Override
    public void initTopicList(final String isNationwide) {//加载第一期、二期数据
        // Work-area ids are looked up only when a non-empty token is stored; otherwise the list
        // loads with no ids.
        if (MyApplication.getValueByKey("token", null) != null && !"".equals(MyApplication.getValueByKey("token", null))) {
            HashMap<String, String> params = new HashMap<>();
            // A missing coordinate, or the literal text "null", is sent as "0"; latitude is
            // handled the same way.
            if (MyApplication.getString("longitude", "").equals("") || MyApplication.getString("longitude", "").equals("null")) {
                params.put("longitude", "0");
            } else {
                params.put("longitude", MyApplication.getString("longitude", ""));
            }
            if ((MyApplication.getString("latitude", "").equals("")) || MyApplication.getString("latitude", "").equals("null")) {
                params.put("latitude", "0");
            } else {
                params.put("latitude", MyApplication.getString("latitude", ""));
            }
            OkHttpManager.getAsyn(Constants.GET_WORK_AREA_BY_IDS, params, new OkHttpManager.ResultCallback<WorkAreaByIdsBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failed lookup still loads the list, with empty work-area ids.
                    initList(isNationwide, "");
                }

                @Override
                public void onResponse(WorkAreaByIdsBean response) {
                    List<String> result = response.result;
                    // Joins the ids with commas, so ["12","34"] gives "12,34", and an empty list
                    // gives "".
                    String workAreaIds = String.join(",", result);
                    initList(isNationwide, workAreaIds);
                }
            });
        } else {
            initList(isNationwide, "");
        }
    }

    /**
     * 加载悦享购、悦自选商品列表
     */
    private void initList(String isNationwide, String workAreaList) {
        // Sends one page of the topic list; isNationwide "0" or "1" selects which list is fetched
        // and which view callback receives it.
        Map<String, String> map = new HashMap();
        map.put("isSoldOut", "0");
        map.put("canSale", "1");
        map.put("isNationwide", isNationwide);
        map.put("pageNumber", "" + view.getPage());
        map.put("pageSize", "10");
        map.put("workAreaIds", workAreaList);

        OkHttpManager.getAsyn(Constants.TOPIC_LIST, map, new OkHttpManager.ResultCallback<TopicListBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(TopicListBean response) {
                if (response.code == 100000) {
                    if (response.result.data.size() > 0) {
                        view.initDataList(response);
                    } else {//全国都没有商品了
                        // An empty "1" page ends the chain, while an empty "0" page resets the
                        // page to 1 and starts the "1" list.
                        if (isNationwide.equals("1") && response.result.data.size() <= 0) {

                        } else {
                            view.setPage(1);
                            initTopicList("1");
                        }
                    }
                    // Any value other than "0" goes to initTopicList1, and this runs even for an
                    // empty page.
                    if ("0".equals(isNationwide)) {
                        view.initTopicList(response);
                    } else {
                        view.initTopicList1(response);
                    }
                }
            }

            @Override
            public void onFailed(String code, String msg) {

            }
        });
    }
}
