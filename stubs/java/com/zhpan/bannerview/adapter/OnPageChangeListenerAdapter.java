// Stand-in for BannerViewPager 2.x (zhpan), which no registry serves: a page-change listener
// that does nothing, for subclasses to override what they need.
package com.zhpan.bannerview.adapter;

import android.support.v4.view.ViewPager;

public class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
