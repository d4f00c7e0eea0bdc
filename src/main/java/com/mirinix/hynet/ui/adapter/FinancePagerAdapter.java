/*
 * Builds one page fragment for each navigation entry up front, in the constructor. The fragment
 * class is chosen from the entry's id, parsed as an integer, and that id is passed on as the
 * "type" argument. The page count comes from the built fragments, and each page's title comes from
 * the navigation entry at the same index. Each page's id comes from its fragment's hash code.
 */
package com.mirinix.hynet.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.ui.fragment.AnalysisFragment;
import com.mirinix.hynet.ui.fragment.CalendarFragment;
import com.mirinix.hynet.ui.fragment.ContentFragment;
import com.mirinix.hynet.ui.fragment.NewsFlashFragment2;
import com.mirinix.hynet.ui.fragment.v5.ContentFragmentV5s;
import com.mirinix.hynet.ui.fragment.v7.FollowFragment;
import com.mirinix.hynet.ui.fragment.v7.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class FinancePagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fm;
    private List<NavigationModel.Navigation> navigationList;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String TAG = FinancePagerAdapter.class.getSimpleName();

    public FinancePagerAdapter(FragmentManager fm, List<NavigationModel.Navigation> list) {
        super(fm);
        this.fm = fm;
        this.navigationList = list;

        Fragment fragment;
        // A null entry stops the loop, so no later entry gets a fragment and getCount ends there.
        // For example, entries [501, null, 12] yield one page.
        for (int i = 0; i < navigationList.size(); i++) {
            if (navigationList.get(i) == null) {
                return;
            }
            // A non-numeric id makes Integer.valueOf throw NumberFormatException, which aborts
            // construction.
            int type = Integer.valueOf(navigationList.get(i).getId());
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            if (type == 501) {
                fragment = NewsFlashFragment2.newInstance();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 502) {
                fragment = CalendarFragment.newInstance();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 800) {
                bundle.putInt("type", 500);
                fragment = ContentFragmentV5s.newInstance();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 499) {
                fragment = FollowFragment.newInstance();
                bundle.putInt("id", 2);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 500) {
                fragment = RecommendFragment.newInstance();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 703) {
                bundle.putInt("type", 703);
                fragment = AnalysisFragment.newInstance();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else {
                fragment = ContentFragment.newInstance();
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
     * The id follows the fragment instance, not the position. FragmentPagerAdapter uses this id to
     * tag the page's fragment and to look it up in the FragmentManager.
     */
    @Override
    public long getItemId(int position) {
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

    @Override
    public int getItemPosition(Object object) {
        // Treat every page as changed so the pager rebuilds it on notifyDataSetChanged
        return POSITION_NONE;
    }

}
