package com.quarator.views.scrollbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.retrofit.adviertisement.Ad;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动的公告条：两行文字轮流从下方滑入，每 3 秒换下一条，循环播放。
 * 点公告回调 ItemClickListener（当前公告的位置），点关闭图标隐藏公告条。
 */
public class ScrollBanner extends LinearLayout {
    public static final int FOR_SHOPCART = 1;
    private static final int DURING = 3000;

    /** startScroll 后为 true，避免重复启动 */
    public boolean runFlag;
    protected ImageView iv_icon;
    protected TextView tv_more;
    private ImageView iv_close;
    private TextView mTv1, mTv2;
    private List<String> texts = new ArrayList<>();
    /** 当前显示的公告位置 */
    private int position;
    private boolean firstShowing = true;
    private ItemClickListener itemClickListener;
    protected MoreClickListener moreClickListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (texts.size() > 1) {
                position = (position + 1) % texts.size();
                TextView in = firstShowing ? mTv2 : mTv1;
                TextView out = firstShowing ? mTv1 : mTv2;
                in.setText(texts.get(position));
                int h = getHeight();
                in.setTranslationY(h);
                in.animate().translationY(0).setDuration(300).start();
                out.animate().translationY(-h).setDuration(300).start();
                firstShowing = !firstShowing;
            }
            postDelayed(this, DURING);
        }
    };

    public ScrollBanner(Context context) {
        this(context, null);
    }

    public ScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_scroll_banner, this);
        iv_icon = findViewById(R.id.iv_banner_icon);
        iv_close = findViewById(R.id.iv_banner_close);
        tv_more = findViewById(R.id.tv_banner_more);
        mTv1 = findViewById(R.id.tv_banner1);
        mTv2 = findViewById(R.id.tv_banner2);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && texts.size() > 0) {
                    itemClickListener.click(position);
                }
            }
        };
        mTv1.setOnClickListener(click);
        mTv2.setOnClickListener(click);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopScroll();
                setVisibility(GONE);
            }
        });
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.clickMore();
                }
            }
        });
    }

    /** 广告公告：显示每条的 content（没有时用 name） */
    public void setList(List<Ad> list) {
        List<String> texts = new ArrayList<>();
        if (list != null) {
            for (Ad ad : list) {
                texts.add(ad.content != null ? ad.content : ad.name);
            }
        }
        setTexts(texts);
    }

    protected void setTexts(List<String> texts) {
        this.texts = texts;
        position = 0;
        firstShowing = true;
        mTv1.setTranslationY(0);
        mTv2.setTranslationY(getHeight());
        mTv1.setText(texts.size() > 0 ? texts.get(0) : "");
    }

    /** 购物车（FOR_SHOPCART）与默认样式相同 */
    public void setStyle(int style) {
    }

    public void setColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setImage(int drawableRes) {
        iv_icon.setVisibility(VISIBLE);
        iv_icon.setImageResource(drawableRes);
    }

    public void setTextColor(int colorRes) {
        mTv1.setTextColor(getResources().getColor(colorRes));
        mTv2.setTextColor(getResources().getColor(colorRes));
    }

    public void setImageClose(int drawableRes) {
        iv_close.setVisibility(VISIBLE);
        iv_close.setImageResource(drawableRes);
    }

    public void startScroll() {
        if (runFlag) {
            return;
        }
        runFlag = true;
        postDelayed(ticker, DURING);
    }

    public void stopScroll() {
        runFlag = false;
        removeCallbacks(ticker);
    }

    public void setItemClick(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setMoreClickListener(MoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public interface ItemClickListener {
        void click(int position);
    }

    public interface MoreClickListener {
        void clickMore();
    }
}
