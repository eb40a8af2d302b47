/*
 * Shows HomeVoidBean items as image rows with a view count, using the fragment_one_biaoqing
 * layout, and reports taps to one listener. Like RecommendAdapter, it holds the list given to its
 * constructor, so updateData and addData change the caller's list too. Images are loaded at 400 by
 * 400 pixels, kept out of Glide's memory cache and stored in its disk cache. A tap on lin_getting
 * passes the row position to the listener and rebinds all rows.
 */
package com.mirilin.jile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;
import com.mirilin.jile.R;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.vips.HomeVoidBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter2 extends RecyclerView.Adapter<RecommendAdapter2.RecyclerViewHolder> {
    private Context mContext;
    private List<HomeVoidBean> mDataList = new ArrayList<>();
    private int clickedPosition = 0;

    public RecommendAdapter2(Context context, List<HomeVoidBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public void updateData(List<HomeVoidBean> dataList) {
        // Both methods work on the shared list: updateData swaps its content for the new items,
        // addData appends to it, and each one redraws every row.
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addData(List<HomeVoidBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecommendAdapter2.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_one_biaoqing, null);
        RecommendAdapter2.RecyclerViewHolder holder = new RecommendAdapter2.RecyclerViewHolder(view);
        try {
            // Set once per holder, so the row position is read at tap time; the holder may since
            // have been rebound to another row.
            holder.lin_getting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the row has no current position, -1 (RecyclerView.NO_POSITION) reaches
                    // the listener.
                    clickedPosition = holder.getAdapterPosition();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(clickedPosition);
                    }
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecommendAdapter2.RecyclerViewHolder holder, int position) {
        try {

            if (TextUtils.isEmpty(mDataList.get(position).getCoverImage())) {
                // With skipMemoryCache(true), each bind loads from the disk cache or the source;
                // override(400, 400) sets the decoded size.
                Glide.with(mContext).load(R.mipmap.default_img).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().override(400, 400)).into(holder.mImg);
            } else {
                Glide.with(mContext).load(mDataList.get(position).getCoverImage()).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().override(400, 400))
                        .fitCenter().into(holder.mImg);
            }
            String hits = mDataList.get(position).getUpVote();
            // Empty counts show as 0, giving "0 次观看".
            if (EmptyUtils.isEmpty(hits)) {
                hits = "0";
            }
            holder.tv_hinr.setText(hits + " 次观看");

        } catch (Exception e) {
            // Errors while binding are only printed, and the row keeps its earlier content.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        NiceImageView mImg;
        TextView tv_hinr;
        LinearLayout lin_getting;

        public RecyclerViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.img_active);
            tv_hinr = view.findViewById(R.id.tv_hinr);
            lin_getting = view.findViewById(R.id.lin_getting);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
