/*
 * Shows a platform's per-symbol rows of PlatformMt4TradeModel.Detail, with a name column and three
 * value columns whose meaning depends on the type passed in. Type 1 fills the value columns with
 * buy, sell and difference interest, types 2 and 4 fill them with daily, monthly and weekly
 * values, and other types fill only the name. Rows are tagged with their position for onClick,
 * which reports taps to a listener of PlatformAdapter2's interface type. clear, add and update all
 * redraw the whole list.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.PlatformMt4TradeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台隔夜利息/成交数据列表
 */
public class RolloverAdapter extends RecyclerView.Adapter<RolloverAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = PlatformAdapter2.class.getSimpleName();
    private Context mContext;
    private Resources mResources;
    private LayoutInflater mInflater;
    /**
     * Declared with PlatformAdapter2's listener interface, so setItemClickListener takes that type
     * and not the nested OnItemClickListener of this class.
     */
    private PlatformAdapter2.OnItemClickListener mItemClickListener;
    private List<PlatformMt4TradeModel.Detail> mDatas;
    /**
     * Chooses which Detail fields go into the three value columns in onBindViewHolder.
     */
    private int type;

    public RolloverAdapter(Context context, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rollovers, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlatformMt4TradeModel.Detail detail = mDatas.get(position);
        holder.itemView.setTag(position);
        // Empty values clear the view, so no text from an earlier bind is kept.
        if (!TextUtils.isEmpty(detail.getName())) {
            holder.tv_name.setText(detail.getName());
        } else {
            holder.tv_name.setText("");
        }
        // For a type other than 1, 2 or 4 the three value columns are not written, so a recycled
        // row keeps the text of its previous bind.
        if (type == 1) {
            if (!TextUtils.isEmpty(detail.getBuyinterest())) {
                holder.tv_buy.setText(detail.getBuyinterest());
            } else {
                holder.tv_buy.setText("");
            }
            if (!TextUtils.isEmpty(detail.getSellinterest())) {
                holder.tv_sell.setText(detail.getSellinterest());
            } else {
                holder.tv_sell.setText("");
            }
            if (!TextUtils.isEmpty(detail.getDiffinterest())) {
                holder.tv_interest.setText(detail.getDiffinterest());
            } else {
                holder.tv_interest.setText("");
            }
        } else if (type == 2 || type == 4) {
            if (!TextUtils.isEmpty(detail.getDayatv())) {
                holder.tv_buy.setText(detail.getDayatv());
            } else {
                holder.tv_buy.setText("");
            }
            // The monthly value goes in the middle column and the weekly value in the last, so the
            // columns read day, month, week.
            if (!TextUtils.isEmpty(detail.getMonthatv())) {
                holder.tv_sell.setText(detail.getMonthatv());
            } else {
                holder.tv_sell.setText("");
            }
            if (!TextUtils.isEmpty(detail.getWeekatv())) {
                holder.tv_interest.setText(detail.getWeekatv());
            } else {
                holder.tv_interest.setText("");
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_buy;
        TextView tv_sell;
        TextView tv_interest;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_buy = itemView.findViewById(R.id.tv_buy);
            tv_sell = itemView.findViewById(R.id.tv_sell);
            tv_interest = itemView.findViewById(R.id.tv_interest);
        }
    }

    @Override
    public void onClick(View v) {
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
        // Each position gets its own view type, so a holder is only reused at the position it was
        // made for.
        return position;
    }

    /**
     * Empties the list and redraws at once, leaving zero rows.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void add(List<PlatformMt4TradeModel.Detail> datas) {
        // datas must not be null here, since ArrayList.addAll throws on null; update is the method
        // that accepts null.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void update(List<PlatformMt4TradeModel.Detail> datas) {
        mDatas.clear();
        // A null or empty list leaves the adapter empty instead of failing in addAll.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(PlatformAdapter2.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
