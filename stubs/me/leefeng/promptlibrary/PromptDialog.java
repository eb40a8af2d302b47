/*
 * Stand-in for PromptDialog (me.leefeng:promptlibrary), which no registry serves: a small box over
 * the activity's content. Each show replaces the current box; all but loading go away by themselves.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {

    private static final long SHOW_TIME = 1500;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;
    private long animDuration = 300;
    private View current;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void setViewAnimDuration(long duration) {
        animDuration = duration;
    }

    public void showLoading(String text) {
        show(text, 0xCC000000, true);
    }

    public void showSuccess(String text) {
        show(text, 0xCC2E7D32, false);
    }

    public void showError(String text) {
        show(text, 0xCCC62828, false);
    }

    public void showInfo(String text) {
        show(text, 0xCC37474F, false);
    }

    public void showWarn(String text) {
        show(text, 0xCCE65100, false);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    private void show(String text, int color, boolean loading) {
        dismiss();
        ViewGroup content = activity.findViewById(android.R.id.content);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        if (loading) {
            box.addView(new ProgressBar(activity));
        }
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(activity);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            box.addView(textView);
        }
        FrameLayout overlay = new FrameLayout(activity);
        // While loading, the overlay keeps taps off the screen below.
        overlay.setClickable(loading);
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        box.setAlpha(0f);
        box.animate().alpha(1f).setDuration(animDuration);
        current = overlay;
        if (!loading) {
            handler.postDelayed(dismissRunnable, animDuration + SHOW_TIME);
        }
    }
}
