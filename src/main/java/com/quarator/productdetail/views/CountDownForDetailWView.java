/*
 * Shows a days, hours, minutes and seconds countdown, ticking once a second through a Handler
 * bound to the thread that created the view. setCountTime takes milliseconds, turns them into
 * whole seconds and starts the tick chain; each tick formats the remaining seconds with the get*
 * helpers and reschedules itself. Detaching from the window pauses the chain and records whether
 * it was running, and reattaching restarts it from the remaining count. Optional setters load a
 * background image, shift the left block with padding, and make the whole view open a web page on
 * click.
 */
package com.quarator.productdetail.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.base.MyApplication;
import com.quarator.produtdetail.R;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.UiUtils;

public class CountDownForDetailWView extends LinearLayout {
    /**
     * Remaining time in whole seconds, shared between the setters and the Handler ticks.
     */
    private long countTime;
    /**
     * Set on detach when a tick was still pending, so onAttachedToWindow knows whether to resume
     * the countdown.
     */
    private boolean isCountDown=false;
    public static final int COUNT_MES=1;
    private TextView tv_day;
    private TextView tv_day_unit;
    private TextView tv_hour;
    private TextView tv_min;
    private TextView tv_sec;
    private TextView tv_sec_unit;
    private LinearLayout lineailayout_downtime_left;
    private ImageView down_time_bg;
    private LinearLayout mLayout;
    public CountDownForDetailWView(Context context) {
        super(context);
        initView();
    }

    public CountDownForDetailWView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountDownForDetailWView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void initView(){
        // Inflating with a null root leaves mLayout without layout params; addView below assigns
        // default ones, which is why they are read only after the view is added.
        mLayout= (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.layout_count_down_for_detail_w,null);
        this.addView(mLayout);
        ViewGroup.LayoutParams mLayOutParams = mLayout.getLayoutParams();
        mLayOutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLayOutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayout.setLayoutParams(mLayOutParams);

        tv_day = (TextView) mLayout.findViewById(R.id.tv_day);
        tv_day_unit = (TextView) mLayout.findViewById(R.id.tv_day_unit);
        tv_hour = (TextView) mLayout.findViewById(R.id.tv_hour);
        tv_min = (TextView) mLayout.findViewById(R.id.tv_min);
        tv_sec = (TextView) mLayout.findViewById(R.id.tv_sec);
        tv_sec_unit = (TextView) mLayout.findViewById(com.quarator.R.id.tv_sec_unit);
        down_time_bg = (ImageView) mLayout.findViewById(R.id.image_bg_downtime);
        lineailayout_downtime_left = (LinearLayout) mLayout.findViewById(R.id.ll_downtime_left);


    }
    public void setCountTime(long countTime){
        // Integer division turns milliseconds into whole seconds, so 90,061,999 ms becomes 90,061
        // s.
        this.countTime=countTime/1000L;
        // Dropping any queued tick first keeps a single chain running; otherwise every call would
        // start another chain and the count would fall faster than once per second.
        mHandler.removeMessages(COUNT_MES);
        mHandler.sendEmptyMessage(COUNT_MES);
    }
    public void setBackGround(String bkImg){
        // A null or empty URL leaves the current background untouched.
        if (!TextUtils.isEmpty(bkImg)){
            GlideDisplayNoAnimUtils.displayNoAnim(getContext(), down_time_bg, bkImg);
        }

    }
    public void setType(String type){
        // "0" clears the left padding of the left block; any other value pads it by 40 pixels.
        if (type.equals("0")){
            lineailayout_downtime_left.setPadding(0,0,0,0);
        }else {
            lineailayout_downtime_left.setPadding(40,0,0,0);
        }
    }

    public void setMoreLink(final String link){
        // With an empty link no click listener is installed at all.
        if (StringUtils.isEmpty(link))return;
        CountDownForDetailWView.this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiUtils.isEmpty(link)){
                    return;
                }
                String h5;
                // Links starting with http, which also covers https, are used as they are;
                // anything else is treated as a path and appended to MyApplication.H5URL.
                if (link.startsWith("http")){
                    h5=link;
                }else {
                    h5= MyApplication.H5URL+ link;
                }
                JumpUtils.ToWebActivity(h5, 4, -1, "");
            }
        });
    }

    /**
     * Each tick shows the current value, subtracts one second and schedules the next tick one
     * second later. Once countTime is below zero it stops rescheduling, so the chain ends by
     * itself.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case COUNT_MES:
                    if (countTime<0){
                        return;
                    }
                    // The day views are only ever made visible here, once more than a full day of
                    // 86,400 s remains; nothing in this class hides them again.
                    if (countTime>24*60*60L){
                        tv_day.setVisibility(VISIBLE);
                        tv_day_unit.setVisibility(VISIBLE);
                    }
                    tv_day.setText(getDay(countTime));
                    tv_hour.setText(getHour(countTime));
                    tv_min.setText(getMin(countTime));
                    tv_sec.setText(getSec(countTime));
                    countTime=countTime-1;
                    Log.d("couttime", " " + getDay(countTime) + ": " + getHour(countTime) + ": " + getMin(countTime)+": "+getSec(countTime)+":");
                    mHandler.sendEmptyMessageDelayed(COUNT_MES,1000L);
                    break;
            }

        }
    };
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Records whether a tick was queued before dropping it, so a countdown that had already
        // finished is not restarted on reattach.
        isCountDown=mHandler.hasMessages(COUNT_MES);
        mHandler.removeMessages(COUNT_MES);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isCountDown){
            isCountDown=false;
            // Clears any tick queued while detached, such as one from setCountTime, so resuming
            // starts just one chain.
            mHandler.removeMessages(COUNT_MES);
            mHandler.sendEmptyMessage(COUNT_MES);
        }
    }
    /**
     * Whole days in the count, e.g. 90,061 s gives 1; the value is not zero-padded.
     */
    public String getDay(long countTime){
        int day=(int)(countTime/(24*60*60L));
        return (day>=10?day+"":"" + day);
    }
    /**
     * Hours left after whole days, zero-padded to two digits: 90,061 % 86,400 = 3,661, and 3,661 /
     * 3,600 gives "01".
     */
    public String getHour(long countTime){
        int hour=(int)((countTime % (24*60*60L))/(60*60L));
        return (hour>=10?hour+"":"0" + hour);
    }
    /**
     * Minutes within the current hour: 90,061 % 3,600 = 61, and 61 / 60 gives "01".
     */
    public String getMin(long countTime){
        int min=(int)((countTime%(60*60L))/60);
        return (min>=10?min+"":"0" + min);
    }
    /**
     * Seconds within the current minute: 90,061 % 3,600 = 61, then 61 % 60 gives "01".
     */
    public String getSec(long countTime){
        int sec=(int)((countTime%(60*60L))%60);
        return (sec>=10?sec+"":"0" + sec);
    }
}
