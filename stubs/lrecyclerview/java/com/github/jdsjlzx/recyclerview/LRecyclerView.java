// Stands in for the LRecyclerView library's list view; written from this project's callers.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * A RecyclerView with pull-to-refresh and load-more, used with an {@link LRecyclerViewAdapter}.
 * Pulling the list down past the header's height, {@link #refresh()} or {@link #forceToRefresh()}
 * show a spinner in the refresh header row and call {@link OnRefreshListener#onRefresh()}.
 * Scrolling to the end calls {@link OnLoadMoreListener#onLoadMore()} while loading more is enabled
 * and the list has not been told there is no more. The load-more row is a TextView showing the
 * loading or no-more hint. {@link #refreshComplete()} ends both states.
 */
public class LRecyclerView extends RecyclerView {

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final FrameLayout refreshHeader;
    private final ProgressBar refreshProgress;
    private final ImageView arrow;
    private final TextView footer;
    private final int refreshHeight;
    private String loadingHint = "";
    private String noMoreHint = "";
    /** Raw y of the last touch seen, or -1 outside a gesture. */
    private float lastY = -1;
    /** Current height of the refresh header. */
    private int pulled;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        refreshHeader = new FrameLayout(context);
        refreshHeader.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(GONE);
        refreshHeader.addView(refreshProgress, centered());
        arrow = new ImageView(context);
        refreshHeader.addView(arrow, centered());

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
        footer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
    }

    private static FrameLayout.LayoutParams centered() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setSpecialViews(refreshHeader, footer);
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        updateFooter();
    }

    /** With true the footer shows the no-more hint and loading more stops until the next refresh. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    /** Shows the refresh spinner and calls the refresh listener, unless a refresh is running. */
    public void refresh() {
        if (!refreshing) {
            forceToRefresh();
        }
    }

    /** Shows the refresh spinner and calls the refresh listener; does nothing while pull-to-refresh is off. */
    public void forceToRefresh() {
        if (!pullRefreshEnabled) {
            return;
        }
        refreshing = true;
        noMore = false;
        loadingMore = false;
        updateFooter();
        setHeaderHeight(refreshHeight);
        scrollToPosition(0);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** Ends a refresh or load-more: hides the spinner and the loading hint; a no-more hint stays. */
    public void refreshComplete() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
        loadingMore = false;
        updateFooter();
    }

    /** Same as {@link #refreshComplete()}; pageSize is the row count of the page just shown. */
    public void refreshComplete(int pageSize) {
        refreshComplete();
    }

    /**
     * Colours of the refresh header, as color resource ids: the spinner, the hint (the header
     * shows no text, so it is not used) and the background.
     */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        refreshProgress.setIndeterminateTintList(
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), indicatorColor)));
        refreshHeader.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /**
     * Colours of the load-more row, as color resource ids: the indicator (the row is text only,
     * so it is not used), the hint text and the background.
     */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footer.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        footer.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /**
     * Texts of the load-more row while loading and when there is no more. Nothing in this project
     * reports a network error to the list, so that hint is never shown.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
        updateFooter();
    }

    /** Drawable shown in the refresh header while the list is being pulled. */
    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    /** Accepted for the callers; the refresh header always uses the platform spinner. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Accepted for the callers; the load-more row shows text only. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    private void updateFooter() {
        footer.setVisibility(loadMoreEnabled && (noMore || loadingMore) ? VISIBLE : GONE);
        footer.setText(noMore ? noMoreHint : loadingHint);
    }

    private void setHeaderHeight(int height) {
        pulled = height;
        refreshHeader.getLayoutParams().height = height;
        refreshHeader.requestLayout();
        refreshProgress.setVisibility(refreshing ? VISIBLE : GONE);
        arrow.setVisibility(refreshing ? GONE : VISIBLE);
        arrow.setRotation(height > refreshHeight ? 180 : 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || !(getAdapter() instanceof LRecyclerViewAdapter)) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = e.getRawY();
                if (lastY >= 0 && atTop()) {
                    int height = Math.max(0, pulled + (int) ((y - lastY) / 2));
                    lastY = y;
                    if (height > 0 || pulled > 0) {
                        setHeaderHeight(height);
                        return true;
                    }
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pulled > refreshHeight) {
                    forceToRefresh();
                } else if (pulled > 0) {
                    setHeaderHeight(0);
                }
                break;
            default:
                lastY = e.getRawY();
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Whether the list shows its start: the first child is the refresh row or the row after it
     * and is not scrolled above the top. (The scroll offset can't tell, as it counts the empty
     * refresh row as a whole row.)
     */
    private boolean atTop() {
        View first = getChildAt(0);
        return first == null || (getChildAdapterPosition(first) <= 1 && first.getTop() >= getPaddingTop());
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /**
     * Starts loading more when loading more is allowed, the list is not empty and the bottom of the
     * row above the load-more row is on screen.
     */
    private void checkLoadMore() {
        if (!loadMoreEnabled || noMore || loadingMore || refreshing || loadMoreListener == null
                || !(getAdapter() instanceof LRecyclerViewAdapter) || getLayoutManager() == null
                || ((LRecyclerViewAdapter) getAdapter()).getInnerAdapter().getItemCount() == 0) {
            return;
        }
        View lastRow = getLayoutManager().findViewByPosition(getAdapter().getItemCount() - 2);
        if (lastRow == null || lastRow.getBottom() > getHeight() - getPaddingBottom()) {
            return;
        }
        loadingMore = true;
        updateFooter();
        loadMoreListener.onLoadMore();
    }
}
