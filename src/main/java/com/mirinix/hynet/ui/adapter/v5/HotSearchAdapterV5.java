/*
 * Shows hot-search entries as label rows in a RecyclerView, reusing the label item layout and
 * drawing every row with the same background and text colour. It keeps its own list, created empty
 * in the constructor. Update refills it, add extends it and remove thins it by title, each
 * followed by a full rebind. Taps report the bound position, and long presses pass the ViewHolder
 * to the single OnItemClickListener.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.SearchModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotSearchAdapterV5 extends RecyclerView.Adapter<HotSearchAdapterV5.ViewHolder> {
    private static final String TAG = HotSearchAdapterV5.class.getSimpleName();
    private Context mContext;
    private List<SearchModel.HotSearchModel> mDatas;
    private LayoutInflater mInflater;
    private boolean isEdit = false;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public HotSearchAdapterV5(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_add_label_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Row text is the entry's title. Because every row gets the same style, a recycled holder
     * needs no per-position reset.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SearchModel.HotSearchModel model = mDatas.get(position);
        holder.itemView.setTag(position);
        holder.tv_add_label.setText(model.getTitle());
        holder.tv_add_label.setBackground(mResources.getDrawable(R.drawable.edit_label_select_bg2));
        holder.tv_add_label.setTextColor(mResources.getColor(R.color.friends_hynet_text));
        // The position is captured at bind time and stays right because each data change rebinds
        // every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClickItem(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onLongClickItem(holder);
                }
                // Returning false leaves the long press unconsumed, so on release the tap listener
                // can also fire and call onClickItem for the same row.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Clears the list and then copies the given entries into it, so hotSearches must be non-null.
     * For example, a refresh with five entries after three shows exactly five rows.
     */
    public void update(List<SearchModel.HotSearchModel> hotSearches) {
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas.addAll(hotSearches);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for an entry with the same title. A later remove of that title
     * drops both copies.
     */
    public void add(SearchModel.HotSearchModel hotSearch) {
        mDatas.add(hotSearch);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_add_label;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label = itemView.findViewById(R.id.tv_add_label);
        }
    }

    /**
     * Matches by title, not equals, and removes every item with that title. Stored items and
     * hotSearch must have non-null titles.
     */
    public void remove(SearchModel.HotSearchModel hotSearch) {
        Iterator<SearchModel.HotSearchModel> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            SearchModel.HotSearchModel next = iterator.next();
            if (next.getTitle().equals(hotSearch.getTitle())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 是否编辑模式
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * A null listener is allowed, because both handlers check it on each event.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onClickItem(int position);

        public void onLongClickItem(RecyclerView.ViewHolder holder);
    }

    /**
     * Returns the live list the rows are drawn from, not a copy.
     */
    public List<SearchModel.HotSearchModel> getLabeles() {
        return mDatas;
    }
}
