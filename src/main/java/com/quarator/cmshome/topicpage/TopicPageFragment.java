/*
 * Shows one catalog's topics in a two-column grid with pull-to-refresh and load-more, acting as
 * the view side of a TopicPresenter. The fragment owns the paging state (page and isRefresh), plus
 * three accumulated result lists and their total counts. The presenter, created in initPresenter,
 * reads this state through the getters and passes responses back through initDataList,
 * initTopicList, initChoicenessList and initTopicList1. Refresh resets the page and all
 * accumulated state before it requests; load more only advances the page.
 */
package com.quarator.cmshome.topicpage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarator.base.BaseFragment;
import com.quarator.cmshome.topicpage.adapter.TopicPageAdapter;
import com.quarator.cmshome.topicpage.bean.TopicListBean;
import com.quarator.cmshome.topicpage.presenter.TopicPresentImpl;
import com.quarator.cmshome.topicpage.presenter.TopicPresenter;
import com.quarator.cmshome.topicpage.presenter.TopicView;
import com.quarator.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TopicPageFragment extends BaseFragment implements TopicView {
    private RecyclerView topicRecycler;
    private SmartRefreshLayout smartRefresh;
    /**
     * Bundle keys for catalogId, catalogName and allId: newInstance writes them and onCreate reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String catalogId;
    private String catalogName;
    /**
     * Holds the catalog's id field; for the "精选" tab built by TopicPageActivity this is the
     * comma-joined ids of the other catalogs.
     */
    private String allId;
    private TopicPageAdapter topicPageAdapter;
    private TopicPresenter topicPresenter;
    /**
     * 1-based page number. A refresh sets it back to 1, and each load more adds 1 before the
     * request is made.
     */
    private int page = 1;
    private TopicListBean topicListBean;
    /**
     * Read by the init callbacks to decide whether a response replaces or extends the accumulated
     * lists; it stays false until the first pull-to-refresh.
     */
    private boolean isRefresh;

    /**
     * null until a response sets it and again after each refresh, which keeps "no data yet"
     * distinct from a reported count of 0.
     */
    private Integer ChoicenessListTotalCount; // 精选记录总条数
    private Integer TopicList0TotalCount;  // topiclist记录总条数
    private Integer TopicList1TotalCount;  // topiclist记录总条数

    private List<TopicListBean.ResultBean.DataBean> ChoicenessList = new ArrayList<>(); // 精选列表
    private List<TopicListBean.ResultBean.DataBean> TopicList0 = new ArrayList<>();
    private List<TopicListBean.ResultBean.DataBean> TopicList1 = new ArrayList<>();

    public TopicPageFragment() {
        // Required empty public constructor
    }

    public static TopicPageFragment newInstance(String catalogId, String catalogName, String allId) {
        TopicPageFragment fragment = new TopicPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, catalogId);
        args.putString(ARG_PARAM2, catalogName);
        args.putString(ARG_PARAM3, allId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            catalogId = getArguments().getString(ARG_PARAM1);
            catalogName = getArguments().getString(ARG_PARAM2);
            allId = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public void initPresenter() {
        topicPresenter = new TopicPresentImpl(this);

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_topic_page;
    }

    @Override
    public void initView(View view) {
        topicRecycler = (RecyclerView) view.findViewById(R.id.topic_recycler);
        smartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);
        topicRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        topicPageAdapter = new TopicPageAdapter(getContext());
        topicRecycler.setAdapter(topicPageAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // finishLoadMore runs before the request, so the footer closes at once rather than
                // when the data arrives.
                refreshlayout.finishLoadMore();
                isRefresh = false;
                page++;
                topicPresenter.initDataList(isRefresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                page = 1;
                TopicList0.clear();
                TopicList1.clear();
                ChoicenessList.clear();
                ChoicenessListTotalCount = null;
                TopicList0TotalCount = null;
                TopicList1TotalCount = null;
                topicPresenter.initDataList(isRefresh);
                // The header closes after a fixed 1000 ms, regardless of when the response
                // arrives.
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load passes false with page still at 1, so it neither clears nor skips ahead.
        topicPresenter.initDataList(false);

    }


    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public String getCatalogName() {
        return catalogName;
    }

    @Override
    public String getCatalogId() {
        return catalogId;
    }

    @Override
    public String getAllId() {
        return allId;
    }

    @Override
    public TopicPageAdapter getAdapter() {
        return topicPageAdapter;
    }

    @Override
    public Integer getTotalCount() {
        // null before the first initDataList; after that, the last response's totalCount.
        return topicListBean == null ? null : Integer.valueOf(topicListBean.result.page.totalCount);
    }

    @Override
    public Integer getChoicenessListTotalCount() {
        return ChoicenessListTotalCount;
    }

    @Override
    public Integer TopicList0TotalCount() {
        return TopicList0TotalCount;
    }

    @Override
    public Integer TopicList1TotalCount() {
        return TopicList1TotalCount;
    }

    @Override
    public Integer ChoicenessListSize() {
        // The lists are only ever cleared, never set to null in this class, so these return their
        // current sizes.
        return ChoicenessList == null ? 0 : ChoicenessList.size();
    }

    @Override
    public Integer TopicList0Size() {
        return TopicList0 == null ? 0 : TopicList0.size();
    }

    @Override
    public Integer TopicList1Size() {
        return TopicList1 == null ? 0 : TopicList1.size();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void initDataList(TopicListBean topicListBean) {
        this.topicListBean = topicListBean;
        // The adapter receives only this response's items, not the accumulated lists.
        topicPageAdapter.setData(topicListBean.result.data);
    }

    @Override
    public void initTopicList(TopicListBean topicListBean) {
        TopicList0TotalCount = topicListBean.result.page.totalCount;
        // Outside the "精选" catalog, a refresh response replaces TopicList0. Otherwise pages
        // accumulate, e.g. two pages of 10 leave 20 items.
        if (!"精选".equals(catalogName)) {
            if (isRefresh) {
                TopicList0.clear();
            }
        }

        TopicList0.addAll(topicListBean.result.data);

    }

    @Override
    public void initChoicenessList(TopicListBean topicListBean) {
        ChoicenessListTotalCount = topicListBean.result.page.totalCount;
        if (isRefresh) {
            // Unlike the two topic lists, ChoicenessList is cleared on refresh in every catalog.
            ChoicenessList.clear();
        }
        ChoicenessList.addAll(topicListBean.result.data);
    }

    @Override
    public void initTopicList1(TopicListBean topicListBean) {
        TopicList1TotalCount = topicListBean.result.page.totalCount;
        if (!"精选".equals(catalogName)) {
            if (isRefresh) {
                TopicList1.clear();
            }
        }
        TopicList1.addAll(topicListBean.result.data);
    }

}
