/*
 * Builds one comment-list page per navigation entry up front and hands the pages to a ViewPager
 * through FragmentPagerAdapter. The constructor walks the navigation list in order, so page i, its
 * fragment and its title all come from entry i. getItem, getItemId and getPageTitle only index
 * into these two parallel lists.
 */
package com.mirinix.hynet.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.ui.fragment.NewsCommentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表切换
 */
public class CommentFragmentAdapter extends FragmentPagerAdapter {

    private String TAG = CommentFragmentAdapter.class.getSimpleName();
    private List<NavigationModel.Navigation> navigationList;
    private FragmentManager fm;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * navigationList must be non-null, and an empty list gives zero pages. Each fragment receives
     * the entry's id under "type" and the same authId. For example, three entries give three
     * fragments that differ only in "type".
     */
    public CommentFragmentAdapter(FragmentManager fm, List<NavigationModel.Navigation> navigationList,int authId) {
        super(fm);
        this.fm = fm;
        this.navigationList = navigationList;
        for (int i = 0; i < this.navigationList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", Integer.valueOf(this.navigationList.get(i).getId()));
            bundle.putInt("authId", authId);
            NewsCommentFragment commentFragment = NewsCommentFragment.newInstance();
            commentFragment.setArguments(bundle);
            fragments.add(commentFragment);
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
        // 用Fragment的hashCode作为唯一标识
        return fragments.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the navigation list, not from the fragments, so both lists must stay
        // the same length.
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
