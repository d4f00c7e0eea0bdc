/*
 * Shows transaction records in a RecyclerView, one row per RecordListModel.RecordList, with its
 * deal format, money, money source and time in four text views. Each bind tags the row view with
 * its position, and the shared onClick reads that tag back to report the tapped position to the
 * registered OnItemClickListener. add appends a page and notifies only the inserted range, while
 * update replaces the whole list and redraws it.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.RecordListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = RecordAdapter.class.getSimpleName();
    private Context mContext;
    private Resources mResources;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private List<RecordListModel.RecordList> mDatas;

    public RecordAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.record_item_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter itself handles every row's taps; the position comes from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecordListModel.RecordList record = mDatas.get(position);
        // Stored as an Integer so onClick can cast the tag back; rebinding a recycled view
        // overwrites it with the new position.
        holder.itemView.setTag(position);
        holder.tv_record_title.setText(record.getDeal_format());
        holder.tv_record_number.setText(record.getDeal_money());
        holder.tv_balance.setText(record.getMoney_source());
        holder.tv_balance_time.setText(record.getDeal_time());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_record_title;
        TextView tv_record_number;
        TextView tv_balance;
        TextView tv_balance_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_record_title = itemView.findViewById(R.id.tv_record_title);
            tv_record_number = itemView.findViewById(R.id.tv_record_number);
            tv_balance = itemView.findViewById(R.id.tv_balance);
            tv_balance_time = itemView.findViewById(R.id.tv_balance_time);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (mItemClickListener != null)
            mItemClickListener.onItemClick((Integer) v.getTag());
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the
        // position it was made for.
        return position;
    }

    public void add(List<RecordListModel.RecordList> datas) {
        // Taken before appending so it is the first new index: with 10 rows and 5 new ones, rows
        // 10 to 14 are announced as inserted.
        int index = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(index, datas.size());
    }

    public void update(List<RecordListModel.RecordList> datas) {
        // Clearing first means earlier rows are dropped rather than merged with the new ones.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
