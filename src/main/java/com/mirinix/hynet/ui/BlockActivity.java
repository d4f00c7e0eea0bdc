/*
 * Shows a tabbed pager of market pages. On creation it binds the views, sets the header and asks
 * WebFactory for a list of strings. When that list arrives on the main thread, updateTabTitle
 * builds a BlockAdapter page for each entry, links the tab strip to the pager and makes a single
 * tab tap switch pages. The back button finishes the activity, and a failed request is only
 * printed, so the pager then gets no adapter.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.BlockCoinModelType;
import com.mirinix.hynet.ui.adapter.BlockAdapter;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BlockActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;//标题

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip2 mPagerSlidingTabStrip;//tab

    @BindView(R.id.vp_viewPage)
    ViewPager viewPager;

    private List<String> moneyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates; initView then uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("区块链行情");
        // INVISIBLE hides the right-hand title but keeps the space it takes in the header.
        tv_right_title.setVisibility(View.INVISIBLE);

        request();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * The fetch runs on an io thread and its result is delivered on the main thread, where the
     * pager and tab strip may be touched.
     */
    private void request() {
        WebFactory.getInstance()
                .blockType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BlockCoinModelType>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BlockCoinModelType value) {
                        updateTabTitle(value.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    // 更新标题栏
    private void updateTabTitle(List<String> list) {
        moneyList = list;
        BlockAdapter adapter = new BlockAdapter(getSupportFragmentManager(), moneyList);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the entry count keeps every page alive while swiping; 4
        // entries give a limit of 4. An empty list gives 0, which ViewPager raises to 1.
        viewPager.setOffscreenPageLimit(moneyList.size());
        mPagerSlidingTabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A single tap on a tab jumps to its page, and double taps do nothing.
        mPagerSlidingTabStrip.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip2.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onDoubleClickItem(int position) {

            }
        });
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
