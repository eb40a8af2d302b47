/*
 * Fills each row with the three say values of a WenDaBean: say1 goes into tv_1, say2 into tv_2 and
 * say3 into tv_3. BaseQuickAdapter calls convert once for each bound row.
 */
package com.mirilin.jile.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirilin.jile.R;
import com.mirilin.jile.bean.WenDaBean;

import java.util.List;

public class WenDaAdapter extends BaseQuickAdapter<WenDaBean, BaseViewHolder> {
    public WenDaAdapter(int layoutResId, @Nullable List<WenDaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final WenDaBean item) {
        helper.setText(R.id.tv_1, item.getSay1());
        helper.setText(R.id.tv_2,item.getSay2());
        helper.setText(R.id.tv_3,item.getSay3());
    }
}
