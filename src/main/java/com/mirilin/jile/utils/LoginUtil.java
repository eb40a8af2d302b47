package com.mirilin.jile.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zsxf.framework.ui.LoginActivity;

/**
 * Opens the sign-in screen. It answers request code 2457 with the token in the extra "resultKey".
 */
public class LoginUtil {
    private static final int REQUEST_LOGIN = 2457;

    /**
     * @param fragment when non-null, the result goes to this fragment's onActivityResult, else to
     *                 the activity's
     */
    public static void toLogin(Activity activity, Fragment fragment) {
        Activity host = activity != null ? activity : fragment.requireActivity();
        Intent intent = new Intent(host, LoginActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_LOGIN);
        } else {
            host.startActivityForResult(intent, REQUEST_LOGIN);
        }
    }
}
