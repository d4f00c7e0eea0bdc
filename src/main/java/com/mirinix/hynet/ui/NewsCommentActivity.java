/*
 * Shows an author's comments in four tabs, labelled all, good, medium and bad, with counts from
 * the server. onCreate reads the author id and draws tabs from any JSON stored under this class's
 * simple name in FinanceCacheManager. It then requests fresh score and comment data. Each result
 * rebuilds the shared tab list and sets a new CommentFragmentAdapter on the pager. The request's
 * Disposable is kept so onDestroy can cancel a pending response, and the score button sends users
 * who are not logged in to LoginActivity instead.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.model.ScoreAndCommentModel;
import com.mirinix.hynet.ui.adapter.CommentFragmentAdapter;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentActivity extends AppCompatActivity {
    private final String TAG = NewsCommentActivity.class.getSimpleName();
    @BindView(R.id.tabs)
    PagerSlidingTabStrip2 tabs;
    @BindView(R.id.vp_viewPage)
    ViewPager vp_viewPage;

    //作者id
    private int authId;
    private Gson gson = new Gson();
    /**
     * Tab entries rebuilt by getData on every updateView; the adapter receives this same list
     * instance.
     */
    private List<NavigationModel.Navigation> list = new ArrayList<>();
    /**
     * Set in onSubscribe and disposed in onDestroy, so a response that arrives late does not
     * update a destroyed activity.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_commnet);
        ButterKnife.bind(this);
        // Defaults to 0 when the intent has no "authId"; the value is passed unchanged to the
        // request, the adapter and the score screen.
        authId = getIntent().getIntExtra("authId", 0);
        Log.d(TAG, "评论id == " + authId);
        // The cache key is the class's simple name. An empty or absent entry skips the early draw
        // and leaves the tabs to the network response.
        String cache = FinanceCacheManager.instance().get(TAG);
        if (!TextUtils.isEmpty(cache)) {
            updateView(gson.fromJson(cache, ScoreAndCommentModel.class).getData());
        }
        requestTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void requestTitle() {
        WebFactory.getInstance().getScoreAndComments(authId, 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScoreAndCommentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ScoreAndCommentModel value) {
                        // updateView returns early on null data or counts, which leaves the tabs
                        // from the cache or an earlier response in place.
                        ScoreAndCommentModel.ScoreAndComment data = value.getData();
                        updateView(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so a failed request leaves the cached tabs, if
                        // any, on screen.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.tv_right_title)
    void jumpScore() {
        // Scoring requires login; a logged-in user's author id is forwarded to
        // ScoreCommentActivity.
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, ScoreCommentActivity.class);
            intent.putExtra("authId", authId);
            startActivity(intent);
        }

    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }


    private void updateView(ScoreAndCommentModel.ScoreAndComment scoreAndComment) {
        // Without counts no tab labels can be built, so the pager keeps its current adapter.
        if (scoreAndComment == null || scoreAndComment.getCountData() == null) {
            return;
        }
        getData(scoreAndComment.getCountData());
        CommentFragmentAdapter adapter = new CommentFragmentAdapter(getSupportFragmentManager(), list, authId);
        vp_viewPage.setAdapter(adapter);
        // The limit equals the tab count, so all four pages stay alive and switching tabs does not
        // recreate them.
        vp_viewPage.setOffscreenPageLimit(list.size());
        tabs.setViewPager(vp_viewPage);
        vp_viewPage.setCurrentItem(0);
        tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip2.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                // A single tap on a tab moves the pager to that page; double taps do nothing.
                vp_viewPage.setCurrentItem(position);
            }

            @Override
            public void onDoubleClickItem(int position) {

            }
        });
        adapter.notifyDataSetChanged();
    }

    private List<NavigationModel.Navigation> getData(ScoreAndCommentModel.ScoreModel scoreModel) {
        // Clearing first keeps repeated updates, from the cache and then from the network, from
        // appending a second set of four tabs.
        if (list.size() > 0) {
            list.clear();
        }
        // Navigation is an inner class, so each entry needs an enclosing NavigationModel instance,
        // and a fresh one is made for every tab.
        NavigationModel navigationModel = new NavigationModel();
        NavigationModel.Navigation navigation = navigationModel.new Navigation();
        navigation.setId(String.valueOf(0));
        navigation.setType_name("全部");
        list.add(navigation);

        NavigationModel goodNavigationModel = new NavigationModel();
        NavigationModel.Navigation goodNavigation = goodNavigationModel.new Navigation();
        goodNavigation.setId(String.valueOf(1));
        // Ids 0 to 3 mark the all, good, medium and bad tabs in that order. Every label but the
        // first carries its count, so 12 good comments gives "好评(12)".
        goodNavigation.setType_name("好评(" + scoreModel.getGoodComment() + ")");
        list.add(goodNavigation);

        NavigationModel normalNavigationModel = new NavigationModel();
        NavigationModel.Navigation normalNavigation = normalNavigationModel.new Navigation();
        normalNavigation.setId(String.valueOf(2));
        normalNavigation.setType_name("中评(" + scoreModel.getMidComment() + ")");
        list.add(normalNavigation);

        NavigationModel badNavigationModel = new NavigationModel();
        NavigationModel.Navigation badNavigation = badNavigationModel.new Navigation();
        badNavigation.setId(String.valueOf(3));
        badNavigation.setType_name("差评(" + scoreModel.getBadComment() + ")");
        list.add(badNavigation);
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
