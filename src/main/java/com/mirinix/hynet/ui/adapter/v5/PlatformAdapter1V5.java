/*
 * Shows a list of score entries in a RecyclerView, one item per entry. Each item loads the entry's
 * image with Glide, shows its score as text, is sized to a fifth of the screen width, and opens
 * MicroUserDetailActivityV5 with the entry's id when tapped. Entries live in mDatas, which add
 * extends and update replaces; both then redraw the whole list with notifyDataSetChanged. Views
 * are looked up through ButterKnife when each holder is created.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.PlatformScoreModel;
import com.mirinix.hynet.ui.activityv5.MicroUserDetailActivityV5;
import com.mirinix.hynet.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PlatformAdapter1V5 extends RecyclerView.Adapter<PlatformAdapter1V5.ViewHolder> {
    private static final String TAG = "PlatformAdapter1V5";
    private List<PlatformScoreModel.Data.ScoreDetail> mDatas;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Resources mResources;

    public PlatformAdapter1V5(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public PlatformAdapter1V5.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.platform_label_v5, parent, false);
        // Passing true makes the holder bind its annotated fields to views in the freshly inflated
        // layout.
        return new ViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(PlatformAdapter1V5.ViewHolder holder, int position) {
        final PlatformScoreModel.Data.ScoreDetail data = mDatas.get(position);
        holder.itemView.setTag(position);

        Glide.with(mContext).load(data.getImage()).error(R.drawable.default_head).into(holder.img_platform_head);
        // Appending an empty string turns the score into a string before it reaches setText.
        holder.tv_platform_label.setText(data.getScore() + "");

        DisplayMetrics dm = DensityUtil.getDisplayMetrics(mContext);
        ViewGroup.LayoutParams params = holder.item_layout.getLayoutParams();
        // Integer division by five: on a 1080-pixel-wide screen each item is 216 pixels wide, so
        // five items span the screen.
        params.width = dm.widthPixels / 5;
        holder.item_layout.setLayoutParams(params);

        // A new listener is set on every bind so it captures this position's entry, not one left
        // from an earlier bind of the same holder.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MicroUserDetailActivityV5.class);
                intent.putExtra("micro_auth_user_id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for that same
        // position.
        return position;
    }

    public void add(List<PlatformScoreModel.Data.ScoreDetail> s) {
        mDatas.addAll(s);
        notifyDataSetChanged();
    }

    /**
     * A null or empty list leaves the adapter empty rather than failing.
     */
    public void update(List<PlatformScoreModel.Data.ScoreDetail> data) {
        mDatas.clear();
        if (null != data && data.size() > 0) {
            mDatas.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_platform_head)
        ImageView img_platform_head;
        @BindView(R.id.tv_platform_label)
        TextView tv_platform_label;
        @BindView(R.id.ll_platform_layout)
        LinearLayout ll_platform_layout;
        @BindView(R.id.item_layout)
        View item_layout;


        /**
         * With bindViews false the annotated fields stay null.
         */
        public ViewHolder(View convertView, boolean bindViews) {
            super(convertView);
            if (bindViews) {
                ButterKnife.bind(this, convertView);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PlatformScoreModel.Data.ScoreDetail data);
    }
}
