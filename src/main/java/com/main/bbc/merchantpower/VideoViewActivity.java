/*
 * Plays one video from the URL passed in the videoUrl extra, with standard media controls, and
 * closes when the shared back area is tapped.
 */
package com.main.bbc.merchantpower;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.quarator.base.BaseActivity;
import com.elrazo.supplychain.R;

public class VideoViewActivity extends BaseActivity {

    private VideoView videoView;
    private String videoUrl;

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_video_view;
    }

    @Override
    public void initView(View view) {

        findViewById(com.quarator.share.R.id.rl_big_back).setOnClickListener(view1 -> finish());

        videoUrl = getIntent().getStringExtra("videoUrl");
        videoView = findViewById(com.quarator.pay.R.id.videoView);
        Uri uri = Uri.parse(videoUrl);
        // The controller gives play, pause and seek controls; playback starts right away in
        // initView without waiting for any user action.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.requestFocus();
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
}
