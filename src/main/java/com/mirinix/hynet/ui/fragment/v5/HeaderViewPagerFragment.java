/*
 * Abstract Fragment base that declares nothing itself and only adds
 * HeaderScrollHelper.ScrollableContainer.
 */
package com.mirinix.hynet.ui.fragment.v5;

import android.support.v4.app.Fragment;

import com.mirinix.hynet.widget.HeaderScrollHelper;

public abstract class HeaderViewPagerFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
}
