package com.mirinix.hynet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs whose children (the tab views, declared in the layout) are clicked to switch the
 * screen's content. Clicking child i marks it selected, clears the others and reports i to the
 * ClickTabListener; a TextView child shows the selection by its text colour. The first child
 * starts selected.
 */
public class PagerClickTabLayout extends LinearLayout {

    public interface ClickTabListener {
        void clickTab(int position);
    }

    private ClickTabListener clickTabListener;

    public PagerClickTabLayout(Context context) {
        this(context, null);
    }

    public PagerClickTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setClickTabListener(ClickTabListener listener) {
        this.clickTabListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (clickTabListener != null) clickTabListener.clickTab(position);
                }
            });
        }
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? 0xFF2860B0 : 0xFF666666);
            }
        }
    }
}
