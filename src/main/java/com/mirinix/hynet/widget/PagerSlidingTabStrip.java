/*
 * A HorizontalScrollView whose only child is a LinearLayout of TextView tabs, indexed by page
 * position. setViewPager attaches a page listener and an adapter observer. Page scrolls store
 * currentPosition and currentOffset, which onDraw uses to slide the indicator between tabs. Page
 * selection recolours the tabs and centres the chosen one, and adapter changes rebuild all tabs.
 * Taps go through onTabClick, which moves the pager and tells the click listener. setViewPager
 * must run before notifyDataSetChanged, which reads the pager.
 */
package com.mirinix.hynet.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs bound to a ViewPager: one TextView per page showing the adapter's page title,
 * with a line under the current page that follows the swipe. The row scrolls sideways when the
 * tabs are wider than the strip and stretches them when they are narrower. Tapping a tab selects
 * its page and reports the tap; a second tap on the same tab within the double-tap time is
 * reported as a double click instead.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnPagerTitleItemClickListener {
        void onSingleClickItem(int position);

        void onDoubleClickItem(int position);
    }

    private static final int SELECTED_COLOR = 0xFF2860B0;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    /**
     * Kept so the observer can be unregistered from this adapter when another pager is bound
     * later.
     */
    private PagerAdapter observedAdapter;
    private OnPagerTitleItemClickListener onPagerTitleItemClickListener;
    private int currentPosition;
    private float currentOffset;
    /**
     * A value of -1 means no first tap is waiting to pair with a second one.
     */
    private int lastClickPosition = -1;
    private long lastClickTime;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the pair on screen, and positionOffset is the fraction
            // from 0 up to 1 travelled toward the next one. Only a redraw is needed, because the
            // indicator is painted in onDraw.
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles(position);
            scrollToTab(position);
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the strip's width when the tabs are narrower,
        // which lets each tab's weight share the spare space.
        setFillViewport(true);
        // Without this, a scroll view skips onDraw, and the indicator would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(SELECTED_COLOR);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per page of the pager's adapter (the adapter must be set) and follows its pages. */
    public void setViewPager(ViewPager pager) {
        // The strip detaches from any previous pager and adapter first, so an earlier pager no
        // longer moves this strip's indicator or rebuilds its tabs.
        if (this.pager != null) this.pager.removeOnPageChangeListener(pageListener);
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) throw new IllegalStateException("ViewPager does not have an adapter");
        adapter.registerDataSetObserver(adapterObserver);
        observedAdapter = adapter;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPagerTitleItemClickListener(OnPagerTitleItemClickListener listener) {
        this.onPagerTitleItemClickListener = listener;
    }

    /** Rebuilds the tabs from the adapter's current titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // The pager field is dereferenced here, so this must not run before setViewPager.
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title gives an empty tab instead of failing.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // With a weight of 1 on each tab, any spare width is split equally. When the tabs
            // overflow there is nothing to split, and the row scrolls instead.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The indicator resets to the pager's current page with no swipe offset.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabStyles(currentPosition);
    }

    private void onTabClick(int position) {
        long now = System.currentTimeMillis();
        // For example, taps on tab 2 at 1000 ms and 1200 ms, with a 300 ms timeout, give a double
        // click, while a tap on another tab never does.
        boolean doubleClick = position == lastClickPosition && now - lastClickTime < ViewConfiguration.getDoubleTapTimeout();
        // Resetting to -1 after a double click makes a quick third tap count as a single click
        // again.
        lastClickPosition = doubleClick ? -1 : position;
        lastClickTime = now;
        pager.setCurrentItem(position);
        if (onPagerTitleItemClickListener == null) return;
        if (doubleClick) {
            onPagerTitleItemClickListener.onDoubleClickItem(position);
        } else {
            onPagerTitleItemClickListener.onSingleClickItem(position);
        }
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged adds only TextViews to the container.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setSelected(i == selected);
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        // This centres the tab in the strip. For example, a tab at left 600 with width 100 in a
        // 400 px strip scrolls to 600 - 150 = 450, and HorizontalScrollView clamps the target to
        // its scroll range.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0) {
            // The indicator edges move linearly toward the next tab. For example, tab 0 spans
            // 0..100 and tab 1 spans 100..220, so at offset 0.5 the indicator spans 50..160.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The bar is inset by tabPadding on both sides so it spans only the text area, and it sits
        // in the bottom indicatorHeight pixels.
        canvas.drawRect(left + tabPadding, getHeight() - indicatorHeight, right - tabPadding, getHeight(), indicatorPaint);
    }
}
