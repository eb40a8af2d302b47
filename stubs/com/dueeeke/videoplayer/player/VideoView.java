/*
 * Stand-in for DKPlayer 3.x's VideoView (com.github.dueeeke.dkplayer), which no registry serves. It
 * is a plain stand-in for a player (a device/renderer): it keeps the URL and the play state and tells
 * the listeners, but decodes and shows no video.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private final Runnable prepared = () -> setPlayState(STATE_PLAYING);
    private String url;
    private boolean enableAudioFocus = true;
    private StandardVideoController controller;
    private int playState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
        // The flag is kept but never read, so no audio focus is requested; DKPlayer's VideoView
        // asks for it on start while the flag is set.
        this.enableAudioFocus = enableAudioFocus;
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Preparing now, playing once the main looper comes round (as a real player reports it later). */
    public void start() {
        if (playState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        } else if (playState == STATE_IDLE || playState == STATE_ERROR) {
            if (TextUtils.isEmpty(url)) {
                setPlayState(STATE_ERROR);
                return;
            }
            setPlayState(STATE_PREPARING);
            handler.post(prepared);
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void release() {
        handler.removeCallbacks(prepared);
        if (playState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    /** Replaces every listener added before with this one. */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    private void setPlayState(int state) {
        playState = state;
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    public interface OnStateChangeListener {
        /**
         * No code here calls onPlayerStateChanged, so screen-mode changes such as full screen are
         * never reported, unlike DKPlayer.
         */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
