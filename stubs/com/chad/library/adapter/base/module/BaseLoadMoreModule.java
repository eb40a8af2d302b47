/*
 * Stand-in for BRVAH 3.x's BaseLoadMoreModule (BaseRecyclerViewAdapterHelper, not served by any
 * registry): asks for the next page when the last row is bound, unless a load is running or the
 * list has ended. No footer row is drawn.
 */
package com.chad.library.adapter.base.module;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private boolean ended;

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /** Ends loading for good; with no footer row, gone changes nothing. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        ended = true;
    }

    /** Called by BaseQuickAdapter when it binds the last row; the listener runs after the layout pass. */
    public void autoLoadMore() {
        if (loading || ended || onLoadMoreListener == null) {
            return;
        }
        loading = true;
        handler.post(onLoadMoreListener::onLoadMore);
    }
}
