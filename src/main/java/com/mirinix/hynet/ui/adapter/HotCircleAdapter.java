/*
 * Shows circle records in a RecyclerView in one of three row styles, chosen by the shared type
 * field that add and update overwrite with each batch. Type 1 inflates the compact layout into
 * ViewHolder, and every other type inflates the second layout into ViewHolder2. onBindViewHolder
 * then fills the name, image and join-state label for the current style. Taps on a row or its join
 * label go to the registered OnItemClickListener with the row's position. When isMy is false,
 * style 3 turns row 0 into a fixed create-a-circle prompt.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.AllCircleModel;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HotCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Optional; taps are ignored while it is null.
     */
    public OnItemClickListener mItemClickListener;
    private List<AllCircleModel.ResultBean.RecordsBean> mDatas;
    /**
     * Row style for every row at once, not per item; it starts at 1 and is replaced by each add or
     * update call.
     */
    public int type = 1;
    /**
     * Read only by style 3; when false, row 0 is drawn as the create-a-circle prompt.
     */
    private boolean isMy =false;

    public void setMy(boolean my) {
        isMy = my;
    }

    public HotCircleAdapter(Context context) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The holder class is picked from the type field, not from viewType; the two agree because
        // getItemViewType returns the same field.
        if (type == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.content_circle_list_item, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view2 = LayoutInflater.from(mContext).inflate(R.layout.content_circle_list_item2, parent, false);
            holder = new ViewHolder2(view2);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the shared style means a style change gives all rows a new view type, so
        // holders built for the old layout are not rebound with the new style.
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AllCircleModel.ResultBean.RecordsBean recordsBean = mDatas.get(position);
        // The listener captures the position at bind time and reports that index; one instance
        // serves both the row and its join label.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        };

        switch (type){
            case 1:
                ViewHolder viewHolder = (ViewHolder) holder;
                // The default head drawable shows while loading and when the load fails.
                Glide.with(mContext).load(recordsBean.getImgUrl())
                        .centerCrop()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .into(viewHolder.mIvHead);

                viewHolder.mTvName.setText(recordsBean.getName());
                // Join state is the string "1" for joined; TextUtils.equals treats any other
                // value, including null, as not joined.
                if (TextUtils.equals(recordsBean.getIsJoin(), "1")) {//已加入
                    viewHolder.mTvJoin.setText("已加入");
                    viewHolder.mTvJoin.setBackgroundResource(R.drawable.circle_is_follow_bg);
                } else {
                    viewHolder.mTvJoin.setText("未加入");
                    viewHolder.mTvJoin.setBackgroundResource(R.drawable.circle_not_follow_bg);
                }
                viewHolder.mTvJoin.setOnClickListener(onClickListener);
                viewHolder.mRLayout.setOnClickListener(onClickListener);
                break;
            case 2:
                ViewHolder2 viewHolder2 = (ViewHolder2) holder;
                viewHolder2.mTvName.setText(recordsBean.getName());
                // Counts are concatenated as they are, e.g. 12 users and 30 posts give "12人加入
                // 30条内容".
                viewHolder2.mTvContent.setText(recordsBean.getUserNum() + "人加入 " + recordsBean.getSayNum() + "条内容");
                Glide.with(mContext).load(recordsBean.getImgUrl())
                        .centerCrop()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .into(viewHolder2.mIvHead);
                // Visibility is set on every bind, since other branches hide or show these same
                // views.
                viewHolder2.mTvJoin.setVisibility(View.VISIBLE);
                viewHolder2.mIvRight.setVisibility(View.GONE);
                if (TextUtils.equals(recordsBean.getIsJoin(), "1")) {//已加入
                    viewHolder2.mTvJoin.setText("已加入");
                    viewHolder2.mTvJoin.setBackgroundResource(R.drawable.circle_is_follow_bg);
                } else {
                    viewHolder2.mTvJoin.setText("未加入");
                    viewHolder2.mTvJoin.setBackgroundResource(R.drawable.circle_not_follow_bg);
                }
                viewHolder2.mRLayout.setOnClickListener(onClickListener);
                viewHolder2.mTvJoin.setOnClickListener(onClickListener);
                break;
            case 3:
                com.mirinix.hynet.ui.adapter.HotCircleAdapter.ViewHolder2 viewHolder3 = (com.mirinix.hynet.ui.adapter.HotCircleAdapter.ViewHolder2) holder;
                viewHolder3.mRLayout.setOnClickListener(onClickListener);
                viewHolder3.mTvJoin.setOnClickListener(onClickListener);
                // The record at position 0 is still fetched above, so the list needs an entry
                // there even though the prompt does not use it.
                if(!isMy&&position==0){
                    // Clearing first cancels any pending Glide load into this recycled view, which
                    // could otherwise replace the share icon when it completes.
                    Glide.with(mContext).clear(viewHolder3.mIvHead);
                    viewHolder3.mIvHead.setImageResource(R.drawable.share_icon);
                    viewHolder3.mIvRight.setVisibility(View.VISIBLE);
                    viewHolder3.mTvJoin.setVisibility(View.GONE);
                    viewHolder3.mTvName.setText("创建属于你的汇友圈");
                    viewHolder3.mTvContent.setText("自己做圈主，创建真实专业社区");
                }else {
                    viewHolder3.mTvName.setText(recordsBean.getName());
                    viewHolder3.mTvContent.setText(recordsBean.getSummary());
                    viewHolder3.mTvJoin.setVisibility(View.VISIBLE);
                    viewHolder3.mIvRight.setVisibility(View.GONE);

                    Glide.with(mContext).load(recordsBean.getImgUrl())
                            .centerCrop()
                            .placeholder(R.drawable.default_head)
                            .error(R.drawable.default_head)
                            .into(viewHolder3.mIvHead);
                    if (TextUtils.equals(recordsBean.getIsJoin(), "1")) {
                        viewHolder3.mTvJoin.setText("已加入");
                        viewHolder3.mTvJoin.setBackgroundResource(R.drawable.circle_is_follow_bg);
                    }else {
                        viewHolder3.mTvJoin.setText("未加入");
                        viewHolder3.mTvJoin.setBackgroundResource(R.drawable.circle_not_follow_bg);
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends a page and switches every row, old and new, to the given style, then redraws the
     * whole list.
     */
    public void add(List<AllCircleModel.ResultBean.RecordsBean> data, int type) {
        this.type = type;
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents and the style in one step; an empty list leaves no rows but still sets
     * the style.
     */
    public void update(List<AllCircleModel.ResultBean.RecordsBean> data, int type) {
        this.type = type;
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it show only after the caller
     * notifies the adapter.
     */
    public List<AllCircleModel.ResultBean.RecordsBean> getmDatas() {
        return mDatas;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Row holder for style 1; its head view must be a RoundImageView in content_circle_list_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRLayout)
        RelativeLayout mRLayout;
        @BindView(R.id.mIvHead)
        RoundImageView mIvHead;
        @BindView(R.id.mTvName)
        TextView mTvName;
        @BindView(R.id.mTvJoin)
        TextView mTvJoin;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder for style 2, style 3 and any other type value, adding the summary line and the
     * right arrow.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.mRLayout)
        RelativeLayout mRLayout;
        @BindView(R.id.mIvHead)
        ImageView mIvHead;
        @BindView(R.id.mTvName)
        TextView mTvName;
        @BindView(R.id.mTvContent)
        TextView mTvContent;
        @BindView(R.id.mTvJoin)
        TextView mTvJoin;
        @BindView(R.id.mIvRight)
        ImageView mIvRight;

        ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows are inserted or removed before
        // it.
        return position;
    }
}
