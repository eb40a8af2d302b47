/*
 * Binds HomeVoidBean items to video rows, giving each row's player the item's link and showing its
 * title and its cover image. When the saved isShow flag is false, rows 0 and 1 show gif hints and
 * the flag is saved as true. The flag is read only in the constructor, so the hints stay for this
 * adapter's whole life and are hidden in the next adapter created.
 */
package com.mirilin.jile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.mirilin.jile.App;
import com.mirilin.jile.R;
import com.mirilin.jile.vips.HomeVoidBean;

import java.util.List;

public class TsVideoAdapter extends BaseQuickAdapter<HomeVoidBean, BaseViewHolder> {

    private List<HomeVoidBean> list;
    private boolean isShow;

    public TsVideoAdapter(int layoutResId, @Nullable List<HomeVoidBean> data) {
        super(layoutResId, data);
        this.list = data;
        // Read once; later writes to showDb do not change this field.
        isShow = App.getContext().getSharedPreferences("showDb", Context.MODE_PRIVATE).getBoolean("isShow", false);
    }
    /**
     * Overwritten on every bind, so it holds the player of the row bound last.
     */
    private VideoView videoView;
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final HomeVoidBean item) {

        videoView = helper.getView(R.id.xml_dk);
        videoView.setUrl(item.getLink());
        helper.setText(R.id.tv_find, item.getTitle());

        if (!isShow) {
            // Row 0 shows only the bottom hint, and row 1 shows only the top one.
            if (helper.getAdapterPosition() == 0) {
                helper.getView(R.id.rl_gif_bottom).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_gif_top).setVisibility(View.GONE);
                Glide.with(getContext()).load(R.drawable.gitbottom).into((ImageView) helper.getView(R.id.iv_gif_bottom));
            } else if (helper.getAdapterPosition() == 1) {
                helper.getView(R.id.rl_gif_top).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_gif_bottom).setVisibility(View.GONE);
                Glide.with(getContext()).load(R.drawable.gittop).into((ImageView) helper.getView(R.id.iv_gif_top));
            } else {
                // Other rows show no hint, also when they reuse the view of row 0 or 1.
                helper.getView(R.id.rl_gif_bottom).setVisibility(View.GONE);
                helper.getView(R.id.rl_gif_top).setVisibility(View.GONE);
            }
            // Runs on every bind while the field is false; apply writes in the background, and the
            // isShow field here stays false.
            getContext().getSharedPreferences("showDb", Context.MODE_PRIVATE).edit().putBoolean("isShow", true).apply();
        } else {
            helper.getView(R.id.rl_gif_bottom).setVisibility(View.GONE);

            helper.getView(R.id.rl_gif_top).setVisibility(View.GONE);
        }
        Glide.with(getContext()).load(item.getCoverImage()).into((ImageView) helper.getView(R.id.iv_video_bg));
    }
}
