/*
 * Supplies banner pages for a pager, each either a plain image page or a video page with a cover
 * picture and a play button. Page positions map to list indexes through getPosition, which wraps
 * them when infinite looping is on, and in that mode getCount reports Integer.MAX_VALUE. Video
 * pages tell the parent through the states listener before playing. Two values kept in the app's
 * shared store let a page resume: a playing flag restarts playback and a stored offset seeks, and
 * each is reset after it is read. A tap on any page reports the pager position to the image click
 * listener.
 */
package com.quarator.views.slidepager;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarator.R;
import com.quarator.base.MyApplication;
import com.quarator.eventbus.VideoEventMessage;
import com.quarator.utils.GlideUtil;
import com.quarator.views.universalvideoview.UniversalVideoView;

import java.util.ArrayList;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getPosition read its current size on every call.
     */
    private ArrayList<BannerBean> bannerList;
    /**
     * Starts false, so each position is a direct list index until setInfiniteLoop(true) is called.
     */
    private boolean isInfiniteLoop;
    /**
     * Refreshed from the list on each position mapping and used for it, while getCount reads the
     * list's live size.
     */
    private int size;

    /**
     * Both listeners are public and can be set directly as well as through the setters; each is
     * checked for null before every call.
     */
    public ImageClickListener listener;

    public VideoStatesListener vlistener;

    public ImagePagerAdapter(Context context, ArrayList<BannerBean> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
        this.size = bannerList.size();
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : bannerList.size();
    }

    /**
     * get really position
     */
    private int getPosition(int position) {
        // Refreshing size here keeps the modulo correct after the list grows or shrinks. For
        // example, with three banners and looping on, position 7 gives 7 % 3 = 1; with looping
        // off, 7 is returned unchanged.
        size = bannerList.size();
        if (size == 0) {
            // An empty list yields -1 rather than an index.
            return -1;
        }
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        View itemView = null;

        // A non-null, non-empty videoUrl picks the video layout, and anything else falls through
        // to a plain image page.
        if (bannerList.get(getPosition(position)).videoUrl != null && !bannerList.get(getPosition(position)).videoUrl.equals("")) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_bannner_video, null);
            final ImageView iv_video = (ImageView) itemView.findViewById(R.id.iv_video);
            final ImageView btn_play = (ImageView) itemView.findViewById(R.id.btn_play);
            final UniversalVideoView videoView = (UniversalVideoView) itemView.findViewById(R.id.videoView);
            final FrameLayout video_layout = (FrameLayout) itemView.findViewById(R.id.video_layout);

            final BannerBean itemData = bannerList.get(getPosition(position));
            // The cover falls back in this order: pictureUrl, then image, then the next banner's
            // image, then the stub drawable.
            if (!TextUtils.isEmpty(itemData.pictureUrl)) {
                GlideUtil.display(context, itemData.pictureUrl).into(iv_video);//显示设定的视频照片
            } else if (!TextUtils.isEmpty(itemData.image)) {
                GlideUtil.display(context, itemData.image).into(iv_video);//显示设定的视频照片
            } else {
                if (bannerList.size() >= 2) {//如果没设定轮播视频的照片，就取下一个轮播
                    // The next index wraps to the start, so with three banners, index 2 uses
                    // banner 0.
                    GlideUtil.display(context, bannerList.get((getPosition(position) + 1) % bannerList.size()).image).into(iv_video);
                } else {//都没有就显示兜底的照片
                    iv_video.setImageResource(R.drawable.icon_stub);//默认照片
                }
            }

            if (itemData.videoUrl != null && !itemData.videoUrl.equals("")) {
                // When the shared store holds true, it is cleared first so that later page builds
                // do not restart playback again.
                boolean videoPlaying = MyApplication.getBoolean("videoPlaying", false);
                if (videoPlaying) {//返回之前的页面正在播放视频，再回到首页自动播放
                    MyApplication.putBoolean("videoPlaying", false);//改置状态
                    VideoEventMessage message = new VideoEventMessage();
                    message.setIv_video(iv_video);
                    message.setBtn_play(btn_play);
                    message.setVideoLayout(video_layout);
                    message.setUniversalVideoView(videoView);
                    message.setUrl(itemData.videoUrl);
                    // The parent is told about this page's views and URL before playback starts,
                    // using the same message the play button builds.
                    if (vlistener != null) {
                        vlistener.statesChange(message);//改变父级播放的状态
                    }
                    // Swaps the cover and play button for the video view before setting the path
                    // and starting.
                    videoView.setVisibility(View.VISIBLE);
                    iv_video.setVisibility(View.GONE);
                    btn_play.setVisibility(View.GONE);
                    videoView.setVideoPath(itemData.videoUrl);
                    videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                        @Override
                        public void onScaleChange(boolean isFullscreen) {
                        }

                        @Override
                        public void onPause(MediaPlayer mediaPlayer) {
                            // Pausing brings back only the play button, and the cover stays
                            // hidden.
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
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // When playback ends, both the cover and the play button reappear.
                            iv_video.setVisibility(View.VISIBLE);
                            btn_play.setVisibility(View.VISIBLE);
                        }
                    });
                    videoView.start();
                }
                // A stored offset of 0 means there is nothing to resume. A non-zero offset is
                // cleared and then used for seekTo, whether or not autoplay ran above.
                int videoPostion = MyApplication.getInt("videoPostion", 0);
                if (videoPostion != 0) {
                    MyApplication.putInt("videoPostion", 0);
                    videoView.seekTo(videoPostion);
                }
                View.OnClickListener clickListener = null;
                // Tapping play repeats the autoplay steps for this page: notify the parent, show
                // the video view, load the URL and start.
                btn_play.setOnClickListener(clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoEventMessage message = new VideoEventMessage();
                        message.setIv_video(iv_video);
                        message.setBtn_play(btn_play);
                        message.setVideoLayout(video_layout);
                        message.setUniversalVideoView(videoView);
                        message.setUrl(itemData.videoUrl);
                        if (vlistener != null) {
                            vlistener.statesChange(message);
                        }
                        videoView.setVisibility(View.VISIBLE);
                        iv_video.setVisibility(View.GONE);
                        btn_play.setVisibility(View.GONE);
                        videoView.setVideoPath(itemData.videoUrl);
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
        } else {
            // Image pages are built in code as a light grey, full-size ImageView with the picture
            // stretched to fill it (FIT_XY).
            itemView = new ImageView(context);
            ((ImageView) itemView).setBackgroundColor(Color.parseColor("#F0F0F0"));
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ImageView) itemView).setScaleType(ImageView.ScaleType.FIT_XY);
            if (bannerList != null && bannerList.size() > 0) {
                if (bannerList.size() > getPosition(position) - 1) {
                    GlideUtil.displayGif(context, (ImageView) itemView, bannerList.get(getPosition(position)).image);
                }
            }
        }
        // The listener receives the pager position, not the list index, so with looping on it can
        // be far larger than the list size.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.imageClick(position);
                }
            }
        });
        return itemView;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Switching loop mode changes getCount, so the pager is told to refresh.
     */
    public void setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        notifyDataSetChanged();
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    public void setVideoStatesListener(VideoStatesListener listener) {
        this.vlistener = listener;
    }

    /**
     * Callback for taps on any banner page.
     */
    public interface ImageClickListener {
        void imageClick(int position);

    }

    /**
     * Receives the views and URL of the video page that is about to play.
     */
    public interface VideoStatesListener {
        void statesChange(VideoEventMessage message);

    }

}
