/*
 * Lays out a list of style entries two per row in a RecyclerView: row n shows entry 2n on the left
 * and, when it exists, entry 2n+1 on the right. Each half loads its entry's image with Glide,
 * shows its name, and when tapped starts an activity chosen by the entry's type. Rows are a
 * quarter of the screen wide. The entry list is the one passed to the constructor, and add and
 * update change it in place before redrawing all rows.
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
import com.mirinix.hynet.model.PlatformServiceStyleModel;
import com.mirinix.hynet.ui.MoreSuperviseActivity;
import com.mirinix.hynet.ui.activityv5.RankingPointValActivity;
import com.mirinix.hynet.ui.activityv5.RankingRolloversActivity;
import com.mirinix.hynet.ui.activityv5.RankingScoreActivity;
import com.mirinix.hynet.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PlatformAdapter2V5 extends RecyclerView.Adapter<PlatformAdapter2V5.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "PlatformAdapter2V5";
    private List<PlatformServiceStyleModel.StyleModel> mDatas;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Resources mResources;


    public PlatformAdapter2V5(Context context, List<PlatformServiceStyleModel.StyleModel> data) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        // The new ArrayList is replaced at once by the caller's list. The adapter therefore works
        // on the caller's list itself, and a null argument leaves mDatas null.
        this.mDatas = new ArrayList<>();
        this.mDatas = data;
        mResources = mContext.getResources();
    }

    @Override
    public int getItemCount() {
        // Rows are half the entry count rounded up: 5 entries give 5/2+1 = 3 rows, the last with
        // only a left half; 4 entries give 2 rows; a null list gives 0.
        return null == mDatas ? 0 : (mDatas.size() % 2 > 0 ? mDatas.size() / 2 + 1 : mDatas.size() / 2);
    }

    @Override
    public PlatformAdapter2V5.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.platform_label3_v5, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlatformAdapter2V5.ViewHolder holder, int position) {
        //左边view
        final PlatformServiceStyleModel.StyleModel data = mDatas.get(2 * position);

        Glide.with(mContext).load(data.getImg()).error(R.drawable.default_head).into(holder.img_platform_head);
        holder.tv_platform_label.setText(data.getName());

        int type = data.getType();
        holder.ll_1.setTag(type);
        holder.ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Types 0, 2, 4 and 6 open RankingScoreActivity with the type as the "id" extra,
                // and type 8 opens MoreSuperviseActivity with no extra. Any other type does
                // nothing, including an odd type placed in this left half.
                switch (type) {
                    case 0:
                        intent = new Intent(mContext, RankingScoreActivity.class);
                        intent.putExtra("id", type);
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mContext, RankingScoreActivity.class);
                        intent.putExtra("id", type);
                        mContext.startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(mContext, RankingScoreActivity.class);
                        intent.putExtra("id", type);
                        mContext.startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(mContext, RankingScoreActivity.class);
                        intent.putExtra("id", type);
                        mContext.startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(mContext, MoreSuperviseActivity.class);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });

        //右边view
        if (mDatas.size() > (2 * position + 1)) {
            // This only runs when a right-hand entry exists. On the last row of an odd-sized list,
            // the right-hand views are hidden and their click handler removed.
            final PlatformServiceStyleModel.StyleModel data2 = mDatas.get(2 * position + 1);
            // Set visible again because the else branch may have hidden this holder's right half
            // on an earlier bind.
            holder.ll_2.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(data2.getImg()).error(R.drawable.default_head).into(holder.img_platform_head2);
            holder.tv_platform_label2.setText(data2.getName());

            final int type2 = data2.getType();
            holder.ll_2.setTag(type2);
            holder.ll_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = null;
                    // Types 1 and 7 open RankingScoreActivity, 3 opens RankingPointValActivity and
                    // 5 opens RankingRolloversActivity, each with the type as the "id" extra. Even
                    // types placed in the right half do nothing.
                    switch (type2) {
                        case 1:
                            intent = new Intent(mContext, RankingScoreActivity.class);
                            intent.putExtra("id", type2);
                            mContext.startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(mContext, RankingPointValActivity.class);
                            intent.putExtra("id", type2);
                            mContext.startActivity(intent);
                            break;
                        case 5:
                            intent = new Intent(mContext, RankingRolloversActivity.class);
                            intent.putExtra("id", type2);
                            mContext.startActivity(intent);
                            break;
                        case 7:
                            intent = new Intent(mContext, RankingScoreActivity.class);
                            intent.putExtra("id", type2);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            holder.ll_2.setOnClickListener(null);
            // INVISIBLE rather than GONE keeps the right half's space, so the left half stays in
            // place on a short last row.
            holder.ll_2.setVisibility(View.INVISIBLE);
        }


        DisplayMetrics dm = DensityUtil.getDisplayMetrics(mContext);
        ViewGroup.LayoutParams params = holder.item_layout.getLayoutParams();
        // A quarter of the screen width, for example 270 pixels on a 1080-pixel screen.
        params.width = dm.widthPixels / 4;
        holder.item_layout.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        if (this.mItemClickListener != null) {
            // The tag must hold an Integer, as the type tags set on ll_1 and ll_2 do. The cast
            // unboxes it, and the listener receives the entry type.
            mItemClickListener.onItemClick((int) view.getTag());
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row is its own view type, so a holder is only reused for that same row.
        return position;
    }

    public void add(List<PlatformServiceStyleModel.StyleModel> s) {
        // Appends to the shared list; s must not be null.
        mDatas.addAll(s);
        notifyDataSetChanged();
    }

    public void update(List<PlatformServiceStyleModel.StyleModel> data) {
        // The input is copied before mDatas is cleared because data may be the very list this
        // adapter holds, as after passing it to the constructor. Clearing first would empty it,
        // and nothing would be re-added.
        List<PlatformServiceStyleModel.StyleModel> items = null == data ? null : new ArrayList<>(data);
        mDatas.clear();
        if (null != items && items.size() > 0) {
            mDatas.addAll(items);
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
        @BindView(R.id.img_platform_head2)
        ImageView img_platform_head2;
        @BindView(R.id.tv_platform_label2)
        TextView tv_platform_label2;
        @BindView(R.id.ll_1)
        LinearLayout ll_1;
        @BindView(R.id.ll_2)
        LinearLayout ll_2;
        @BindView(R.id.item_layout)
        View item_layout;

        /**
         * Binding happens unconditionally, so every holder's fields are filled from the inflated
         * row.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int type);
    }
}
