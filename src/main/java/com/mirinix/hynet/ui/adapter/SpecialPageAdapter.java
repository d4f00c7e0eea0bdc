/*
 * Shows topic cards, each with an image that Glide crops and rounds and a title below it. Callers
 * load items through update or add. Tapping a card opens SpecialListActivity, passing the item's
 * id as "micro_list_id".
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.ui.SpecialListActivity;
import com.mirinix.hynet.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SpecialPageAdapter extends RecyclerView.Adapter<SpecialPageAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = SpecialPageAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewsModel> mDatas;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;

    @Override
    public long getItemId(int position) {
        // The id is the position, not something taken from the item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between positions.
        return position;
    }

    public SpecialPageAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.special_page_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // onBindViewHolder sets its own listener on the same itemView, which replaces this one.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsModel data = mDatas.get(position);
        holder.itemView.setTag(position);
        // CenterCrop runs before GlideRoundTransform with radius 5, so the corners are rounded on
        // the already cropped image. If the load fails, circle_bg_white is shown.
        Glide.with(mContext).load(data.getImgurl()).transform(new CenterCrop(), new GlideRoundTransform(mContext, 5)).dontAnimate().error(R.drawable.circle_bg_white).into(holder.img_special_page);
        holder.tv_special_page_title.setText(data.getTitle());
        // Because this replaces the adapter-level listener, tapping a card opens the list screen
        // directly instead of calling mItemClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SpecialListActivity.class);
                intent.putExtra("micro_list_id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(mItemClickListener != null){
            mItemClickListener.onItemClick((int)v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            img_special_page = (ImageView) itemView.findViewById(R.id.img_special_page);
            tv_special_page_title = (TextView) itemView.findViewById(R.id.tv_special_page_title);
        }
        ImageView img_special_page;
        TextView tv_special_page_title;
    }

    public void add(List<NewsModel> datas) {
        // Notifies only the appended range. For example, 4 existing items plus 2 new ones
        // announces positions 4 and 5.
        int size = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(size, datas.size());
    }


    public void update(List<NewsModel> datas) {
        // Replaces all content and redraws every row.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
