/*
 * Shows the platform institutions screen as two grids, a four-column grid filled from the agency
 * list and a three-column grid filled from the company list, both loaded by one agencyIndex
 * request. onViewCreated binds the views and sets up the title bar and both grids before it starts
 * the request. The request shows a loading dialog, runs on the io scheduler and delivers its
 * result on the main thread. The subscription handle and the dialog are kept in fields so
 * onDestroyView can cancel the request and close the dialog. Taps on the search bar and on the
 * "more" row open other activities.
 */
package com.mirinix.hynet.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.AgencyIndexModel;
import com.mirinix.hynet.ui.PlatformCompanyActivity;
import com.mirinix.hynet.ui.SearchActivity;
import com.mirinix.hynet.ui.adapter.PlatformAdapter1;
import com.mirinix.hynet.ui.adapter.PlatformAdapter2;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PlatformFragment extends Fragment {
    /**
     * Holds the simple class name, "PlatformFragment", which onViewCreated copies into KEY.
     */
    private final String TAG = PlatformFragment.class.getSimpleName();
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    private Dialog dialog;
    private GridLayoutManager gridLayoutManager;
    private GridSpacingItemDecoration decoration;
    private PlatformAdapter1 platformAdapter1;
    private PlatformAdapter2 platformAdapter2;
    private String KEY = "";
    /**
     * Set to true the first time request shows the dialog and not reset in this class, so a later
     * call to request would not open a second loading dialog.
     */
    private boolean isShow = false;
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_platform, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which reads bound fields such as fl_back and
        // recyclerView and would fail on null otherwise.
        ButterKnife.bind(this, view);
        KEY = TAG;

        initView();
    }

    private void initView() {
        // INVISIBLE rather than GONE keeps the hidden views' space, so the title stays where the
        // layout places it.
        fl_back.setVisibility(View.INVISIBLE);
        tv_title.setText("平台机构");
        tv_right_title.setVisibility(View.INVISIBLE);

        initHeadItem();
        initItemContent();

        request();
    }

    private void initHeadItem() {
        // gridLayoutManager and decoration are reassigned in initItemContent, so after setup these
        // fields hold the three-column objects; each RecyclerView keeps its own instances.
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        platformAdapter1 = new PlatformAdapter1(getActivity(), 1);

        // 动画
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);

        // 分割线
        decoration = new GridSpacingItemDecoration(4, 50, false);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(platformAdapter1);
    }

    private void initItemContent() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView2.setLayoutManager(gridLayoutManager);
        recyclerView2.setNestedScrollingEnabled(false);
        platformAdapter2 = new PlatformAdapter2(getActivity());

        // 动画
        recyclerView2.getItemAnimator().setChangeDuration(300);
        recyclerView2.getItemAnimator().setMoveDuration(300);

        // 分割线
        decoration = new GridSpacingItemDecoration(3, 50, false);
        recyclerView2.addItemDecoration(decoration);

        recyclerView2.setAdapter(platformAdapter2);
    }

    private void request() {
        // The dialog is cancelable and is closed in onError, onComplete or onDestroyView,
        // whichever happens first.
        if (!isShow) {
            dialog = DialogUIUtils.showLoading(getActivity(), "刷新中...", true, true, true, true).show();
            isShow = true;
        }
        // The call runs on the io scheduler and its callbacks run on the main thread, because
        // onNext updates adapters and onError shows a toast.
        WebFactory.getInstance().agencyIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AgencyIndexModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can cancel a request that is still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(AgencyIndexModel agencyIndexModel) {
                        AgencyIndexModel.AgencyIndex data = agencyIndexModel.getData();
                        // A null data object or a null or empty list leaves that adapter
                        // untouched, so an empty response keeps whatever the grid already shows.
                        if (data != null) {
                            if (data.getAgencyList() != null && data.getAgencyList().size() > 0) {
                                platformAdapter1.update(data.getAgencyList());
                            }
                            if (data.getCompanyList() != null && data.getCompanyList().size() > 0) {
                                platformAdapter2.update(data.getCompanyList());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed only in the terminal callbacks, so it stays up
                        // through onNext until the stream ends or fails.
                        closeDialog();
                        ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));

                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the views are torn down stops later callbacks from updating adapters or
        // showing toasts; once disposed, neither onError nor onComplete runs, so the dialog is
        // closed directly below.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        closeDialog();
        super.onDestroyView();
    }


    private void closeDialog() {
        // The isShowing check means calling closeDialog from a terminal callback and again from
        // onDestroyView dismisses the dialog only once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.ll_search)
    void search() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * ll_special_more has no field in this class; the binding looks it up by id only to attach
     * this handler.
     */
    @OnClick(R.id.ll_special_more)
    void more() {
        Intent intent = new Intent(getActivity(), PlatformCompanyActivity.class);
        startActivity(intent);
    }
}
