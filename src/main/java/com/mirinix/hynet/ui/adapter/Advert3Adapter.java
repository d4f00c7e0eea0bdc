/*
 * Shows advert entries as circular images with titles, each item sized to a quarter of the screen
 * width. Tapping the image opens an activity chosen by the advert's type. Tapping elsewhere on the
 * item goes through the adapter's own onClick, which reads the position stored as the view's tag
 * and passes it to OnItemClickListener. The adapter owns its list: add appends a batch and update
 * replaces the content, and each then redraws every row.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.ui.MicroListActivity;
import com.mirinix.hynet.ui.QuestionActivity;
import com.mirinix.hynet.ui.SpecialPageActivity;
import com.mirinix.hynet.ui.WebViewActivity;
import com.mirinix.hynet.utils.DensityUtil;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Advert3Adapter extends RecyclerView.Adapter<Advert3Adapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = Advert3Adapter.class.getSimpleName();
    private Context mContext;
    private List<NewsModel.AdvertModel> mDatas;
    private LayoutInflater mInflater;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;

    public Advert3Adapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = mInflater.inflate(R.layout.finance_item_advert3, parent, false);
        ViewHolder holder = new ViewHolder(contentView);
        // One listener, the adapter itself, is shared by every item view. It finds the row through
        // the tag set in onBindViewHolder, so that tag must be set on each bind.
        contentView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag holds the boxed position that onClick later casts back to int.
        holder.itemView.setTag(position);
        final NewsModel.AdvertModel advertModel = mDatas.get(position);
        holder.imageView.setType(RoundImageView.TYPE_CIRCLE);
        Glide.with(mContext).load(advertModel.getImage()).dontAnimate()
                .error(R.drawable.default_head).into(holder.imageView);//设置图片显示图
        holder.tv_advert_title.setText(advertModel.getName());
        //布局宽度为屏幕宽度的1/4
        DisplayMetrics dm = DensityUtil.getDisplayMetrics(mContext);
        ViewGroup.LayoutParams params = holder.item_layout.getLayoutParams();
        // Integer division gives the item width: a 1080 px wide screen makes each item 270 px, so
        // four items fill the width.
        params.width = dm.widthPixels / 4;
        holder.item_layout.setLayoutParams(params);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Type 1 and any unknown type both open MicroListActivity with micro_list_type 3.
                // Type 4 passes the advert's name and href_url as the page title and URL. Types 2
                // and 3 open their activities with no extras.
                switch (advertModel.getType()) {
                    case 1://微聚券
                        intent = new Intent(mContext, MicroListActivity.class);
                        intent.putExtra("micro_list_type", 3);
                        break;
                    case 2://专题
                        intent = new Intent(mContext, SpecialPageActivity.class);
                        break;
                    case 3://问卷
                        intent = new Intent(mContext, QuestionActivity.class);
                        break;
                    case 4://外部链接
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("webView_title", advertModel.getName());
                        intent.putExtra("webView_url", advertModel.getHref_url());
                        break;
                    default:
                        intent = new Intent(mContext, MicroListActivity.class);
                        intent.putExtra("micro_list_type", 3);
                        break;
                }
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View V) {
        // The unboxing cast relies on the Integer tag set in onBindViewHolder being present on the
        // clicked view.
        if (mItemClickListener != null)
            mItemClickListener.onItemClick((int) V.getTag());
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends after the existing items. The elements are copied into this adapter's own list, not
     * the list object passed in.
     */
    public void add(List<NewsModel.AdvertModel> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so the result holds only the new list's items in their order.
     */
    public void update(List<NewsModel.AdvertModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * 响应RecycleView的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView imageView;
        TextView tv_advert_title;
        View item_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundImageView) itemView.findViewById(R.id.img_content_img_2);
            tv_advert_title = itemView.findViewById(R.id.tv_advert_title);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

}
