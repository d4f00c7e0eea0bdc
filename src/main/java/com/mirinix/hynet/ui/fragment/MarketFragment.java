/*
 * Hosts a four-tab market screen: a TabLayout with custom tab views above a ViewPager whose pages
 * are the market list, news flash, calendar and analysis fragments. The page fragments are created
 * once per MarketFragment instance and reused whenever the view is rebuilt. Tabs and pager are
 * linked both ways by listeners rather than setupWithViewPager, and a third listener restyles the
 * selected and unselected tabs.
 */
package com.mirinix.hynet.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;

import java.util.ArrayList;
import java.util.List;

public class MarketFragment extends Fragment {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The order must match mFragmentList, because getPageTitle and setTabs index this array by
     * page position.
     */
    private final String[] TAB_TITLES = {"行情", "7*24", "日历", "分析"};
    private List<Fragment> mFragmentList = new ArrayList<>();

    private MarketChildFragment mMarketChildFragment;
    private NewsFlashFragment2 mNewsFlashFragment2;
    private CalendarFragment mCalendarFragment;
    private AnalysisFragment mAnalysisFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.viewPager);

        // Cleared because the fragment fields outlive a view rebuild; without it, a second
        // onCreateView would append the four pages again.
        mFragmentList.clear();
        // Each fragment created here receives its own Bundle, with "type" set to 501, 502 or 703.
        Bundle bundle = new Bundle();
        // The null checks keep the same child instances across view rebuilds, so each one is
        // created and given its arguments only once.
        if (mMarketChildFragment == null) {
            mMarketChildFragment = new MarketChildFragment();
        }


        if (mNewsFlashFragment2 == null) {
            bundle.putInt("type", 501);
            mNewsFlashFragment2 = NewsFlashFragment2.newInstance();
            mNewsFlashFragment2.setArguments(bundle);
        }


        if (mCalendarFragment == null) {
            bundle = new Bundle();
            bundle.putInt("type", 502);
            mCalendarFragment = CalendarFragment.newInstance();
            mCalendarFragment.setArguments(bundle);
        }

        if (mAnalysisFragment == null) {
            bundle = new Bundle();
            bundle.putInt("type", 703);
            mAnalysisFragment = AnalysisFragment.newInstance();
            mAnalysisFragment.setArguments(bundle);
        }

        //设置标签
        setTabs();
        mFragmentList.add(mMarketChildFragment);
        mFragmentList.add(mNewsFlashFragment2);
        mFragmentList.add(mCalendarFragment);
        mFragmentList.add(mAnalysisFragment);

        // Uses the child fragment manager so the pages are tied to this fragment. The offscreen
        // limit set below equals the number of tabs, which keeps every page alive once it has been
        // created.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });

        //设置缓存
        mViewPager.setOffscreenPageLimit(TAB_TITLES.length);
        //绑定viewpager 滑动事件
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        //绑定tablayout 切换事件
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        //TabLayout tab改变监听事件
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The selected tab shows its indicator view and 16sp text.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // The null check covers tabs that have no custom view; every tab made by setTabs
                // has one.
                if (view != null) {
                    TextView tv = view.findViewById(R.id.mTvTab);
                    View tabView = view.findViewById(R.id.tabView);
                    tabView.setVisibility(View.VISIBLE);
                    tv.setTextSize(16);
                }
            }

            // An unselected tab hides its indicator with INVISIBLE, which keeps its space, and
            // goes back to 14sp, matching the first styling done in setTabs.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv = view.findViewById(R.id.mTvTab);
                    View tabView = view.findViewById(R.id.tabView);
                    tabView.setVisibility(View.INVISIBLE);
                    tv.setTextSize(14);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置Tab的标签
     */
    private void setTabs() {
        // Rebuilds all tabs from scratch. The styling listener is registered only after this runs,
        // so the first tab is styled as selected here directly.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated with a null parent because setCustomView attaches the view to the tab.
            View costomtab = getLayoutInflater().inflate(R.layout.tab_custom, null);
            tab.setCustomView(costomtab);
            TextView textView = (TextView) costomtab.findViewById(R.id.mTvTab);
            View tabView = costomtab.findViewById(R.id.tabView);
            textView.setText(TAB_TITLES[i]);
            if (i == 0) {
                textView.setTextSize(16);
                tabView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextSize(14);
                tabView.setVisibility(View.INVISIBLE);
            }
            mTabLayout.addTab(tab);
        }
    }
}
