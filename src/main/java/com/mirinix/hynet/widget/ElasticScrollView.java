/*
 * Makes a ScrollView that takes the touch stream from its children once the finger has moved
 * vertically more than the system touch slop since the press.
 */
package com.mirinix.hynet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ElasticScrollView extends ScrollView {

    private int slop;
    private int downRawY;

    public ElasticScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public ElasticScrollView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y keeps the comparison independent of this view's own scrolling.
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true steals the gesture, so children receive a cancel and this view
                // scrolls; smaller moves fall to the default rule.
                if (Math.abs((int) ev.getRawY() - downRawY) > slop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }



    private void setSlop(Context context) {
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
