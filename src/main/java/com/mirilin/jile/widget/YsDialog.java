package com.mirilin.jile.widget;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The privacy consent asked before the app starts.
 */
public class YsDialog {
    public interface YsDialogListener {
        /**
         * The user agreed.
         */
        void success();

        /**
         * The user declined.
         */
        void error();
    }

    /**
     * @param anchor the splash container (the dialog itself is built on activity)
     */
    public static void showYsDialog(View anchor, Activity activity, YsDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用！我们依据《用户协议》和《隐私政策》收集和使用必要的信息（设备标识、登录信息），"
                        + "用于提供内容浏览、登录和会员服务。请您阅读并同意后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> listener.success())
                .setNegativeButton("不同意", (d, which) -> listener.error())
                .show();
    }
}
