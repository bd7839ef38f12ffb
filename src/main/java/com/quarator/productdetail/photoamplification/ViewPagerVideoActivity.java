/*
 * Shows a full-screen pager of product videos and pictures passed in the starting Intent, with a
 * video/picture tab indicator and a picture counter. initView binds the widgets, and initPresenter
 * reads the item list and start position, counts video and picture items, and wires up the adapter
 * and the page listener. SamplePagerAdapter builds a zoomable photo page for each item without a
 * video URL, and a thumbnail-plus-player page for the others, remembering the player most recently
 * started. On each page change and in onPause, recordVideoStatus pauses that player and captures
 * whether it was playing and where. onPause then stores these values in MyApplication, so the next
 * video page built can resume playback and seek to that position.
 */
package com.quarator.productdetail.photoamplification;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.productdetail.productdetail.bean.PicVideoBean;
import com.quarator.produtdetail.R;
import com.quarator.utils.GlideUtil;
import com.quarator.views.photoview.PhotoView;
import com.quarator.views.photoview.PhotoViewAttacher;
import com.quarator.views.slidepager.RecyclingPagerAdapter;
import com.quarator.views.universalvideoview.UniversalMediaController;
import com.quarator.views.universalvideoview.UniversalVideoView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerVideoActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TextView mTipTxt;
    private TextView count;
    private TextView tv_video;
    private TextView tv_pic;
    private View view_video;
    private View view_pic;
    ImageView img_back;
    List<PicVideoBean> urlBeans;
    /**
     * Number of items whose video URL is null or empty, that is, pictures; it is shown as the
     * denominator of the picture counter.
     */
    int tolCount = 0;
    /**
     * Number of items with a video URL. Pages at an index below this count are treated as video
     * pages, so the tabs and counter only match when all videos come before the pictures in the
     * list.
     */
    int videoCount = 0;
    /**
     * Whether the registered player was playing at the last recordVideoStatus call; keeps its
     * earlier value when no player has been registered.
     */
    boolean curPaying = false;
    /**
     * Playback position of the registered player, captured at the same call; onPause stores it so
     * a rebuilt video page can seek to it.
     */
    int curVideoPostion = 0;
    private LinearLayout ll_count;
    private LinearLayout ll_top;

    @Override
    public void initPresenter() {
        List<PicVideoBean> urlBeans = (ArrayList<PicVideoBean>) getIntent().getSerializableExtra("PicVideoBean");
        // A missing "postion" extra falls back to page 0.
        int postion = getIntent().getIntExtra("postion", 0);
        // Default label for page 0. setCurrentItem below only raises onPageSelected when the page
        // actually changes, so a start position of 0 never updates this text.
        mTipTxt.setText("1");
        samplePagerAdapter = new SamplePagerAdapter(urlBeans);
        mViewPager.setAdapter(samplePagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: with 2 videos and 5 pictures, page 3 (the second picture) gives 3 + 1 -
                // 2 = 2, shown as "2 / 5". On video pages the value is zero or negative, but the
                // counter row is hidden there.
                mTipTxt.setText(position + 1 - videoCount + "");
                // Video page: highlight the video tab and hide the counter. Picture page:
                // highlight the picture tab and show the counter.
                if (position + 1 <= videoCount) {
                    tv_video.setTextColor(getResources().getColor(R.color.white));
                    view_video.setVisibility(View.VISIBLE);
                    tv_pic.setTextColor(getResources().getColor(R.color.gray));
                    view_pic.setVisibility(View.INVISIBLE);
                    ll_count.setVisibility(View.GONE);
                } else {
                    tv_video.setTextColor(getResources().getColor(R.color.gray));
                    view_video.setVisibility(View.INVISIBLE);
                    tv_pic.setTextColor(getResources().getColor(R.color.white));
                    view_pic.setVisibility(View.VISIBLE);
                    ll_count.setVisibility(View.VISIBLE);
                }
                // Pauses the player registered by the adapter so a video that has been swiped away
                // stops playing, and records its state.
                recordVideoStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Counting has to finish before setCurrentItem below, because the onPageSelected call it
        // triggers for a nonzero start position reads videoCount.
        for (PicVideoBean item : urlBeans) {
            if (item.getVideoUrl() == null || item.getVideoUrl().equals("")) {
                tolCount = tolCount + 1;
            } else {
                videoCount = videoCount + 1;
            }
        }
        // With no videos the tab bar has nothing to switch between, so it is hidden.
        if (videoCount == 0) {
            ll_top.setVisibility(View.GONE);
        }
        // Applies the same tab state as onPageSelected to the start page, since page 0 raises no
        // selection event.
        if (postion + 1 <= videoCount) {
            tv_video.setTextColor(getResources().getColor(R.color.white));
            view_video.setVisibility(View.VISIBLE);
            tv_pic.setTextColor(getResources().getColor(R.color.gray));
            view_pic.setVisibility(View.INVISIBLE);
            ll_count.setVisibility(View.GONE);
        } else {
            tv_video.setTextColor(getResources().getColor(R.color.gray));
            view_video.setVisibility(View.INVISIBLE);
            tv_pic.setTextColor(getResources().getColor(R.color.white));
            view_pic.setVisibility(View.VISIBLE);
            ll_count.setVisibility(View.VISIBLE);
        }
        count.setText(" / " + tolCount);
        mViewPager.setCurrentItem(postion);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.produtdetail_activity_view_pager_video;
    }

    @Override
    public void initView(View view) {
        // initPresenter dereferences every widget bound here, so this binding has to happen before
        // it runs.
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mTipTxt = (TextView) view.findViewById(R.id.tip);
        count = (TextView) view.findViewById(R.id.count);
        ll_count = (LinearLayout) view.findViewById(R.id.ll_count);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        tv_video = (TextView) view.findViewById(R.id.tv_video);
        tv_pic = (TextView) view.findViewById(R.id.tv_pic);
        view_video = (View) view.findViewById(R.id.view_video);
        view_pic = (View) view.findViewById(R.id.view_pic);
        img_back = (ImageView) view.findViewById(R.id.img_back);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    SamplePagerAdapter samplePagerAdapter;

    /**
     * Builds one page per item and holds the player most recently started by a video page, which
     * recordVideoStatus pauses.
     */
    class SamplePagerAdapter extends RecyclingPagerAdapter {

        private List<PicVideoBean> datas;
        /**
         * Player registered by setVideoView when a video starts; null until the first start, and
         * replaced rather than cleared on each later start.
         */
        private UniversalVideoView videoView;

        public SamplePagerAdapter(List<PicVideoBean> urlBeans) {
            this.datas = urlBeans;
        }


        @Override
        public int getCount() {
            return datas.size();
        }


        public UniversalVideoView getVideoView() {
            return videoView;
        }

        public void setVideoView(UniversalVideoView videoview) {
            this.videoView = videoview;
        }

        @Override
        public View getView(int position, View view, final ViewGroup container) {
            final PicVideoBean item = datas.get(position);
            // An item is a picture exactly when its video URL is null or empty, matching the
            // counting in initPresenter.
            if (item.getVideoUrl() == null || item.getVideoUrl().equals("")) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Tapping a picture closes the viewer.
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });
                String imageUrl = datas.get(position).getImage();
                //如果图片很大就会出现oom，或者加载空间太长的问题 400，400为固定宽高，图片显示更快
                GlideUtil.display(ViewPagerVideoActivity.this, imageUrl).override(400, 400).into(photoView);
                // Now just add PhotoView to ViewPager and return it
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            } else {
                // The passed-in view is overwritten, so each video page is freshly inflated
                // without a parent.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_bannner_video, null);
                final ImageView iv_video = (ImageView) view.findViewById(R.id.iv_video);
                iv_video.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                final ImageView btn_play = (ImageView) view.findViewById(R.id.btn_play);
                final UniversalVideoView videoView = (UniversalVideoView) view.findViewById(R.id.videoView);
                final UniversalMediaController media_controller = (UniversalMediaController) view.findViewById(R.id.media_controller);
                media_controller.setVisibility(View.VISIBLE);
                media_controller.hideScaleBtn();
                final FrameLayout videoLayout = (FrameLayout) view.findViewById(R.id.video_layout);
                // The thumbnail covers the player until playback starts; an empty image URL falls
                // back to a stub drawable.
                if (!TextUtils.isEmpty(item.getImage())) {
                    GlideUtil.display(mContext, item.getImage()).into(iv_video);
                } else {
                    iv_video.setImageResource(R.drawable.icon_stub);
                }
                if (!(item.getVideoUrl() == null || item.getVideoUrl().equals(""))) {
                    // resume playback state saved in onPause
                    boolean videoPlaying = MyApplication.getBoolean("videoPlaying", false);
                    if (videoPlaying) {
                        // The flag is cleared as soon as it is read, so only the first video page
                        // built after onPause resumes playing; later pages wait for the play
                        // button.
                        MyApplication.putBoolean("videoPlaying", false);
                        // Registering this player lets recordVideoStatus pause it on the next page
                        // change or onPause.
                        setVideoView(videoView);
                        videoView.setMediaController(media_controller);
                        videoView.setVisibility(View.VISIBLE);
                        iv_video.setVisibility(View.GONE);
                        btn_play.setVisibility(View.GONE);
                        videoView.setVideoPath(item.getVideoUrl());
                        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                            @Override
                            public void onScaleChange(boolean isFullscreen) {
                            }

                            // When playback pauses, the play button comes back so it can be
                            // started again.
                            @Override
                            public void onPause(MediaPlayer mediaPlayer) {
                                btn_play.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onStart(MediaPlayer mediaPlayer) {

                            }

                            @Override
                            public void onBufferingStart(MediaPlayer mediaPlayer) {


                            }

                            @Override
                            public void onBufferingEnd(MediaPlayer mediaPlayer) {
                            }
                        });
                        // When playback ends, the thumbnail and play button return; a tap then
                        // sets the path again and starts playback.
                        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                iv_video.setVisibility(View.VISIBLE);
                                btn_play.setVisibility(View.VISIBLE);
                            }
                        });
                        videoView.start();
                    }
                    // A stored position of 0 means there is nothing to restore. A nonzero position
                    // is cleared on read and sought to even when playback was not resumed above,
                    // for example after onPause stored false and 12000.
                    int videoPostion = MyApplication.getInt("videoPostion", 0);
                    if (videoPostion != 0) {
                        MyApplication.putInt("videoPostion", 0);
                        videoView.seekTo(videoPostion);
                    }
                    // The play button repeats the resume setup: it registers this player, swaps
                    // the thumbnail for the player, sets the path and starts playback.
                    btn_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setVideoView(videoView);
                            videoView.setMediaController(media_controller);
                            videoView.setVisibility(View.VISIBLE);
                            iv_video.setVisibility(View.GONE);
                            btn_play.setVisibility(View.GONE);
                            videoView.setVideoPath(item.getVideoUrl());
                            videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                                @Override
                                public void onScaleChange(boolean isFullscreen) {

                                }

                                @Override
                                public void onPause(MediaPlayer mediaPlayer) {
                                    btn_play.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onStart(MediaPlayer mediaPlayer) {

                                }

                                @Override
                                public void onBufferingStart(MediaPlayer mediaPlayer) {


                                }

                                @Override
                                public void onBufferingEnd(MediaPlayer mediaPlayer) {
                                }
                            });
                            videoView.start();
                        }
                    });
                }
                return view;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must run first. It fills curPaying and curVideoPostion, which are stored next.
        // Leaving the screen keeps nothing for the next one, which may show another product.
        recordVideoStatus();
        // Example: playing at 12000 when another app comes to the front stores true and 12000; the
        // same state while finishing stores false and 0.
        MyApplication.putBoolean("videoPlaying", curPaying && !isFinishing());
        MyApplication.putInt("videoPostion", isFinishing() ? 0 : curVideoPostion);
    }

    /**
     * Does nothing until a player has been registered. Otherwise it records whether the player is
     * playing and its position, then pauses it, so callers can read curPaying and curVideoPostion
     * right afterwards.
     */
    private void recordVideoStatus() {
        if (samplePagerAdapter != null && samplePagerAdapter.getVideoView() != null) {
            curPaying = samplePagerAdapter.getVideoView().isPlaying();
            curVideoPostion = samplePagerAdapter.getVideoView().getCurrentPosition();
            samplePagerAdapter.getVideoView().pause();
        }
    }
}
