/*
 * Lists feedback entries, showing for each one a masked phone number, the creation time, the
 * feedback text and, only when present, the reply. The list given to the constructor is held by
 * reference and must not be null, since the constructor logs its size and getItemCount reads it
 * directly. updateData and addData change that same list and redraw every row. Phone numbers pass
 * through getPhoneString before display.
 */
package com.mirilin.jile.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirilin.jile.R;
import com.mirilin.jile.component.JustifyTextView;
import com.mirilin.jile.utils.EmptyUtils;
import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {
    private OnItemClickListener onItemClickListener;
    private Activity mActivity;
    private List<FeedBackBean> mList;
    private String TAG = "FeedBackListAdapter";
    private int currentPosition = -1;



    public FeedBackListAdapter(Activity mActivity, List<FeedBackBean> mList){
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
        View viewHolder = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback_list,null);
        return new RecyclerViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // An exception here is printed, and the row keeps the contents it had before.
        try {
            FeedBackBean feedBackBean = mList.get(position);

            holder.phone_txt.setText(getPhoneString(feedBackBean.getPhone()));
            holder.create_time_txt.setText(feedBackBean.getCreateTime());
            holder.opinion_txt.setText(feedBackBean.getOpinion());//意见反馈
            // The reply box is hidden as well as shown, so a recycled row that had a reply does
            // not keep showing it for an entry without one.
            if(EmptyUtils.isNotEmpty(feedBackBean.getReply())){
                holder.reply_container.setVisibility(View.VISIBLE);
                holder.reply_txt.setText(feedBackBean.getReply());//回复
            }else{
                holder.reply_container.setVisibility(View.GONE);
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
    public  void updateData(List<FeedBackBean> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Appends in place and redraws every row.
     */
    public  void addData(List<FeedBackBean> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Masks a value of 6 or more characters as its first 3 characters, six asterisks and its last
     * 2, so every masked result is 11 characters long: "13812345678" becomes "138******78" and
     * "123456" becomes "123******56". Shorter, empty or null values come back unchanged.
     */
    private String getPhoneString(String phoneNumber){
        if(EmptyUtils.isNotEmpty(phoneNumber)){
            if(phoneNumber.length() >= 6){
                String frontNumber = phoneNumber.substring(0,3);
                String backNumber = phoneNumber.substring(phoneNumber.length()-2);
                phoneNumber = frontNumber + "******" + backNumber;
                return phoneNumber;
            }else{
                return phoneNumber;
            }
        }
        return phoneNumber;
    }

    /**
     * Caches the row's views once per holder; the opinion and reply texts use JustifyTextView.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout opinion_container;
        private LinearLayout reply_container;
        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt;
        private JustifyTextView reply_txt;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            opinion_container = itemView.findViewById(R.id.opinion_container);
            reply_container = itemView.findViewById(R.id.reply_container);
            phone_txt = itemView.findViewById(R.id.phone_txt);
            create_time_txt = itemView.findViewById(R.id.create_time_txt);
            opinion_txt = itemView.findViewById(R.id.opinion_txt);
            reply_txt = itemView.findViewById(R.id.reply_txt);
        }
    }
}
