/*
 * Pages over a caller-supplied fragment list, with titles taken by the same index. getCount
 * follows the fragment list, so titles needs at least as many entries as there are fragments.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the caller's fragments, titled by the same index of titles.
 */
public class MyFrPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public MyFrPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages rather than failing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Read directly by position. A titles array shorter than the fragment list throws here.
        return titles[position];
    }
}
