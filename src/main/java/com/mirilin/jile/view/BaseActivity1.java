package com.mirilin.jile.view;

import androidx.appcompat.app.AppCompatActivity;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * An activity with one video player, which pauses with the activity and is released with it.
 * Subclasses assign mVideoView.
 */
public class BaseActivity1<T extends VideoView> extends AppCompatActivity {
    protected T mVideoView;

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }
}
