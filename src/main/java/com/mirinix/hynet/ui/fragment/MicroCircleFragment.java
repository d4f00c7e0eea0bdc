/*
 * Shows a tabbed pager with one page per MicroCircleModel.Micro entry returned by
 * WebManager.weo_column(). It first builds the tabs from the JSON list cached under
 * "micro_circle_title_Content" so that something shows at once. It then requests the list, caches
 * a successful result and rebuilds the pager with it. The request's Disposable is kept in
 * mDisposable and disposed in onDestroyView.
 */
package com.mirinix.hynet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.MicroCircleModel;
import com.mirinix.hynet.ui.adapter.MicroCirclePagerAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class MicroCircleFragment extends Fragment {
    @BindView(R.id.vp_viewPage)
    ViewPager viewPager;
    private final String TAG = MicroCircleFragment.class.getSimpleName();
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.tv_finance_add)
    ImageView tv_finance_add;
    /**
     * Current column list, taken from the cache or the latest successful response; updateTabTitle
     * reads its size.
     */
    private List<MicroCircleModel.Micro> microList;
    private String KEY = "";
    private Disposable mDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_micro_circle, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        KEY = TAG;
        initData();
    }

    private void initData() {
        String s = FinanceCacheManager.instance().get("micro_circle_title_Content");
        Log.d(TAG, "----" + s);
        // A missing or empty cache skips the early render, so the pager stays empty until the
        // request answers.
        if (!TextUtils.isEmpty(s)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<MicroCircleModel.Micro>>() {
            }.getType();
            microList = gson.fromJson(s, type);
            updateTabTitle(microList);
        }

        // Requested even when cached data was shown, so the tabs follow the server's list.
        requestTitle();
    }

    private void requestTitle() {
        WebManager.weo_column()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroCircleModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(MicroCircleModel microCircleModel) {
                        // Code 1 is the success case. The column list replaces the cache before
                        // the pager is rebuilt, so the next start renders it straight away.
                        if (microCircleModel != null && microCircleModel.getCode() == 1) {
                            microList = microCircleModel.getData().getUser_column();
                            Gson gson = new Gson();
                            FinanceCacheManager.instance().insertOrReplace("micro_circle_title_Content", gson.toJson(microList));
                            updateTabTitle(microList);
                        } else {
                            ToastUtil.getInstance(getActivity()).showToast(microCircleModel.getMsg());
                        }
                    }

                    // Errors are ignored, leaving whatever the cache rendered on screen.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a new MicroCirclePagerAdapter for the list on every call, wires the tab strip to it
     * again and resets the selection to the first page. An offscreen limit equal to the list size
     * keeps every column page alive. tv_finance_add is set INVISIBLE on either branch.
     */
    private void updateTabTitle(List<MicroCircleModel.Micro> list) {
        if (microList.size() == 1) {
            tv_finance_add.setVisibility(View.INVISIBLE);
        } else {
            tv_finance_add.setVisibility(View.INVISIBLE);
        }
        MicroCirclePagerAdapter finacePager = new MicroCirclePagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(finacePager);
        viewPager.setOffscreenPageLimit(list.size());

        viewPager.setCurrentItem(0);
        mPagerSlidingTabStrip.setViewPager(viewPager);
        // A single tap on a title switches to that page; a double tap does nothing.
        mPagerSlidingTabStrip.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onDoubleClickItem(int position) {
            }
        });
        finacePager.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps a late response from updating views that are being torn down.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }
}
