/*
 * Shows book categories as rows, each with a title, a "more" link and a nested two-column grid of
 * that category's books filled by a BookItemAdapter. Callers load categories with add or update.
 * Binding tags each row view with its position, so the adapter-wide click handler can pass that
 * position to the registered OnItemClickListener. The "more" link opens BookListMoreActivity for
 * the category.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.BookListModel;
import com.mirinix.hynet.ui.BookListMoreActivity;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "BookAdapter";

    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private List<BookListModel.BookTypeModel> mDatas;

    private Context mContext;
    private Resources mResources;

    public BookAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充自定义布局
        View view = mInflater.inflate(R.layout.book_content, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onClick reads this tag back and casts it to Integer, so it must be set before the row
        // can be tapped.
        holder.itemView.setTag(position);
        final BookListModel.BookTypeModel bookTypeModel = mDatas.get(position);
        holder.tv_title_special.setText(bookTypeModel.getCategory_name());

        // A new layout manager and inner adapter are built on every bind, so the nested grid keeps
        // no state from the category the holder showed before.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        holder.re_select_RecyclerView.setLayoutManager(gridLayoutManager);
        // Stops the inner grid from taking nested scrolls, leaving scrolling to the outer list.
        holder.re_select_RecyclerView.setNestedScrollingEnabled(false);
        BookItemAdapter bookItemAdapter = new BookItemAdapter(mContext);
        // Change and move animations of the inner grid last 300 ms.
        holder.re_select_RecyclerView.getItemAnimator().setChangeDuration(300);
        holder.re_select_RecyclerView.getItemAnimator().setMoveDuration(300);
        holder.re_select_RecyclerView.setAdapter(bookItemAdapter);

        // Fills the new inner adapter with this category's books.
        bookItemAdapter.update(bookTypeModel.getComList());

        holder.ll_special_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookListMoreActivity.class);
                intent.putExtra("title", bookTypeModel.getCategory_name());
                // The category id travels under the "type" extra key.
                intent.putExtra("type", bookTypeModel.getCategory_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Reached through the listener set on the item view in onCreateViewHolder; the position
        // comes from the tag set in onBindViewHolder.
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
        // Each position is its own view type, so a holder, and the decoration added in its
        // constructor, is reused only at the same position.
        return position;
    }

    /**
     * Appends categories and redraws all rows.
     */
    public void add(List<BookListModel.BookTypeModel> data) {
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Clears, then copies the new categories in, so an empty list empties the screen.
     */
    public void update(List<BookListModel.BookTypeModel> data) {
        this.mDatas.clear();
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title_special;
        RecyclerView re_select_RecyclerView;
        LinearLayout ll_special_more;

        public ViewHolder(View view) {
            super(view);
            tv_title_special = (TextView) view.findViewById(R.id.tv_title_special);
            re_select_RecyclerView = (RecyclerView) view.findViewById(R.id.re_select_RecyclerView);
            // The decoration's column count of 2 matches the grid's span count set in
            // onBindViewHolder. Change both together.
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, 10, true);
            // The decoration is added once here rather than per bind. Each addItemDecoration call
            // adds another decoration, so spacing would stack on reuse.
            re_select_RecyclerView.addItemDecoration(gridSpacingItemDecoration);
            ll_special_more = (LinearLayout) view.findViewById(R.id.ll_special_more);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
