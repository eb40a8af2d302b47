/*
 * Plain stand-in for the zsxf framework's ad loader and the ad SDKs behind it (not served): ads
 * never fill, so each request answers once, with fail("no ad"), on the main looper.
 */
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean param, Activity activity, Context context,
                                     ViewGroup container, AdCallBackListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.fail("no ad"));
        }
    }

    public static void sendAdRequest(ReqAdParamBean param, Activity activity, Context context,
                                     ViewGroup container, AdVideoCallBackListener listener,
                                     boolean flag) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.fail("no ad"));
        }
    }
}
