/*
 * Shows a single home page module in its own fragment page. newInstance serializes the HomeData
 * into the arguments, initView builds a two-column grid around a HomeAdapter, and doBusiness wraps
 * the stored module in a one-item list for the adapter. initView must run before doBusiness,
 * because doBusiness uses the adapter that initView creates. setData later swaps in another
 * module.
 */
package com.quarator.cmshome;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarator.base.BaseFragment;
import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.home.R;
import com.quarator.recycleviewutils.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerFragment extends BaseFragment {

    private RecyclerView mTabRecycler;
    protected HomeAdapter homeAdapter;

    public static TabPagerFragment newInstance(HomeBean.AppHomePageBean.HomeData homeData) {

        Bundle args = new Bundle();
        // HomeData must be Serializable to go into the Bundle, and doBusiness reads it back under
        // the same "data" key.
        args.putSerializable("data", homeData);
        TabPagerFragment fragment = new TabPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_tabpager;
    }

    @Override
    public void initView(View view) {
        mTabRecycler = view.findViewById(R.id.tab_recycler);

        homeAdapter = new HomeAdapter(getActivity().getSupportFragmentManager(), getContext(), null);
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getContext(), 2);
        // In the two-span grid, rows of item type 25 take one span, so two fit side by side. Every
        // other row, and any position that is out of range or null, takes both spans and fills the
        // width.
        fullyGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The size and null checks keep the lookup from indexing past the adapter's list
                // while the layout is still measuring.
                if (homeAdapter.getDatas() != null && homeAdapter.getDatas().size() > position && homeAdapter.getDatas().get(position) != null && ((HomeBean.AppHomePageBean.HomeData) homeAdapter.getDatas().get(position)).getItemType() == 25) {
                    return 1;//占据1个
                } else {
                    return 2;//占据2个
                }

            }
        });
        mTabRecycler.setLayoutManager(fullyGridLayoutManager);
        mTabRecycler.setAdapter(homeAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        Bundle bundle = getArguments();
        List<HomeBean.AppHomePageBean.HomeData> dataList = new ArrayList<>();
        // Missing arguments or a null module leave the list empty, so the adapter shows nothing
        // rather than failing.
        if (bundle != null && (HomeBean.AppHomePageBean.HomeData) bundle.getSerializable("data") != null) {
            dataList.add((HomeBean.AppHomePageBean.HomeData) bundle.getSerializable("data"));
        }
        homeAdapter.setDatas(dataList);
    }

    public void setData(HomeBean.AppHomePageBean.HomeData homeData) {
        List<HomeBean.AppHomePageBean.HomeData> dataList = new ArrayList<>();
        dataList.add(homeData);
        // If it is called before initView has created the adapter, the new module is dropped, not
        // queued.
        if (homeAdapter != null) {
            homeAdapter.setDatas(dataList);
        }
    }
}
