/*
 * Stand-in for the pickerview library (com.bigkoo.pickerview), written from this project's
 * callers: only the members they call.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the picked date when a time picker is confirmed. */
public interface OnTimeSelectListener {

    /**
     * @param date the picked date, within the picker's range
     * @param v    the confirm button
     */
    void onTimeSelect(Date date, View v);
}
