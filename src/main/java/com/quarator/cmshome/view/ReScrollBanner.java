/*
 * Shows a list of bulletin texts as a vertical ticker: two stacked text views take turns, and
 * every three seconds the one about to appear gets the next bulletin while both slide by offsetY.
 * setList supplies the bulletins, the text colour and the icon. The ticker is started in the
 * constructor and runs on the main thread, reading that list and the shared position index. The
 * click handlers read the same index to report the bulletin last written. The ticker is disposed
 * on detach and restarted on reattach.
 */
package com.quarator.cmshome.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.PxUtils;
import com.quarator.utils.StringUtils;
import com.quarator.views.scrollbanner.ScrollBanner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReScrollBanner extends LinearLayout {

    private TextView mBannerTV1;
    private TextView mBannerTV2;
    public ScrollBanner.ItemClickListener listener;
    private List<HomeBean.AppHomePageBean.Bulletin> list;
    /**
     * Flips on every tick and decides which text view receives the new text and which way each
     * view slides.
     */
    private boolean isShow = false;
    /**
     * Index of the next bulletin to show; after a tick it sits one past the bulletin just written,
     * which is why the click handlers report position - 1.
     */
    private int position = 0;
    /**
     * Slide distance of each swap, computed from 40 by PxUtils.dipTopx; both text views move by
     * exactly this amount.
     */
    private int offsetY= PxUtils.dipTopx(40);
    private int startY1,endY1,startY2,endY2;

    private Handler handler;
    private Disposable mDisposable;

    private Runnable runnable ;
    public boolean runFlag;
    private RelativeLayout rl_bg;
    private ImageView iv_banner_icon;

    public ReScrollBanner(Context context) {
        this(context, null);
    }

    public ReScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.re_view_scroll_banner, this);
        rl_bg=view.findViewById(R.id.rl_bg);
        mBannerTV1 = view.findViewById(R.id.tv_banner1);
        mBannerTV2 = view.findViewById(R.id.tv_banner2);
        iv_banner_icon=view.findViewById(R.id.iv_banner_icon);
        //设置监听
        mBannerTV2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 1) {
                    if (listener != null) {
                        listener.click(position - 1);
                    }
                } else {
                    if (listener != null && list != null && !list.isEmpty()) {
                        listener.click(list.size() - 1);
                    }
                }
            }
        });
        // Same index rule as the second row's handler.
        mBannerTV1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 1) {
                    if (listener != null) {
                        listener.click(position - 1);
                    }
                } else {
                    if (listener != null && list != null && !list.isEmpty()) {
                        listener.click(list.size() - 1);
                    }
                }
            }
        });
        // The subscription is made here, so the ticker runs from construction, before setList has
        // supplied any bulletins; ticks with no list still animate but write no text.
        startTicker();
    }

    /**
     * The initial delay is 0, so the first swap happens as soon as the main thread handles the
     * first emission.
     */
    private void startTicker() {
        // Every 3 seconds swap the two text views with a vertical slide
        Observable.interval(0, 3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDetachedFromWindow can stop the ticker and onAttachedToWindow
                        // can tell that it was stopped.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        isShow = !isShow;
                        if (list != null && list.size() > 0) {
                            // Wraps before reading, which also covers a shorter list set by
                            // setList mid-cycle. With three bulletins, ticks write items 0, 1, 2
                            // into TV1, TV2, TV1 and leave position at 3; the fourth tick resets
                            // it to 0 and writes item 0 into TV2.
                            if (position >= list.size()) {
                                position = 0;
                            }
                            if (isShow) {
                                mBannerTV1.setText(list.get(position).content);
                                position++;
                            } else {
                                mBannerTV2.setText(list.get(position).content);
                                position++;
                            }
                        }
                        // When isShow is true, TV2 slides from 0 up to -offsetY and TV1 from
                        // offsetY to 0, bringing the freshly written TV1 into place; when false
                        // the roles swap. Both 300 ms animations start together, well inside the 3
                        // s tick.
                        startY1 = isShow ? 0 : offsetY;
                        endY1 = isShow ? -offsetY : 0;
                        ObjectAnimator.ofFloat(mBannerTV2, "translationY", startY1, endY1).setDuration(300).start();
                        startY2 = isShow ? offsetY : 0;
                        endY2 = isShow ? 0 : -offsetY;
                        ObjectAnimator.ofFloat(mBannerTV1, "translationY", startY2, endY2).setDuration(300).start();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if an earlier detach disposed the ticker; on first attach the
        // constructor's subscription is still live, so no second ticker is created.
        if (mDisposable != null && mDisposable.isDisposed()) {
            startTicker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public List<HomeBean.AppHomePageBean.Bulletin> getList() {
        return list;
    }

    /**
     * The list is replaced before any styling. If parsing fontColor throws, the catch returns with
     * the old texts still shown while the ticker already cycles the new list. A null staticData
     * keeps the old list. The first two bulletins are shown at once, and position is not reset.
     */
    public void setList(Context activity, HomeBean.AppHomePageBean.StaticData staticData){
        if (staticData==null){
            return;
        }
        this.list = staticData.bulletin;
        if (list!=null){
            try {

                // With one bulletin only the first row is filled; an empty list leaves the texts,
                // colour and icon untouched.
                if (list.size()>0){
                    mBannerTV1.setTextColor(Color.parseColor(staticData.fontColor));
                    mBannerTV1.setText(list.get(0).content);
                    if (list.size()>1){
                        mBannerTV2.setTextColor(Color.parseColor(staticData.fontColor));
                        mBannerTV2.setText(list.get(1).content);
                    }
                    // With an empty imgUrl the icon keeps whatever image it already had.
                    if (!StringUtils.isEmpty(staticData.imgUrl)){
                        GlideUtil.display(activity,iv_banner_icon,staticData.imgUrl);
                    }
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Stores the listener that both text views call on click; while it is null, taps report
     * nothing.
     */
    public void setItemClick(ScrollBanner.ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void click(int position);
    }

    public interface MoreClickListener{
        void clickMore();
    }

    public ScrollBanner.MoreClickListener  moreClickListener;

    public void setMoreClickListener(ScrollBanner.MoreClickListener moreClickListener){
        this.moreClickListener=moreClickListener;
    }
}
