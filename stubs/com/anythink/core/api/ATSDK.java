/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves. Plain stand-in: ads never
 * fill, so setting up the SDK does nothing.
 */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
