/*
 * Shows a tabbed pager of channels and offers entry points to search, circle, publishing and other
 * screens. The channel titles come first from a locally cached JSON list and then from a network
 * request. onViewCreated binds the views and calls initData, which draws the cached list and then
 * calls requestTitle; each network reply is cached and passed to updateTabTitle, which rebuilds
 * the tabs through setTabs, sets a new pager adapter and relinks the tab and pager listeners.
 * Publishing a video runs through a permission request, a recording screen started for result with
 * VIDEO, and onActivityResult, which then opens the publish screen. Returning from the label
 * screen with request code 0x10 triggers a fresh title request.
 */
package com.mirinix.hynet.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.qr.activity.CaptureActivity;
import com.mirinix.hynet.ui.AddLabelActivity;
import com.mirinix.hynet.ui.CircleActivity;
import com.mirinix.hynet.ui.CreateFlashActivity;
import com.mirinix.hynet.ui.FeedbackActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MyUserQrActivity;
import com.mirinix.hynet.ui.PublishPicAndTextActivity;
import com.mirinix.hynet.ui.PublishQuestionActivity;
import com.mirinix.hynet.ui.PublishVideoActivity;
import com.mirinix.hynet.ui.SignUpActivity;
import com.mirinix.hynet.ui.activityv5.HotSearchActivity;
import com.mirinix.hynet.ui.adapter.FinancePagerAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FinanceFragment extends Fragment implements View.OnClickListener {

    private final String TAG = FinanceFragment.class.getSimpleName();

    @BindView(R.id.vp_viewPage)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_finance_add)
    ImageView tv_finance_add;

    /**
     * Request code for the recording screen started in getPermission; onActivityResult matches on
     * it to open the video publish screen.
     */
    public static int VIDEO = 999;

    /**
     * Full-screen publish menu, built on the first showCreatCircle call and reused for every later
     * show.
     */
    private PopupWindow mPopupWindow;
    /**
     * Last list passed to updateTabTitle, shared by the adapter and the tab setup for that run.
     */
    private List<NavigationModel.Navigation> navigationList;
    /**
     * Holds the title request subscriptions so onDestroyView can cancel replies that would
     * otherwise touch views that are gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initData, because updateTabTitle uses viewPager and
        // mTabLayout at once.
        ButterKnife.bind(this, view);

        initData();
    }

    private void initData() {
        //加载缓存的数据
        String preCache = FinanceCacheManager.instance().get("navigation_title_Content");
        // An empty or absent cache skips straight to the network request, so the pager stays empty
        // until the first reply arrives.
        if (!TextUtils.isEmpty(preCache)) {
            List<NavigationModel.Navigation> navigations = new Gson().fromJson(preCache, new TypeToken<List<NavigationModel.Navigation>>() {
            }.getType());
            updateTabTitle(navigations);
        }

        //请求网络，拿到最新的频道信息
        requestTitle();
    }

    private void requestTitle() {
        // An account uid of 0 is sent with type 1, and any other uid with type 0.
        int accountUid = AccountManager.instance().getAccountUid();
        int type = 0;
        if (accountUid == 0) {
            type = 1;
        }
        WebFactory.getInstance().navigation(accountUid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NavigationModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(NavigationModel model) {
                        // The list is stored as JSON under the same key that initData reads, so
                        // the next start draws this list before its own request returns.
                        FinanceCacheManager.instance().insertOrReplace("navigation_title_Content", new Gson().toJson(model.getData()));
                        updateTabTitle(model.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs once for the cache and once per network reply. Every run sets a new adapter and
     * replaces the listeners registered by earlier runs.
     */
    private void updateTabTitle(List<NavigationModel.Navigation> navigations) {
        navigationList = navigations;
        //设置自定义TabView和TabTitle
        setTabs(navigationList);

        viewPager.setAdapter(new FinancePagerAdapter(getChildFragmentManager(), navigationList));
        // The limit equals the page count, so every channel page is kept alive once it has been
        // created; for 6 channels, up to 6 pages stay alive off screen.
        viewPager.setOffscreenPageLimit(navigationList.size());
        // Clearing both listener sets first keeps repeated runs from stacking duplicate sync and
        // styling listeners on the same views.
        viewPager.clearOnPageChangeListeners();
        mTabLayout.clearOnTabSelectedListeners();
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Page 1 is selected to match setTabs, which styles the tab at index 1 as the selected
        // one.
        viewPager.setCurrentItem(1);
        // With 5 or more channels the tabs scroll; with 4 or fewer they share the width evenly.
        mTabLayout.setTabMode(navigations.size() >= 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // Keeps the custom tab look in step with the selection: the selected tab gets 16sp text
        // and a visible indicator, and the unselected one gets 14sp text and a hidden indicator.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView titleTextView = (TextView) customView.findViewById(R.id.mTvTab);
                    View tabView = customView.findViewById(R.id.tabView);
                    tabView.setVisibility(View.VISIBLE);
                    titleTextView.setTextSize(16);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView titleTextView = (TextView) customView.findViewById(R.id.mTvTab);
                    View tabView = customView.findViewById(R.id.tabView);
                    tabView.setVisibility(View.INVISIBLE);
                    titleTextView.setTextSize(14);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_finance_add)
    void add() {
        // A user who is not logged in is sent to login instead, and no label screen is opened.
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // Request code 0x10 makes onActivityResult refetch the titles whatever result the label
        // screen returns.
        startActivityForResult(new Intent(getActivity(), AddLabelActivity.class), 0x10);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the refresh, including a cancel, so newly added channels appear
        // once the user is back.
        if (requestCode == 0x10) {//添加最新的频道标题
            requestTitle();
        }
        // Only a successful recording is handled; the extras carry the video path and its first
        // frame image path.
        if (requestCode == VIDEO && resultCode == Activity.RESULT_OK) {//视频发布
            String path = data.getStringExtra("intent_path");
            String firstImage = data.getStringExtra("intent_img_path");
            startActivity(PublishVideoActivity.createIntent(getActivity(), firstImage, path, true, "", "", "", ""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending title request so its reply cannot run updateTabTitle on destroyed
        // views.
        mDisposables.clear();
        viewPager.removeAllViews();
    }

    private void showPopWindow(View view) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.finance_pop_window, null, false);

        // Measuring first gives the content a width before it is shown, which the x offset below
        // needs.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        PopupWindow popupWindow = new PopupWindow(popView);
        Log.d("popdebug", "偏移量1===" + popupWindow.getContentView().getMeasuredWidth());
        Log.d("popdebug", "偏移量2===" + popupWindow.getContentView().getMeasuredHeight());
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Shifts the popup left by its width minus 70 px; for a 300 px wide popup the offset is
        // -230, so its right edge sits 70 px right of the anchor's left edge.
        popupWindow.showAsDropDown(view, -(popupWindow.getContentView().getMeasuredWidth() - 70), 0);
        LinearLayout ll_finance_1 = popView.findViewById(R.id.ll_finance_1);
        LinearLayout ll_finance_2 = popView.findViewById(R.id.ll_finance_2);
        LinearLayout ll_finance_3 = popView.findViewById(R.id.ll_finance_3);
        LinearLayout ll_finance_4 = popView.findViewById(R.id.ll_finance_4);
        LinearLayout ll_finance_5 = popView.findViewById(R.id.ll_finance_5);
        LinearLayout ll_finance_6 = popView.findViewById(R.id.ll_finance_6);

        // All six rows go to this fragment's onClick, which tells them apart by view id.
        ll_finance_1.setOnClickListener(this);
        ll_finance_2.setOnClickListener(this);
        ll_finance_3.setOnClickListener(this);
        ll_finance_4.setOnClickListener(this);
        ll_finance_5.setOnClickListener(this);
        ll_finance_6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The login check runs before the switch, so every popup row sends a logged-out user to
        // login.
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (id) {
            case R.id.ll_finance_1:
                startActivityForResult(new Intent(getActivity(), AddLabelActivity.class), 0x10);


                break;
            case R.id.ll_finance_2:
                startActivity(new Intent(getActivity(), CreateFlashActivity.class));
                break;
            case R.id.ll_finance_3:
                startActivity(new Intent(getActivity(), SignUpActivity.class));
                break;
            case R.id.ll_finance_4:
                // The scan screen opens only after both storage and camera permissions are
                // granted; otherwise a toast asks for them.
                Acp.getInstance(getActivity()).request(new AcpOptions.Builder().setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent1 = new Intent(getActivity(), CaptureActivity.class);
                        startActivity(intent1);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.getInstance(getActivity()).showToast("请先授予相应权限");
                    }
                });
                break;
            case R.id.ll_finance_5:
                startActivity(new Intent(getActivity(), MyUserQrActivity.class));
                break;
            case R.id.ll_finance_6:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Search and circle open without a login check; only release needs a logged-in user.
     */
    @OnClick({R.id.tvSearch, R.id.tvCircle, R.id.tvRelease})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                startActivity(new Intent(getActivity(), HotSearchActivity.class));
                break;
            case R.id.tvCircle:
                startActivity(new Intent(getActivity(), CircleActivity.class));
                break;
            case R.id.tvRelease:
                if (AccountManager.instance().isLogin()) {
                    showCreatCircle();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    private void showCreatCircle() {
        // The view tree and its click handlers are built once, and later calls only show the same
        // window again.
        if (mPopupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.popupwindow_add_circle, null, false);
            ConstraintLayout constraintLayout = layout.findViewById(R.id.mConstraintLayout);
            constraintLayout.setBackgroundResource(R.color.translucent_50_color);
            // A tap on the dimmed background closes the menu.
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });
            layout.findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the permission request and closes the menu at once; the recording
                    // screen opens later from the permission callback.
                    getPermission();
                    mPopupWindow.dismiss();
                }
            });
            layout.findViewById(R.id.ll_center).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), PublishPicAndTextActivity.class).putExtra("needToList", true));
                    mPopupWindow.dismiss();
                }
            });
            layout.findViewById(R.id.ll_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), PublishQuestionActivity.class).putExtra("needToList", true));
                    mPopupWindow.dismiss();
                }
            });

            // The window covers the whole screen and takes focus, so taps outside the rows reach
            // the background handler.
            mPopupWindow = new PopupWindow(layout, ScreenUtils.getScreenWidth(getActivity()),
                    ScreenUtils.getScreenHeight(getActivity()), true);
            // With clipping off, the window may extend past the screen bounds instead of being
            // pushed inside them.
            mPopupWindow.setClippingEnabled(false);
        }
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, -1, -1);
        mPopupWindow.update();
    }

    private void getPermission() {
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).build(), new AcpListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), RecordedActivity.class);
                // Started for result with VIDEO, so a finished recording comes back through
                // onActivityResult and goes on to the publish screen.
                startActivityForResult(intent, VIDEO);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.getInstance(getActivity()).showToast("请先授予相应权限");

            }
        });
    }

    //设置自定义TabView和TabTitle
    private void setTabs(List<NavigationModel.Navigation> hotListData) {
        // Old tabs are removed first, because this runs again for each new list.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < hotListData.size(); i++) {
            // A null entry ends the loop, so no tab is added for it or for any entry after it.
            if (hotListData.get(i) == null) {
                return;
            }
            TabLayout.Tab newTab = mTabLayout.newTab();
            View customView = getLayoutInflater().inflate(R.layout.tab_custom, null);
            newTab.setCustomView(customView);
            TextView titleTextView = (TextView) customView.findViewById(R.id.mTvTab);
            View tabView = customView.findViewById(R.id.tabView);
            //设置标签内容
            titleTextView.setText(hotListData.get(i).getType_name());
            //设置选中和默认状态
            if (i == 1) {
                titleTextView.setTextSize(16);
                tabView.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setTextSize(14);
                tabView.setVisibility(View.INVISIBLE);
            }
            mTabLayout.addTab(newTab);
        }
    }
}
