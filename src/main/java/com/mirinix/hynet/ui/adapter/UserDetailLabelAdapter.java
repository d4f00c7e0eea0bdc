/*
 * Shows trade labels as tappable chips: checked ones are blue with white text, and the rest are
 * light with black text. A tap sends the row position, read from the view tag, to onItemClick. The
 * caller then marks the label through checkedView or selectView; each is capped at three and
 * reports a running total through update(int). checkedView counts in the count field while
 * selectView keeps the picked labels in tradeData, so the two tallies are separate. add and update
 * change the data without a refresh, so the caller must notify afterwards.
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
import com.mirinix.hynet.model.TradeModel;

import java.util.ArrayList;
import java.util.List;

public class UserDetailLabelAdapter extends RecyclerView.Adapter<UserDetailLabelAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "UserDetailLabelAdapter";
    private Context mContext;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    private List<TradeModel.TradeData> mDatas;
    private LayoutInflater mInflater;
    /**
     * Labels picked through selectView, in pick order; getTradeData exposes this list.
     */
    private List<TradeModel.TradeData> tradeData;
    private boolean isClickLastItem = false;
    /**
     * Number of times checkedView has checked a label; it starts at 0 and is compared with the cap
     * of three.
     */
    private int count;

    public UserDetailLabelAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = new ArrayList<>();
        this.tradeData = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    @Override
    public UserDetailLabelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.my_user_detail_label_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter handles every row click and reads the row position from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UserDetailLabelAdapter.ViewHolder holder, int position) {
        TradeModel.TradeData data = mDatas.get(position);
        // Boxed to an Integer for the cast in onClick.
        holder.itemView.setTag(position);
        holder.label_item.setText(data.getName());
        // The checked state lives on the TradeData itself, so it survives rebinds.
        if (data.isChecked()) {
            holder.label_item.setBackground(mResources.getDrawable(R.drawable.circle_bg_blue2));
            holder.label_item.setTextColor(mResources.getColor(R.color.white));
        } else {
            holder.label_item.setBackground(mResources.getDrawable(R.drawable.circle_bg_light4));
            holder.label_item.setTextColor(mResources.getColor(R.color.black));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void checkedView(int position) {
        // At three the call only reports the count. For example, with count 3 a tap on an
        // unchecked label leaves it unchecked, and no refresh happens.
        if (count >= 3) {
            if (mItemClickListener != null) {
                mItemClickListener.update(count);
            }
            return;
        }
        if (mDatas.size() > 0) {
            // Checks the item at position, adds one to count and reports it.
            TradeModel.TradeData data = mDatas.get(position);
            count++;
            data.setChecked(true);
            if (mItemClickListener != null) {
                mItemClickListener.update(count);
            }
        }
        notifyDataSetChanged();
    }

    public void selectView(int position) {
        if (mDatas.size() > 0) {
            // contains relies on TradeData's equals. For example, with two picks a new label
            // becomes the third, and a fourth is refused.
            TradeModel.TradeData data = mDatas.get(position);
            // Past three picks a click changes nothing, and the listener still receives 3.
            // Clicking an already-picked label again adds nothing.
            if (!tradeData.contains(data) && tradeData.size() < 3) {
                data.setChecked(true);
                tradeData.add(data);
            }
        }
        // Redraws even when nothing was added.
        notifyDataSetChanged();
        if (mItemClickListener != null) {
            mItemClickListener.update(tradeData.size());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView label_item;

        public ViewHolder(View itemView) {
            super(itemView);
            label_item = (TextView) itemView.findViewById(R.id.label_name);
        }
    }

    public void add(List<TradeModel.TradeData> beanList) {
        // No notifyDataSetChanged here, so the new rows appear only after the caller refreshes.
        mDatas.addAll(beanList);
    }

    public void update(List<TradeModel.TradeData> beanList) {
        if (mDatas != null) {
            mDatas.clear();
        }
        // Replaces the rows but keeps count and tradeData as they were, and does not refresh.
        mDatas.addAll(beanList);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);     // item点击事件
        void update(int count);             // 更新已选数量
    }

    public void setmDatas(List<TradeModel.TradeData> mDatas) {
        // Swaps in the caller's list, so later checks and picks change the caller's own objects.
        this.mDatas = mDatas;
    }

    public List<TradeModel.TradeData> getmDatas() {
        return mDatas;
    }

    public List<TradeModel.TradeData> getTradeData() {
        return tradeData;
    }
}
