/*
 * Lists platform companies as cards. Each MicroContentModel.Company shows an image loaded by
 * Glide, its nickname, its certification tag and a membership badge, which showLevel picks from
 * the numeric level. Data arrives through add, which appends and announces an inserted range, or
 * through update, which swaps the whole list. Tapping a bound card starts
 * PersonAndCompanyInfoActivity with the company's id under "micro_auth_user_id". The adapter-level
 * onClick is wired in onCreateViewHolder, but binding replaces that listener on every row.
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
import com.mirinix.hynet.model.MicroContentModel;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;

import java.util.ArrayList;
import java.util.List;

/** 微代人 平台企业 adapter */
public class MicroItemHeadAdapter extends RecyclerView.Adapter<MicroItemHeadAdapter.ViewHolder> implements View.OnClickListener{
    private static final String TAG = "MicroItemHeadAdapter";

    private LayoutInflater mInflater;
    /**
     * Backing list, created empty in the constructor and changed only by add and update.
     */
    private List<MicroContentModel.Company> mDatas;
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    private Resources mResources;

    public MicroItemHeadAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<MicroContentModel.Company>();
        mResources = mContext.getResources();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_select_content;
        TextView tv_platform_status;
        TextView tv_select_title;
        ImageView img_status;
        TextView tv_platform_member;
        TextView tv_label_content;

        public ViewHolder(View view) {
            super(view);
            img_select_content = (ImageView) view.findViewById(R.id.img_select_content);
            tv_platform_status = (TextView) view.findViewById(R.id.tv_platform_status);
            tv_select_title = (TextView) view.findViewById(R.id.tv_select_title);
            img_status = (ImageView) view.findViewById(R.id.img_status);
            tv_platform_member = (TextView) view.findViewById(R.id.tv_platform_member);
            tv_label_content = (TextView) view.findViewById(R.id.tv_label_content);
        }
    }

    /**
     * Each position is its own view type, so a holder is reused only for a row with the same
     * position value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        // Inflated with the parent for layout params but not attached (false), which RecyclerView
        // requires because it attaches the view itself.
        View view = mInflater.inflate(R.layout.platform_company_item2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Adapter-wide handler; onBindViewHolder later overrides it on the same view.
        view.setOnClickListener(this);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MicroContentModel.Company data = mDatas.get(position);
        // Tag read back by onClick as an Integer.
        holder.itemView.setTag(position);
        // dontAnimate sets the loaded image directly without Glide's transition.
        Glide.with(mContext).load(data.getImage()).dontAnimate().into(holder.img_select_content);
        holder.tv_select_title.setText(data.getNickname());
        // Sets both the badge background and the level label for this row.
        showLevel(holder.img_status,holder.tv_platform_member,data);// 显示那个 等级会员
        holder.tv_label_content.setText(data.getAttestation_tag());

        // Replaces the listener from onCreateViewHolder, so taps open the profile screen instead
        // of calling OnItemClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent personIntent = new Intent(mContext, PersonAndCompanyInfoActivity.class);
                // Only the company id travels with the intent; the next screen gets no other field
                // of this row.
                personIntent.putExtra("micro_auth_user_id",data.getId());
                mContext.startActivity(personIntent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return (null != mDatas ? mDatas.size() : 0);
    }

    @Override
    public void onClick(View v) {
        // Needs the Integer position tag from binding; it is reached only if a row's listener was
        // not replaced.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }


    /** 添加 全部的数据 */
    public void add(List<MicroContentModel.Company> datas) {
        // The old size becomes the first inserted position. For example, with 5 cards and 3 added,
        // positions 5 to 7 are announced. datas must not be null, because addAll throws on null.
        final int start = mDatas.size();
        mDatas.addAll(datas);
        this.notifyItemRangeInserted(start, datas.size());
    }

    /**
     * 更新全部的数据
     */
    public void update(List<MicroContentModel.Company> data){
        mDatas.clear();
        // A null or empty list just leaves the adapter empty; notifyDataSetChanged then redraws
        // all rows either way.
        if(data != null && data.size() > 0){
            mDatas.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    /**
     * 显示那种等级 会员
     */
    private void showLevel(ImageView img_status, TextView tv_platform_member,MicroContentModel.Company data) {
        // Levels 0 to 4 map to drawables mircro_level_1 to mircro_level_5, one number higher than
        // the level, and to a text label. Any other value, such as -1 or 7, falls to default and
        // looks like level 0. For example, level 3 gives mircro_level_4 and "铂金会员".
        switch (data.getLevel()){
            case 0:// 0-普通会员 1-白银会员 2-黄金会员 3-铂金会员 4-钻石会员
                // The badge is set as the ImageView's background, not its image content.
                img_status.setBackground(mResources.getDrawable(R.drawable.mircro_level_1));
                tv_platform_member.setText("普通会员");
                break;
            case 1:
                img_status.setBackground(mResources.getDrawable(R.drawable.mircro_level_2));
                tv_platform_member.setText("白银会员");
                break;
            case 2:
                img_status.setBackground(mResources.getDrawable(R.drawable.mircro_level_3));
                tv_platform_member.setText("黄金会员");
                break;
            case 3:
                img_status.setBackground(mResources.getDrawable(R.drawable.mircro_level_4));
                tv_platform_member.setText("铂金会员");
                break;
            case 4:
                img_status.setBackground(mResources.getDrawable(R.drawable.mircro_level_5));
                tv_platform_member.setText("钻石会员");
                break;
            // Unknown levels reuse the level 0 badge and label rather than leaving the previous
            // row's values on a recycled view.
            default:
                img_status.setBackground(mResources.getDrawable(R.drawable.mircro_level_1));
                tv_platform_member.setText("普通会员");
                break;
        }
    }

}
