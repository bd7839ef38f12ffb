/*
 * Bundles a video command code with the views and URL it acts on. These are the video view, its
 * media controller, the enclosing FrameLayout, a small preview image and a play button. The sender
 * sets flag to one of the VIDEO_ codes and fills the relevant fields through the setters. Any
 * field left unset stays null.
 */
package com.quarator.eventbus;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarator.views.universalvideoview.UniversalMediaController;
import com.quarator.views.universalvideoview.UniversalVideoView;

public class VideoEventMessage extends EventMessage{
    /**
     * 暂停视频
     */
    public final static int VIDEO_PAUSE = 1000;
    /**
     * 开始播放视频
     */
    public final static int VIDEO_START = 1001;
    /**
     * 打开页面后显示播放按钮和小图
     */
    public final static int VIDEO_SHOW_DVG = 1002;
    /**
     * 隐藏播放按钮和小图
     */
    public final static int VIDEO_HIDE_DVG = 1003;

    /**
     * flag is package-private, so code outside this package reads and sets it only through getFlag
     * and setFlag.
     */
    int flag;

    /**
     * Like flag, these fields are package-private and stay null until their setters run.
     */
    UniversalVideoView universalVideoView;
    UniversalMediaController universalMediaController;
    FrameLayout videoLayout;
    String url;
    ImageView iv_video;
    ImageView btn_play;

    public ImageView getIv_video() {
        return iv_video;
    }

    public void setIv_video(ImageView iv_video) {
        this.iv_video = iv_video;
    }

    public ImageView getBtn_play() {
        return btn_play;
    }

    public void setBtn_play(ImageView btn_play) {
        this.btn_play = btn_play;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public UniversalMediaController getUniversalMediaController() {
        return universalMediaController;
    }

    public void setUniversalMediaController(UniversalMediaController universalMediaController) {
        this.universalMediaController = universalMediaController;
    }

    public FrameLayout getVideoLayout() {
        return videoLayout;
    }

    public void setVideoLayout(FrameLayout videoLayout) {
        this.videoLayout = videoLayout;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UniversalVideoView getUniversalVideoView() {
        return universalVideoView;
    }

    public void setUniversalVideoView(UniversalVideoView universalVideoView) {
        this.universalVideoView = universalVideoView;
    }

}
