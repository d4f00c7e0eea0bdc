/*
 * Shows the news articles for one market key passed in the arguments, then adds a market name and
 * a percentage change to each row. On view creation it resolves the key to a market name through
 * ForiegnDataManager, queries the article list for that name and key, and fills the
 * FinanceAdapter. It then fires one lookup per article and updates the matching rows in place. The
 * list request's Disposable and all lookup Disposables are kept and disposed in onDestroy.
 */
package com.mirinix.hynet.hangqing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirinix.hynet.R;
import com.mirinix.hynet.manage.ForiegnDataManager;
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.model.ForeignMapModel;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.ui.fragment.BaseFragment;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ZiXunFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    private FinanceAdapter adapter;
    /**
     * Market key from the arguments. When it is null or empty, no request is made and the list
     * stays empty.
     */
    private String key;
    /**
     * Holds only the most recent list subscription, which is replaced each time requestList
     * subscribes.
     */
    Disposable disposable;
    /**
     * Collects one Disposable per article lookup so that onDestroy can cancel them all at once.
     */
    private final CompositeDisposable lookupDisposables = new CompositeDisposable();
    /**
     * The Bundle should carry the market key under "key", which onCreate reads.
     */
    public static ZiXunFragment newInstance(Bundle bundle) {
        ZiXunFragment fragment = new ZiXunFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_rv, container, false);
        initView(view);
        // requestList runs after initView because its callbacks use mRecyclerView and adapter.
        requestList();
        return view;
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvCommonOnly);
        adapter = new FinanceAdapter(getActivity(),false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }

    private void requestList() {
        if (TextUtils.isEmpty(key)){
            return;
        }

        ForiegnDataManager.getInstance().getForiegnDataByName(key, new ForiegnDataManager.RequestDataInter() {
            @Override
            public void dateInter(ForeignMapModel model) {
                // A fixed fallback market name, used when no ForeignMapModel matches the key or
                // the map could not be loaded.
                String marketName = "其他";
                if (model!=null){
                    marketName = model.getCh_name();
                }
                // Network work runs on the io scheduler and results come back on the main thread,
                // so onNext may touch views.
                WebFactory.getInstance().queryZXListByMarketName(marketName,key)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ArticleListModel2>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(ArticleListModel2 model) {
                                mRecyclerView.setAdapter(adapter);
                                adapter.update(model.getData());
                                // Lookups start only after the adapter holds the new list, because
                                // each response is matched against adapter.getNews().
                                getAllMarketData(model.getData());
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
        });

    }
    /**
     * Starts one independent getMarketByNews request per article. For example, three articles mean
     * three requests whose responses may arrive in any order. A null or empty list starts none.
     */
    private void getAllMarketData(List<NewsModel> newsModels){
        if (newsModels != null && newsModels.size() > 0){
            for (int i = 0; i < newsModels.size(); i++) {
                NewsModel news = newsModels.get(i);
                getMarketByNews(news.getTitle(), news.getDescription());
            }
        }


    }
    private void getMarketByNews(String title, String des) {
        WebFactory.getInstance().getMarketByNews(title,des)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForeignExchangeModel.Foreign>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        lookupDisposables.add(d);
                    }

                    @Override
                    public void onNext(ForeignExchangeModel.Foreign foreign) {

                        // Scans all current rows rather than using an index, since responses
                        // arrive unordered. Every row whose title and description both equal the
                        // response's is updated, so duplicate articles all change.
                        List<NewsModel> newsModels = adapter.getNews();
                        for (int i = 0; i < newsModels.size(); i++) {
                            NewsModel newsModel = newsModels.get(i);
                            String title = foreign.getTitle();
                            String description = foreign.getDescription();
                            // A response lacking a title or a description can match no row, so it
                            // is skipped.
                            if (TextUtils.isEmpty(description) || TextUtils.isEmpty(title)){
                                continue;
                            }

                            if (title.equals(newsModel.getTitle())  && description.equals(newsModel.getDescription())){
                                newsModel.setName(foreign.getName());
                                newsModel.setRangePercent(foreign.getRangePercent());
                                // Only the changed row is redrawn, not the whole list.
                                adapter.notifyItemChanged(i);
                            }
                        }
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

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Disposing the composite cancels pending lookups, and any lookup that subscribes
        // afterwards is disposed at once.
        lookupDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public View getScroolView() {
        return mRecyclerView;
    }
}
