/*
 * Shows a list of strings as images: BaseQuickAdapter calls convert for each row, and Glide loads
 * that row's string, such as a URL or a file path, into iv_show_pic.
 */
package com.mirilin.jile.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirilin.jile.R;

import java.util.List;

public class ShowPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShowPicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final String item) {
        Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.iv_show_pic));
    }
}
