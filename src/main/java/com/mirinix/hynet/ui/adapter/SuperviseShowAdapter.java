/*
 * Shows a list of regulatory entries in a RecyclerView, one row per UserDetailModel2.Regulatory
 * held in mDatas. Callers fill the list through add or update, and each call rebinds every row.
 * For each row, onBindViewHolder loads the logo with Glide, colours and labels the status badge
 * through getStatus, and fills in the agency and licence text. Tapping a row opens
 * SuperviseDetailActivity with that row's entry under the "data" extra.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.ui.SuperviseDetailActivity;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SuperviseShowAdapter extends RecyclerView.Adapter<SuperviseShowAdapter.ViewHolder> implements View.OnClickListener{

    private static final String TAG = "SuperviseShowAdapter";

    private Context mContext;

    /**
     * Backing rows; created empty in the constructor and only reassigned there, so the other
     * methods can use it without a null check.
     */
    private List<UserDetailModel2.Regulatory> mDatas;

    private OnItemClickListener mItemClickListener;

    private LayoutInflater mInflater;

    private Resources mResources;

    public SuperviseShowAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.company_item_supervise_show, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserDetailModel2.Regulatory data = mDatas.get(position);
        // The row position is stored as the view tag so that onClick can read it back as an
        // Integer.
        holder.itemView.setTag(position);
        holder.jin_shi_head.setType(RoundImageView.TYPE_CIRCLE);
        // time-based signature so the logo is always reloaded instead of taken from cache
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Glide.with(mContext).load(data.getLogo_url())
                .signature(new ObjectKey(timeStamp))
                .dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.jin_shi_head);

        // Statuses 1 to 4 get the blue badge and 5 to 7 the red one; any other value leaves the
        // badge background as it was.
        int status = data.getStatus();
        switch (status) {
            case 1:
            case 2:
            case 3:
            case 4:
                holder.tv_supervise_status.setBackground(mResources.getDrawable(R.drawable.supervise_status_blue_bg));
                break;
            case 5:
            case 6:
            case 7:
                holder.tv_supervise_status.setBackground(mResources.getDrawable(R.drawable.supervise_status_red_bg));
                break;
        }
        holder.tv_supervise_status.setText(getStatus(status));
        holder.tv_supervise_card.setText(data.getAgency_name());
        // Licence type and supervision number share one line, e.g. type "A" and number 12 give "A
        // 监管号: 12", with two spaces before the label.
        holder.tv_supervise_number.setText(data.getLicense_type()+"  监管号: "+data.getSupervision_number());
        // A tap on the row opens SuperviseDetailActivity with the entry captured for this
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SuperviseDetailActivity.class);
                intent.putExtra("data", data);
                mContext.startActivity(intent);
            }
        });

    }
    @Override
    public void onClick(View v) {
        // Does nothing until setItemClickListener has supplied a listener; the position comes from
        // the tag set in onBindViewHolder.
        if (mItemClickListener != null){
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Appends to the current rows and rebinds them all; list must not be null, because addAll
     * throws on null.
     */
    public void add(List<UserDetailModel2.Regulatory> list){
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with the given list, which must not be null, then rebinds everything.
     */
    public void update(List<UserDetailModel2.Regulatory> list){
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Looks up the row's four views once, when the row is inflated, so binding doesn't search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        RoundImageView jin_shi_head;
        TextView tv_supervise_status;
        TextView tv_supervise_card;
        TextView tv_supervise_number;

        public ViewHolder(View itemView) {
            super(itemView);

            jin_shi_head = (RoundImageView) itemView.findViewById(R.id.jin_shi_head);
            tv_supervise_status = (TextView) itemView.findViewById(R.id.tv_supervise_status);
            tv_supervise_card = (TextView) itemView.findViewById(R.id.tv_supervise_card);
            tv_supervise_number = (TextView) itemView.findViewById(R.id.tv_supervise_number);
        }
    }

    /**
     * Maps a status code to its display label; codes outside 1 to 7 fall to the default label, so
     * the result is never null.
     */
    private String getStatus(int status){
        String mStatus = null;
        switch (status) {
            case 1:
                mStatus = "监管中";
                break;
            case 2:
                mStatus = "书面认证";
                break;
            case 3:
                mStatus = "可担保";
                break;
            case 4:
                mStatus = "旗舰店";
                break;
            case 5:
                mStatus = "超限经营";
                break;
            case 6:
                mStatus = "离岸监管";
                break;
            case 7:
                mStatus = "疑似套牌";
                break;
            default:
                mStatus = "未知状态";
        }
        return mStatus;
    }
}
