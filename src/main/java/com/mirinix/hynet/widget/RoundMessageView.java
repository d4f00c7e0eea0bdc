/*
 * Turns an unread count into a small red badge: the constructor fixes its whole look once and
 * starts it hidden, and setMessageNumber then decides on each call both its text and whether it
 * shows.
 */
package com.mirinix.hynet.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The unread-message badge: a red round label with the count in white. It hides itself when the
 * count is 0 or less and shows "99+" above 99.
 */
public class RoundMessageView extends TextView {

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF04848);
        // A 9dp corner radius is half the 18dp minimum height, so at its minimum size the badge is
        // a circle, and wider text stretches it into a pill.
        bg.setCornerRadius(9 * density);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        // Starts hidden, so no badge appears until setMessageNumber gets a positive count.
        setVisibility(View.GONE);
    }

    public void setMessageNumber(int number) {
        if (number <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(View.VISIBLE);
    }
}
