/*
 * Shows book detail entries in a RecyclerView, one row per entry with name, publisher, price,
 * description and author. Rows are inflated from a single layout in onCreateViewHolder, which also
 * makes the adapter the click listener of each row. onBindViewHolder stores the position as the
 * row's tag, and onClick passes that tag to the listener registered with setItemClickListener.
 * Content comes in through add, which appends, or update, which replaces.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.BookDetailModel;

import java.util.ArrayList;
import java.util.List;

public class BookDetailAdapter extends RecyclerView.Adapter<BookDetailAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "BookDetailAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BookDetailModel.BookDetail> mDatas;
    private Resources mResources;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setItemClickListener is called, so taps before then do nothing.
     */
    private OnItemClickListener mItemClickListener;

    public BookDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.book_detail_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Every row shares this adapter as its click listener; onClick tells rows apart only by
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        // onCreateViewHolder ignores the type and always inflates one layout.
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final BookDetailModel.BookDetail data = mDatas.get(position);
        // Set on every bind, so the tag always matches the position the holder shows now.
        holder.itemView.setTag(position);
        holder.tv_book_detail_title.setText(data.getName());
        holder.tv_book_detail_description.setText(data.getPublish());
        // Example: a price of 25 shows as "¥ 25", and the author line gets the "作者: " prefix
        // before the name.
        holder.tv_book_detail_price.setText("¥ "+data.getPrice());
        holder.tv_book_detail_content.setText(data.getDescription());
        holder.tv_book_detail_authorName.setText("作者: " + data.getAuthor());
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

    public void add(List<BookDetailModel.BookDetail> datas) {
        // A null list makes addAll throw NullPointerException; otherwise the entries are appended
        // after the current ones.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears first and then copies, so an empty list empties the view. A null list makes addAll
     * throw after the old entries are already gone.
     */
    public void update(List<BookDetailModel.BookDetail> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_book_detail_title;
        TextView tv_book_detail_description;
        TextView tv_book_detail_authorName;
        TextView tv_book_detail_price;
        TextView tv_book_detail_content;

        public ViewHolder(View view) {
            super(view);
            tv_book_detail_title = view.findViewById(R.id.tv_book_detail_title);
            tv_book_detail_description = view.findViewById(R.id.tv_book_detail_description);
            tv_book_detail_authorName = view.findViewById(R.id.tv_book_detail_authorName);
            tv_book_detail_price = view.findViewById(R.id.tv_book_detail_price);
            tv_book_detail_content = view.findViewById(R.id.tv_book_detail_content);
        }
    }


    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

}
