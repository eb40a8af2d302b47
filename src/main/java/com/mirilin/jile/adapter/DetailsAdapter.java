/*
 * Binds a list of HomeVoidBean items into rows of the fragment_one_in_three_item_details layout.
 * Each row shows a cover image, a title, a description and a view count. The list handed to the
 * constructor is held by reference, and updateData and addData change that same list before asking
 * RecyclerView to redraw every row. A tap on a row's lin_getting area sends the row's adapter
 * position to the OnItemClickListener, if one is set.
 */
package com.mirilin.jile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirilin.jile.R;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.vips.HomeVoidBean;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.RecyclerViewHolder> {
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private List<HomeVoidBean> mDataList = new ArrayList<>();
    private int clickedPosition=0;


    /**
     * Replaces the contents in place with clear then addAll on the held list, so the list object
     * passed to the constructor changes too; every row is then rebound.
     */
    public  void updateData(List<HomeVoidBean> list){
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Appends to the end of the held list; rows already shown are redrawn as well, because
     * notifyDataSetChanged is used rather than a range insert.
     */
    public  void addData(List<HomeVoidBean> list){
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public DetailsAdapter(Context mContext, List<HomeVoidBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;

    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with no parent, so the root's layout_ attributes from XML are not applied and
        // the layout manager supplies default layout params for the row.
        View viewHolder = LayoutInflater.from(mContext).inflate(R.layout.fragment_one_in_three_item_details, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(viewHolder);
        try {

            // The listener is attached once per holder, at creation, and reads the position only
            // when tapped, so it stays correct after the holder is rebound to another item.
            holder.lin_getting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row's
                    // position is not known, for example while a data change is waiting for
                    // layout; that value is passed on as is.
                    clickedPosition=holder.getAdapterPosition();
                    if (onItemClickListener!=null){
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

    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final RecyclerViewHolder myViewHolder, int position) {
        Log.d("pic", "url=====: "+mDataList.get(position).getCoverImage());
        // Any exception while binding is printed, and this row's remaining fields keep whatever
        // they showed before.
        try {
            // TextUtils.isEmpty covers both null and "", so either falls back to the bundled
            // default image; otherwise Glide loads the URL, scaled with fitCenter, into the same
            // ImageView.
            if (TextUtils.isEmpty(mDataList.get(position).getCoverImage())) {
                Glide.with(mContext).load(R.mipmap.default_img).into(myViewHolder.mImg);
            } else {
                Glide.with(mContext)
                        .load(mDataList.get(position).getCoverImage())
                        .fitCenter()
                        .into(myViewHolder.mImg);
            }

            String upVote= mDataList.get(position).getUpVote();

            // A missing view count is shown as 0: null gives "0 次观看", while "15" gives "15 次观看".
            if(EmptyUtils.isEmpty(upVote)){
                upVote="0";
            }

            myViewHolder.tv_daces.setText(mDataList.get(position).getDescription());
            myViewHolder.tv_hinr.setText(upVote+" 次观看");

            if (mDataList.get(position).getTitle() != null) {
                myViewHolder.mTextView.setText(mDataList.get(position).getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the constructor was given a null list.
        return mDataList != null ? mDataList.size() : 0;
    }


    /**
     * Looks up the row's five views once per holder, so binding does not search the view tree
     * again.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView mTextView,tv_hinr,tv_daces;
        ImageView mImg;
        LinearLayout lin_getting;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_active);
            mImg = itemView.findViewById(R.id.img_active);
            tv_hinr = itemView.findViewById(R.id.tv_hinr);
            lin_getting = itemView.findViewById(R.id.lin_getting);
            tv_daces = itemView.findViewById(R.id.tv_daces);

        }
    }
}
