/*
 * Stand-in for the zsxf framework's rating dialog (library not served): a plain dialog with five
 * stars and a "确定" button.
 */
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

public class EvaluateDialogUtil {

    public static void showEvaluateDialog(Activity activity, Object listener) {
        FrameLayout frame = new FrameLayout(activity);
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        frame.addView(ratingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new AlertDialog.Builder(activity)
                .setTitle("评分")
                .setView(frame)
                .setPositiveButton("确定", null)
                .show();
    }
}
