/*
 * Binds company search results to RecyclerView rows. Each row shows a cover image, a status, the
 * company name, a tag, a rounded logo, a supervision number, and a membership line that showLevel
 * builds from the level and score. Rows live in mDatas, which starts empty; add appends to it and
 * update replaces it, and both call notifyDataSetChanged so the rows rebind. onBindViewHolder
 * stores each row's position as its tag and attaches a listener that opens
 * MicroUserDetailActivityV5 for that row's item.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.CompanySearchModel;
import com.mirinix.hynet.ui.activityv5.MicroUserDetailActivityV5;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示平台简介
 */

public class PlatformCompanyAdapter extends RecyclerView.Adapter<PlatformCompanyAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = PlatformCompanyAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Created empty in the constructor and changed only through add and update.
     */
    private List<CompanySearchModel.CompanySearch> mDatas;
    private LayoutInflater mInflater;
    /**
     * Set through setItemClickListener; while it is null, onClick does nothing.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Cached once so showLevel can fetch level drawables on every bind without going back to the
     * context.
     */
    private Resources mResources;


    public PlatformCompanyAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public PlatformCompanyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder;
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        view = mInflater.inflate(R.layout.platform_company_item, parent, false);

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
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position it was created for.
        return position;
    }

    @Override
    public void onBindViewHolder(PlatformCompanyAdapter.ViewHolder holder, int position) {
        final CompanySearchModel.CompanySearch data = mDatas.get(position);
        // onClick reads this tag back as an Integer, so it must stay the boxed position.
        holder.itemView.setTag(position);

        // dontAnimate stops Glide from fading in, so a rebound row shows its new image at once
        // instead of blending it with the old one.
        Glide.with(mContext).load(data.getImage()).dontAnimate().into(holder.img_select_content);
        holder.tv_platform_status.setText(data.getStatus());
        holder.tv_select_title.setText(data.getAttestation_company());
        showLevel(holder.img_status, holder.tv_platform_member, data);

        holder.tv_label_content.setText(data.getAttestation_tag());

        holder.img_supervise_icon.setType(RoundImageView.TYPE_ROUND);
        holder.img_supervise_icon.setRoundRadius(5);
        // If the logo fails to load, default_head is shown instead.
        Glide.with(mContext).load(data.getLogo_url()).dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.img_supervise_icon);

        // The supervision number is shown after the fixed "监管号: " prefix.
        holder.tv_supervise_number.setText("监管号: " + data.getSupervision_number());
        // The listener captures this bind's data, so a tap opens the detail screen for the item
        // now shown and passes its uid under the key micro_auth_user_id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MicroUserDetailActivityV5.class);
                intent.putExtra("micro_auth_user_id", data.getUid());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps with no registered listener are ignored; the cast relies on the Integer tag set in
        // onBindViewHolder.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<CompanySearchModel.CompanySearch> list) {
        // Appends a page of results; list must be non-null, because addAll throws
        // NullPointerException on null.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<CompanySearchModel.CompanySearch> list) {
        // Clears first, so a null or empty list leaves the adapter empty instead of keeping the
        // old rows.
        mDatas.clear();
        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_select_content;
        TextView tv_platform_status;
        TextView tv_select_title;
        ImageView img_status;
        TextView tv_platform_member;
        TextView tv_label_content;
        RoundImageView img_supervise_icon;
        TextView tv_supervise_number;
        public ViewHolder(View itemView) {
            super(itemView);
            img_select_content = (ImageView) itemView.findViewById(R.id.img_select_content);
            tv_platform_status = (TextView) itemView.findViewById(R.id.tv_platform_status);
            tv_select_title = (TextView) itemView.findViewById(R.id.tv_select_title);
            img_status = (ImageView) itemView.findViewById(R.id.img_status);
            tv_platform_member = (TextView) itemView.findViewById(R.id.tv_platform_member);
            tv_label_content = (TextView) itemView.findViewById(R.id.tv_label_content);
            img_supervise_icon = (RoundImageView) itemView.findViewById(R.id.img_supervise_icon);
            tv_supervise_number = (TextView) itemView.findViewById(R.id.tv_supervise_number);
        }
    }


    /**
     * Levels 0 to 4 select drawables mircro_level_1 to mircro_level_5 and a matching label on the
     * same line as the score. Any other level, including a negative one, falls back to the level 0
     * look.
     */
    private void showLevel(ImageView img_level,TextView tv_level,CompanySearchModel.CompanySearch companySearch) {
        int level = companySearch.getLevel();
        // Example: a score of 86 gives the suffix " | 汇友评分: 86", so level 2 shows "黄金会员 | 汇友评分:
        // 86".
        String Score = " | 汇友评分: "+companySearch.getScore();
        switch (level) {
            case 0:
                img_level.setBackground(mResources.getDrawable(R.drawable.mircro_level_1));
                tv_level.setText("普通会员" + Score);
                break;
            case 1:

                img_level.setBackground(mResources.getDrawable(R.drawable.mircro_level_2));
                tv_level.setText("白银会员" + Score);
                break;
            case 2:

                img_level.setBackground(mResources.getDrawable(R.drawable.mircro_level_3));
                tv_level.setText("黄金会员" + Score);
                break;
            case 3:

                img_level.setBackground(mResources.getDrawable(R.drawable.mircro_level_4));
                tv_level.setText("铂金会员" + Score);
                break;
            case 4:

                img_level.setBackground(mResources.getDrawable(R.drawable.mircro_level_5));
                tv_level.setText("钻石会员" + Score);
                break;
            // Same result as case 0, so unknown levels display as the lowest tier.
            default:
                img_level.setBackground(mResources.getDrawable(R.drawable.mircro_level_1));
                tv_level.setText("普通会员" + Score);
                break;
        }
    }

}
