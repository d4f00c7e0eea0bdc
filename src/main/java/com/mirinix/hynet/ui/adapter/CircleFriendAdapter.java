/*
 * Shows a list of users with avatar, name and a follow label, and reports taps to one listener.
 * Rows come from mDatas. add appends to it and update replaces its contents, and each of them
 * rebinds the whole list with notifyDataSetChanged. onBindViewHolder reads the bean at the
 * position and loads the avatar with Glide. It picks the label's text and background from the
 * follow flag, then wires both the label and the whole row to the listener with that position.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.CircleFriendListModel;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleFriendAdapter extends RecyclerView.Adapter<CircleFriendAdapter.ItemViewHolder> {

    /**
     * Created empty in the constructor. getDatas returns this list itself, not a copy.
     */
    private List<CircleFriendListModel.ResultBean.UserVoListBean> mDatas;
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * May stay null; taps are then dropped by the checks in onBindViewHolder.
     */
    private OnItemClickListener onItemClickListener;

    public CircleFriendAdapter(Context mContext) {
        this.mContext = mContext;
        this.mDatas = new ArrayList<>();
    }

    @NonNull
    @Override
    public CircleFriendAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is used
        // only for layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_circle_friend_item, parent, false);
        return new CircleFriendAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        CircleFriendListModel.ResultBean.UserVoListBean bean = mDatas.get(position);
        // default_head shows while loading and also when the load fails.
        Glide.with(mContext)
                .load(bean.getImgUrl())
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .into(holder.mIvHead);
        holder.mTvName.setText(bean.getName());
        // Only the string "1" counts as followed. Any other value gets the "加关注" text and the
        // not-followed background.
        if (bean.getIsFollow().equals("1")) {
            holder.mTvAttention.setText("已关注");
            holder.mTvAttention.setBackgroundResource(R.drawable.circle_is_follow_bg);
        } else {
            holder.mTvAttention.setText("加关注");
            holder.mTvAttention.setBackgroundResource(R.drawable.circle_not_follow_bg);
        }
        // Both listeners pass the position captured at bind time. The caller tells a label tap
        // from a row tap by the View argument.
        holder.mTvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<CircleFriendListModel.ResultBean.UserVoListBean> getDatas() {
        return mDatas;
    }

    /**
     * A null or empty list is ignored and no refresh happens.
     */
    public void add(List<CircleFriendListModel.ResultBean.UserVoListBean> ds) {
        if (ds != null && ds.size() > 0) {
            this.mDatas.addAll(ds);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents. A null list leaves them untouched, while an empty list clears every
     * row.
     */
    public void update(List<CircleFriendListModel.ResultBean.UserVoListBean> ds) {
        if (this.mDatas != null && ds != null) {
            this.mDatas.clear();
            this.mDatas.addAll(ds);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.mIvHead)
        RoundImageView mIvHead;
        @BindView(R.id.mTvName)
        TextView mTvName;
        @BindView(R.id.mTvAttention)
        TextView mTvAttention;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run in the constructor, before onBindViewHolder reads the fields.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
