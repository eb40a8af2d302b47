/*
 * Binds HomeVoidBean items in a BaseQuickAdapter list: Glide loads the cover image URL into the
 * row's picture, and the row shows the title and the duration, with a fixed 时长: prefix before the
 * duration.
 */
package com.mirilin.jile.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirilin.jile.R;
import com.mirilin.jile.vips.HomeVoidBean;

import java.util.List;

public class FourAdapter extends BaseQuickAdapter<HomeVoidBean, BaseViewHolder> {
    public FourAdapter(int layoutResId, @Nullable List<HomeVoidBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVoidBean item) {
        Glide.with(getContext())
                .load(item.getCoverImage())
                .into((ImageView) helper.getView(R.id.iv_four_item_pic));
        helper.setText(R.id.tv_four_item_title,item.getTitle());
        // String concatenation turns a null duration into the text "null" after the prefix.
        helper.setText(R.id.tv_four_item_time,"时长:"+item.getDuration());

    }
}
