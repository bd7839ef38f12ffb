/*
 * Renders a horizontal strip of tabs from a list of TabSelectorBeanData entries and tracks which
 * one is selected. setTabList and setNewTabList store the list and build one inner TabLayout per
 * entry through addTab, each weighted to share the strip's width, and setCurrentItem then flips
 * each tab's selected state. onMeasure computes mMaxTabWidth, which each TabLayout reads while
 * measuring itself to cap its width. Clicks go through one shared listener that records the new
 * index for normal-jump tabs and forwards each changed index to the TabSelectListener. setColorId
 * affects only tabs built after it is called.
 */
package com.quarator.views.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.utils.StringUtils;
import com.quarator.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTabChooser extends LinearLayout {

    /**
     * Width cap in pixels that every TabLayout reads during its own measuring; -1 means no cap.
     */
    private int mMaxTabWidth;
    /**
     * Index last marked selected, or last clicked normal-jump tab; it starts at 0 and is pulled
     * back into range only when tabs are rebuilt.
     */
    private int mSelectedTabIndex;
    /**
     * Color state list resource applied to tab text in TabLayout.initView; 0 leaves the inflated
     * layout's own color.
     */
    private int colorId;

    private TabSelectListener listener;

    private List<TabSelectorBean.TabSelectorBeanData> tabList = new ArrayList<>();

    private final String EMPTY_TITLE = "";

    private Context mContext;

    /**
     * Strip that holds the tabs; every lookup by index goes through its children, so child order
     * follows list order.
     */
    private LinearLayout mTabLayout;

    public HomeTabChooser(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public HomeTabChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Tabs are appended to any already in the strip, whereas setNewTabList removes them first.
     */
    public void setTabList(List<TabSelectorBean.TabSelectorBeanData> tabList) {
        this.tabList = tabList;
        notifyDataSetChanged();
    }
    public void setNewTabList(List<TabSelectorBean.TabSelectorBeanData> tabList) {
        this.tabList = tabList;
        notifyNewDataSetChanged();
    }


    /**
     * Called from both constructors; the strip wraps its content in width and fills the height.
     */
    public void initView() {
        this.mTabLayout = new LinearLayout(getContext());
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setBackGround(int color) {
        mTabLayout.setBackgroundColor(color);
    }

    /**
     * Reads title, color and icons straight from tabList at index, so index must be valid for that
     * list.
     */
    private void addTab(CharSequence text, int index) {

        Log.d("HomeTabChooser","addTab: ====" +tabList.get(index).getText());

        TabLayout tabLayout = new TabLayout(getContext());

        tabLayout.index = index;
        tabLayout.tv_tab.setText(tabList.get(index).getText());

        // A non-empty active color goes through Color.parseColor, which throws
        // IllegalArgumentException for strings it cannot parse, and replaces any colorId text
        // color.
        if (!StringUtils.isEmpty(tabList.get(index).getTextActiveColor())) {
            tabLayout.tv_tab.setTextColor(TabSelectorUtil.createColorStateList(Color.parseColor(tabList.get(index).getTextActiveColor()), getContext().getResources().getColor(R.color.text3color)));
        }

        tabLayout.tv_tab.setGravity(Gravity.CENTER);
        tabLayout.tv_tab.setTextSize(12);

        // With both icons present, the selector is built from the pair; otherwise an empty icon
        // (including both empty) picks the Nomal helper and a present icon with an empty active
        // icon picks the Press helper.
        if (!StringUtils.isEmpty(tabList.get(index).getIcon()) && !StringUtils.isEmpty(tabList.get(index).getActiveIcon())) {
            TabSelectorUtil.addSelectorFromDrawableImageView(getContext(), HomeTabChooser.class, tabList.get(index).getIcon(), tabList.get(index).getActiveIcon(), tabLayout.iv_tab);
        } else {
            if(StringUtils.isEmpty(tabList.get(index).getIcon())){
                TabSelectorUtil.addNullSelectorNomalFromDrawableImageView(getContext(), tabList.get(index).getIcon(),tabList.get(index).getActiveIcon(), tabLayout.iv_tab);
            }else{
                TabSelectorUtil.addNullSelectorPressFromDrawableImageView(getContext(), tabList.get(index).getIcon(),tabList.get(index).getActiveIcon(), tabLayout.iv_tab);
            }
        }
        tabLayout.setOnClickListener(mTabClickListener);

        // Zero width with weight 1 splits the strip equally, e.g. three tabs on 900 px get 300 px
        // each before any cap.
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

        mTabLayout.addView(tabLayout, lp_tab);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;

        // A cap is set only with at least two tabs and a bounded width; 1080 px gives 432 with
        // four tabs and 540 with two.
        final int childCount = mTabLayout.getChildCount();
        if(childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            // More than two tabs: cap each tab at 40% of the width, otherwise at half
            if (childCount > 2){
                mMaxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            }else{
                mMaxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        }else {
            // -1 makes the cap check in TabLayout.onMeasure skip.
            mMaxTabWidth = -1;
        }

        // Width before this pass, compared afterwards so the selection is reapplied only when an
        // exact width actually changed.
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth) {
            // Reapply the selection state after a width change
            setCurrentItem(mSelectedTabIndex);
        }
    }

    //是否显示小红点
    public void showDot(int pos, boolean show, int num) {
        // pos must index an existing tab; getChildAt returns null for an out-of-range pos, which
        // makes the next line throw.
        TabLayout view = (TabLayout) mTabLayout.getChildAt(pos);
        view.tv_msg.setVisibility(show ? VISIBLE : View.GONE);
        UiUtils.setCareNum(num, 0, view.tv_msg);
    }

    /**
     * Indicate that the tab at the given index is "selected".
     */
    public void setCurrentItem(int index) {
        // No range check: -1 or an index past the last tab is still stored but leaves every tab
        // unselected.
        final int tabCount = mTabLayout.getChildCount();
        mSelectedTabIndex = index;
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == index);
            // ViewGroup.setSelected also passes the state down to the tab's inflated children.
            child.setSelected(isSelected);
        }
    }

    public void notifyNewDataSetChanged() {

        final int count = tabList.size();

        // Clears old tabs so the strip matches the new list one to one.
        mTabLayout.removeAllViews();

        for (int i = 0; i < count; i++) {
            CharSequence title = tabList.get(i).getText();
            if (title == null) {
                title = EMPTY_TITLE;
            }

            addTab(title, i);

        }
        // An index at or above count falls back to the last tab, e.g. 5 with 3 tabs becomes 2. An empty
        // list gives -1.
        if (mSelectedTabIndex >= count) {
            mSelectedTabIndex = count - 1;
        }
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    public void notifyDataSetChanged() {
        final int count = tabList.size();

        for (int i = 0; i < count; i++) {
            CharSequence title = tabList.get(i).getText();
            if (title == null) {
                title = EMPTY_TITLE;
            }

            addTab(title, i);

        }
        // Only an index strictly above count is pulled back to count - 1; an index equal to count
        // is kept.
        if (mSelectedTabIndex > count) {
            mSelectedTabIndex = count - 1;
        }
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }


    /**
     * One tab view: inflates tab_layout, keeps its title, icon and badge views, and holds its list
     * index for the click listener.
     */
    private class TabLayout extends RelativeLayout {

        private int index;
        public TextView tv_tab;
        public ImageView iv_tab;
        public TextView tv_msg;

        public TabLayout(Context context) {
            super(context);
            initView(context);
        }

        public int getIndex() {
            return index;
        }

        void initView(Context context) {

            // Inflated with no parent, then added as this view's only child.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
            tv_tab = view.findViewById(R.id.tv_tab);
            iv_tab = view.findViewById(R.id.iv_tab);
            tv_msg = view.findViewById(R.id.tv_msg);
            if (colorId != 0) {
                tv_tab.setTextColor(getResources().getColorStateList(colorId));
            }
            addView(view);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures normally first, then again at exactly the cap if wider, e.g. 500 px under a
            // 432 cap becomes 432.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (mMaxTabWidth > 0 && getMeasuredWidth() > mMaxTabWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(mMaxTabWidth, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            }
        }
    }

    /**
     * Shared by all tabs; clicking the tab at the stored index does nothing.
     */
    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            TabLayout tabView = (TabLayout) view;
            final int index = tabView.getIndex();

            if (index != mSelectedTabIndex) {
                TabSelectorBean.TabSelectorBeanData selectorBean = tabList.get(index);
                // Only normal-jump tabs become the stored selection; web tabs still reach the
                // listener, and no tab's selected state changes here.
                if(selectorBean.isJumpTypeNormal()){
                    mSelectedTabIndex = index;
                }
                if (listener != null) {
                    listener.onTabClick(index);
                }
            }
        }
    };

    public void setTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }
}
