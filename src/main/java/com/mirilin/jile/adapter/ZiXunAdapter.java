/*
 * Shows ZiXunBean items as rows with a picture that Glide loads, a title and content text.
 * Implementing LoadMoreModule turns on BaseQuickAdapter's load-more support, so callers can fetch
 * further pages through its load-more module and append them to this adapter.
 */
package com.mirilin.jile.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirilin.jile.R;
import com.mirilin.jile.bean.ZiXunBean;

import java.util.List;

public class ZiXunAdapter extends BaseQuickAdapter<ZiXunBean, BaseViewHolder> implements LoadMoreModule {
    public ZiXunAdapter(int layoutResId, @Nullable List<ZiXunBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ZiXunBean item) {
        Glide.with(getContext()).load(item.getPic()).into((ImageView) helper.getView(R.id.iv_item_pic));
        helper.setText(R.id.tv_item_title, item.getTitle());
        helper.setText(R.id.tv_item_content,item.getContent());
    }
}
