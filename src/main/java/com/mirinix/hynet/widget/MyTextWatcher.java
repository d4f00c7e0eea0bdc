package com.mirinix.hynet.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher with empty callbacks, so a caller overrides only the ones it needs. It keeps the
 * id of the field it watches.
 */
public class MyTextWatcher implements TextWatcher {

    protected final int viewId;

    public MyTextWatcher(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
