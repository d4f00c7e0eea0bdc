package com.mirinix.hynet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the content below it
 * scrolls: an upward drag first hides the header, a downward drag shows it again once the current
 * page's scrolling view (see setCurrentScrollableContainer) is at its top. The content is given
 * the full height of this view, so it fills the screen once the header is gone.
 */
public class HeaderScrollView extends LinearLayout {

    private final HeaderScrollHelper helper = new HeaderScrollHelper();
    private final int touchSlop;
    private int headerHeight;
    private float downY;
    private float lastY;

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The page whose scrolling view decides when a downward drag brings the header back. */
    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        helper.setCurrentScrollableContainer(container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            measureChildWithMargins(getChildAt(0), widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            headerHeight = getChildAt(0).getMeasuredHeight();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + headerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy < 0;
                    // Takes the drag while the header can still move in the drag's direction.
                    if ((up && getScrollY() < headerHeight) || (!up && getScrollY() > 0 && helper.isTop())) {
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(headerHeight, y)));
    }
}
