/*
 * Follows the same pattern as EventPageAdapter but with a lighter row: each integer in the list is
 * its row's view type, every row inflates one layout, and each bind loads a single rounded image
 * from a fixed URL. Clicks go to the adapter itself, which reports the row position tagged during
 * binding to the registered OnItemClickListener. No screen is opened.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class EventPageAdapter2 extends RecyclerView.Adapter<EventPageAdapter2.ViewHolder> implements View.OnClickListener {
    private static final String TAG = EventPageAdapter2.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    private List<Integer> mDatas;

    private OnItemClickListener mItemClickListener;

    public EventPageAdapter2(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }


    /**
     * viewType is ignored. The adapter stays the row's only click listener, because
     * onBindViewHolder does not replace it.
     */
    @Override
    public EventPageAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.event_page_item2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Returns the stored integer as the view type. For example, [1, 1, 3] gives types 1, 1 and 3.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position);
    }

    @Override
    public void onBindViewHolder(EventPageAdapter2.ViewHolder holder, int position) {

        // onClick reads this back as an Integer to find the clicked position.
        holder.itemView.setTag(position);

        holder.tv_content_img_right_head_1.setRoundRadius(15);
        holder.tv_content_img_right_head_1.setType(RoundImageView.TYPE_ROUND);
        // The signature adds this adapter's class name to Glide's cache key, so this image is
        // cached apart from loads of the same URL that have no signature.
        Glide.with(mContext).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1541134416915&di" +
                "=9105c1698ef41ea9310d9656eb46c91e&imgtype=0&src=http%3A%2F%2Fp4.gexing.com%2Fshaitu%2F20130419%2F1914%2F51712721ad1cb.jpg")
                .signature(new ObjectKey(TAG)).dontAnimate().error(R.drawable.share_icon).into(holder.tv_content_img_right_head_1);

    }

    @Override
    public void onClick(View v) {
        // With no listener registered, the click is dropped.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(((Integer) v.getTag()).intValue());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Appends and redraws every row. A null list makes addAll throw NullPointerException.
     */
    public void add(List<Integer> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list. A null argument throws NullPointerException from addAll after the
     * old list has already been cleared.
     */
    public void update(List<Integer> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int i) {
        return i;
    }


    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView tv_content_img_right_head_1;

        TextView tv_content_img_1;
        TextView tv_content_img_tips_1;
        TextView tv_content_img_top_1;

        /**
         * Resolves each child view once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_content_img_right_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_right_head_1);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);

        }
    }
}
