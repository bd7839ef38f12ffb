package com.quarator.views.slidepager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 推荐商品的分页轮播：每页是一个现成的 View（通常是一页商品网格），底部指示器同 BannerPager。
 */
public class RecommendBannerPager extends BannerPager {
    private List<View> pages;
    private int layoutCount = 2;

    public RecommendBannerPager(Context context) {
        super(context);
    }

    public RecommendBannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEasyData(List<View> pages) {
        this.pages = pages;
        for (View page : pages) {
            if (page instanceof RecyclerView && ((RecyclerView) page).getLayoutManager() == null) {
                ((RecyclerView) page).setLayoutManager(new GridLayoutManager(getContext(), layoutCount));
            }
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return RecommendBannerPager.this.pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = RecommendBannerPager.this.pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        }, pages.size());
    }

    /** 每页网格的列数（页是没有布局管理器的 RecyclerView 时用） */
    public void setLayoutCount(int layoutCount) {
        this.layoutCount = layoutCount;
    }

    /** 只有一页时隐藏指示器 */
    public void setLinearInvisiable() {
        linear.setVisibility(INVISIBLE);
    }

    /** 指示器距底部的距离（px） */
    public void setIndicatorPosition(int bottom) {
        LayoutParams lp = (LayoutParams) linear.getLayoutParams();
        lp.bottomMargin = bottom;
        linear.setLayoutParams(lp);
    }

    /** 页内数据变了（如价格刷新）：各页刷新 */
    public void notifyDataChanged() {
        if (pages == null) {
            return;
        }
        for (View page : pages) {
            if (page instanceof RecyclerView && ((RecyclerView) page).getAdapter() != null) {
                ((RecyclerView) page).getAdapter().notifyDataSetChanged();
            }
        }
    }
}
