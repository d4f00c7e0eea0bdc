/*
 * Lists the name and content pairs of a trade detail as plain text rows, one row per ContentModel.
 * add appends and update replaces the list, and both redraw every row.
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

public class UserDetailTradeAdapter2 extends RecyclerView.Adapter<UserDetailTradeAdapter2.ViewHolder> {

    private static final String TAG = "UserDetailTradeAdapter2";

    private LayoutInflater mInflater;
    private Context mContext;
    private Resources mResources;
    /**
     * Empty until add or update; rows read from it by adapter position.
     */
    private List<UserDetailModel2.ContentModel> mDatas;

    private OnItemClickListener mItemClickListener;

    public UserDetailTradeAdapter2(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.fragment_user_detail_trade_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserDetailModel2.ContentModel data = mDatas.get(position);

        // The name goes in the key column and the content in the value column; nothing else is
        // bound, so rows have no click handling here.
        holder.tv_trade_kind_key.setText(data.getName());
        holder.tv_trade_kind.setText(data.getContent());
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_trade_kind_key, tv_trade_kind;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_trade_kind_key = itemView.findViewById(R.id.tv_trade_kind_key);
            tv_trade_kind = itemView.findViewById(R.id.tv_trade_kind);
        }
    }

    /**
     * Appends rows after the existing ones; update clears first, so calling update twice with the
     * same list gives no duplicates.
     */
    public void add(List<UserDetailModel2.ContentModel> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void update(List<UserDetailModel2.ContentModel> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
