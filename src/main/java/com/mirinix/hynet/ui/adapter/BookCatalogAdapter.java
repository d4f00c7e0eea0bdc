/*
 * Supplies catalog rows to RecyclerView from an integer list that callers append to or replace. A
 * tap on a row is forwarded to the registered listener with that row's position.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirinix.hynet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog rows backed only by a list of integers. Binding sets nothing but the row's position tag
 * and the price visibility.
 */
public class BookCatalogAdapter extends RecyclerView.Adapter<BookCatalogAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "BookCatalogAdapter";

    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    /**
     * Only the list's size is used; binding never reads the values themselves.
     */
    private List<Integer> mDatas;

    private Context mContext;
    private Resources mResources;
    /**
     * The price is hidden only when this equals 0. Any other value, including the initial -1,
     * shows it.
     */
    private int type = -1;

    public BookCatalogAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充自定义布局
        View view = mInflater.inflate(R.layout.book_catalog_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener is shared by all rows, so this tag is how onClick finds out which
        // position was tapped.
        holder.itemView.setTag(position);
        if (type == 0) {
            // INVISIBLE hides the price but keeps its space in the layout.
            holder.tv_book_price.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_book_price.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Casts the tag set during binding back to the row position.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }


    @Override
    public int getItemCount() {
        return this.mDatas != null ? this.mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused at another position.
        return position;
    }

    /**
     * Appends values, with duplicates kept, and redraws every row.
     */
    public void add(List<Integer> data) {
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Clears, then copies the new values in and redraws every row.
     */
    public void update(List<Integer> data) {
        this.mDatas.clear();
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_book_head;
        TextView tv_username;
        TextView tv_author;
        TextView tv_describe;
        TextView tv_book_price;

        public ViewHolder(View view) {
            super(view);
            img_book_head = (ImageView) view.findViewById(R.id.img_book_head);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_author = (TextView) view.findViewById(R.id.tv_author);
            tv_describe = (TextView) view.findViewById(R.id.tv_describe);
            tv_book_price = (TextView) view.findViewById(R.id.tv_book_price);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
