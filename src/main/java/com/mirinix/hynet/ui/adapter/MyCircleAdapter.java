/*
 * Shows circle records using one row layout that has two alternative sections. The record's type
 * picks which section is visible and what it holds. Type 1 uses the first section with an image, a
 * name and a join button. Types 2 and 3 use the second section, whose content line shows member
 * and post counts for type 2 or a summary for type 3. Clicks on a section or its join text reach
 * OnItemClickListener with the clicked view and position, so the listener can tell the join text
 * from the whole row.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class MyCircleAdapter extends RecyclerView.Adapter<MyCircleAdapter.ViewHolder> {
    private Context mContext;
    private List<AllCircleModel.ResultBean.RecordsBean> mDatas;
    /**
     * A public field that can be set directly or through setItemClickListener. It is read when the
     * click happens, so a listener set after binding still receives clicks.
     */
    public OnItemClickListener mItemClickListener;


    public MyCircleAdapter(Context mContext) {
        this.mContext = mContext;
        mDatas=new ArrayList<>();
    }


    @Override
    public MyCircleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All records share one view type, so any holder can be rebound to any type. That is why
        // every branch sets visibility explicitly.
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_my_circle,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyCircleAdapter.ViewHolder holder, final int position) {
        final AllCircleModel.ResultBean.RecordsBean bean = mDatas.get(position);

        // A new listener is built on each bind and captures this bind's position. add and update
        // rebind every row, which keeps the captured positions current.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position);
                }
            }
        };

        // A type other than 1, 2 or 3 matches no case. The holder then keeps the visibility, text
        // and listeners of its previous bind, or the layout defaults if it is new.
        switch (bean.getType()) {
            case 1://推荐的内容
            {
                holder.mRLayout1.setVisibility(View.VISIBLE);
                holder.mRLayout2.setVisibility(View.GONE);
                // default_head is shown while the image loads and also if the load fails.
                Glide.with(mContext).load(bean.getImgUrl()).centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head).into(holder.mIvHead1);
                holder.mTvName1.setText(bean.getName());
                holder.mTvJoin1.setOnClickListener(onClickListener);
                holder.mRLayout1.setOnClickListener(onClickListener);
                break;
            }
            case 2://我的圈子
            {

                holder.mRLayout1.setVisibility(View.GONE);
                holder.mRLayout2.setVisibility(View.VISIBLE);
                holder.mTvName2.setText(bean.getName());
                // With userNum 12 and sayNum 5, this shows "12人加入 5条内容".
                holder.mTvContent2.setText("" + bean.getUserNum() + "" + "人加入 " + bean.getSayNum() + "条内容");
                Glide.with(mContext).load(bean.getImgUrl()).centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head).into(holder.mIvHead2);
                holder.mTvJoin2.setVisibility(View.VISIBLE);
                // The join text is shown and the right arrow hidden on every bind, because a
                // holder reused from another record could otherwise keep the opposite state.
                holder.mIvRight.setVisibility(View.GONE);
                holder.mRLayout2.setOnClickListener(onClickListener);
                holder.mTvJoin2.setOnClickListener(onClickListener);
                break;
            }
            case 3://联系人左侧接口
            {
                holder.mRLayout1.setVisibility(View.GONE);
                holder.mRLayout2.setVisibility(View.VISIBLE);
                holder.mRLayout2.setOnClickListener(onClickListener);
                holder.mTvJoin2.setOnClickListener(onClickListener);
                holder.mTvName2.setText(bean.getName());
                // Type 3 differs from type 2 only in the content line, which shows the summary
                // instead of the counts.
                holder.mTvContent2.setText(bean.getSummary());
                holder.mTvJoin2.setVisibility(View.VISIBLE);
                holder.mIvRight.setVisibility(View.GONE);
                Glide.with(mContext).load(bean.getImgUrl()).centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head).into(holder.mIvHead2);
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends and rebinds every row, which also refreshes the positions captured by the click
     * listeners.
     */
    public void add(List<AllCircleModel.ResultBean.RecordsBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<AllCircleModel.ResultBean.RecordsBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
       notifyDataSetChanged();

    }

    /**
     * Returns the live list, so the caller can read the record behind a reported position.
     */
    public List<AllCircleModel.ResultBean.RecordsBean> getmDatas() {
        return mDatas;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through
     * MyCircleAdapter$ViewHolder_ViewBinding, so they must stay non-private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mRLayout1)
        RelativeLayout mRLayout1;
        @BindView(R.id.mIvHead1)
        RoundImageView mIvHead1;
        @BindView(R.id.mTvName1)
        TextView mTvName1;
        @BindView(R.id.mTvJoin1)
        TextView mTvJoin1;

        @BindView(R.id.mRLayout2)
        RelativeLayout mRLayout2;
        @BindView(R.id.mIvHead2)
        ImageView mIvHead2;
        @BindView(R.id.mTvName2)
        TextView mTvName2;
        @BindView(R.id.mTvContent2)
        TextView mTvContent2;
        @BindView(R.id.mTvJoin2)
        TextView mTvJoin2;
        @BindView(R.id.mIvRight)
        ImageView mIvRight;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * The id equals the position, so it follows the slot and not the record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
