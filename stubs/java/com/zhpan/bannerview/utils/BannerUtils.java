// Stand-in for BannerViewPager 2.x (zhpan), which no registry serves: dp to px with the
// screen's density.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
