/*
 * Shows UserDetailModel2.ContentModel entries as rows of a name and a content text. Rows live in
 * mDatas, which add or update fill, and each call rebinds the whole list. Every inflated row uses
 * the adapter itself as its click handler. The handler reads the row position from the view tag
 * set during binding and passes it to the listener from setItemClickListener, if one is set.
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
import com.mirinix.hynet.model.UserDetailModel2;

import java.util.ArrayList;
import java.util.List;

public class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.ViewHolder> implements View.OnClickListener{

    private static final String TAG = "TradeAdapter";

    private Context mContext;

    private List<UserDetailModel2.ContentModel> mDatas;

    private OnItemClickListener mItemClickListener;

    private LayoutInflater mInflater;

    private Resources mResources;

    public TradeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_trade_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter is the single click handler for all rows, and the position comes from the
        // view tag rather than from the holder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserDetailModel2.ContentModel data = mDatas.get(position);
        // The tag is written on every bind, so the onClick cast to Integer finds the position of
        // the row currently shown.
        holder.itemView.setTag(position);

        holder.tv_trade_name.setText(data.getName());
        holder.tv_trade_content.setText(data.getContent());

    }
    @Override
    public void onClick(View v) {
        // With no listener set, a click is simply ignored.
        if (mItemClickListener != null){
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Appends to the current rows and rebinds them all; a null list throws at addAll.
     */
    public void add(List<UserDetailModel2.ContentModel> list){
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears the rows, then refills them from list, which must not be null.
     */
    public void update(List<UserDetailModel2.ContentModel> list){
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Finds the two text views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_trade_name;
        TextView tv_trade_content;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_trade_name = (TextView) itemView.findViewById(R.id.tv_trade_name);
            tv_trade_content = (TextView) itemView.findViewById(R.id.tv_trade_content);
        }
    }
}
