/*
 * Shows TwqhBean items, one row per item, with a picture that Glide loads from getPicUrl and a
 * title. The constructor gives its list to BaseQuickAdapter and also keeps the same list in
 * mDataList.
 */
package com.mirilin.jile.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirilin.jile.R;
import com.mirilin.jile.bean.TwqhBean;

import java.util.List;

public class TwqhAdapter extends BaseQuickAdapter<TwqhBean, BaseViewHolder> {
    private List<TwqhBean> mDataList;

    public TwqhAdapter(int layoutResId, List<TwqhBean> dataList) {
        super(layoutResId, dataList);
        this.mDataList = dataList;
    }

    @Override
    protected void convert(BaseViewHolder holder, TwqhBean o) {
        Glide.with(getContext()).load(o.getPicUrl()).into((ImageView) holder.getView(R.id.iv_item_twqh_pic));
        holder.setText(R.id.tv_item_twqj_title,o.getTitle());
    }
}
