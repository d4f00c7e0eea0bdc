/*
 * Builds the whole dialog view tree in the constructor, sizing everything in dp scaled by screen
 * density. It exposes the four text views to same-package subclasses and wrappers, which set texts
 * and click listeners on them after construction. setTitleText is the only way the title becomes
 * visible.
 */
package com.mirinix.hynet.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog built in code: an optional title, a message and a row of two buttons (left, right).
 * Shared by AgreementDialog, InfoDialog and CustomAlertDialog.
 */
class ChoiceDialog extends Dialog {

    /**
     * Package-private so AgreementDialog and CustomAlertDialog fill in texts and listeners
     * directly; the buttons have no click listener until they do.
     */
    final TextView titleView;
    final TextView messageView;
    final TextView leftButton;
    final TextView rightButton;

    ChoiceDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Dp to pixels: 20dp at density 2.0 is 40px, used for the title and message padding.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (280 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(0xFF666666);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        root.addView(messageView);

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = button(context, 0xFF666666);
        rightButton = button(context, 0xFF2860B0);
        // Zero width with weight 1 on both buttons splits the row evenly on either side of the 1px
        // divider; e.g. a 281px row gives each button 140px.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons);

        setContentView(root);
        if (getWindow() != null) {
            // Replaces the theme's window background with a bare GradientDrawable, so the visible
            // frame is the root's rounded white one.
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
    }

    private static TextView button(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        return button;
    }

    void setTitleText(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the view, so its top padding adds no blank space.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
