package com.mirinix.hynet.widget;

import android.view.View;

/**
 * Tells a HeaderScrollView whether the scrolling content of the current page is at its top, so
 * the header may be pulled back down.
 */
public class HeaderScrollHelper {

    /** A page (usually a fragment) that names the view it scrolls, such as its list. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    /** True when there is no scrolling view or it cannot scroll further up. */
    public boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
