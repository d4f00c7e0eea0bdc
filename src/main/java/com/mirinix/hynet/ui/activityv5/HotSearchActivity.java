/*
 * Search screen that shows hot words from the server and a cached history of past searches, and
 * switches to a paged result list once the search box holds text. Tapping a word copies it into
 * the box. The right title button runs search, which resets to page 1, requests results and adds
 * the term to the history, saved as Gson JSON under the "last_search" cache key. Scrolling to the
 * end raises count and fetches the next page for the same searchContent, then appends it. These
 * handlers share isShow, dialog, count and isLoadMore, and onDestroy clears the subscriptions held
 * in disposables.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.SearchModel;
import com.mirinix.hynet.model.SearchResultModel;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.ui.adapter.FinanceAdapterV5;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.FlowLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HotSearchActivity extends BaseActivity {
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.ivClearText)
    ImageView ivClear;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.hot_flowLayout)
    FlowLayout hot_flowLayout;
    @BindView(R.id.newest_flowLayout)
    FlowLayout newest_flowLayout;
    @BindView(R.id.recyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.ll_hot_key)
    LinearLayout ll_hot_key;

    private FinanceAdapterV5 searchAdapter;
    /**
     * Chooses append or replace in requestSearch's onNext: search sets it false, and load-more
     * sets it true.
     */
    private boolean isLoadMore = false;
    /**
     * Page number, starting at 1. It is raised before each load-more and lowered again if that
     * request fails, so a failed page 3 puts count back to 2 and the next scroll asks for 3 again.
     */
    private int count = 1;
    /**
     * Trimmed text of the last search. Load-more pages use it, not whatever the box holds now.
     */
    private String searchContent = "";
    /**
     * The loading dialog is created only while this is false; requestSearch sets it true right
     * after showing the dialog.
     */
    private boolean isShow = false;
    /**
     * Loading dialog from DialogUIUtils; closeDialog dismisses it only while it is showing.
     */
    private Dialog dialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_search);
        ButterKnife.bind(this);
        // The list is set up and the text watcher attached before the history is drawn and the hot
        // words are fetched.
        initSearchResultListView();
        initNewestView();
        initNewestWordsData();
        requestHotWords();
        // Tapping a word only fills the box. The text watcher then swaps to the result list, but
        // no request is sent until the right title is clicked.
        hot_flowLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onClickListener(View view, String s) {
                if(!TextUtils.isEmpty(s)) {
                    ed_search.setText(s);
                }
            }
        });
        newest_flowLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onClickListener(View view, String s) {
                if(!TextUtils.isEmpty(s)) {
                    ed_search.setText(s);
                }
            }
        });
    }

    /**
     * Result list with pull-to-refresh off and load-more on. Each load-more raises count and asks
     * for the next page of searchContent.
     */
    private void initSearchResultListView() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchAdapter = new FinanceAdapterV5(this,false);
        lRecyclerView.setAdapter(new LRecyclerViewAdapter(searchAdapter));
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(true);
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count = count + 1;
                requestSearch(searchContent, count);
            }
        });
    }


    /**
     * Draws each saved title from the history JSON. Gson returns null when no string is cached,
     * and in that case nothing is drawn.
     */
    private void initNewestWordsData(){
        //第二步：拿到字符串之后怎么办呢？我们当然是希望得到存进去的对象啦，那么，我们就要用到  Gson().fromJson() 。大家都知道Json解析都有现成的方法，我们这里要实现解析List不能直接使用，要通过TypeToken将期望解析成的数据类型传入到fromJson第二个参数来实现。
        String inforData= FinanceCacheManager.instance().get("last_search");
        ArrayList<SearchModel.HotSearchModel> list = new Gson().fromJson(inforData, new TypeToken<ArrayList<SearchModel.HotSearchModel>>() {}.getType());
        if(list != null){
            newest_flowLayout.removeAllViews();
            // With an empty newestWords, initItemData only redraws the saved titles and writes the
            // list back unchanged.
            initItemData(list, "");
        }
    }

    private void initNewestView(){
        // Starts with the keyword panel shown and the results hidden; the watcher below swaps them
        // as the text changes.
        ll_hot_key.setVisibility(View.VISIBLE);
        lRecyclerView.setVisibility(View.GONE);
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the raw length, but the panel swap uses trimmed text. So
                // a box of only spaces shows the icon and still shows the keyword panel.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if(s.toString().trim().length() > 0){
                    ll_hot_key.setVisibility(View.GONE);
                    lRecyclerView.setVisibility(View.VISIBLE);
                }else{
                    ll_hot_key.setVisibility(View.VISIBLE);
                    lRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Adds one history label per saved entry. When newestWords is not empty, it also appends an
     * entry titled searchContent and a label for newestWords, then writes the whole list to the
     * cache.
     */
    private void initItemData(List<SearchModel.HotSearchModel> hotSearchs, String newestWords){
        if(hotSearchs != null){
            for (int i = 0; i < hotSearchs.size(); i++) {
                newest_flowLayout.addView(initItem(hotSearchs.get(i).getTitle()));
            }
        }

        if(!TextUtils.isEmpty(newestWords)){
            SearchModel searchModel = new SearchModel();
            SearchModel.HotSearchModel hotSearchModel = searchModel.new HotSearchModel();
            hotSearchModel.setTitle(searchContent);
            hotSearchs.add(hotSearchModel);
            newest_flowLayout.addView(initItem(newestWords));
        }
        //第一步：将数据转换成String字符串，化成字符串这一步，我们依然是用Gson来转换成Json
        FinanceCacheManager.instance().insertOrReplace("last_search", new Gson().toJson(hotSearchs));
    }

    @NonNull
    private TextView initItem(String text) {
        // Inflated with the history layout as parent for its layout params but not attached;
        // callers add it themselves.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.search_label_tv2, newest_flowLayout, false);
        tv.setBackground(getResources().getDrawable(R.drawable.edit_label_select_bg2));
        tv.setTextColor(getResources().getColor(R.color.friends_text));
        tv.setText(text);
        return tv;
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Fetches hot words and rebuilds hot_flowLayout, skipping blank titles. Errors are ignored,
     * which leaves the panel as it was.
     */
    public void requestHotWords(){
        WebFactory.getInstance().getHotSearch()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SearchModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SearchModel searchModel) {
                        hot_flowLayout.removeAllViews();
                        if(searchModel.getData() != null && searchModel.getData().size() > 0) {
                            for (int i = 0; i < searchModel.getData().size(); i++){
                                if(!TextUtils.isEmpty(searchModel.getData().get(i).getTitle())){
                                    hot_flowLayout.addView(initItem(searchModel.getData().get(i).getTitle()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void requestSearch(final String title, int page){
        if(!isShow) {
            // The dialog is shown only for the first request; later pages and searches rely on the
            // footer instead.
            dialog = DialogUIUtils.showLoading(this, "请求中...", true, true, true, true).show();
            isShow = true;
        }
        WebFactory.getInstance().getArticleSearch(title, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SearchResultModel searchResultModel) {
                        // Any response brings the result list into view, even if the box was
                        // cleared while the request ran.
                        ll_hot_key.setVisibility(View.GONE);
                        lRecyclerView.setVisibility(View.VISIBLE);
                        if(searchResultModel != null && searchResultModel.getCode() == 1) {
                            // First page: the data replaces the adapter contents, with a toast
                            // when the list is empty. Later page: an empty page marks no-more and
                            // returns, and a full page is appended.
                            if (!isLoadMore) {
                                if(searchResultModel.getData() != null && searchResultModel.getData().size() == 0){
                                    ToastUtil.getInstance(HotSearchActivity.this).showToast("没有搜索结果");
                                    complete();
                                }
                                searchAdapter.update(searchResultModel.getData());
                                lRecyclerView.refreshComplete();
                            } else {
                                if (searchResultModel.getData() == null || searchResultModel.getData().size() <= 0) {
                                    lRecyclerView.setNoMore(true);
                                    return;
                                }
                                // The count taken before appending is where the first new row
                                // lands. For example, 20 existing rows means scrolling to index
                                // 20.
                                int position = searchAdapter.getItemCount();
                                searchAdapter.add(searchResultModel.getData());
                                lRecyclerView.scrollToPosition(position);
                                complete();
                            }
                        }else{
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolling back count means the next load-more asks for the same page
                        // again.
                        if (isLoadMore) {
                            count = count - 1;
                        }
                        complete();
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog closes here on success and in onError on failure.
                        closeDialog();
                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending calls, then dismisses the dialog before the activity is torn down.
        disposables.clear();
        closeDialog();
        super.onDestroy();
    }

    @OnClick(R.id.tv_right_title)
    void search(){
        searchContent = ed_search.getText().toString().trim();
        if(!TextUtils.isEmpty(searchContent)){
            count = 1;
            isLoadMore = false;
            requestSearch(searchContent, count);

            String inforData= FinanceCacheManager.instance().get("last_search");
            ArrayList<SearchModel.HotSearchModel> list = new Gson().fromJson(inforData, new TypeToken<ArrayList<SearchModel.HotSearchModel>>() {}.getType());
            newest_flowLayout.removeAllViews();
            if(list != null){
                SearchModel searchModel = new SearchModel();
                SearchModel.HotSearchModel hotSearchModel = searchModel.new HotSearchModel();
                hotSearchModel.setTitle(searchContent);
                list.add(hotSearchModel);
                if(list.size() > 0) {
                    for (int i = 0; i < list.size(); i++){
                        if(!TextUtils.isEmpty(list.get(i).getTitle())){
                            newest_flowLayout.addView(initItem(list.get(i).getTitle()));
                        }
                    }
                }
            }else{
                list = new ArrayList<SearchModel.HotSearchModel>();
                initItemData(list, searchContent);
            }
            // Saves on both branches. On the empty-history branch it writes the same list that
            // initItemData has just stored.
            FinanceCacheManager.instance().insertOrReplace("last_search", new Gson().toJson(list));
        }else{
            ToastUtil.getInstance(this).showToast("关键字不能为空");
        }
    }

    @OnClick(R.id.iv_delete)
    void clearHistorySearch(){
        FinanceCacheManager.instance().delete("last_search");
        newest_flowLayout.removeAllViews();
    }

    @OnClick(R.id.ivClearText)
    void onClear(){
        // Setting empty text fires the watcher, which hides the clear icon and shows the keyword
        // panel again.
        ed_search.setText("");
    }

    private void complete() {
        // The null check turns this into a no-op when the list reference is null.
        if(lRecyclerView != null) {
            lRecyclerView.refreshComplete();
        }
    }
}
