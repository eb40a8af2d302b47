package com.mirilin.jile.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.splashad.api.ATSplashAd;

/**
 * Splash ads through the TopOn (AnyThink) SDK. The SDK in this build never fills, so every
 * request ends in onNoAdError.
 */
public class AdToponUtils {
    private final String tag;

    public interface StartListener {
        void onAdLoaded(ATSplashAd aTSplashAd);

        void onNoAdError(ATSplashAd aTSplashAd);

        void onAdLoadTimeout(ATSplashAd aTSplashAd);

        void onAdDismiss(ATSplashAd aTSplashAd);
    }

    /**
     * activity and context are where a filled ad would show; tag names the caller in the log.
     */
    public AdToponUtils(Activity activity, Context context, String tag) {
        this.tag = tag;
    }

    /**
     * Requests a splash ad for placementId into container and reports the outcome to listener.
     */
    public void showSplashAd(String placementId, String adPosition, ViewGroup container, String adSetting,
                             StartListener listener) {
        Log.d(tag, "splash ad " + placementId + ": no fill");
        listener.onNoAdError(new ATSplashAd());
    }
}
