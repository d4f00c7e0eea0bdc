/*
 * Hands a caller-built list of HeaderViewPagerFragment pages to a ViewPager and titles each page
 * from the matching position of the news model's data list. The page count follows the fragment
 * list, so the title list must be at least as long. Returning POSITION_NONE makes
 * notifyDataSetChanged drop and re-add every page.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirinix.hynet.model.PlatformNewsModel;
import com.mirinix.hynet.ui.fragment.v5.HeaderViewPagerFragment;

import java.util.List;

public class PlatNewsAdapterV5 extends FragmentPagerAdapter {
    private PlatformNewsModel mPlatformNewsModel;
    private List<HeaderViewPagerFragment> fragments;

    public PlatNewsAdapterV5(FragmentManager fm, PlatformNewsModel data, List<HeaderViewPagerFragment> fragments) {
        super(fm);
        this.mPlatformNewsModel = data;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so a fragment object
        // replaced at a position gets a new tag instead of reusing the old one.
        return fragments.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) mPlatformNewsModel.getData().getList().get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
