/*
 * Shows recommended accounts as rows with an avatar, a nickname, a description line and a follow
 * button. Rows come from add or update. Tapping a row opens PersonAndCompanyInfoActivity for that
 * account's id. Tapping the follow button only calls the registered OnItemClickListener with the
 * button, the record and its position, so the caller carries out the follow action. ButterKnife
 * binds the holder's views through LikelyToLikeAdapter$ViewHolder_ViewBinding.
 */
package com.mirinix.hynet.ui.adapter.v7;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.AuthorRecommendModel;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.ui.adapter.FollowAdapter;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class LikelyToLikeAdapter extends RecyclerView.Adapter<LikelyToLikeAdapter.ViewHolder> {

    private static final String TAG = FollowAdapter.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AuthorRecommendModel.DataBean> mDatas;
    private OnItemClickListener mItemClickListener;

    public LikelyToLikeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_likely_to_like, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AuthorRecommendModel.DataBean data = mDatas.get(position);
        Glide.with(mContext)
                .load(data.getImage())
                .dontAnimate()
                .error(R.drawable.default_head)
                .placeholder(R.drawable.default_head)
                .into(holder.mIvCover);
        holder.mTvName.setText(data.getNickname());
        // A null or empty attestation tag falls back to the fixed no-description text.
        holder.mTvInfo.setText(TextUtils.isEmpty(data.getAttestationTag()) ? "暂无描述" : data.getAttestationTag());
        // A follow value of 1 shows the followed label; any other value shows the follow label.
        holder.mGzButton.setText(data.getFollow() == 1 ? "已关注" : "关注");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonAndCompanyInfoActivity.class);
                intent.putExtra("micro_auth_user_id", data.getId());
                mContext.startActivity(intent);
            }
        });

        holder.mGzButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position passed here is the one captured when this row was last bound.
                    mItemClickListener.onItemClick(v, data, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, not the record's id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position;
    }

    public List<AuthorRecommendModel.DataBean> getDatas() {
        // Returns the adapter's own list, so changes made through it appear only after a notify
        // call.
        return mDatas;
    }

    public void add(List<AuthorRecommendModel.DataBean> datas) {
        // Appends and redraws every row; a null list makes addAll throw.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void update(List<AuthorRecommendModel.DataBean> datas) {
        // A null or empty list is ignored, so the current rows stay on screen instead of being
        // cleared.
        if (datas != null && datas.size() > 0) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, AuthorRecommendModel.DataBean dataBean, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivCover)
        RoundImageView mIvCover;
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvInfo)
        TextView mTvInfo;
        @BindView(R.id.gzButton)
        TextView mGzButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView; a missing view id throws here.
            ButterKnife.bind(this, itemView);
        }
    }

}
