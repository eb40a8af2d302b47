/*
 * Shows a single-choice list of RechageBean plans, each with a name, a struck-through original
 * price and a sale price, and highlights the plan at currentPosition. A tap stores the row's
 * position in currentPosition, tells the OnItemClickListener, and then rebinds every row, so the
 * old choice loses its highlight and the new one gains it. The constructor's list is held by
 * reference and must not be null; updateData refills it in place.
 */
package com.mirilin.jile.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirilin.jile.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class NoVipDectineAdapter extends RecyclerView.Adapter<NoVipDectineAdapter.RecyclerViewHolder> {
    private OnItemClickListener onItemClickListener;
    private Activity mActivity;
    private List<RechageBean> mList;
    private String type;
    /**
     * Index of the highlighted row; starting at 0 means the first plan shows as chosen before any
     * tap. updateData does not reset it, so if a new list is shorter than this index, no row is
     * highlighted.
     */
    private int currentPosition = 0;


    public NoVipDectineAdapter(Activity mActivity, List<RechageBean> mList){
        Log.d("TAG--",""+mList.size());
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--","onCreateViewHolder");
        View viewHolder = LayoutInflater.from(mActivity).inflate(R.layout.no_vip_dectine_item,null);
        RecyclerViewHolder holder = new RecyclerViewHolder(viewHolder);
        // Set once per holder; the position is read at tap time, so it follows the item bound now.
        // It can be -1 (NO_POSITION) if the row's position is not known.
        holder.itemContainer.setOnClickListener(view -> {
            currentPosition = holder.getAdapterPosition();
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(currentPosition);
            }
            // Needed because onBindViewHolder decides the highlight from currentPosition; without
            // a full rebind, the previously chosen row would stay highlighted.
            notifyDataSetChanged();
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int i) {
        // Marks the holder as not recyclable, so RecyclerView does not hand this row's views to
        // other positions after it scrolls off.
        holder.setIsRecyclable(false);
        Log.d("TAG---",String.valueOf(i));
        try {
            // Both branches set the same texts, and only the background and text colours differ.
            // With currentPosition 2, row 2 gets the selected background and white text, while
            // every other row gets the plain background and the color_333333, color_B1B1B1 and
            // color_DCAD55 resources.
            if(currentPosition == i){
                holder.titleView.setText(mList.get(i).getName());
                holder.priceView.setText("原价： ¥" + mList.get(i).getPrice());
                holder.salePriceView.setText("¥"+mList.get(i).getSalePrice());
                // setFlags replaces all of the paint's flags, so anti-aliasing is listed again
                // next to the strike-through.
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle_selected));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.white));
            }else {
                holder.titleView.setText(mList.get(i).getName());
                holder.priceView.setText("原价： ¥" + mList.get(i).getPrice());
                holder.salePriceView.setText("¥"+mList.get(i).getSalePrice());
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_B1B1B1));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_DCAD55));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills the held list in place, so the caller's list object changes too.
     */
    public  void updateData(List<RechageBean> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();

    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView priceView;
        private TextView salePriceView;
        private LinearLayout itemContainer;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.rechage_item_title);
            priceView = itemView.findViewById(R.id.rechage_item_price);
            salePriceView = itemView.findViewById(R.id.rechage_item_sale_price);
            itemContainer = itemView.findViewById(R.id.rechage_item_container);
        }
    }
}
