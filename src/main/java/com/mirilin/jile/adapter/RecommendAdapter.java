/*
 * Shows HomeVoidBean items as rows with a cover image, a view count and a title, and reports taps
 * to one listener. The adapter keeps the very list passed to its constructor, so updateData and
 * addData also change the caller's list. A tap on a row's lin_getting area stores the row
 * position, hands it to the listener, then rebinds every row.
 */
package com.mirilin.jile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirilin.jile.R;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.vips.HomeVoidBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecyclerViewHolder> {
    private Context mContext;
    /**
     * Replaced by the constructor argument; the caller's list is shared, not copied.
     */
    private List<HomeVoidBean> mDataList = new ArrayList<>();
    private int clickedPosition = 0;

    public RecommendAdapter(Context context, List<HomeVoidBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public void updateData(List<HomeVoidBean> dataList) {
        // Clearing before addAll makes the rows match the new list exactly; notifyDataSetChanged
        // then redraws all of them.
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }
    public void addData(List<HomeVoidBean> dataList) {
        // Appends after the current rows, so adding a page of 10 to 10 existing rows gives 20
        // rows.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    @Override
    public RecommendAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_three_recommend, null);
        RecommendAdapter.RecyclerViewHolder holder = new RecommendAdapter.RecyclerViewHolder(view);
        try {
            // The listener is set once per created holder, not once per bind, so it reads the
            // position when the tap happens instead of keeping a position from an earlier bind.
            holder.lin_getting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row has no
                    // current position, and that value is passed on as it is.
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
    public void onBindViewHolder(final RecommendAdapter.RecyclerViewHolder holder, int position) {
        try {

            // An empty cover string falls back to the bundled default image.
            if (TextUtils.isEmpty(mDataList.get(position).getCoverImage())) {
                Glide.with(mContext).load(R.mipmap.default_img).into(holder.mImg);
            } else {
                Glide.with(mContext).load(mDataList.get(position).getCoverImage())
                        .fitCenter().into(holder.mImg);
            }
            String hits = mDataList.get(position).getUpVote();
            // A view count that EmptyUtils sees as empty shows as 0, so the row reads "0 次观看"; a
            // count of "12" reads "12 次观看".
            if (EmptyUtils.isEmpty(hits)) {
                hits = "0";
            }
            holder.tv_hinr.setText(hits + " 次观看");
            // A row with no title is cleared, so a recycled row does not keep another row's title.
            if (mDataList.get(position).getTitle() != null){
                holder.mTextView.setText(mDataList.get(position).getTitle());
            } else {
                holder.mTextView.setText("");
            }

        } catch (Exception e) {
            // Any failure while binding is only printed, and the row keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mImg;
        TextView tv_hinr;
        LinearLayout lin_getting;

        public RecyclerViewHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.tv_active);
            mImg = view.findViewById(R.id.img_active);
            tv_hinr = view.findViewById(R.id.tv_hinr);
            lin_getting = view.findViewById(R.id.lin_getting);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
