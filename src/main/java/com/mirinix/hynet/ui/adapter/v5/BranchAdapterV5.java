/*
 * Builds one BranchFragmentV5 page for each entry in the brand's data list, hands them to a
 * ViewPager and titles each page from the same list. Each fragment gets the whole brand under
 * "infor" and its index under "type", so the last of three pages receives type 2. Returning
 * POSITION_NONE makes notifyDataSetChanged drop and re-add every page.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirinix.hynet.model.BrandModel;
import com.mirinix.hynet.ui.fragment.v5.BranchFragmentV5;

import java.util.ArrayList;
import java.util.List;

public class BranchAdapterV5 extends FragmentPagerAdapter {

    private String TAG = BranchAdapterV5.class.getSimpleName();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fm;
    private BrandModel mBrandModel;

    public BranchAdapterV5(FragmentManager fm, BrandModel brand) {
        super(fm);
        this.fm = fm;
        this.mBrandModel = brand;
        // The loop reads the list size from the model, so brand and its data list must be
        // non-null. An empty list gives a pager with no pages.
        for (int i = 0; i < mBrandModel.getData().getList().size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("infor",brand);
            bundle.putInt("type",i);
            BranchFragmentV5 fragment = BranchFragmentV5.newInstance();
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
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id. Keying the id on the
        // fragment object means a different object at a position gets a new tag.
        return fragments.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are taken by position from the list that set the page count, so index 0 titles
        // the fragment built with type 0.
        return (CharSequence) mBrandModel.getData().getList().get(position);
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
