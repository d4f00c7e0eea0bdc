/*
 * Stand-in for the pickerview library (com.bigkoo.pickerview), written from this project's
 * callers: only the members they call.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A picker shown as a dialog: a bar with cancel, title and confirm over a row of columns that
 * the subclass builds.
 */
public abstract class BasePickerView {

    /** What the builders collect; colours are ARGB, textSize is in sp. */
    public static class Style {
        public String title = "";
        public String submitText = "确定";
        public String cancelText = "取消";
        public int submitColor = 0xFF057DFF;
        public int cancelColor = 0xFF057DFF;
        public int dividerColor = Color.LTGRAY;
        public int textColorCenter = Color.BLACK;
        public int textSize = 18;
        /** Centred dialog when true, a full-width panel at the bottom when false. */
        public boolean dialog;
        /** Stored only: the picker is always a dialog window here. */
        public ViewGroup decorView;
    }

    protected final Context context;
    protected final Style style;
    private Dialog dialog;

    protected BasePickerView(Context context, Style style) {
        this.context = context;
        this.style = style;
    }

    /** Builds the columns, called each time the picker is shown. */
    protected abstract View createColumns();

    /** The confirm button was pressed; the dialog closes afterwards. */
    protected abstract void onSubmit(View v);

    /** Shows the picker. */
    public void show() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(style.cancelText, style.cancelColor, dp);
        TextView title = barText(style.title, Color.BLACK, dp);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(style.submitText, style.submitColor, dp);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(style.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
        root.addView(createColumns());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null && !style.dialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
        dialog.show();
    }

    /** Closes the picker if it is showing. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Adds an empty column to row, in the style's text colour and size. */
    protected NumberPicker column(LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(style.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Replaces a column's values, keeping the picked index when it still fits. */
    protected static void setValues(NumberPicker picker, String[] labels, int min, int max) {
        int old = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(min, Math.min(max, old)));
    }

    private TextView barText(String text, int color, float dp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (14 * dp);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
