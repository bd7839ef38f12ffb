// Stand-in for BannerViewPager 2.x (zhpan), which no registry serves: a support ViewPager showing one
// page per data item (made by the HolderCreator's ViewHolders), endless when looping, turning pages
// by itself every interval when auto-playing, with an indicator view at the bottom and page-click
// and page-change callbacks that get the item's own position.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.indicator.IIndicator;
import com.zhpan.bannerview.utils.BannerUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends RelativeLayout {
    private static final int LOOP_PAGES = 1000;
    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPager.getAdapter().getCount());
            mHandler.postDelayed(this, mInterval);
        }
    };
    private List<T> mData = new ArrayList<>();
    private HolderCreator<VH> mHolderCreator;
    private OnPageClickListener mOnPageClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private IIndicator mIndicator;
    private int mIndicatorGravity;
    private int mInterval = 3000;
    private boolean mCanLoop = true;
    private boolean mAutoPlay = true;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicator != null) mIndicator.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) mIndicator.onPageSelected(real(position));
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    private int real(int position) {
        return mData.isEmpty() ? 0 : position % mData.size();
    }

    public void create(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        final boolean loop = mCanLoop && mData.size() > 1;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loop ? mData.size() * LOOP_PAGES : mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int index = real(position);
                VH holder = mHolderCreator.createViewHolder();
                View view = LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), container, false);
                holder.onBind(view, mData.get(index), index, mData.size());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPageClickListener != null) mOnPageClickListener.onPageClick(index);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.setCurrentItem(loop ? mData.size() * LOOP_PAGES / 2 : 0, false);
        if (mIndicator != null) {
            mIndicator.setPageSize(mData.size());
            mIndicator.onPageSelected(0);
            ((View) mIndicator).setVisibility(mData.size() > 1 ? VISIBLE : GONE);
        }
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        if (mAutoPlay && mData.size() > 1) mHandler.postDelayed(mNextPage, mInterval);
    }

    public void stopLoop() {
        mHandler.removeCallbacks(mNextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** 0 centres the indicator at the bottom, 2 puts it at the start, 4 at the end. */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(IIndicator indicator) {
        if (mIndicator != null) removeView((View) mIndicator);
        mIndicator = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(mIndicatorGravity == 2 ? ALIGN_PARENT_START : mIndicatorGravity == 4 ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
        int margin = BannerUtils.dp2px(10);
        params.setMargins(margin, 0, margin, margin);
        addView((View) indicator, params);
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /** Sets how long one page turn takes, in ms (through the ViewPager's private scroller). */
    public BannerViewPager<T, VH> setScrollDuration(final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(mPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public BannerViewPager<T, VH> setRoundCorner(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
