/*
 * Binds HomeVoidBean items in a BaseQuickAdapter list by putting each item's title into the row's
 * tv_item_hs text view; the row layout comes from the caller's layoutResId.
 */
package com.mirilin.jile.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirilin.jile.R;
import com.mirilin.jile.vips.HomeVoidBean;

import java.util.List;

public class HsAdapter extends BaseQuickAdapter<HomeVoidBean, BaseViewHolder> {
    public HsAdapter(int layoutResId, @Nullable List<HomeVoidBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVoidBean item) {
        helper.setText(R.id.tv_item_hs,item.getTitle());
    }
}
