/*
 * Builds the tab pages of an event list up front, one per navigation entry, and serves them to a
 * ViewPager through FragmentPagerAdapter. The first entry gets an EventPageFragment, and every
 * later entry gets an EventPageFragment2. Each fragment is given the entry's id under "type".
 * getItem, getItemId and getPageTitle index the prebuilt fragment list and the navigation list by
 * the same position.
 */
package com.mirinix.hynet.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.ui.fragment.EventPageFragment;
import com.mirinix.hynet.ui.fragment.EventPageFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩活动
 */
public class EventFragmentAdapter extends FragmentPagerAdapter {

    private String TAG = EventFragmentAdapter.class.getSimpleName();
    private List<NavigationModel.Navigation> navigationList;
    private FragmentManager fm;
    private List<Fragment> fragments = new ArrayList<>();

    public EventFragmentAdapter(FragmentManager fm, List<NavigationModel.Navigation> navigationList) {
        super(fm);
        this.fm = fm;
        this.navigationList = navigationList;
        for (int i = 0; i < this.navigationList.size(); i++) {
            int navigationId = Integer.valueOf(this.navigationList.get(i).getId());
            Bundle bundle = new Bundle();
            bundle.putInt("type", navigationId);
            // Example: three entries give EventPageFragment at position 0 and EventPageFragment2
            // at positions 1 and 2. An empty list gives no pages.
            if (i == 0) {
                EventPageFragment fragment = EventPageFragment.newInstance();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else {
                EventPageFragment2 fragment = EventPageFragment2.newInstance();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }


    /**
     * FragmentPagerAdapter uses this id to find a fragment it already added, so the id follows the
     * fragment instance in the list rather than its position.
     */
    @Override
    public long getItemId(int position) {
        // 用Fragment的hashCode作为唯一标识
        return fragments.get(position).hashCode();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return navigationList.get(position).getType_name();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    // 返回POSITION_NONE，刷新时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
