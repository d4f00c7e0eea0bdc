/*
 * Lists analysis articles related to a key passed in the fragment arguments and adds a market
 * quote to each article. onCreate reads the key and onCreateView starts requestList; requestList
 * looks the key up through ForiegnDataManager and uses the returned Chinese name, or "其他" when
 * there is none, together with the key to fetch the articles. Each article list that arrives
 * replaces the adapter content and starts one getMarketByNews request per article, whose quote is
 * matched back to the articles by title and description. All subscriptions are disposed in
 * onDestroy.
 */
package com.mirinix.hynet.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.manage.ForiegnDataManager;
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.model.ForeignMapModel;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

//相关分析
public class AnalysisNewFragment extends BaseFragment {
    private final String TAG = AnalysisNewFragment.class.getSimpleName();
    @BindView(R.id.xRecyclerView)
    RecyclerView mRecyclerView;
    private FinanceAdapter adapter;
    /**
     * Null when there are no arguments or no "key" entry, in which case requestList does nothing.
     */
    private String key;
    private Disposable disposable;
    /**
     * Collects every quote subscription so onDestroy can cancel them together.
     */
    private final CompositeDisposable lookupDisposables = new CompositeDisposable();

    public static AnalysisNewFragment newInstance() {
        return new AnalysisNewFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis_new, container, false);
        // Called before onViewCreated has bound the list and created the adapter; the article
        // response comes back through the main-thread scheduler, after that setup has run.
        requestList(key);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new FinanceAdapter(getActivity(), false);
        mRecyclerView.setAdapter(adapter);
    }

    private void requestList(String q) {
        if (TextUtils.isEmpty(q)) {
            return;
        }
        // The lookup uses the field key while the article request uses q; both hold the same value
        // here because the only caller passes key.
        ForiegnDataManager.getInstance().getForiegnDataByName(key, new ForiegnDataManager.RequestDataInter() {
            @Override
            public void dateInter(ForeignMapModel data) {
                // Articles are requested under "其他" when the lookup returns no mapping.
                String cho_name = "";
                if (data == null) {
                    cho_name = "其他";
                } else {
                    cho_name = data.getCh_name();
                }
                WebFactory.getInstance().newFenxiList(cho_name, q).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ArticleListModel2>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(ArticleListModel2 model) {
                                mRecyclerView.setAdapter(adapter);
                                adapter.update(model.getData());
                                // Starts one market request per article.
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

    //获取全部的行情数据
    private void getAllMarketData(List<NewsModel> newsList) {

        // A null or empty list starts no quote requests; otherwise each article gets its own
        // request keyed by its title and description.
        if (newsList != null && newsList.size() > 0) {
            for (int i = 0; i < newsList.size(); i++) {
                NewsModel note = newsList.get(i);
                getMarketByNews(note.getTitle(), note.getDescription());
            }
        }
    }

    //获取商品行情
    private void getMarketByNews(String title, String description) {

        WebFactory.getInstance().getMarketByNews(title, description).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForeignExchangeModel.Foreign>() {
            @Override
            public void onSubscribe(Disposable d) {
                lookupDisposables.add(d);
            }

            @Override
            public void onNext(ForeignExchangeModel.Foreign exchangeModel) {
                // Each quote is checked against every article currently in the adapter, and every
                // article whose title and description both equal the quote's gets its name and
                // range percent; two articles with the same title and description are both
                // updated. A quote with an empty title or description matches none.
                List<NewsModel> list = adapter.getNews();
                for (int i = 0; i < list.size(); i++) {
                    NewsModel noteText = list.get(i);
                    String title = exchangeModel.getTitle();
                    String description = exchangeModel.getDescription();
                    if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(title) &&
                            title.equals(noteText.getTitle()) && description.equals(noteText.getDescription())) {
                        noteText.setName(exchangeModel.getName());
                        noteText.setRangePercent(exchangeModel.getRangePercent());
                        // Redraws only the changed row instead of the whole list.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();

        }
        // Cancels every quote request still running.
        lookupDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public View getScroolView() {
        return mRecyclerView;
    }
}
