/*
 * Stand-in for Kongzue Dialog v2's TipDialog (com.kongzue.dialog), which no registry serves: a
 * coloured tip box that closes itself after a short or a long time.
 */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

public class TipDialog {

    public static final int SHOW_TIME_SHORT = 0;
    public static final int SHOW_TIME_LONG = 1;

    public static final int TYPE_WARNING = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_FINISH = 2;

    private TipDialog() {
    }

    public static TipDialog show(Context context, String tip, int howLong, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(tip);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The type only chooses the background colour, with any unknown type getting the warning
        // one, and no icon is drawn, unlike Kongzue's TipDialog, which shows one per type.
        background.setColor(type == TYPE_ERROR ? 0xE6C62828 : type == TYPE_FINISH ? 0xE62E7D32 : 0xE6E65100);
        background.setCornerRadius(8 * density);
        text.setBackground(background);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(text);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        text.postDelayed(() -> {
            if (dialog.isShowing() && text.isAttachedToWindow()) {
                dialog.dismiss();
            }
        }, howLong == SHOW_TIME_LONG ? 3000 : 1500);
        return new TipDialog();
    }
}
