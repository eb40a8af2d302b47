/*
 * Stand-in for the TopOn (AnyThink) ad SDK's ATBannerView (no registry serves the SDK). Plain
 * stand-in: an empty view; the ad never fills, so loadAd() reports a failure on the main looper.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onBannerFailed(new AdError("4001", "no fill"));
            }
        });
    }
}
