/*
 * Builds one ViewPager tab per environment entry, each a UserDetailTradeFragment. Its arguments
 * carry that entry under "info" and the constructor's position under "type", which is the same
 * value for every tab. Tab titles come from each entry's account.
 */
package com.mirinix.hynet.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.ui.fragment.UserDetailTradeFragment;

import java.util.ArrayList;
import java.util.List;

public class UserDetailTradeAdapter extends FragmentPagerAdapter {
    private String TAG = UserDetailTradeAdapter.class.getSimpleName();

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<UserDetailModel2.Environment> navigationList;
    private FragmentManager fm;

    /**
     * All fragments are created here once, so later changes to navigationList neither add nor
     * remove tabs.
     */
    public UserDetailTradeAdapter(FragmentManager fm, List<UserDetailModel2.Environment> navigationList, int position) {
        super(fm);
        this.fm = fm;
        this.navigationList = navigationList;
        for (int i = 0; i < this.navigationList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", this.navigationList.get(i));
            bundle.putInt("type", position);
            UserDetailTradeFragment fragment = UserDetailTradeFragment.newInstance();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        }
        return 0;
    }

    /**
     * FragmentPagerAdapter tags each attached fragment by this id, so using the fragment's hash
     * keeps the tags apart per fragment.
     */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as removed on notifyDataSetChanged and
     * rebuild them all.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {//页卡title
        return navigationList.get(position).getAccount();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
