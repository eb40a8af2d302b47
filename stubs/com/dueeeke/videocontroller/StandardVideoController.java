/*
 * Stand-in for DKPlayer 3.x's StandardVideoController (com.github.dueeeke.dkplayer, not served by
 * any registry): an overlay on the player with the title; a tap starts playback.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends FrameLayout {

    private VideoView player;

    public StandardVideoController(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (player != null) {
                player.start();
            }
        });
    }

    /**
     * Adds only a title line and ignores isLive; DKPlayer adds prepare, complete, error, title,
     * gesture and control views.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setMediaPlayer(VideoView player) {
        this.player = player;
    }
}
