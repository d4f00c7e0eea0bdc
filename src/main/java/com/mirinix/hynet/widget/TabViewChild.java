package com.mirinix.hynet.widget;

import android.support.v4.app.Fragment;

/**
 * One tab of a TabView: its icons for the selected and unselected states, its label and the
 * fragment it shows.
 */
public class TabViewChild {

    private final int imageSelected;
    private final int imageUnselected;
    private final String text;
    private final Fragment fragment;

    public TabViewChild(int imageSelected, int imageUnselected, String text, Fragment fragment) {
        this.imageSelected = imageSelected;
        this.imageUnselected = imageUnselected;
        this.text = text;
        this.fragment = fragment;
    }

    public int getImageSelected() {
        return imageSelected;
    }

    public int getImageUnselected() {
        return imageUnselected;
    }

    public String getText() {
        return text;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
