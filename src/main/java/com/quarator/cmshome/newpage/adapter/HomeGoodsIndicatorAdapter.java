/*
 * Supplies MagicIndicator's CommonNavigator with tab views for goods categories, each inflating
 * home_goods_tab_indicatior to show the entry's name above its subhead. Selection recolors only
 * the subtitle, and a rounded gradient bar marks the selected tab. Tab taps are passed by index to
 * an optional listener.
 */
package com.quarator.cmshome.newpage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.quarator.cmshome.newpage.bean.GoodsIndicatorBean;
import com.quarator.home.R;
import com.quarator.utils.UiUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * @Description 商品指示器
 */
public class HomeGoodsIndicatorAdapter extends CommonNavigatorAdapter {

    private List<GoodsIndicatorBean.GoodsIndicatorList> titles;
    private OnGoodsIndicatorClickListener listener;

    public interface OnGoodsIndicatorClickListener {

        void onIndicatorClick(int position);
    }


    public HomeGoodsIndicatorAdapter(List<GoodsIndicatorBean.GoodsIndicatorList> titles) {
        this.titles = titles;
    }

    public void setIndicatorClickListener(OnGoodsIndicatorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs, so no title view is requested from it.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
        simplePagerTitleView.setContentView(R.layout.home_goods_tab_indicatior);
        final TextView tvIndicatorTitle = (TextView) simplePagerTitleView.findViewById(R.id.tvIndicatorTitle);
        final TextView tvSecondTitle = (TextView) simplePagerTitleView.findViewById(R.id.tvIndicatorSecondTitle);
        tvIndicatorTitle.setText(titles.get(index).getName());
        tvSecondTitle.setText(titles.get(index).getSubhead());

        // Only the subtitle color follows selection, white when selected and color999999
        // otherwise; the title is set bold in both states, and with onLeave and onEnter empty
        // nothing changes gradually during a swipe.
        simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                tvSecondTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvIndicatorTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }


            @Override
            public void onDeselected(int index, int totalCount) {
                tvSecondTitle.setTextColor(ContextCompat.getColor(context, R.color.color999999));
                tvIndicatorTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        // index is the tab's own position, captured when the view was created, not the index
        // parameter of the callbacks above.
        simplePagerTitleView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onIndicatorClick(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the bar at the fixed 56dp width instead of stretching it to the tab's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UiUtils.dip2px(context, 56));
        indicator.setLineHeight(UiUtils.dip2px(context, 16));
        // Shader coordinates are in the indicator view's own space, starting at its origin; the
        // gradient runs from the lighter to the deeper blue across a 56 by 14dp span, and MIRROR
        // reflects it back and forth beyond that span.
        LinearGradient lg = new LinearGradient(0, 0, UiUtils.dip2px(context, 56), UiUtils.dip2px(context, 14), Color.parseColor("#80CBFF"), Color.parseColor("#0098FF"), Shader.TileMode.MIRROR);
        indicator.getPaint().setShader(lg);
        // An 8dp radius on a 16dp-high bar turns its ends into half circles.
        indicator.setRoundRadius(UiUtils.dip2px(context, 8));
        indicator.setYOffset(UiUtils.dip2px(context, 0));
        return indicator;
    }

}
