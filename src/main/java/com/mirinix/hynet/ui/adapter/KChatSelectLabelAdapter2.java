/*
 * Shows a list of ForeignExchangeModel.Foreign items as text labels, one per cell, and reports
 * taps by position through OnItemClickListener. Data enters only through update(), which copies
 * the given list, or through add(). getForeignList() exposes the adapter's own list, so a parent
 * adapter can reorder it in place during drags.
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
import com.mirinix.hynet.model.ForeignExchangeModel;

import java.util.ArrayList;
import java.util.List;

public class KChatSelectLabelAdapter2 extends RecyclerView.Adapter<KChatSelectLabelAdapter2.ViewHolder> {

    private List<ForeignExchangeModel.Foreign> mDatas;

    private static final String TAG = "KChatSelectLabelAdapter2";

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;

    private OnItemClickListener mItemClickListener;


    public KChatSelectLabelAdapter2(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<ForeignExchangeModel.Foreign>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.k_chat_select_label_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Reads the item at the bound position; its name becomes the label text.
        final ForeignExchangeModel.Foreign foreign = mDatas.get(position);

        holder.itemView.setTag(position);

        holder.tv_add_label.setText(foreign.getName());

        // The click reports the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mItemClickListener != null) {
                    mItemClickListener.onClickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Clears and copies, so later changes to the passed list are not seen here until the next
     * update; a null argument throws from addAll.
     */
    public void update(List<ForeignExchangeModel.Foreign> data) {

        if (mDatas != null) mDatas.clear();

        mDatas.addAll(data);

        this.notifyDataSetChanged();
    }

    /**
     * Appends one item and redraws every row.
     */
    public void add(ForeignExchangeModel.Foreign foreign) {

        mDatas.add(foreign);

        this.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Returns the live list; swaps made on it by the parent change what the next bind draws.
     */
    public List<ForeignExchangeModel.Foreign> getForeignList() {
        return mDatas;
    }

    public interface OnItemClickListener {

        void onClickItem(int position);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_add_label;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label = (TextView) itemView.findViewById(R.id.tv_add_label);
        }
    }

}
