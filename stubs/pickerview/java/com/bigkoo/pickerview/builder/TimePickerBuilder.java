/*
 * Stand-in for the pickerview library (com.bigkoo.pickerview), written from this project's
 * callers: only the members they call.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects the columns, range and look of a date picker; build() makes it. */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final BasePickerView.Style style = new BasePickerView.Style();
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels;
    private boolean centerLabel;
    private Calendar date, start, end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Six flags for the year, month, day, hour, minute and second columns. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        style.cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        style.submitText = text;
        return this;
    }

    /** Unit texts shown after the year, month, day, hour, minute and second values. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours,
                                      String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** Stored only: units always follow each value here. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** Colour of the line under the title bar. */
    public TimePickerBuilder setDividerColor(int color) {
        style.dividerColor = color;
        return this;
    }

    /** The date shown first. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** The earliest and latest dates that can be picked. */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        style.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        style.cancelColor = color;
        return this;
    }

    /** Stored only: the picker is always a dialog window here. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        style.decorView = decorView;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, style, listener, type, labels, date, start, end);
    }
}
