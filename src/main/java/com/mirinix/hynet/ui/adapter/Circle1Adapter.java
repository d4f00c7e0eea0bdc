/*
 * Shows circles in a RecyclerView, with one fixed first row, a "more circles" entry, placed before
 * the data rows. Position 0 always binds that fixed entry, and any position p above 0 binds the
 * list item at p minus 1, so the item count is the list size plus one. Row clicks go to the
 * adapter's onClick, which reports the adapter position from the view tag, so a listener receives
 * 0 for the fixed entry and the list index plus one for a circle. add appends circles and update
 * replaces them, and each is followed by a full redraw.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ModelCirResCircle;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Circle1Adapter extends RecyclerView.Adapter<Circle1Adapter.Circle1Holder> implements View.OnClickListener {
    private final static String TAG = Circle1Adapter.class.getSimpleName();
    private Context mContext;
    private List<ModelCirResCircle.ResultBean.RecordsBean> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public Circle1Adapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    /**
     * Returns the backing list itself; its indices are one less than the adapter positions.
     */
    public List<ModelCirResCircle.ResultBean.RecordsBean> getmDatas() {
        return mDatas;
    }

    @NonNull
    @Override
    public Circle1Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_circle1, parent, false);
        Circle1Holder holder = new Circle1Holder(v);
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Circle1Holder holder, int position) {
        holder.itemView.setTag(position);
        // The fixed entry uses a local drawable and clears the label, so this row shows only its
        // title.
        if (position == 0) {
            holder.imgCircleHead.setImageResource(R.drawable.more_circle);
            holder.tvCricleLabel.setText("");
            holder.circleTitle.setText("更多圈子");
        } else {
            // Offset by one for the fixed entry: position 3 reads list index 2.
            ModelCirResCircle.ResultBean.RecordsBean data = mDatas.get(position - 1);
            String url = data.getImgUrl();
            // A failed load shows default_head instead.
            Glide.with(mContext).load(url)
                    .dontAnimate()
                    .error(R.mipmap.default_head)
                    .into(holder.imgCircleHead);
            holder.tvCricleLabel.setText(data.getUserNum());
            holder.circleTitle.setText(data.getName());
        }
    }

    @Override
    public void onClick(View view) {
        // Tag values here are adapter positions, so subtract one before indexing getmDatas.
        if (mItemClickListener != null)
            mItemClickListener.onItemClick((Integer) view.getTag());
    }

    @Override
    public int getItemCount() {
        // Never returns less than 1, so the fixed entry shows even when there are no circles.
        return mDatas != null ? mDatas.size() + 1 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void add(List<ModelCirResCircle.ResultBean.RecordsBean> circles) {
        mDatas.addAll(circles);
        notifyDataSetChanged();
    }

    public void update(List<ModelCirResCircle.ResultBean.RecordsBean> circles) {
        if (mDatas != null)
            mDatas.clear();
        mDatas.addAll(circles);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    static class Circle1Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_circle_mb)
        ImageView imgMb;
        @BindView(R.id.circleV)
        ImageView circleV;
        @BindView(R.id.img_circle_head)
        RoundImageView imgCircleHead;
        @BindView(R.id.tv_cricle_label)
        TextView tvCricleLabel;
        @BindView(R.id.circle_title)
        TextView circleTitle;


        Circle1Holder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
