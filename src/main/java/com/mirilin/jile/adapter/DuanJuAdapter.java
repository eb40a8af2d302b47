/*
 * Fills each row of a BaseQuickAdapter list with a DuanJuBean's title, author, date, people count
 * and content text; the caller chooses the row layout through layoutResId.
 */
package com.mirilin.jile.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirilin.jile.R;
import com.mirilin.jile.bean.DuanJuBean;

import java.util.List;

public class DuanJuAdapter extends BaseQuickAdapter<DuanJuBean, BaseViewHolder> {
    public DuanJuAdapter(int layoutResId, @Nullable List<DuanJuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DuanJuBean item) {
        helper.setText(R.id.tv_item_title,item.getTitle());
        helper.setText(R.id.tv_item_author,item.getAuthor());
        helper.setText(R.id.tv_item_date,item.getDate());
        helper.setText(R.id.tv_item_people_num,item.getPeopleNum());
        helper.setText(R.id.tv_item_content,item.getContent());

    }
}
