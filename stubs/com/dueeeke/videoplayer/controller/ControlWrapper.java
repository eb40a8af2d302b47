/*
 * Stand-in for DKPlayer 3.x's ControlWrapper (com.github.dueeeke.dkplayer, not served by any
 * registry): keeps the full-screen flag and turns the activity to landscape while it is set.
 */
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {

    private boolean fullScreen;

    public ControlWrapper(VideoView player, StandardVideoController controller) {
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void toggleFullScreen(Activity activity) {
        fullScreen = !fullScreen;
        activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
