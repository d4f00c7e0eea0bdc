/*
 * Shows one row per instrument detail: its name, its day, week and month average spreads, a fee,
 * and an instant spread. Rows come from mDatas, which add fills, update replaces and clear
 * empties, each followed by notifyDataSetChanged. A tap on a row reaches onClick through the
 * listener attached in onCreateViewHolder. onClick reads the row's position tag and passes it to a
 * listener typed with PlatformAdapter2's interface.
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
 * 品种点差adapter
 */

public class PointVolAdapter extends RecyclerView.Adapter<PointVolAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = PlatformAdapter2.class.getSimpleName();
    private Context mContext;
    private List<PlatformMt4TradeModel.Detail> mDatas;
    private LayoutInflater mInflater;
    /**
     * Typed as PlatformAdapter2's listener interface rather than this class's nested one;
     * setItemClickListener takes the same type.
     */
    private PlatformAdapter2.OnItemClickListener mItemClickListener;
    private Resources mResources;


    public PointVolAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public PointVolAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder;
        view = mInflater.inflate(R.layout.item_point_vol, parent, false);

        viewHolder = new ViewHolder(view);
        // Attach a click listener to the entire row view
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never shared between different positions.
        return position;
    }

    @Override
    public void onBindViewHolder(PointVolAdapter.ViewHolder holder, int position) {
        PlatformMt4TradeModel.Detail data = mDatas.get(position);
        // onClick casts this tag to Integer to report which row was tapped.
        holder.itemView.setTag(position);
        // Each field is set only when non-empty. An empty value clears the view, so no text from
        // an earlier bind is kept.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.tv_name.setText(data.getName());
        } else {
            holder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(data.getDaympd())) {
            // Example: a daympd of "1.8" shows "日均点差:1.8". The week and month fields below follow
            // the same pattern with their own prefixes.
            holder.tv_day_point_vol.setText("日均点差:" + data.getDaympd());
        } else {
            holder.tv_day_point_vol.setText("");
        }
        if (!TextUtils.isEmpty(data.getWeekmpd())) {
            holder.tv_week_point_vol_2.setText("周均点差:"+data.getWeekmpd());
        } else {
            holder.tv_week_point_vol_2.setText("");
        }
        if (!TextUtils.isEmpty(data.getMonthmpd())) {
            holder.tv_month_point_vol_2.setText("月均点差:"+data.getMonthmpd());
        } else {
            holder.tv_month_point_vol_2.setText("");
        }
        // Concatenating with an empty string turns the value into text. If the getter returns an
        // int, this also keeps setText from treating the number as a string resource id.
        holder.tv_fee.setText(""+data.getCharge());
        holder.tv_instance_point_vol.setText(""+data.getMpd());
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // Does nothing until setItemClickListener has been called with a listener.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Empties the rows and redraws, leaving an empty list ready for add.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void add(List<PlatformMt4TradeModel.Detail> list) {
        // list must be non-null, because addAll throws NullPointerException on null.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<PlatformMt4TradeModel.Detail> list) {
        // Clears first, so a null or empty argument leaves the list empty instead of keeping the
        // previous rows.
        mDatas.clear();
        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(PlatformAdapter2.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_day_point_vol;
        TextView tv_instance_point_vol;
        TextView tv_week_point_vol_2;
        TextView tv_fee;
        TextView tv_month_point_vol_2;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_day_point_vol = (TextView) itemView.findViewById(R.id.tv_day_point_vol);
            tv_instance_point_vol = (TextView) itemView.findViewById(R.id.tv_instance_point_vol);
            tv_week_point_vol_2 = (TextView) itemView.findViewById(R.id.tv_week_point_vol_2);
            tv_fee = (TextView) itemView.findViewById(R.id.tv_fee);
            tv_month_point_vol_2 = (TextView) itemView.findViewById(R.id.tv_month_point_vol_2);
        }
    }
}
