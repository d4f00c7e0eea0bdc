/*
 * Stand-in for the pickerview library (com.bigkoo.pickerview), written from this project's
 * callers: only the members they call.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the picked row of each column when an options picker is confirmed. */
public interface OnOptionsSelectListener {

    /**
     * @param options1 index in the first list
     * @param options2 index in the second list under options1 (0 without a second column)
     * @param options3 index in the third list under both (0 without a third column)
     * @param v        the confirm button
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
