package com.quarator.views.universalvideoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.quarator.R;

/**
 * 视频播放（系统 VideoView，MediaPlayer 播放）：配 UniversalMediaController 控制条，
 * 播放/暂停/缓冲/全屏切换回调 VideoViewCallback。setFitXY(true) 时画面铺满控件。
 */
public class UniversalVideoView extends VideoView {
    private MediaPlayer mMediaPlayer;
    private UniversalMediaController mController;
    private VideoViewCallback mCallback;
    private boolean mFitXY;
    private boolean mFullscreen;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UniversalVideoView);
        mFitXY = a.getBoolean(R.styleable.UniversalVideoView_uvv_fitXY, false);
        a.recycle();
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (mCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            mCallback.onBufferingStart(mp);
                        } else if (mCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            mCallback.onBufferingEnd(mp);
                        }
                        return false;
                    }
                });
                if (mController != null) {
                    mController.updatePausePlay();
                }
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        mController = controller;
        controller.setMediaPlayer(this);
    }

    public void setFitXY(boolean fitXY) {
        mFitXY = fitXY;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFitXY) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 切换全屏状态（控制条的缩放按钮随之切换），回调 onScaleChange。
     *
     * @param fullscreen 是否全屏
     * @param notify     是否回调 VideoViewCallback
     */
    public void setFullscreen(boolean fullscreen, boolean notify) {
        mFullscreen = fullscreen;
        if (mController != null) {
            mController.setFullscreen(fullscreen);
        }
        if (notify && mCallback != null) {
            mCallback.onScaleChange(fullscreen);
        }
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    @Override
    public void start() {
        super.start();
        if (mCallback != null) {
            mCallback.onStart(mMediaPlayer);
        }
        if (mController != null) {
            mController.updatePausePlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mCallback != null) {
            mCallback.onPause(mMediaPlayer);
        }
        if (mController != null) {
            mController.updatePausePlay();
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mCallback = callback;
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
