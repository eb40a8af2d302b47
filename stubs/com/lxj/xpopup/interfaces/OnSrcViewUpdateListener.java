/*
 * Stand-in for XPopup 2.x's OnSrcViewUpdateListener (com.lxj:xpopup, not served by any registry).
 */
package com.lxj.xpopup.interfaces;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position);
}
