/*
 * Shows the user's own added items in a paged list, with the same refresh, load-more and
 * empty-view handling as the history list and the same layout. Requests go through the presenter's
 * getListMyAdd with Constants.FIND_USER_FAVORITE, the page and a size of 10, and the answers
 * arrive in getMyAdd. From initView until onDestroy it also listens on the default EventBus, where
 * a "refreshOftenBuy" string reloads page 1 so changes made elsewhere show up. getMyHistory is
 * part of the shared view interface and left empty.
 */
package com.main.bbc.oftenbuy.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.quarator.Constants;
import com.quarator.base.BaseHomeFragment;
import com.elrazo.supplychain.R;
import com.main.bbc.oftenbuy.adapter.OftenBuyAdapter;
import com.main.bbc.oftenbuy.bean.BuyListHistoryBean;
import com.main.bbc.oftenbuy.bean.MyAddInfoBean;
import com.main.bbc.oftenbuy.presenter.OftenBuyInfoPresenterImpl;
import com.main.bbc.oftenbuy.presenter.OftenBuyInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAddFragment extends BaseHomeFragment implements OftenBuyInfoView {
    private RecyclerView myAddRecycler;
    private OftenBuyAdapter oftenBuyAdapter;
    private OftenBuyInfoPresenterImpl oftenBuyInfoPresenter;
    private LinearLayout lin_empty_view;
    private SmartRefreshLayout refreshLayout;
    /**
     * Current 1-based page; getMyAdd clears the list only when it is 1, and both the refresh
     * gesture and the refreshOftenBuy event set it back to 1.
     */
    private int page = 1;

    public MyAddFragment() {
        // Required empty public constructor
    }

    public static MyAddFragment newInstance() {
        MyAddFragment fragment = new MyAddFragment();
        return fragment;
    }

    @Override
    public void initPresenter() {
        oftenBuyInfoPresenter = new OftenBuyInfoPresenterImpl(this);
    }

    @Override
    public int bindLayout() {
        // Reuses the history layout, so the view ids looked up in initView are the same ones
        // HistoryFragment uses.
        return R.layout.fragment_history;
    }


    @Override
    public void initView(View view) {
        // EventBus rejects a second register call for the same subscriber with an exception, so
        // the state is checked first in case the view is built again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        myAddRecycler = view.findViewById(R.id.my_add_recycler);
        lin_empty_view = view.findViewById(R.id.lin_empty_view);
        myAddRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        oftenBuyAdapter = new OftenBuyAdapter(getActivity(), false);
        myAddRecycler.setAdapter(oftenBuyAdapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Advances before the request so getMyAdd sees a page above 1 and does not clear
                // the list; a pull-down later resets it.
                page++;
                oftenBuyInfoPresenter.getListMyAdd(Constants.FIND_USER_FAVORITE, page, 10);
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                oftenBuyInfoPresenter.getListMyAdd(Constants.FIND_USER_FAVORITE, page, 10);
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        oftenBuyInfoPresenter.getListMyAdd(Constants.FIND_USER_FAVORITE, page, 10);
    }

    @Override
    public void getMyAdd(MyAddInfoBean myAddInfoBean) {
        // On the first page the list is cleared; a null answer shows the empty view, disables
        // load-more and redraws the now empty list, while a non-null one hides the empty view and
        // re-enables load-more.
        if (page == 1) {
            oftenBuyAdapter.clear();
            if (myAddInfoBean==null){
                lin_empty_view.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
                oftenBuyAdapter.notifyDataSetChanged();
            }else {
                lin_empty_view.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Null answers add nothing, so on page 2 onward the list stays unchanged.
        if (myAddInfoBean != null) {
            oftenBuyAdapter.setData(myAddInfoBean.getData().getListObj());
        }
    }

    @Override
    public void getMyHistory(BuyListHistoryBean buyListHistoryBean) {

    }

    @Override
    public void onDestroy() {
        // Unregisters only if registered, mirroring the guard in initView, so the bus keeps no
        // reference to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Receives every String posted on the default bus; only "refreshOftenBuy" acts, and only once
     * initPresenter has run, resetting to page 1 so getMyAdd clears and reloads the list.
     */
    @Subscribe
    public void onEventMainThread(String msg) {
        if ("refreshOftenBuy".equals(msg)) {
            if (oftenBuyInfoPresenter != null) {
                page=1;
                oftenBuyInfoPresenter.getListMyAdd(Constants.FIND_USER_FAVORITE, page, 10);
            }
        }
    }
}
