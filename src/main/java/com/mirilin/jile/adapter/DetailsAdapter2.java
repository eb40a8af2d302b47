/*
 * Shows a list of HomeVoidBean items as rows of the fragment_two_item_huashu layout, and each row
 * displays only the item's title. The constructor's list is held by reference, and updateData and
 * addData change that same list and then redraw every row. A tap on a row's two_item_layout
 * container reports the row's adapter position to the OnItemClickListener when one is set.
 */
package com.mirilin.jile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.mirilin.jile.R;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.vips.HomeVoidBean;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter2 extends RecyclerView.Adapter<DetailsAdapter2.RecyclerViewHolder> {
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private List<HomeVoidBean> mDataList = new ArrayList<>();
    private int clickedPosition=0;


    /**
     * Clears and refills the held list in place, so the list object passed to the constructor
     * changes as well; a null argument throws from addAll after the list has already been cleared.
     */
    public  void updateData(List<HomeVoidBean> list){
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();

    }


    /**
     * Appends in place and redraws all rows, not just the new ones.
     */
    public  void addData(List<HomeVoidBean> list){
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public DetailsAdapter2(Context mContext, List<HomeVoidBean> mDataList) {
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
        // With no parent given to inflate, the root's XML layout_ attributes are dropped and the
        // layout manager's defaults apply.
        View viewHolder = LayoutInflater.from(mContext).inflate(R.layout.fragment_two_item_huashu, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(viewHolder);
        try {

            holder.lin_getting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when tapped, so the value matches the item bound at that moment; it is
                    // -1 (NO_POSITION) if the position is not yet known.
                    clickedPosition=holder.getAdapterPosition();
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(clickedPosition);
                    }
                    // Rebinds every row after each tap.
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
        // Exceptions during binding, such as an index past the list's end, are printed and the row
        // is left as it was.
        try {

            String upVote= mDataList.get(position).getUpVote();
            if(EmptyUtils.isEmpty(upVote)){
                upVote="0";
            }

            // A row with no title is cleared, so a recycled row does not keep another row's title.
            if (mDataList.get(position).getTitle() != null) {
                myViewHolder.mTextView.setText(mDataList.get(position).getTitle());
            } else {
                myViewHolder.mTextView.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the constructor got a null list.
        return mDataList != null ? mDataList.size() : 0;
    }


    /**
     * Holds the title view and the tappable container, each found once when the holder is made.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView mTextView;
        LinearLayout lin_getting;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.two_item_1);
            lin_getting = itemView.findViewById(R.id.two_item_layout);
        }
    }
}
