/*
 * Fragment base whose scroll-view getter returns null unless a subclass overrides it.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {
    public View getScroolView() {
        return null;
    }
}
