/*
 * Shows a two-column staggered grid of goods for one business id and feeds it page by page through
 * a presenter. onCreate reads the business id and the tab flag from the arguments. initPresenter
 * builds the presenter with this fragment as its view, and doBusiness starts the first load. The
 * presenter then calls back through the GoodsView methods: initDataList appends goods to the
 * adapter, and the topic and choiceness callbacks store a total count and append items to the
 * matching list. The page field is shared with the presenter through getPage and setPage.
 */
package com.quarator.cmshome.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quarator.base.BaseFragment;
import com.quarator.cmshome.goods.adapter.GoodsAdapter;
import com.quarator.cmshome.goods.presenter.GoodsPresentImpl;
import com.quarator.cmshome.goods.presenter.GoodsView;
import com.quarator.cmshome.topicpage.bean.TopicListBean;
import com.quarator.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GoodsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GoodsFragment extends BaseFragment implements GoodsView {

    /**
     * Keys for the business id (passed in as name) and the tab flag; newInstance writes them and
     * onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String businessId;
    private boolean isTab;

    private SmartRefreshLayout smartRefresh;
    private RecyclerView goodsRecycler;
    private GoodsAdapter goodsAdapter;
    private GoodsPresentImpl goodsPresent;
    private TopicListBean topicListBean;

    /**
     * These stay null until the matching init callback runs, so their getters can return null.
     */
    private Integer ChoicenessListTotalCount;
    private Integer TopicList0TotalCount;
    private Integer TopicList1TotalCount;

    /**
     * The lists only grow through addAll, and nothing shown clears them, so their sizes count
     * every item received so far.
     */
    private List<TopicListBean.ResultBean.DataBean> ChoicenessList = new ArrayList<>();
    private List<TopicListBean.ResultBean.DataBean> TopicList0 = new ArrayList<>();
    private List<TopicListBean.ResultBean.DataBean> TopicList1 = new ArrayList<>();

    public GoodsFragment() {
        // Required empty public constructor
    }

    public static GoodsFragment newInstance(String name, boolean isTab) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, name);
        args.putBoolean(ARG_PARAM2, isTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, businessId stays null and isTab stays false.
        if (getArguments() != null) {
            businessId = getArguments().getString(ARG_PARAM1);
            isTab = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public void initPresenter() {
        goodsPresent = new GoodsPresentImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initView(View view) {
        goodsRecycler = view.findViewById(R.id.goods_recycler);
        smartRefresh = view.findViewById(R.id.smartRefresh);

        goodsRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new GoodsAdapter(requireContext());
        goodsRecycler.setAdapter(goodsAdapter);

        // Only load-more is enabled; pull-to-refresh is switched off.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The spinner is stopped at once, before the request starts, rather than when data
                // arrives.
                refreshLayout.finishLoadMore();
                // The page is bumped before the request so the presenter reads the next page
                // through getPage; the first load uses 1, and the first load-more asks for 2.
                page++;
                goodsPresent.initDataList();
            }
        });
    }

    @Override
    public boolean isTab() {
        return isTab;
    }

    @Override
    public String getBusinessId() {
        return businessId;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The initial load runs with page at its default of 1.
        goodsPresent.initDataList();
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

    /**
     * It starts at 1, is raised on each load-more and can be set by the presenter through setPage.
     */
    int page = 1;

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
        // An empty page leaves the grid as it is; a non-empty page is appended, because the
        // adapter's setData adds to its list.
        if (topicListBean.result.data.size() > 0) {
            goodsAdapter.setData(topicListBean.result.data);
        }
    }

    @Override
    public void initTopicList(TopicListBean topicListBean) {
        // Each call records the latest total count and appends the page's items, so repeated pages
        // accumulate.
        TopicList0TotalCount = topicListBean.result.page.totalCount;
        TopicList0.addAll(topicListBean.result.data);
    }

    @Override
    public void initTopicList1(TopicListBean topicListBean) {
        TopicList1TotalCount = topicListBean.result.page.totalCount;
        TopicList1.addAll(topicListBean.result.data);
    }

    @Override
    public void initChoicenessList(TopicListBean topicListBean) {
        ChoicenessListTotalCount = topicListBean.result.page.totalCount;
        ChoicenessList.addAll(topicListBean.result.data);
    }

}
