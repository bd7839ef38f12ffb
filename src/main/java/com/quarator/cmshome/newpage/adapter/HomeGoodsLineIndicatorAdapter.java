/*
 * Supplies CommonNavigator with plain text tabs for goods categories and a short line indicator.
 * Each tab is a TitleView whose normal and selected colors are both color333333, so selection
 * shows only through weight, bold or normal, and through the blue line. Tab taps are passed by
 * index to an optional listener.
 */
package com.quarator.cmshome.newpage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.quarator.cmshome.newpage.bean.GoodsIndicatorBean;
import com.quarator.home.R;
import com.quarator.utils.UiUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @Description 商品指示器
 */
public class HomeGoodsLineIndicatorAdapter extends CommonNavigatorAdapter {

    private List<GoodsIndicatorBean.GoodsIndicatorList> titles;
    private OnGoodsIndicatorClickListener listener;

    public interface OnGoodsIndicatorClickListener {

        void onIndicatorClick(int position);
    }

    public HomeGoodsLineIndicatorAdapter(List<GoodsIndicatorBean.GoodsIndicatorList> titles) {
        this.titles = titles;
    }

    public void setIndicatorClickListener(OnGoodsIndicatorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields no tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTitleView = new TitleView(context);
        colorTitleView.setText(titles.get(index).getName());
        colorTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color333333));
        // With both colors equal, the color transition TitleView inherits has no visible effect.
        colorTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color333333));
        colorTitleView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onIndicatorClick(index);
            }
        });
        return colorTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Exact mode with a 20dp width gives a fixed short line; the 1.5dp radius is half the 3dp
        // height, so the ends are fully round, and the 5dp Y offset moves the line away from the
        // bottom edge.
        indicator.setLineWidth(UiUtils.dip2px(context, 20));
        indicator.setLineHeight(UiUtils.dip2px(context, 3));
        indicator.setRoundRadius(UiUtils.dip2px(context, 1.5f));
        indicator.setColors(ContextCompat.getColor(context, R.color.color0098FF));
        indicator.setYOffset(UiUtils.dip2px(context, 5));
        return indicator;
    }

    private static class TitleView extends ColorTransitionPagerTitleView {

        public TitleView(Context context) {
            super(context);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // getDimensionPixelSize has already converted sp_16 to pixels, so the size is applied
            // as COMPLEX_UNIT_PX to keep it from being scaled a second time; both states use the
            // same size, so only the weight changes.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        }
    }
}
