/*
 * Stand-in for the pickerview library (com.bigkoo.pickerview), written from this project's
 * callers: only the members they call.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the look of an options picker; build() makes it, setPicker and show() follow. */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final BasePickerView.Style style = new BasePickerView.Style();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        style.title = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        style.submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        style.cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        style.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        style.cancelColor = color;
        return this;
    }

    /** Colour of the line under the title bar. */
    public OptionsPickerBuilder setDividerColor(int color) {
        style.dividerColor = color;
        return this;
    }

    /** Colour of the column texts (applied from Android 10 on). */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        style.textColorCenter = color;
        return this;
    }

    /** Size in sp of the column texts (applied from Android 10 on). */
    public OptionsPickerBuilder setContentTextSize(int size) {
        style.textSize = size;
        return this;
    }

    /** true: a centred dialog; false: a panel along the bottom of the screen. */
    public OptionsPickerBuilder isDialog(boolean dialog) {
        style.dialog = dialog;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, style, listener);
    }
}
