package com.quarator.views.slidepager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarator.R;
import com.quarator.eventbus.VideoEventMessage;

import java.util.ArrayList;

/**
 * 轮播图：图片或视频页（ImagePagerAdapter），底部圆点指示器；可自动翻页（setAuto/setDuring）、
 * 循环（setLooper）。点击回调的是数据列表里的位置。
 */
public class BannerPager extends RelativeLayout {
    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_RIGHT = 1;

    /** 指示器（圆点）容器 */
    public LinearLayout linear;
    protected ViewPager viewPager;
    protected int count;
    private boolean auto;
    private boolean looper;
    private int during = 3000;
    private int touchMode;
    private ImageClickLintener imageClickListener;
    private VideoStatesListener videoStatesListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(looper || next < count ? next : 0);
            }
            postDelayed(this, during);
        }
    };

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linear = new LinearLayout(context);
        linear.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(linear, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(count == 0 ? 0 : position % count);
            }
        });
    }

    public void setEasyData(ArrayList<BannerBean> list) {
        ImagePagerAdapter adapter = new ImagePagerAdapter(getContext(), list);
        adapter.setInfiniteLoop(looper);
        adapter.setImageClickListener(new ImagePagerAdapter.ImageClickListener() {
            @Override
            public void imageClick(int position) {
                if (imageClickListener != null && count > 0) {
                    imageClickListener.click(position % count);
                }
            }
        });
        adapter.setVideoStatesListener(new ImagePagerAdapter.VideoStatesListener() {
            @Override
            public void statesChange(VideoEventMessage message) {
                if (videoStatesListener != null) {
                    videoStatesListener.statesChange(message);
                }
            }
        });
        setAdapter(adapter, list.size());
    }

    protected void setAdapter(PagerAdapter adapter, int count) {
        this.count = count;
        viewPager.setAdapter(adapter);
        linear.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count && count > 1; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.banner_dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            linear.addView(dot, lp);
        }
        toFirstPage();
        selectDot(0);
    }

    /** 循环时从中间的第一页开始，两边都能滑 */
    private void toFirstPage() {
        viewPager.setCurrentItem(looper && count > 0 ? Integer.MAX_VALUE / 2 / count * count : 0, false);
    }

    private void selectDot(int index) {
        for (int i = 0; i < linear.getChildCount(); i++) {
            linear.getChildAt(i).setSelected(i == index);
        }
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
        removeCallbacks(autoPlay);
        if (auto) {
            postDelayed(autoPlay, during);
        }
    }

    /** 自动翻页间隔（毫秒） */
    public void setDuring(int during) {
        this.during = during;
        setAuto(auto);
    }

    /** 循环：最后一页之后接第一页 */
    public void setLooper(boolean looper) {
        boolean changed = this.looper != looper;
        this.looper = looper;
        if (changed && viewPager.getAdapter() instanceof ImagePagerAdapter) {
            ((ImagePagerAdapter) viewPager.getAdapter()).setInfiniteLoop(looper);
            toFirstPage();
        }
    }

    /**
     * 指示器位置
     *
     * @param gravity GRAVITY_CENTER 居中，GRAVITY_RIGHT 靠右
     * @param bottom  距底部（px）
     * @param left    左边距（px）
     * @param right   右边距（px）
     */
    public void setIndicatorPosition(int gravity, int bottom, int left, int right) {
        LayoutParams lp = (LayoutParams) linear.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL, gravity == GRAVITY_CENTER ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, gravity == GRAVITY_RIGHT ? TRUE : 0);
        lp.setMargins(left, 0, right, bottom);
        linear.setLayoutParams(lp);
    }

    /** 边界处的回弹效果：不做处理 */
    public void setslideBorderMode(int mode) {
    }

    /**
     * 触摸事件分发：1 父控件可拦截；2 轮播拦截，父控件不拦截；3 不干预
     */
    public void setslidetouchMode(int mode) {
        this.touchMode = mode;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchMode == 2 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // 手指按住时暂停自动翻页
        if (auto) {
            removeCallbacks(autoPlay);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                postDelayed(autoPlay, during);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setImageClickListener(ImageClickLintener listener) {
        this.imageClickListener = listener;
    }

    public void setVideoStatesListener(VideoStatesListener listener) {
        this.videoStatesListener = listener;
    }

    public ViewPager getViewpa() {
        return viewPager;
    }

    public interface ImageClickLintener {
        void click(int position);
    }

    public interface VideoStatesListener {
        void statesChange(VideoEventMessage message);
    }
}
