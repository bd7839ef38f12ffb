/*
 * Drives paged loading for a topic page through up to three lists fetched in sequence. For the 精选
 * catalog it loads the featured list first, then the local topic list (isNationwide "0"), then the
 * nationwide list ("1"); other catalogs start at the local list. initDataList picks the next
 * request by comparing loaded sizes with totals that the view stored from earlier responses, and a
 * null total means that list has not answered yet. Each success hands rows to view.initDataList
 * and the raw response to a per-list view callback, and an empty page chains straight to the next
 * list. The page number lives in the view and is reset to 1 when a new list starts.
 */
package com.quarator.cmshome.topicpage.presenter;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.homebean.WorkAreaByIdsBean;
import com.quarator.cmshome.topicpage.bean.TopicListBean;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicPresentImpl implements TopicPresenter {
    private final TopicView view;

    public TopicPresentImpl(TopicView topicPageAct) {
        this.view=topicPageAct;
    }


    /**
     * 初始化数据列表
     * @param isRefresh 是否是刷新
     */
    @SuppressWarnings("all")
    public void initDataList(boolean isRefresh){
        // Example: the featured list has 20 of 20 loaded and the local total is still null, so the
        // page resets to 1 and local page 1 is requested.
        if ("精选".equals(view.getCatalogName())){
            if (!isRefresh){
                if (view.getChoicenessListTotalCount() != null) {
                    if (view.ChoicenessListSize() >= view.getChoicenessListTotalCount())  {
                        if (view.TopicList0TotalCount() != null) {
                            if (view.TopicList0Size() >= view.TopicList0TotalCount()){
                                // The page resets only when the nationwide list has no total yet,
                                // that is on its first request; later calls keep the view's
                                // current page.
                                if (view.TopicList1TotalCount() == null) {
                                    view.setPage(1);
                                }
                                initTopicList("1", false);
                            } else {
                                initTopicList("0", false);
                            }
                        } else {
                            view.setPage(1);
                            initTopicList("0", false);
                        }
                    } else {
                        initChoicenessList(false);
                    }
                } else {
                    initChoicenessList(false);
                }
            }else {
                //刷新的执行的方式
                view.getAdapter().clear();
                // Refresh clears the rows first because setData only appends.
                initChoicenessList(true);
            }
        }else {
            if (!isRefresh) {
                if (view.TopicList0TotalCount() != null) {
                    if (view.TopicList0Size() >= view.TopicList0TotalCount()) {
                        if (view.TopicList1TotalCount() == null) {
                            view.setPage(1);
                        }
                        initTopicList("1", false);
                    } else {
                        initTopicList("0", false);
                    }
                } else {
                    initTopicList("0", false);
                }
            }else {
                //刷新的执行的方式
                view.getAdapter().clear();
                initTopicList("0",true);
            }
        }
    }

    @SuppressWarnings("all")
    public void initTopicList(final String isNationwide, final boolean isRefresh) {
        //判断是否登录
        String token = MyApplication.getValueByKey("token", null);
        // Without a token no work-area lookup is made and workAreaIds is sent empty.
        if (null == token || "".equals(token)) {
            //未登录，不带仓库直接请求
            initList(isNationwide, isRefresh, "");
        } else {
            //请求仓库
            HashMap<String, String> workMap = new HashMap<>();
            // A missing or "null" coordinate is sent as 0, so the lookup still runs.
            if (!MyApplication.getString("longitude", "").equals("") && !MyApplication.getString("longitude", "").equals("null")) {
                workMap.put("longitude", MyApplication.getString("longitude", ""));
            } else {
                workMap.put("longitude", "0");
            }
            if (!MyApplication.getString("latitude", "").equals("") && !MyApplication.getString("latitude", "").equals("null")) {
                workMap.put("latitude", MyApplication.getString("latitude", ""));
            } else {
                workMap.put("latitude", "0");
            }
            OkHttpManager.getAsyn(Constants.GET_WORK_AREA_BY_IDS, workMap, new OkHttpManager.ResultCallback<WorkAreaByIdsBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failed lookup still loads the list, only without work areas.
                    initList(isNationwide, isRefresh, "");
                }

                @Override
                public void onResponse(WorkAreaByIdsBean response) {
                    List<String> result = response.result;
                    // Area ids are joined with commas, e.g. [a, b] becomes "a,b".
                    String workIds = String.join(",", result);
                    initList(isNationwide, isRefresh, workIds);
                }
            });
        }
    }

    @SuppressWarnings("all")
    private void initList(final String isNationwide, final boolean isRefresh, String workIds) {
        Map<String, String> params = new HashMap<>();

        // Named catalogs filter by their own id; 精选 uses the view's all-categories id.
        if (!"精选".equals(view.getCatalogName())){
            params.put("categoryId", view.getCatalogId());
        }else{
            params.put("categoryId", view.getAllId());
        }
        params.put("isSoldOut", "0");
        params.put("canSale", "1");
        params.put("isNationwide", isNationwide);
        // The page number comes from the view, so callers must set it before this request is
        // built.
        params.put("pageNumber", view.getPage() + "");
        params.put("pageSize", "10");
        params.put("workAreaIds", workIds);

        OkHttpManager.getAsyn(Constants.TOPIC_LIST,params,new OkHttpManager.ResultCallback<TopicListBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(TopicListBean response) {
                // Only code 100000 is handled; other codes, errors and failures leave the view
                // unchanged.
                if (response.code == 100000) {
                    if (response.result.data.size() > 0) {
                        view.initDataList(response);
                    } else {
                        // An empty local page falls through to the nationwide list with the same
                        // refresh flag; an empty nationwide page ends loading.
                        if (isNationwide.equals("1") && response.result.data.size() <= 0) {
                            //全国数据,为空
                        } else {
                            //获取下一条全国数据
                            initTopicList("1", isRefresh);
                        }
                    }
                    // The response is passed on even when empty, so the view records this list's
                    // total even with no rows.
                    if ("0".equals(isNationwide)) {
                        view.initTopicList(response);
                    }
                    if ("1".equals(isNationwide)) {
                        view.initTopicList1(response);
                    }
                }
            }

            @Override
            public void onFailed(String code, String msg) {

            }
        });

    }

    @SuppressWarnings("all")
    public void initChoicenessList(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("isSoldOut", "0");
        // The featured list filters by businessId rather than categoryId.
        params.put("businessId", view.getCatalogId());
        params.put("canSale", "1");
        params.put("pageNumber", view.getPage() + "");
        params.put("pageSize", "10");


        OkHttpManager.getAsyn(Constants.CHOICENESS_LIST, params, new OkHttpManager.ResultCallback<TopicListBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(TopicListBean response) {
                if (response.code == 100000) {
                    if (response.result.data.size() > 0) {
                        view.initDataList(response);
                    } else {
                        //获取下一条
                        view.setPage(1);
                        initTopicList("0", isRefresh);
                    }
                    //正常
                    view.initChoicenessList(response);
                }
            }

            @Override
            public void onFailed(String code, String msg) {

            }
        });
    }
}
