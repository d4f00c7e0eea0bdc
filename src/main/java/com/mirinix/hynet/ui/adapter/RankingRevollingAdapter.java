/*
 * Feeds a ViewPager with one empty Fragment per navigation entry, each page titled with its
 * entry's name.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirinix.hynet.model.ChooseForexVariesModel;

import java.util.ArrayList;
import java.util.List;

public class RankingRevollingAdapter extends FragmentPagerAdapter {

    private String TAG=RankingRevollingAdapter.class.getSimpleName();
    private FragmentManager fm;
    private List<Fragment> fragments = new ArrayList<>();
    private List<ChooseForexVariesModel.Navigation> navigationList;

    /**
     * Fragments are created only here, so the page count stays at the size navigationList has now;
     * navigationList must be non-null.
     */
    public RankingRevollingAdapter(FragmentManager fragmentManager, List<ChooseForexVariesModel.Navigation> navigationList) {
        super(fragmentManager);
        this.navigationList = navigationList;
        for (int i = 0; i < this.navigationList.size() ;i++){
            fragments.add(new Fragment());
        }
    }

    //Fragment初始化
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    //总页数
    @Override
    public int getCount() {
        return fragments!=null? fragments.size(): 0;
    }

    @Override
    public long getItemId(int position) {
        // give an ID different from position when position has been changed
        return fragments.get(position).hashCode();
    }

    //滑动标题
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read from the list each time, so its order must keep matching the fragments.
        return navigationList.get(position).getName();
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on each notifyDataSetChanged,
        // so it removes and re-adds all of them.
        return POSITION_NONE;
    }
}
