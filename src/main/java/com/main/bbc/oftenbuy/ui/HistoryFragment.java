/*
 * Shows the user's paged purchase history in a vertical list with pull-to-refresh and load-more.
 * The presenter built in initPresenter fetches pages of 10 and calls back getMyHistory, which
 * reads the shared page counter to decide whether to clear the list first. Refresh sets the page
 * to 1 and load-more increments it. The presenter must exist before doBusiness or any gesture, or
 * those calls hit a null reference; getMyAdd belongs to the shared view interface and does nothing
 * here.
 */
package com.main.bbc.oftenbuy.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.quarator.base.BaseHomeFragment;
import com.elrazo.supplychain.R;
import com.main.bbc.oftenbuy.adapter.OfenBuyHistoryAdapter;
import com.main.bbc.oftenbuy.bean.BuyListHistoryBean;
import com.main.bbc.oftenbuy.bean.MyAddInfoBean;
import com.main.bbc.oftenbuy.presenter.OftenBuyInfoPresenterImpl;
import com.main.bbc.oftenbuy.presenter.OftenBuyInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class HistoryFragment extends BaseHomeFragment implements OftenBuyInfoView {
    private RecyclerView myAddRecycler;
    private OfenBuyHistoryAdapter oftenBuyAdapter;
    private OftenBuyInfoPresenterImpl oftenBuyInfoPresenter;
    private LinearLayout lin_empty_view;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the last request, read in getMyHistory to tell a first page from a later
     * one; two load-mores move it 1, 2, 3 and a pull-down sets it back to 1.
     */
    private int page=1;

    public HistoryFragment() {
        // Required empty public constructor
    }


    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_history;
    }

    @Override
    public void initView(View view) {
        refreshLayout=view.findViewById(R.id.refreshLayout);
        myAddRecycler = view.findViewById(R.id.my_add_recycler);
        lin_empty_view = view.findViewById(R.id.lin_empty_view);
        myAddRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        oftenBuyAdapter = new OfenBuyHistoryAdapter(getActivity(),true);
        myAddRecycler.setAdapter(oftenBuyAdapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Incremented before the request so the callback sees the page it answers; it
                // stays incremented whatever the response is.
                page++;
                oftenBuyInfoPresenter.getListMyAddHistory(page, 10);
                // The spinner closes after a fixed 1000 ms delay, independent of when the
                // presenter responds.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                oftenBuyInfoPresenter.getListMyAddHistory(page, 10);
                refreshLayout.finishRefresh(1000);
            }
        });

    }

    @Override
    public void doBusiness(Context mContext) {
        oftenBuyInfoPresenter.getListMyAddHistory(page, 10);
    }

    @Override
    public void initPresenter() {
        oftenBuyInfoPresenter = new OftenBuyInfoPresenterImpl(this);
    }

    @Override
    public void getMyAdd(MyAddInfoBean myAddInfoBean) {

    }

    @Override
    public void getMyHistory(BuyListHistoryBean buyListHistoryBean) {
        // Only a first-page answer resets the list, so rows from an earlier refresh are dropped
        // before the new first page is set.
        if (page == 1) {
            oftenBuyAdapter.clear();
            // A null first page means nothing to show: the empty view appears and load-more stays
            // off until a later non-null first page turns it back on; notifyDataSetChanged redraws
            // the cleared list because no setData call follows.
            if (buyListHistoryBean==null){
                lin_empty_view.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
                oftenBuyAdapter.notifyDataSetChanged();
            }else {
                lin_empty_view.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Null answers on later pages add nothing and leave the list as it is.
        if (buyListHistoryBean != null) {
            oftenBuyAdapter.setData(buyListHistoryBean.getResult().getData());
        }
    }


}
