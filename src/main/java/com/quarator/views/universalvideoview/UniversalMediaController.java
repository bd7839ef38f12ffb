package com.quarator.views.universalvideoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quarator.R;

/**
 * 视频控制条：播放/暂停、进度条和时间、全屏缩放按钮。
 */
public class UniversalMediaController extends FrameLayout {
    private UniversalVideoView mPlayer;
    private ImageView mPauseButton;
    private ImageView mScaleButton;
    private SeekBar mProgress;
    private TextView mTime;
    private boolean mDragging;

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && !mDragging) {
                int duration = mPlayer.getDuration();
                int position = mPlayer.getCurrentPosition();
                if (duration > 0) {
                    mProgress.setProgress((int) (1000L * position / duration));
                }
                mTime.setText(time(position) + "/" + time(Math.max(duration, 0)));
            }
            if (mPlayer != null && mPlayer.isPlaying()) {
                postDelayed(this, 1000);
            }
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uvv_media_controller, this);
        mPauseButton = (ImageView) findViewById(R.id.uvv_pause);
        mScaleButton = (ImageView) findViewById(R.id.uvv_scale);
        mProgress = (SeekBar) findViewById(R.id.uvv_seekbar);
        mTime = (TextView) findViewById(R.id.uvv_time);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UniversalMediaController);
        mScaleButton.setVisibility(a.getBoolean(R.styleable.UniversalMediaController_uvv_scalable, true) ? VISIBLE : GONE);
        a.recycle();
        mProgress.setMax(1000);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
            }
        });
        mScaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    mPlayer.setFullscreen(!mPlayer.isFullscreen(), true);
                }
            }
        });
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPlayer != null) {
                    mPlayer.seekTo((int) ((long) mPlayer.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
            }
        });
    }

    void setMediaPlayer(UniversalVideoView player) {
        mPlayer = player;
        updatePausePlay();
    }

    void updatePausePlay() {
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        removeCallbacks(mShowProgress);
        mShowProgress.run();
    }

    void setFullscreen(boolean fullscreen) {
        mScaleButton.setSelected(fullscreen);
    }

    public void hideScaleBtn() {
        mScaleButton.setVisibility(GONE);
    }

    private static String time(int millis) {
        int s = millis / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }
}
