/*
 * Feeds a RecyclerView from a list of integers, where each integer is used only as its row's view
 * type. Every row inflates the same layout and shows four rounded images that Glide loads from one
 * fixed URL. The add and update methods change the list, and each redraws every row. Each bind
 * tags the row with its position; a click reads that tag back in onClick to report the position to
 * the registered OnItemClickListener, and then the detail screen opens.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.EventPageDetailActivity;
import com.mirinix.hynet.utils.DensityUtil;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class EventPageAdapter extends RecyclerView.Adapter<EventPageAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = EventPageAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    /**
     * Holds one integer per row: the list size is the item count and each value is returned as
     * that row's view type. It is created empty in the constructor and is never reassigned.
     */
    private List<Integer> mDatas;

    private final int TYPE_0 = 0;
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;
    private final int TYPE_3 = 3;

    private OnItemClickListener mItemClickListener;

    public EventPageAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }


    /**
     * viewType is ignored, so rows with different values in mDatas still share one layout and one
     * holder class. The adapter itself is set as the click listener here, but onBindViewHolder
     * replaces it on every bind.
     */
    @Override
    public EventPageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.event_page_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Returns the stored value itself. For example, mDatas [0, 2, 2] gives view types 0, 2 and 2
     * for positions 0 to 2, and RecyclerView pools holders by these values.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position);
    }

    @Override
    public void onBindViewHolder(EventPageAdapter.ViewHolder holder, int position) {
        // onClick casts this tag back to Integer, so the tag must be set before any click can
        // reach that method.
        holder.itemView.setTag(position);

        // If a load fails, Glide shows the share_icon drawable; dontAnimate skips the transition,
        // so a recycled image view switches straight to the new image.
        holder.tv_content_img_right_head_1.setRoundRadius(15);
        holder.tv_content_img_right_head_1.setType(RoundImageView.TYPE_ROUND);
        Glide.with(mContext).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1541134416915&di" +
                "=9105c1698ef41ea9310d9656eb46c91e&imgtype=0&src=http%3A%2F%2Fp4.gexing.com%2Fshaitu%2F20130419%2F1914%2F51712721ad1cb.jpg")
                .dontAnimate().error(R.drawable.share_icon).into(holder.tv_content_img_right_head_1);

        holder.tv_content_img_right_head_2.setRoundRadius(15);
        holder.tv_content_img_right_head_2.setType(RoundImageView.TYPE_ROUND);
        Glide.with(mContext).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1541134416915&di" +
                "=9105c1698ef41ea9310d9656eb46c91e&imgtype=0&src=http%3A%2F%2Fp4.gexing.com%2Fshaitu%2F20130419%2F1914%2F51712721ad1cb.jpg")
                .dontAnimate().error(R.drawable.share_icon).into(holder.tv_content_img_right_head_2);


        holder.img_book_head.setRoundRadius(15);
        holder.img_book_head.setType(RoundImageView.TYPE_ROUND);

        ViewGroup.LayoutParams hbParams = holder.img_book_head.getLayoutParams();
        DisplayMetrics dm = DensityUtil.getDisplayMetrics(mContext);
        // Width is a share of the screen width minus 80 pixels, computed in integer math with the
        // multiplication first. On a 1080 px wide screen, (1080 - 80) * 165 / 375 = 440 px.
        hbParams.width = (dm.widthPixels - 80) * 165 / 375;
        holder.img_book_head.setLayoutParams(hbParams);
        Glide.with(mContext).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1541134416915&di" +
                "=9105c1698ef41ea9310d9656eb46c91e&imgtype=0&src=http%3A%2F%2Fp4.gexing.com%2Fshaitu%2F20130419%2F1914%2F51712721ad1cb.jpg")
                .dontAnimate().error(R.drawable.share_icon).into(holder.img_book_head);


        holder.img_book_head2.setRoundRadius(15);
        holder.img_book_head2.setType(RoundImageView.TYPE_ROUND);

        ViewGroup.LayoutParams hbParams2 = holder.img_book_head2.getLayoutParams();
        // No 80 px is subtracted here, unlike the first book image, so on a 1080 px screen 1080 *
        // 165 / 375 = 475.2 truncates to 475 px.
        hbParams2.width = dm.widthPixels * 165 / 375;
        holder.img_book_head2.setLayoutParams(hbParams2);
        Glide.with(mContext).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1541134416915&di" +
                "=9105c1698ef41ea9310d9656eb46c91e&imgtype=0&src=http%3A%2F%2Fp4.gexing.com%2Fshaitu%2F20130419%2F1914%2F51712721ad1cb.jpg")
                .dontAnimate().error(R.drawable.share_icon).into(holder.img_book_head2);

        // Opens the detail screen with no extras. It is set on every bind and replaces the
        // listener set on the same view in onCreateViewHolder, so it passes the click on to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventPageAdapter.this.onClick(v);
                Intent intent = new Intent(mContext, EventPageDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Does nothing when no listener is registered; otherwise it passes on the position that
        // onBindViewHolder stored as the view tag.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(((Integer) v.getTag()).intValue());
        }
    }

    @Override
    public int getItemCount() {
        // mDatas is never null after construction, so an empty list gives 0 rows.
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Appends after the existing rows. A null list makes ArrayList.addAll throw
     * NullPointerException before the notify.
     */
    public void add(List<Integer> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clearing first makes the new list the whole content; notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void update(List<Integer> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * The id is the position, so ids follow row positions rather than the data in the rows.
     */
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
        RoundImageView tv_content_img_right_head_2;

        RoundImageView img_book_head;
        RoundImageView img_book_head2;

        /**
         * Looks up the four image views once per inflated row, so each later bind reuses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_content_img_right_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_right_head_1);
            tv_content_img_right_head_2 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_right_head_2);

            img_book_head = (RoundImageView) itemView.findViewById(R.id.img_book_head);
            img_book_head2 = (RoundImageView) itemView.findViewById(R.id.img_book_head2);

        }
    }
}
