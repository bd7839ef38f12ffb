/*
 * Pager adapter for goods pages, built in one of two modes: given a list of indicator entries it
 * makes one GoodsFragment per entry, keyed by the entry's id; given only a channel code it makes a
 * single page for that code.
 */
package com.quarator.cmshome.newpage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quarator.cmshome.goods.GoodsFragment;
import com.quarator.cmshome.newpage.bean.GoodsIndicatorBean;

import java.util.List;

/**
 * @Description 商品首页viewpager 适配器
 */
public class HomeGoodPagerAdapter extends FragmentStatePagerAdapter {

    private List<GoodsIndicatorBean.GoodsIndicatorList> data;
    private String channelCode;

    public HomeGoodPagerAdapter(FragmentManager fm, List<GoodsIndicatorBean.GoodsIndicatorList> data) {
        super(fm);
        this.data = data;
    }

    public HomeGoodPagerAdapter(FragmentManager fm, String channelCode) {
        super(fm);
        this.channelCode = channelCode;
    }

    @Override
    public Fragment getItem(int position) {
        // The boolean tells GoodsFragment which mode built it: true with a list entry's id, false
        // with the channel code.
        return GoodsFragment.newInstance(data == null ? channelCode : data.get(position).getId(), data != null);
    }

    @Override
    public int getCount() {
        return data == null ? 1 : data.size();
    }
}
