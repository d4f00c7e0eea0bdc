// Stands in for the LRecyclerView library's wrapping adapter; written from this project's callers.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a screen's adapter and lays out, in this order: the refresh header row (position 0), the
 * header views, the inner adapter's items, the footer views and the load-more footer row. The
 * refresh header and load-more rows show the views of the {@link LRecyclerView} the adapter is set
 * on; on any other RecyclerView they stay empty. Changes notified on the inner adapter are passed
 * on shifted by the rows above it.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 3;

    private final RecyclerView.Adapter innerAdapter;
    private final boolean hasRefreshRow;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private View refreshHeader;
    private View loadMoreFooter;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this(innerAdapter, true);
    }

    LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter, boolean hasRefreshRow) {
        this.innerAdapter = innerAdapter;
        this.hasRefreshRow = hasRefreshRow;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + offset(), toPosition + offset());
            }
        });
    }

    /** Called by {@link LRecyclerView#setAdapter} with the views of its refresh and load-more rows. */
    void setSpecialViews(View refreshHeader, View loadMoreFooter) {
        this.refreshHeader = refreshHeader;
        this.loadMoreFooter = loadMoreFooter;
    }

    RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    /** Removes every header view. */
    public void removeHeaderView() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    /** The first header view, or null when there is none. */
    public View getHeaderView() {
        return headerViews.isEmpty() ? null : headerViews.get(0);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    /** Removes every footer view. */
    public void removeFooterView() {
        footerViews.clear();
        notifyDataSetChanged();
    }

    /** The first footer view, or null when there is none. */
    public View getFooterView() {
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    /** Rows above the inner adapter's first item. */
    private int offset() {
        return (hasRefreshRow ? 1 : 0) + headerViews.size();
    }

    @Override
    public int getItemCount() {
        return offset() + innerAdapter.getItemCount() + footerViews.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasRefreshRow && position == 0) {
            return TYPE_REFRESH;
        }
        int p = position - offset();
        if (p < 0) {
            return TYPE_HEADER;
        }
        int innerCount = innerAdapter.getItemCount();
        if (p < innerCount) {
            return innerAdapter.getItemViewType(p);
        }
        return p - innerCount < footerViews.size() ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    /** The view shown by a row that is not an inner item. */
    private View rowView(int position) {
        switch (getItemViewType(position)) {
            case TYPE_REFRESH:
                return refreshHeader;
            case TYPE_HEADER:
                return headerViews.get(position - (hasRefreshRow ? 1 : 0));
            case TYPE_FOOTER:
                return footerViews.get(position - offset() - innerAdapter.getItemCount());
            default:
                return loadMoreFooter;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_REFRESH && viewType <= TYPE_LOAD_MORE) {
            return new RowHolder(new FrameLayout(parent.getContext()));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RowHolder) {
            ((RowHolder) holder).show(rowView(position));
        } else {
            innerAdapter.onBindViewHolder(holder, position - offset());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof RowHolder) {
            ((RowHolder) holder).show(rowView(position));
        } else {
            innerAdapter.onBindViewHolder(holder, position - offset(), payloads);
        }
    }

    /**
     * Holds a header, footer or special row. Each view is moved into the box of the holder bound
     * to its position, so one view never needs two parents.
     */
    private static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(FrameLayout box) {
            super(box);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(View view) {
            FrameLayout box = (FrameLayout) itemView;
            if (view != null && view.getParent() == box) {
                return;
            }
            box.removeAllViews();
            if (view == null) {
                return;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                box.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                box.addView(view);
            }
        }
    }
}
