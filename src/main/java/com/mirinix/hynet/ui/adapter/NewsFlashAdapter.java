/*
 * Shows news flashes grouped by date in a RecyclerView. Each outer row shows the date and holds an
 * inner LRecyclerView. On every bind that inner list gets a new NewsFlashAdapter2 wrapped in
 * LRecyclerViewAdapter and is filled with that date's flash items. NewsFlashAdapter2 is built with
 * a flag that is true only for the row at position 0. Outer row clicks report the position stored
 * in the view tag.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NewsFlashMode;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsFlashAdapter extends RecyclerView.Adapter<NewsFlashAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = NewsFlashAdapter.class.getSimpleName();
    private Context mContext;
    private List<NewsFlashMode.NewsFlash> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public NewsFlashAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.news_flash_item_content_tv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // A single adapter-wide listener handles all outer rows, and the position comes from the
        // tag set when the row is bound.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The flag is true only for position 0. With three dates, rows 1 and 2 pass false.
        boolean first = false;
        if (position == 0) {
            first = true;
        }
        NewsFlashMode.NewsFlash data = mDatas.get(position);
        holder.itemView.setTag(position);
        // The row title is the group's date, not a flash item.
        holder.tv_news_flash_item_content.setText(data.getDate());
        // A new layout manager and a new inner adapter are created on every bind, so the inner
        // list is rebuilt rather than updated in place.
        holder.xRecyclerView_flash.setLayoutManager(new LinearLayoutManager(mContext));
        //只是为了两条线的 处理，所以，传值false ，true，
        NewsFlashAdapter2 mFlashAdapter2 = new NewsFlashAdapter2(mContext, first);
        //不使用下拉刷新和上拉加载
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mFlashAdapter2);
        holder.xRecyclerView_flash.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh and load-more are turned off on the inner list.
        holder.xRecyclerView_flash.setLoadMoreEnabled(false);
        holder.xRecyclerView_flash.setPullRefreshEnabled(false);

        // Flashes are added only when the group has at least one item. Otherwise the new inner
        // adapter stays empty.
        if (data != null && data.getFalsh() != null && data.getFalsh().size() > 0) {
            mFlashAdapter2.add(data.getFalsh());
        }

    }


    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((int) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<NewsFlashMode.NewsFlash> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<NewsFlashMode.NewsFlash> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LRecyclerView xRecyclerView_flash;
        TextView tv_news_flash_item_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_news_flash_item_content = itemView.findViewById(R.id.tv_news_flash_item_content);
            xRecyclerView_flash = itemView.findViewById(R.id.xRecyclerView_flash);
        }
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so an outer holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Returns the live list. Changes made through it bypass notifyDataSetChanged.
     */
    public List<NewsFlashMode.NewsFlash> getmDatas() {
        return mDatas;
    }
}
