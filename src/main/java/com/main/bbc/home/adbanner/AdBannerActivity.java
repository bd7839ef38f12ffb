/*
 * Shows a queue of advertisements, one at a time, as a paged image banner with an animated page
 * indicator and a close button. The ad list arrives as a sticky EventBus ADBannerBean in
 * getAdsData, and doBusiness picks the current ad from it. doBusiness checks that ad's
 * display-frequency rule and active time window against SharedPreferences, then fills
 * mCmsAttachments and rebuilds the pager. Closing, or an ad that fails its checks, goes through
 * closeAdView, which counts down adShowTimes and either loads the next ad or finishes the
 * activity.
 */
package com.main.bbc.home.adbanner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.bean.ADBannerBean;
import com.quarator.bean.AdBean;
import com.quarator.bean.CmsAttachments;
import com.quarator.utils.DateUtils;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.LogSlsUtils;
import com.quarator.utils.ScreenUtils;
import com.quarator.utils.SharePreferenceUtilsForAds;
import com.quarator.utils.UiUtils;
import com.quarator.views.QMUIRoundLinearLayout;
import com.quarator.views.new_banner.HomeBannerPageTransformer;
import com.elrazo.supplychain.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdBannerActivity extends BaseActivity {

    /**
     * Number of ads not yet consumed, counting the current one, and -1 until the first doBusiness
     * sets it to result.size(); doBusiness derives its index from it, so it must only decrease.
     */
    private int adShowTimes = -1;
    private ImageView ivClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate lets EventBus deliver an already posted sticky
        // ADBannerBean during register(), so result is filled before any base-class setup runs;
        // the isRegistered guard avoids a duplicate-registration error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Ads from the sticky event, shown in list order; null until getAdsData runs.
     */
    private List<AdBean> result;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("获取广告", "onNewIntent");
        // Reloads the ad at the current adShowTimes position rather than starting the queue over.
        doBusiness(mContext);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ad_banner;
    }

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private LinearLayout ll;

    @Override
    public void initView(View view) {
        ll = view.findViewById(R.id.ll);
        mViewPager = view.findViewById(R.id.vp);
        llContainer = view.findViewById(R.id.llContainer);
        ivClose = view.findViewById(R.id.ivClose);
        // Pages are narrower than the pager (68% of screen width), so the margin and three
        // off-screen pages keep neighbouring ads visible at the sides.
        mViewPager.setPageMargin(UiUtils.dip2px(mContext, 20));
        mViewPager.setOffscreenPageLimit(3);
        mAdapter = new PagerAdapter() {

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // position indexes mCmsAttachments, which doBusiness rebuilds before resetting the
                // adapter, so the list and the page count stay in step.
                String url = mCmsAttachments.get(position).url;
                ImageView imageView = new ImageView(mContext);
                // GIFs get a plain ImageView and every other URL a RoundedImageView; the later
                // instanceof check applies the 8dp corners only to the rounded one.
                if (url.contains(".gif") || url.contains(".GIF")) {
                    imageView = new ImageView(mContext);
                } else {
                    imageView = new RoundedImageView(mContext);
                }
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.68f);
                layoutParams.width = width;
                layoutParams.height = UiUtils.dip2px(mContext, 340);
                imageView.setLayoutParams(layoutParams);
                if (imageView instanceof RoundedImageView) {
                    RoundedImageView croppedImageView = (RoundedImageView) imageView;
                    croppedImageView.setCornerRadius(UiUtils.dip2px(mContext, 8));
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (url.contains(".gif") || url.contains(".GIF")) {
                    GlideUtil.displayGif(mContext, imageView, url);
                } else {
                    GlideUtil.display(mContext, imageView, url);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the attachment at click time by its captured position, so the link
                        // comes from the current mCmsAttachments contents.
                        handleLink(mCmsAttachments.get(position).linkType, mCmsAttachments.get(position).linkData);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return mCmsAttachments.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected dot grows from 4dp to 20dp while the previous dot shrinks by 24 -
                // value, from 20dp to 4dp, so the pair always spans 24dp; for example, at value 12
                // both dots are 12dp wide.
                View childAt = llContainer.getChildAt(position);
                View lastView = llContainer.getChildAt(lastPosition);
                ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setIntValues(4, 20);
                valueAnimator.setDuration(100);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                        layoutParams.width = UiUtils.dip2px(mContext, value);
                        childAt.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams layoutParams1 = lastView.getLayoutParams();
                        layoutParams1.width = UiUtils.dip2px(mContext, 24 - value);

                        lastView.setLayoutParams(layoutParams1);
                    }
                });
                valueAnimator.start();
                // Saved so the next selection knows which dot to shrink; initPoints resets it to 0
                // to match the widened first dot.
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setPageTransformer(true, new HomeBannerPageTransformer(0.999f));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAdView();
            }
        });
    }

    /**
     * With 3 ads, adShowTimes goes 3 → 2 and doBusiness shows index 3 - 2 = 1; after the third
     * close it reaches 0 and the activity finishes.
     */
    private void closeAdView() {
        adShowTimes--;
        if (adShowTimes == 0) {
            finish();
        } else {
            doBusiness(mContext);
        }
    }

    @Subscribe(sticky = true)
    public void getAdsData(ADBannerBean adBannerBean) {
        // Only stores the list; nothing is shown until doBusiness runs.
        result = adBannerBean.result;
        Log.d("获取广告", result.get(0).toString());
    }

    private LinearLayout llContainer;
    /**
     * Pages for the current ad only: one attachment when the ad is fixed, otherwise all of them.
     */
    List<CmsAttachments> mCmsAttachments = new ArrayList<>();


    @Override
    public void doBusiness(Context mContext) {
        // Cleared first so a skipped ad leaves no pages from the ad shown before it.
        mCmsAttachments.clear();
        if (result == null || result.size() == 0) {
            finish();
            return;
        }
        if (adShowTimes == -1) {
            adShowTimes = result.size();
        }
        int index = result.size() - adShowTimes;
        AdBean adBean = result.get(index);
        String userId = MyApplication.getString("userId", "admin");
        // The key joins the ad id, its update time and the user id, so an edited ad or a different
        // user gets fresh frequency state.
        String actualId = adBean.id + adBean.updateTime + userId;
        //生效起止时间
        long mActiveTimeStart = DateUtils.getLongFromDateString(adBean.activeTimeStart);
        long mActiveTimeEnd = DateUtils.getLongFromDateString(adBean.activeTimeEnd);
        // The show-once flag is cleared only when the ad is within its active window and shown.
        if (adBean.frequency == 1) {   //仅显示一次
            // A missing key defaults to true, so an ad never seen before can be shown.
            adBean.isCanShow = SharePreferenceUtilsForAds.getInstance().getValue(actualId, true);
            long now = System.currentTimeMillis();
            if (adBean.isCanShow && mActiveTimeStart < now && mActiveTimeEnd > now) {
                SharePreferenceUtilsForAds.getInstance().setValue(actualId, false);
            }
        } else if (adBean.frequency == 2) {//每日显示一次
            Date currentDate = new Date();
            String date = DateUtils.getStringDate(currentDate);
            // The day string is parsed as an integer and compared with the stored one, which only
            // works if later days give larger numbers; the stored default of 0 lets the first
            // visit pass.
            Integer time = Integer.valueOf(date);
            int storyTime = SharePreferenceUtilsForAds.getInstance().getValue(actualId, 0);
            adBean.isCanShow = time > storyTime;
            if (adBean.isCanShow) {
                SharePreferenceUtilsForAds.getInstance().setValue(actualId, time.intValue());
            }
        } else if (adBean.frequency == 3) {//六天显示一次
            Date currentDate = new Date();
            String date = DateUtils.getStringDate(currentDate);
            Integer time = Integer.valueOf(date);
            int storyTime = SharePreferenceUtilsForAds.getInstance().getValue(actualId, 0);
            adBean.isCanShow = time > storyTime;
            long l = currentDate.getTime();
            // 6 * 86400000 = 518,400,000 ms, which fits in an int. Storing the day six days ahead
            // blocks the ad until a later day's value exceeds it.
            Date updateDate = new Date(l + 6 * 86400000);
            String updateString = DateUtils.getStringDate(updateDate);
            Integer updateInt = Integer.valueOf(updateString);
            if (adBean.isCanShow) {
                SharePreferenceUtilsForAds.getInstance().setValue(actualId, updateInt.intValue());
            }
        } else { //总是显示
            adBean.isCanShow = true;
        }
        long l = System.currentTimeMillis();
        // Both ends of the window are exclusive, so an ad is hidden at its exact start or end
        // instant.
        boolean isStillActive = mActiveTimeStart < l && mActiveTimeEnd > l;
        Log.d("获取广告", "广告过期 : " + isStillActive);
        if (adBean.isCanShow && isStillActive) {
            if (adBean.isFixed == 1) {
                // INVISIBLE hides the dots but keeps their space in the layout.
                llContainer.setVisibility(View.INVISIBLE);
                mCmsAttachments.add(adBean.cmsAttachments.get(0));
            } else {
                llContainer.setVisibility(View.VISIBLE);
                mCmsAttachments.addAll(adBean.cmsAttachments);
                initPoints(mContext, mCmsAttachments);
            }
            // Detaching and reattaching the adapter makes the ViewPager drop pages built for the
            // previous ad and start again at page 0.
            mViewPager.setAdapter(null);
            mViewPager.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            // A rejected ad goes through the close path, which moves on to the next ad or finishes
            // when adShowTimes reaches 0, so several skipped ads are passed over in one call
            // chain.
            ivClose.callOnClick();
        }
    }


    /**
     * Builds one dot per attachment; the first dot starts at 20dp wide and the rest at 4dp,
     * matching the widths the page-change animation swaps between.
     */
    private void initPoints(Context mContext, List<CmsAttachments> list) {
        llContainer.removeAllViews();
        lastPosition = 0;
        for (int i = 0; i < list.size(); i++) {
            QMUIRoundLinearLayout view = (QMUIRoundLinearLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_ad_banner_point, null);
            llContainer.addView(view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i == 0) {
                layoutParams.width = UiUtils.dip2px(mContext, 20);
            } else {
                layoutParams.width = UiUtils.dip2px(mContext, 4);
            }
            layoutParams.height = UiUtils.dip2px(mContext, 4);
            layoutParams.leftMargin = UiUtils.dip2px(mContext, 2);
            layoutParams.rightMargin = UiUtils.dip2px(mContext, 2);
            view.setLayoutParams(layoutParams);
        }

    }

    private int lastPosition;


    /**
     * linkType "1" opens a product by id, "2" opens search results for a keyword, and "5" logs the
     * page view and then jumps to the link; any other type does nothing.
     */
    private void handleLink(String linkType, String linkData) {
        if ("1".equals(linkType)) {
            Bundle bundle = new Bundle();
            bundle.putString("sp_id", linkData);
            JumpUtils.ToActivity("product_detail", bundle);
        } else if ("2".equals(linkType)) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", linkData);
            JumpUtils.ToActivity("search_result", bundle);
        } else if ("5".equals(linkType)) {
            LogSlsUtils.initAliYunLog("key_viewActivePage", linkData, this.getClass().getName());
            JumpUtils.linkJump(linkData);
        }
    }


    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Pairs with the registration in onCreate so the activity stops receiving events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
