/*
 * Shows followed accounts as round avatars with names. One entry flagged isMore instead shows a
 * text-only "更多" tile. update replaces the adapter's own list. Taps go to
 * PersonAndCompanyInfoActivity for an account, or to FollowActivity for the more entry.
 */
package com.mirinix.hynet.ui.adapter.v7;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.FollowModel;
import com.mirinix.hynet.ui.FollowActivity;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal strip of followed accounts above the follow feed. A tap opens the account's
 * page; the trailing entry marked "more" opens the whole follow list.
 */
public class HomeFollowAdapter extends RecyclerView.Adapter<HomeFollowAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<FollowModel.Follow> mDatas = new ArrayList<>();

    public HomeFollowAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_home_follow_v7, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FollowModel.Follow data = mDatas.get(position);
        // The more entry has no avatar, only the label.
        if (data.isMore()) {
            holder.img_follow_head.setVisibility(View.GONE);
            holder.tv_follow_name.setText("更多");
        } else {
            // Made visible again because a recycled holder may last have shown the more entry with
            // its avatar hidden.
            holder.img_follow_head.setVisibility(View.VISIBLE);
            holder.img_follow_head.setType(RoundImageView.TYPE_CIRCLE);
            // Loads asynchronously, without animation, into the circular view, with default_head
            // on failure.
            Glide.with(mContext).load(data.getImage()).dontAnimate().error(R.drawable.default_head).into(holder.img_follow_head);
            holder.tv_follow_name.setText(data.getNickname());
        }
        // The captured data decides the target at tap time, matching what this bind displayed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isMore()) {
                    mContext.startActivity(new Intent(mContext, FollowActivity.class));
                } else {
                    Intent intent = new Intent(mContext, PersonAndCompanyInfoActivity.class);
                    // The account id is passed as "micro_auth_user_id".
                    intent.putExtra("micro_auth_user_id", data.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Null clears the strip. Otherwise the old entries are replaced and the strip redrawn.
     */
    public void update(List<FollowModel.Follow> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img_follow_head;
        TextView tv_follow_name;

        ViewHolder(View itemView) {
            super(itemView);
            img_follow_head = itemView.findViewById(R.id.img_follow_head);
            tv_follow_name = itemView.findViewById(R.id.tv_follow_name);
        }
    }
}
