package com.mirilin.jile.utils;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

/**
 * Sets up the share and sign-in SDK once the user has agreed to the privacy terms.
 */
public class ShareUtil {

    public static void init(Context context) {
        UMShareAPI.get(context);
    }
}
