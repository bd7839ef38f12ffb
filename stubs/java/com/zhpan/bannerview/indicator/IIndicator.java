// Stand-in for BannerViewPager 2.x (zhpan), which no registry serves: a page indicator shown
// over the banner; it hears the banner's page changes (real positions) and its number of pages.
package com.zhpan.bannerview.indicator;

import android.support.v4.view.ViewPager;

public interface IIndicator extends ViewPager.OnPageChangeListener {
    void setPageSize(int pageSize);
}
