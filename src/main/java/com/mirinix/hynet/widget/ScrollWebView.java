package com.mirinix.hynet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its vertical scroll position to a listener each time the page scrolls.
 */
public class ScrollWebView extends WebView {

    public interface OnScrollListener {
        /** @param scrollY the page's vertical scroll offset in pixels */
        void onScroll(int scrollY);
    }

    private OnScrollListener listener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScroll(t);
    }
}
