/*
 * Stand-in for the pickerview library (com.bigkoo.pickerview), written from this project's
 * callers: only the members they call.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Columns for year, month, day, hour, minute and second (those that type marks true), starting
 * at date and kept within start..end.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar date, start, end;
    private final NumberPicker[] columns = new NumberPicker[6];

    /**
     * @param type   six flags: year, month, day, hour, minute, second
     * @param labels six unit texts shown after each value
     * @param date   the first date shown (now when null)
     * @param start  earliest date (none when null)
     * @param end    latest date (none when null)
     */
    public TimePickerView(Context context, Style style, OnTimeSelectListener listener, boolean[] type,
                          String[] labels, Calendar date, Calendar start, Calendar end) {
        super(context, style);
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.start = start;
        this.end = end;
        this.date = clamp(date == null ? Calendar.getInstance() : (Calendar) date.clone());
    }

    @Override
    protected View createColumns() {
        LinearLayout row = new LinearLayout(context);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (type == null || (i < type.length && type[i])) {
                columns[i] = column(row);
                columns[i].setOnValueChangedListener(dayRange);
            }
        }
        set(0, start == null ? 1900 : start.get(Calendar.YEAR), end == null ? 2100 : end.get(Calendar.YEAR));
        set(1, 1, 12);
        set(3, 0, 23);
        set(4, 0, 59);
        set(5, 0, 59);
        updateDays();
        return row;
    }

    /** Fills column i with min..max and picks the value of date. */
    private void set(int i, int min, int max) {
        NumberPicker col = columns[i];
        if (col == null) {
            return;
        }
        String unit = labels != null && i < labels.length && labels[i] != null ? labels[i] : "";
        String[] texts = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            texts[v - min] = (v < 10 && i > 0 ? "0" : "") + v + unit;
        }
        setValues(col, texts, min, max);
        col.setValue(Math.max(min, Math.min(max, date.get(FIELDS[i]) + (i == 1 ? 1 : 0))));
    }

    /** The day column follows the picked year and month. */
    private void updateDays() {
        Calendar c = picked();
        date.setTimeInMillis(c.getTimeInMillis());
        set(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The date the columns show, with the day cut to the month's length. */
    private Calendar picked() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (columns[i] != null && i != 2) {
                c.set(FIELDS[i], columns[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = columns[2] != null && columns[2].getMaxValue() > 0 ? columns[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (start != null && c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
        return c;
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            listener.onTimeSelect(clamp(picked()).getTime(), v);
        }
    }
}
