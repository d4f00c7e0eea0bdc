/*
 * Feeds a ViewPager with one BlockFragment per name in moneyList. Each fragment is built once in
 * the constructor, gets its name under the argument key coinName, and the same name serves as the
 * page title. getItemId returns each fragment's hashCode, and getItemPosition always answers
 * POSITION_NONE. So every notifyDataSetChanged makes the pager remove and re-instantiate all
 * pages, and FragmentPagerAdapter finds each fragment again by that id.
 */
package com.mirinix.hynet.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirinix.hynet.ui.fragment.BlockFragment;

import java.util.ArrayList;
import java.util.List;

public class BlockAdapter extends FragmentPagerAdapter {

    private String TAG = BlockAdapter.class.getSimpleName();
    private List<String> moneyList;
    private FragmentManager fm;

    private List<Fragment> fragments = new ArrayList<>();

    public BlockAdapter(FragmentManager fm,
                          List<String> moneyList) {
        super(fm);
        this.fm = fm;
        this.moneyList = moneyList;
        // Fragments are created eagerly, so fragments and moneyList have the same size and index i
        // in one matches index i in the other.
        for (int index = 0;index < moneyList.size();index++){
            Bundle bundle = new Bundle();
            bundle.putString("coinName",this.moneyList.get(index));
            BlockFragment blockFragment = BlockFragment.newInstance();
            blockFragment.setArguments(bundle);
            fragments.add(blockFragment);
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

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return moneyList.get(position);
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
