/*
 * Supplies one page per Micro entry in the list given at construction, each a MicroContentFragment
 * built once and cached in an array indexed by position. Each fragment receives its entry's id as
 * an int argument under the key "id", and the entry's name is the tab title. notifyDataSetChanged
 * records the current page count, so the following getItemPosition calls report POSITION_NONE and
 * the pager drops and re-requests that many existing pages.
 */
package com.mirinix.hynet.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.mirinix.hynet.model.MicroCircleModel;
import com.mirinix.hynet.ui.fragment.MicroContentFragment;

import java.util.List;

public class MicroCirclePagerAdapter extends FragmentPagerAdapter {

    private String TAG=MicroCirclePagerAdapter.class.getSimpleName();

    //保存所有Fragment的容器
    private Fragment[] fragments;

    private List<MicroCircleModel.Micro> microList;

    private int mChildCount;

    public MicroCirclePagerAdapter(FragmentManager fm, List<MicroCircleModel.Micro> data) {
        super(fm);
        this.microList=data;
        // The cache length is fixed here from the list size at construction.
        fragments=new Fragment[microList.size()];
    }

    @Override
    public Fragment getItem(int position) {
        //1、获取数据
        int id = Integer.valueOf(microList.get(position).getId());

        //2、装配数据
        if (fragments[position]==null){
            Log.d(TAG, "position:"+position);
            Fragment fragment = MicroContentFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            fragment.setArguments(bundle);
            fragments[position]=fragment;
        }

        //3、返回数据
        return fragments[position];
    }

    @Override
    public int getCount() {
        return microList != null ? microList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return microList.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        // The count must be taken before the superclass call, because that call is what triggers
        // the getItemPosition queries that consume it.
        mChildCount = getCount();
        super.notifyDataSetChanged();

    }

    @Override
    public int getItemPosition(Object object) {
        // Each call uses up one from the saved count. With 3 pages, the first 3 queries return
        // POSITION_NONE, and later ones fall back to the default, which keeps pages unchanged.
        if ( mChildCount > 0) {
            mChildCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
