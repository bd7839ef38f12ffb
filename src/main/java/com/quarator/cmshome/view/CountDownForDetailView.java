/*
 * Shows a days:hours:minutes:seconds countdown over a background image, with colours, alignment
 * and a tap-through link set by the caller. setCountTime stores the remaining whole seconds and
 * the elapsed-realtime moment they run out, then starts a Handler loop that redraws the four cells
 * and takes one second off each second until zero. Detaching stops the loop, and reattaching
 * recomputes the remaining seconds from that end moment so time spent off-screen is not lost. The
 * get* helpers split a seconds count into two-digit fields for both the first render and every
 * tick.
 */
package com.quarator.cmshome.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.MyApplication;
import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.cmshome.utils.GlideDisplayNoAnimUtils;
import com.quarator.home.R;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.RectDrawableUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.UiUtils;

public class CountDownForDetailView extends LinearLayout {
    /**
     * Message code for one tick; setCountTime and onAttachedToWindow clear any queued copy before
     * posting a new one, so only one tick chain runs at a time.
     */
    public static final int COUNT_MES = 1;
    private TextView tv_day, tv_hour, tv_min, tv_sec;
    /**
     * Remaining time in whole seconds, not milliseconds; only the handler decrements it, and
     * onAttachedToWindow resets it from endAt.
     */
    private long countTime;
    /**
     * SystemClock.elapsedRealtime() at which countTime reaches 0; used to catch up after a detach.
     */
    private long endAt;
    private boolean isCountDown = false;
    private ImageView down_time_bg;
    private TextView tv_title;
    private TextView tv_day_unit_1;
    private TextView tv_day_unit_2;
    private TextView tv_hour_f;
    private TextView tv_min_f;
    private LinearLayout mLayout;
    private LinearLayout lineailayout_downtime_left;

    public CountDownForDetailView(Context context) {
        super(context);
        initView();
    }

    public CountDownForDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountDownForDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Inflated without a parent, so the root has no layout params until addView gives it this
        // LinearLayout's defaults; those are then widened to fill this view.
        mLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_count_down_for_detail_t, null);
        this.addView(mLayout);
        ViewGroup.LayoutParams lp = mLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayout.setLayoutParams(lp);
        tv_day = (TextView) mLayout.findViewById(R.id.tv_day);
        tv_hour = (TextView) mLayout.findViewById(R.id.tv_hour);
        tv_min = (TextView) mLayout.findViewById(R.id.tv_min);
        tv_sec = (TextView) mLayout.findViewById(R.id.tv_sec);
        down_time_bg = (ImageView) mLayout.findViewById(R.id.image_bg_downtime);
        lineailayout_downtime_left = (LinearLayout) mLayout.findViewById(R.id.ll_downtime_left);
        tv_title = (TextView) mLayout.findViewById(R.id.tv_title);
        tv_day_unit_1 = (TextView) mLayout.findViewById(R.id.tv_day_unit_1);
        tv_day_unit_2 = (TextView) mLayout.findViewById(R.id.tv_day_unit_2);
        tv_hour_f = (TextView) mLayout.findViewById(R.id.tv_hour_f);
        tv_min_f = (TextView) mLayout.findViewById(R.id.tv_min_f);
        // countTime is still 0 during construction, so this branch hides the day cell and its unit
        // and all four cells start as 00; the threshold is one day, 86400 seconds.
        if (countTime > 24 * 60 * 60) {
            tv_day.setVisibility(VISIBLE);
            tv_day_unit_2.setVisibility(VISIBLE);
        } else {
            tv_day.setVisibility(GONE);
            tv_day_unit_2.setVisibility(GONE);
        }
        tv_day.setText(getDay(countTime));
        tv_hour.setText(getHour(countTime));
        tv_min.setText(getMin(countTime));
        tv_sec.setText(getSec(countTime));
    }

    /**
     * 设置整体背景图
     *
     * @param bkImg
     */
    public void setBackGround(String bkImg) {
        if (!TextUtils.isEmpty(bkImg)) {
            GlideDisplayNoAnimUtils.displayNoAnim(getContext(), down_time_bg, bkImg);
        }
    }


    /**
     * 设置时间
     *
     * @param countTime
     */
    public void setCountTime(long countTime) {
        // Input is milliseconds and is truncated to whole seconds, e.g. 90500 gives 90; endAt is
        // then 90000 ms from now, the point where the count reaches zero.
        this.countTime = countTime / 1000;
        endAt = SystemClock.elapsedRealtime() + this.countTime * 1000;
        // Dropping any queued tick before posting an immediate one keeps a second call from
        // starting a parallel chain that would count down twice as fast.
        mHandler.removeMessages(COUNT_MES);
        mHandler.sendEmptyMessage(COUNT_MES);
    }

    /**
     * Created with no explicit looper, so it binds to the constructing thread's looper; when the
     * view is built on the UI thread, ticks update the TextViews there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNT_MES:
                    // The day cell is shown on every tick, whatever the one-day threshold decided
                    // at construction.
                    tv_day.setVisibility(VISIBLE);
                    tv_day_unit_2.setVisibility(VISIBLE);
                    tv_day.setText(getDay(countTime));
                    tv_hour.setText(getHour(countTime));
                    tv_min.setText(getMin(countTime));
                    tv_sec.setText(getSec(countTime));
                    // Renders first, then decrements, so a start of 3 shows 3, 2, 1 and 0 before
                    // the chain stops; at 0 nothing is reposted until setCountTime is called
                    // again.
                    if (countTime > 0) {
                        countTime--;
                        mHandler.sendEmptyMessageDelayed(COUNT_MES, 1000);
                    }
            }
        }
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a count still running when detached is resumed; the recomputation rounds the
        // milliseconds left up, e.g. 2500 ms gives 3 s, and clamps an end already passed to 0,
        // which renders 00 once without reposting.
        if (countTime > 0) {
            // No ticks ran while detached, so the time that passed meanwhile is taken off.
            countTime = Math.max(0, (endAt - SystemClock.elapsedRealtime() + 999) / 1000);
            mHandler.removeMessages(COUNT_MES);
            mHandler.sendEmptyMessage(COUNT_MES);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Queued ticks are dropped so the loop does not run while off-screen; countTime freezes at
        // its last value until reattach recomputes it.
        mHandler.removeMessages(COUNT_MES);
        super.onDetachedFromWindow();
    }

    /**
     * 设置样式
     *
     * @param itemData
     */
    public void setViewColor(HomeBean.AppHomePageBean.StaticData itemData) {
        tv_title.setText(itemData.desc + "");
        //标题字体颜色
        if (!TextUtils.isEmpty(itemData.descColor)) {
            tv_title.setTextColor(Color.parseColor(itemData.descColor));
        }
        //时间字体颜色
        if (!TextUtils.isEmpty(itemData.styleColor)) {
            tv_day.setTextColor(Color.parseColor(itemData.styleColor));
            tv_hour.setTextColor(Color.parseColor(itemData.styleColor));
            tv_min.setTextColor(Color.parseColor(itemData.styleColor));
            tv_sec.setTextColor(Color.parseColor(itemData.styleColor));
        }
        //时间背景色
        if (!TextUtils.isEmpty(itemData.stylebgColor)) {
            // The same parsed colour is passed as both colour arguments of shapeSolid for each of
            // the four time cells.
            RectDrawableUtils.shapeSolid(getContext(),tv_day,1,2,Color.parseColor(itemData.stylebgColor),Color.parseColor(itemData.stylebgColor));
            RectDrawableUtils.shapeSolid(getContext(),tv_hour,1,2,Color.parseColor(itemData.stylebgColor),Color.parseColor(itemData.stylebgColor));
            RectDrawableUtils.shapeSolid(getContext(),tv_min,1,2,Color.parseColor(itemData.stylebgColor),Color.parseColor(itemData.stylebgColor));
            RectDrawableUtils.shapeSolid(getContext(),tv_sec,1,2,Color.parseColor(itemData.stylebgColor),Color.parseColor(itemData.stylebgColor));
        }
        //天字体颜色
        if (!TextUtils.isEmpty(itemData.tipColor)) {
            tv_day_unit_1.setTextColor(Color.parseColor(itemData.tipColor));
            tv_day_unit_2.setTextColor(Color.parseColor(itemData.tipColor));
        }
        //时间冒号颜色
        if (!TextUtils.isEmpty(itemData.symboColor)) {
            tv_hour_f.setTextColor(Color.parseColor(itemData.symboColor));
            tv_min_f.setTextColor(Color.parseColor(itemData.symboColor));
        }
    }

    public void setType( final String type) {
        // The cast requires the left block's parent in the inflated layout to be a RelativeLayout.
        // Type "1" passes 0, which removes the ALIGN_PARENT_RIGHT rule; any other value sets it so
        // the block sits against the right edge.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineailayout_downtime_left.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, type.equals("1")?0:RelativeLayout.TRUE);
        lineailayout_downtime_left.setLayoutParams(params);
        lineailayout_downtime_left.setPadding(10,0,10,0);
    }

    public void setMoreLink(final String link) {
        // With an empty link no listener is set, and a listener from an earlier call stays in
        // place.
        if (!StringUtils.isEmpty(link)) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UiUtils.isEmpty(link)){
                        return;
                    }
                    String h5 = "";
                    // Links starting with http, which includes https, open as given; anything else
                    // is treated as a path and appended to MyApplication.H5URL.
                    if (link.startsWith("http")){
                        h5 = link;
                    }else {
                        h5 =  MyApplication.H5URL +link;
                    }
                    JumpUtils.ToWebActivity(h5, 4, -1, "");
                }
            });
        }
    }
    /**
     * Each helper takes seconds and pads values below 10 to two digits; e.g. 90061 s gives 1 day,
     * its 3661 s remainder gives 1 hour, then 1 minute and 1 second, so all four read 01. Days are
     * not capped, so 100 days yields three digits.
     */
    public String getDay(long countTime) {
        int dayTime = (int) (countTime / (60 * 60 * 24));
        String day = dayTime >= 10 ? dayTime + "" :"0" + dayTime;
        return day;
    }

    public String getHour(long countTime) {
        // Taking the remainder of a day first keeps hours within 0 to 23.
        int hourTime = (int) (countTime % (60 * 60 * 24) / (60 * 60));
        String hour = hourTime >= 10 ? hourTime + "" : "0" + hourTime;
        return hour;
    }

    public String getMin(long countTime) {
        int minTime = (int) (countTime % (60 * 60) / 60);
        String min = minTime >= 10 ? minTime + "" : "0" + minTime;
        return min;
    }

    public String getSec(long countTime) {
        // Applying % 3600 before % 60 gives the same result as % 60 alone.
        int secTime = (int) (countTime % (60 * 60) % 60);
        String sec = secTime >= 10 ? secTime + "" :"0" + secTime;
        return sec;
    }

}
