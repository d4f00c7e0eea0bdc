/*
 * Shows a ranked list of score entries in a RecyclerView. The id given at construction selects
 * which metric every row shows: the daily value for id 3 and the score for any other id, each with
 * a label from getScoreType. Rank comes from list position, with image badges for the first three
 * places and a number for the rest. A tap is forwarded to the listener when one is set; otherwise
 * it opens MicroUserDetailActivityV5 for that entry. The data changes only through add, update and
 * clear, each followed by a full refresh.
 */
package com.mirinix.hynet.ui.adapter.v5;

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
import com.mirinix.hynet.model.PlatformScoreModel;
import com.mirinix.hynet.ui.activityv5.MicroUserDetailActivityV5;
import com.mirinix.hynet.ui.adapter.MicroItemHeadAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlatformScoreAdapterV5 extends RecyclerView.Adapter<PlatformScoreAdapterV5.ViewHolder> implements View.OnClickListener {

    private static final String TAG = MicroItemHeadAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PlatformScoreModel.Data.ScoreDetail> mDatas; //数据源
    private Resources mResources;
    /**
     * Selects the metric label and value for all rows; it stays fixed for the adapter's lifetime.
     */
    private int id;

    public PlatformScoreAdapterV5(Context context , int id) {
        this.mContext = context;
        this.id = id;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();

    }

    @Override
    public PlatformScoreAdapterV5.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.platform_company_item3_v5, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Replaced on every bind by the row listener, which still calls onClick when a listener is
        // set.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(PlatformScoreAdapterV5.ViewHolder holder, int position) {
        final PlatformScoreModel.Data.ScoreDetail data = mDatas.get(position);
        holder.itemView.setTag(position);
        // Loads the entry image with no transition animation.
        Glide.with(mContext).load(data.getImage()).dontAnimate().into(holder.img_select_content);
        holder.tv_select_title.setText(data.getAttestation_name());

        // Grade 0 gets one membership label and any other grade gets the other.
        String info = data.getGrade() == 0 ? "普通会员" : "旗舰会员";

        // Rows read "<member label> | <metric label><value>"; for example, id 3 appends
        // getDaympd() after the id-3 label, while id 1 appends getScore() after the id-1 label.
        if (3 == id) {
            holder.tv_platform_member.setText(info + " | " + getScoreType(id) + data.getDaympd());
        } else {
            holder.tv_platform_member.setText(info + " | " + getScoreType(id) + data.getScore());
        }
        holder.tv_label_content.setText(data.getAttestation_tag());
        // The status view is made visible and filled on every bind; getStatus gives a fallback
        // label for codes outside 1 to 7.
        holder.tv_platform_status.setVisibility(View.VISIBLE);
        holder.tv_platform_status.setText(getStatus(data.getStatus()));
        // Rank follows adapter position, so the list must already be sorted in ranking order.
        showRanking(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A registered listener takes priority; in that case no activity is started.
                if (mItemClickListener != null) {
                    PlatformScoreAdapterV5.this.onClick(view);
                    return;
                }
                Intent intent = new Intent(mContext, MicroUserDetailActivityV5.class);
                intent.putExtra("micro_auth_user_id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }

    private void showRanking(ViewHolder holder, int position) {
        switch (position) {
            case 0:
                // The top three show an image badge, and the text is cleared so a reused holder
                // does not overlay an old number.
                holder.tv_ranking.setText("");
                holder.tv_ranking.setBackgroundResource(R.mipmap.ranking1);
                break;
            case 1:
                holder.tv_ranking.setText("");
                holder.tv_ranking.setBackgroundResource(R.mipmap.ranking2);
                break;
            case 2:
                holder.tv_ranking.setText("");
                holder.tv_ranking.setBackgroundResource(R.mipmap.ranking3);
                break;
            default:
                // Example: position 4 shows "5" on the round background.
                holder.tv_ranking.setText((position + 1) + "");
                holder.tv_ranking.setBackgroundResource(R.drawable.platform_ranking_round_bg);
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the position set during bind.
        if (mItemClickListener != null)
            mItemClickListener.onItemClick((Integer) view.getTag());
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void add(List<PlatformScoreModel.Data.ScoreDetail> data) {
        // A null or empty argument is ignored, but a refresh is still sent.
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void update(List<PlatformScoreModel.Data.ScoreDetail> data) {
        mDatas.clear();
        // Replaces all rows; null or empty input simply leaves the list empty.
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /******************************* 点击事件******************************************/
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private MicroItemHeadAdapter.OnItemClickListener mItemClickListener;

    /**
     * Takes MicroItemHeadAdapter's listener interface, not the one declared in this class, so
     * callers must implement that interface.
     */
    public void setItemClickListener(MicroItemHeadAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**************************** VIewHodler *******************************/
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_select_content;
        TextView tv_platform_status;
        TextView tv_select_title;
        ImageView img_status;
        TextView tv_platform_member;
        TextView tv_label_content;
        TextView tv_ranking;


        /**
         * Views are looked up directly by id; an id missing from platform_company_item3_v5 leaves
         * its field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img_select_content = itemView.findViewById(R.id.img_select_content);
            tv_platform_status = itemView.findViewById(R.id.tv_platform_status);
            tv_select_title = itemView.findViewById(R.id.tv_select_title);
            img_status = itemView.findViewById(R.id.img_status);
            tv_platform_member = itemView.findViewById(R.id.tv_platform_member);
            tv_label_content = itemView.findViewById(R.id.tv_label_content);
            tv_ranking = itemView.findViewById(R.id.tv_ranking);
        }
    }

    /**
     * Ids 0 to 4 and 6 to 9 have labels; 5 and any other id give an empty prefix, so only the
     * value is shown.
     */
    private String getScoreType(int id) {
        String info = "";
        switch (id) {
            case 0:
                info = "综合评分：";
                break;
            case 1:
                info = "机构评分：";
                break;
            case 2:
                info = "用户评分：";
                break;
            case 3:
                info = "日均点差：";
                break;
            case 4:
                info = "最大杠杆：";
                break;
            case 7:
                info = "监测评分：";
                break;
            case 6:
                info = "平均成交速度(ms)：";
                break;
            case 8:
                info = "买单利息：";
                break;
            case 9:
                info = "卖单利息：";
                break;
            default:
                break;
        }
        return info;
    }

    /**
     * Codes 1 to 7 map to fixed labels, and any other code, including 0, gets the fallback label.
     */
    private String getStatus(int status) {
        String info = "";
        switch (status) {
            case 1:
                info = "监管中";
                break;
            case 2:
                info = "书面认证";
                break;
            case 3:
                info = "可担保";
                break;
            case 4:
                info = "旗舰店";
                break;
            case 5:
                info = "超限经营";
                break;
            case 6:
                info = "离岸监管";
                break;
            case 7:
                info = "疑似套牌";
                break;
            default:
                info = "未知状态";
                break;
        }
        return info;
    }
}
