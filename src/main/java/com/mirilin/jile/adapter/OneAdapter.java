/*
 * Binds DataBean items in a BaseQuickAdapter list, choosing one of five bundled pictures by the
 * item's picture type and setting the title text.
 */
package com.mirilin.jile.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirilin.jile.R;
import com.mirilin.jile.bean.DataBean;

import java.util.List;

public class OneAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    public OneAdapter(int layoutResId, @Nullable List<DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        // Types 0 to 4 map in order to pics1 through pics5. Any other value starts no image load
        // for this row: type 5, for example, only sets the title.
        switch (item.getPicType()){
            case 0:
                Glide.with(getContext()).load(R.drawable.pics1).into((ImageView) helper.getView(R.id.iv_item_pic));
                break;
            case 1:
                Glide.with(getContext()).load(R.drawable.pics2).into((ImageView) helper.getView(R.id.iv_item_pic));
                break;
            case 2:
                Glide.with(getContext()).load(R.drawable.pics3).into((ImageView) helper.getView(R.id.iv_item_pic));
                break;
            case 3:
                Glide.with(getContext()).load(R.drawable.pics4).into((ImageView) helper.getView(R.id.iv_item_pic));
                break;
            case 4:
                Glide.with(getContext()).load(R.drawable.pics5).into((ImageView) helper.getView(R.id.iv_item_pic));
                break;

                default:
        }
        // The title is set for every item, whatever its picture type.
        helper.setText(R.id.tv_item_title,item.getTitle());
    }
}
