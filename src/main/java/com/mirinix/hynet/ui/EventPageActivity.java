/*
 * Builds a five-tab events screen. initView turns a fixed list of titles into Navigation items
 * with ids "0" to "4". updateTabTitle then hands those items to EventFragmentAdapter behind a
 * ViewPager, links the pager to the tab strip and opens the first tab.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.ui.adapter.EventFragmentAdapter;
import com.mirinix.hynet.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class EventPageActivity extends BaseActivity {

    @BindView(R.id.fl_back)
    ImageView fl_back;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.vp_viewPage)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_page);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String[] titles = new String[]{"精选", "展会", "沙龙", "发布会", "会议"};
        int length = titles.length;
        List<NavigationModel.Navigation> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            NavigationModel model = new NavigationModel();
            // Navigation is an inner class, so each item needs its own NavigationModel as the
            // outer instance.
            NavigationModel.Navigation navigation = model.new Navigation();
            navigation.setId(String.valueOf(i));
            navigation.setType_name(titles[i]);
            list.add(navigation);
        }
        updateTabTitle(list);
    }
    private void updateTabTitle(List<NavigationModel.Navigation> mViewTitles) {
        EventFragmentAdapter mAdapter = new EventFragmentAdapter(getSupportFragmentManager(), mViewTitles);
        viewPager.setAdapter(mAdapter);
        // A limit equal to the tab count keeps every page alive once created, so switching tabs
        // doesn't rebuild it.
        viewPager.setOffscreenPageLimit(mViewTitles.size());
        mPagerSlidingTabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        //点击标题切换页面
        mPagerSlidingTabStrip.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                // Tapping a title switches pages, and a double tap does nothing.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onDoubleClickItem(int position) {
            }
        });
        mAdapter.notifyDataSetChanged();
    }
    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }
}
