/*
 * Stand-in for BRVAH 3.x's OnLoadMoreListener (BaseRecyclerViewAdapterHelper, not served by any
 * registry).
 */
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
