package com.quarator.views.new_banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播切页效果：两侧页面按 minScale 缩小，当前页原大。
 */
public class HomeBannerPageTransformer implements ViewPager.PageTransformer {
    private final float minScale;

    public HomeBannerPageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float p = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * p;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
