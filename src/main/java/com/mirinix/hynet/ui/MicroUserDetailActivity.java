/*
 * Shows one user's profile page. onCreate reads the user id from the launching Intent, initView
 * sets up the main list, and request loads the profile and passes it to updateView. updateView
 * inflates a header holding the avatar, the nickname, a follow button and a collapsible list of
 * the user's messages, then puts it above the main list and appends the user's news items below
 * it. The follow button calls requestFollow, which on success flips the shared isFollow field and
 * the button's icon and label.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.MicroUserModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.ui.adapter.MicroHeadUserAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.RoundImageView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/*
*
* 微语用户主页
*
* */
public class MicroUserDetailActivity extends BaseActivity {

    private String TAG = MicroUserDetailActivity.class.getSimpleName();
    @BindView(R.id.xRecyclerView_micro_user_detail)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private FinanceAdapter adapter;
    private Dialog dialog;
    /**
     * Set by the list's listeners: a refresh resets the flag to false and count to 0, and each
     * load-more sets the flag and adds one to count.
     */
    private boolean isLoadMore = false;
    private int count = 0;
    /**
     * True while the header's message list is hidden; it starts false, so the list is first shown
     * expanded.
     */
    private boolean isCollapsed = false;
    /**
     * Id of the user whose page is shown, taken from the "micro_auth_user_id" extra; it stays 0 if
     * the extra is missing and is sent as-is in both the profile and the follow request.
     */
    private int authUserId = 0;
    /**
     * Last known follow state: 1 means followed, and any other value shows the follow button; set
     * from the profile response and flipped by requestFollow.
     */
    private int isFollow = 0;
    /**
     * Handle of the profile request, disposed in onDestroy so its callbacks stop reaching views
     * once the Activity is gone.
     */
    private Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_user_detail);
        // Read before initView, because initView starts the request that uses this id.
        authUserId = getIntent().getIntExtra("micro_auth_user_id", 0);
        // Must run before initView, which uses mRecyclerView, and ButterKnife fills that field
        // here.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mRecyclerView.setLayoutManager( new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new FinanceAdapter(this,false);
        // The wrapper adapter holds the header view that updateView adds later, while
        // FinanceAdapter holds the news rows beneath it.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black , R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black , R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count =0;
            }
        });
        // This second call overrides the false set just above, so the list ends up with load-more
        // on and pull-to-refresh off.
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
            }
        });
        request();

    }

    private void request() {
        // Stored so closeDialog can dismiss it once the request completes or fails.
        dialog = DialogUIUtils.showLoading(this,"请求中...",true,true,true,true).show();
        // Asks for the profile of authUserId as seen by the logged-in account; the call runs on
        // the io scheduler and results arrive on the main thread, where views may be changed.
        WebFactory.getInstance().user_once_msg(authUserId,AccountManager.instance().getAccountUid(),"json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroUserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(MicroUserModel model) {
                        // Code 1 marks success; any other code shows the server's message as a
                        // toast and adds no header.
                        if (model!=null && model.getCode() == 1){
                            updateView(model.getData().getUser_msg(),model.getData().getUser_message(),model.getData().getUser_news());
                        }else {
                            ToastUtil.getInstance(MicroUserDetailActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog; no message is shown and the page keeps
                        // no header.
                        e.printStackTrace();
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * Builds the header from the user's details and wires its back, expand/collapse and follow
     * controls, then attaches it together with the news list to the main list; it runs once for
     * each successful profile response.
     */
    private void updateView(MicroUserModel.UserMsg userMsg, List<MicroUserModel.UserMessage> userMessage, List<NewsModel> userNews) {
        // Inflated with no parent, so the root's layout_* attributes from the XML are not applied;
        // addHeaderView attaches the view later.
        View head = LayoutInflater.from(this).inflate(R.layout.activity_micro_user_detail_head,null);
        // 返回按钮
        FrameLayout fl_back = head.findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 微语用户头像
        RoundImageView headImage = head.findViewById(R.id.img_micro_user_head);
       // If the image fails to load, the default head drawable is shown; dontAnimate turns off the
       // transition.
       Glide.with(this)
                .load(userMsg.getImage())
                .dontAnimate()
                .error(R.drawable.default_head)
                .into(headImage);
        // 微语用户昵称
        TextView tv_microNickName = head.findViewById(R.id.tv_micro_nickName);
        tv_microNickName.setText(userMsg.getNickname());
        // 微语用户更多内容 展开和收起
        final ImageView img_micro_isMore = head.findViewById(R.id.img_micro_isMore);
        LinearLayout ll_micro_more = head.findViewById(R.id.ll_micro_more);
        LinearLayout ll_micro_follow = head.findViewById(R.id.ll_micro_follow);
        final ImageView img_user_detail_add = head.findViewById(R.id.img_user_detail_add);
        final TextView tv_user_detail_follow = head.findViewById(R.id.tv_user_detail_follow);
        // The server's is_collection value of 1 means followed, so the button shows 已关注 without
        // the plus icon; any other value shows 关注 with the icon.
        isFollow = userMsg.getIs_collection();
        if (isFollow == 1){
            img_user_detail_add.setVisibility(View.GONE);
            tv_user_detail_follow.setText("已关注");
        }else {
            img_user_detail_add.setVisibility(View.VISIBLE);
            tv_user_detail_follow.setText("关注");
        }
        // This list sits inside the header and shows the user's messages; refresh and load-more
        // are both off, so it shows only what userMessage holds.
        final LRecyclerView lRecyclerView = head.findViewById(R.id.xRecyclerView_micro_user_detail_list);
        lRecyclerView.setLayoutManager( new LinearLayoutManager(this));
        MicroHeadUserAdapter userAdapter = new MicroHeadUserAdapter(this);
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(userAdapter);
        lRecyclerView.setAdapter(adapter);
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);
        userAdapter.update(userMessage);
        // Starts visible, which matches isCollapsed being false at this point.
        lRecyclerView.setVisibility(View.VISIBLE);
        // The first tap collapses the list and swaps the icon; the next tap expands it again. The
        // state lives in the isCollapsed field.
        ll_micro_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCollapsed){
                    img_micro_isMore.setBackground(getResources().getDrawable(R.drawable.ring_detail_close));
                    lRecyclerView.setVisibility(View.GONE);
                    isCollapsed = true;
                }else {
                    img_micro_isMore.setBackground(getResources().getDrawable(R.drawable.ring_detail_more));
                    lRecyclerView.setVisibility(View.VISIBLE);
                    isCollapsed = false;
                }
            }
        });

        // 关注
        ll_micro_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends type 2 to follow when not following and type 1 to unfollow when following;
                // for example, an isFollow of 0 sends 2.
                requestFollow(isFollow != 1?2:1,img_user_detail_add,tv_user_detail_follow);
            }
        });
        // The header goes into the wrapper adapter, so it sits above the news rows that
        // FinanceAdapter holds.
        mLRecyclerViewAdapter.addHeaderView(head);
        // this. is needed because the local adapter declared above shadows the field; the news
        // items are appended and the list is redrawn.
        this.adapter.add(userNews);
        this.adapter.notifyDataSetChanged();
    }

    private void closeDialog() {
        // Covers both cases: no dialog shown yet, and one already dismissed.
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The request is disposed before super.onDestroy so profile callbacks no longer run
        // against a destroyed Activity; the dialog is closed as well.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        closeDialog();
        super.onDestroy();
    }

    // 关注或取消关注
    private void requestFollow(final int type, final ImageView imageView, final TextView tv_user_detail_follow) {
        // A user who is not logged in is sent to LoginActivity, no request is made, and the follow
        // state stays unchanged.
        if (!AccountManager.instance().isLogin()){
            startActivity(new Intent(this,LoginActivity.class));
            return;
        }
        // Posts the follow or unfollow with the user id as a string; type 1 unfollows and type 2
        // follows, matching the call in updateView.
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(),""+authUserId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Model model) {
                        // Only a message of exactly "ok" counts as success; anything else leaves
                        // the state and the button as they were.
                        if (TextUtils.equals(model.getMsg(), "ok")) {
                            // The new state is the opposite of the request: type 2 (follow) gives
                            // 1, shown as 已关注, and type 1 (unfollow) gives 2, which the next tap
                            // treats as not following and answers with type 2.
                            isFollow = type == 1?2:1;
                            if (isFollow == 1){
                                imageView.setVisibility(View.GONE);
                                tv_user_detail_follow.setText("已关注");
                            }else {
                                imageView.setVisibility(View.VISIBLE);
                                tv_user_detail_follow.setText("关注");
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure shows a toast built from the exception, and the button keeps
                        // its old state.
                        ToastUtil.getInstance(MicroUserDetailActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
