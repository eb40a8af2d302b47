/*
 * Stand-in for BRVAH 3.x's LoadMoreModule (BaseRecyclerViewAdapterHelper, not served by any
 * registry): an adapter that implements it gets a BaseLoadMoreModule.
 */
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
