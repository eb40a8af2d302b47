/*
 * Binds each ResultBean to a row. Its pic value is used as a drawable resource id for
 * iv_item_result_pic, and its title and content fill the two text views. BaseQuickAdapter calls
 * convert once for each bound row.
 */
package com.mirilin.jile.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirilin.jile.R;
import com.mirilin.jile.bean.ResultBean;

import java.util.List;

public class ResultAdapter extends BaseQuickAdapter<ResultBean, BaseViewHolder> {
    public ResultAdapter(int layoutResId, @Nullable List<ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ResultBean item) {
        helper.setImageResource(R.id.iv_item_result_pic, item.getPic());
        helper.setText(R.id.tv_item_result_title,item.getTitle());
        helper.setText(R.id.tv_item_result_content,item.getContent());
    }
}
