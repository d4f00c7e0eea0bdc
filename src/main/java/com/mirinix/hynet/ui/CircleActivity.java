/*
 * Shows the community feed: a header with a horizontal row of circles and a row of hot topics,
 * above a paged, pull-to-refresh list of posts. initView builds the lists, wires the clicks and
 * starts the circle, topic and first post loads. requestCircleDetail fills the post list ten at a
 * time, steered by the shared fields count and isLoadMore, which the refresh, load-more and bus
 * handlers set before calling it. Follow and thumb-up clicks call the server and patch the
 * matching rows in place. A release button opens a popup for posting video, picture-and-text or a
 * question, and every request subscription is kept in mRequests so onDestroy can dispose it.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.manage.MarketDataManager;
import com.mirinix.hynet.model.AddThumbUpEntity;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.ModelCirResCirDet;
import com.mirinix.hynet.model.ModelCirResCircle;
import com.mirinix.hynet.model.ModelCirResTopic;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.ui.activityV7.SayInfoActivity;
import com.mirinix.hynet.ui.adapter.Circle1Adapter;
import com.mirinix.hynet.ui.adapter.CircleDetailAdapter;
import com.mirinix.hynet.ui.adapter.Topic1Adapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CircleActivity extends AppCompatActivity {
    /**
     * Request code for the video recorder started in getPermission; onActivityResult acts only on
     * results carrying this code.
     */
    public static int VIDEO = 999;
    RecyclerView qzGridv;
    TextView htTextv;
    RelativeLayout htRelativel;
    RecyclerView rmhtGridV;
    LRecyclerView quanListV;

    /**
     * Tells requestCircleDetail's callbacks whether the reply is a further page to append (true)
     * or a first page that replaces the list (false); it is set before each call.
     */
    private boolean isLoadMore = false;
    /**
     * Page number sent with each post request, starting at 1. It is incremented on load-more,
     * reset to 1 on refresh and bus reloads, and stepped back by onError when a load-more fails.
     */
    private int count = 1;
    /**
     * Subscription to the app event bus, made in initView and disposed in onDestroy.
     */
    private Disposable mDisposable;

    CircleDetailAdapter circleDetailAdapter;
    Circle1Adapter circle1Adapter;
    Topic1Adapter topic1Adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Disposable rxBusDisposable;
    /**
     * Holds every network subscription this screen starts so onDestroy can cancel them, keeping
     * late replies from touching the views of a destroyed activity.
     */
    private final CompositeDisposable mRequests = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_circle);
        // Binding wires the release button to onViewClicked through the generated binding class;
        // initView then sets up everything else by hand.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        findViewById(R.id.mIvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Change animations are switched off below so that notifyItemChanged after a thumb-up
        // redraws the row in place without a cross-fade.
        quanListV = (LRecyclerView) findViewById(R.id.quanListV);

        ((SimpleItemAnimator) quanListV.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        quanListV.setLayoutManager(linearLayoutManager);
        quanListV.setRefreshProgressStyle(22);
        quanListV.setLoadingMoreProgressStyle(22);
        quanListV.setNestedScrollingEnabled(false);

        circleDetailAdapter = new CircleDetailAdapter(this);
        circleDetailAdapter.setNeedClick(true);
        // The post adapter is wrapped so the list can place the header view and the refresh and
        // load-more footers around its rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(circleDetailAdapter);

        circleDetailAdapter.setOnItemClickListener(new CircleDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CircleEntity circleEntity = circleDetailAdapter.getmDatas().get(position);
                // Remembered as the last clicked row; the thumb-up response in addThumbup finds its
                // row by post id instead.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.gzButton://关注
                        if (AccountManager.instance().isLogin()) {
                            String isFollow = circleEntity.getIsFollow();
                            // The current follow flag picks the status sent: "1" sends 1 and
                            // anything else sends 2. attention then flips the flag locally, so "1"
                            // becomes "2".
                            attention(circleEntity.getCreatorId(), isFollow.equals("1") ? 1 : 2);
                        } else {
                            startActivity(new Intent(CircleActivity.this, LoginActivity.class));
                        }
                        break;
                    case R.id.mLayDz://点赞
                        if (AccountManager.instance().isLogin()) {
                            String isThumbUp = circleEntity.getIsThumbUp();
                            // Sends the opposite of the current flag: "1" sends "0", and any other
                            // value sends "1".
                            addThumbup(circleEntity.getId(), isThumbUp.equals("1") ? "0" : "1");
                        } else {
                            startActivity(new Intent(CircleActivity.this, LoginActivity.class));
                        }
                        break;
                    case R.id.logoi:
                    case R.id.titleV://个人主页
                        // The creator id is parsed to an Integer for the profile screen, so a
                        // non-numeric id throws NumberFormatException here.
                        startActivity(new Intent(CircleActivity.this, PersonAndCompanyInfoActivity.class).putExtra("micro_auth_user_id",
                                Integer.valueOf(circleEntity.getCreatorId())));
                        break;
                    case R.id.circleL:
                    case R.id.mLayPl:
                    case R.id.mTvAnswerNum:
                        startActivity(new Intent(CircleActivity.this, SayInfoActivity.class).putExtra("id", circleEntity.getId()));
                        break;
                    case R.id.mTvCommunityName:
                        startActivity(new Intent(CircleActivity.this, CircleDetailActivity.class)
                                .putExtra("communityId", circleEntity.getCommunityId()));
                        break;
                    default:
                        break;
                }
            }
        });
        quanListV.setAdapter(mLRecyclerViewAdapter);
        quanListV.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置下拉刷新Header的颜色
        quanListV.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置加载更多Footer的颜色
        quanListV.setFooterViewHint("拼命加载中", "没有更多了...", "");
        quanListV.setPullRefreshEnabled(true);
        // Pull-to-refresh goes back to page 1 in replace mode.
        quanListV.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                requestCircleDetail();
            }
        });

        quanListV.setLoadMoreEnabled(true);
        // Load-more asks for the next page in append mode; onError undoes the increment if the
        // request fails.
        quanListV.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                isLoadMore = true;
                count++;
                requestCircleDetail();

            }
        });

        // Inflated without attaching; it becomes the list's first item at addHeaderView below and
        // holds the circle row and the hot-topic row.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.head_friend_circle_view, quanListV, false);
        // These views live in the header layout, not the activity layout, so they are looked up on
        // headerView.
        qzGridv = headerView.findViewById(R.id.qzGridv);
        htTextv = headerView.findViewById(R.id.htTextv);
        htRelativel = headerView.findViewById(R.id.htRelativel);
        rmhtGridV = headerView.findViewById(R.id.rmhtGridv);
        //圈子
        qzGridv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        circle1Adapter = new Circle1Adapter(this);
        circle1Adapter.setItemClickListener(new Circle1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Slot 0 is a fixed entry that opens the full circle list, so circle records are
                // offset by one: position 3 reads record 2.
                if (position == 0) {
                    startActivity(new Intent(CircleActivity.this, HotCircleListActivity.class));
                } else {
                    ModelCirResCircle.ResultBean.RecordsBean recordsBean = circle1Adapter.getmDatas()
                            .get(position - 1);
                    // The circle name is looked up in market data. A match opens the chart screen
                    // with that data, and no match opens the plain circle detail; both carry the
                    // circle id.
                    MarketDataManager.getInstance().getMarketDataByName(recordsBean.getName(), new MarketDataManager.RequestDataInter() {
                        @Override
                        public void dateInter(ForeignExchangeModel.Foreign foreign) {
                            if (foreign == null) {
                                Intent intent = new Intent(CircleActivity.this, CircleDetailActivity.class);
                                intent.putExtra("communityId", recordsBean.getId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(CircleActivity.this, KChatNewActivity.class);
                                intent.putExtra("data", foreign);
                                intent.putExtra("communityId", recordsBean.getId());
                                startActivity(intent);
                            }
                        }
                    });

                }
            }
        });
        qzGridv.setAdapter(circle1Adapter);
        circle1Adapter.notifyDataSetChanged();

        //话题
        rmhtGridV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topic1Adapter = new Topic1Adapter(this);

        rmhtGridV.setAdapter(topic1Adapter);
        topic1Adapter.notifyDataSetChanged();
        topic1Adapter.setOnItemClickListener(new Topic1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ModelCirResTopic.ResultBean.RecordsBean recordsBean = topic1Adapter.getDatas().get(position);
                // Only taps on the item's mRLayout view open the topic; other views in the item do
                // nothing.
                switch (view.getId()) {
                    case R.id.mRLayout:
                        startActivity(new Intent(CircleActivity.this, TopicDatailsActivity.class).putExtra("id", recordsBean.getId()));
                        break;
                }
            }
        });

        // Registered as a header of the wrapper, so it sits above the first post and scrolls with
        // it.
        mLRecyclerViewAdapter.addHeaderView(headerView);
        htRelativel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CircleActivity.this, TopicListActivity.class));
            }
        });
        // Nothing else loads the first page of posts at start, so this forced refresh, which runs
        // the refresh listener set above, provides it.
        quanListV.forceToRefresh();


        // The circle and topic rows load independently of the feed and of each other.
        requestCircleList();
        requestTopicList();
        // Other screens post events here to ask for reloads: circle and topic events reload their
        // rows, and post-related events reload the feed from page 1 in replace mode.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.RefreshCircle) {
                    requestCircleList();
                } else if (o instanceof Event.RefreshTopic) {
                    requestTopicList();
                } else if (o instanceof Event.RefreshSay) {
                    isLoadMore = false;
                    count = 1;
                    requestCircleDetail();
                } else if (o instanceof Event.FollowAndThumbup) {
                    // attention posts type 5 after patching its rows in place; type 5 events are
                    // skipped so that they don't reload the whole feed.
                    if (((Event.FollowAndThumbup) o).type == 5) {
                        return;
                    }
                    isLoadMore = false;
                    count = 1;
                    requestCircleDetail();
                }
            }
        });

        quanListV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            // Kept on the listener and recomputed on every scroll event.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //第一个和最后一个可见的ITEM
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // A playing video whose row has scrolled out of the visible range is released
                // unless it is full screen, and then all rows are redrawn. For example, playing at
                // 2 with rows 5 to 9 visible releases it. The tag check limits this to players
                // started by the post adapter.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //大于0说明有播放
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter")) {
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            //是否全屏
                            if (!GSYVideoManager.isFullState(CircleActivity.this)) {
                                GSYVideoManager.releaseAllVideos();
                                circleDetailAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });


    }

    private void requestCircleList() {
        // The account uid is sent as a string. The reply replaces the circle row only when it
        // succeeds with a size above zero, so an empty or failed reply keeps what is shown.
        WebFactory.getInstance2().homeCircleList(AccountManager.instance().getAccountUid()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ModelCirResCircle>() {

            @Override
            public void onSubscribe(Disposable d) {
                mRequests.add(d);
            }

            @Override
            public void onNext(ModelCirResCircle modelCirRes) {
                if (modelCirRes.isSuccess()
                        && modelCirRes.getResult().getSize() > 0) {
                    circle1Adapter.update(modelCirRes.getResult().getRecords());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the row keeps its previous content.
                e.printStackTrace();

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void requestTopicList() {
        // Asks with fixed arguments; as with circles, only a successful reply with a size above
        // zero replaces the row.
        WebFactory.getInstance2().homeTopicList(10, 0, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ModelCirResTopic>() {

            @Override
            public void onSubscribe(Disposable d) {
                mRequests.add(d);
            }

            @Override
            public void onNext(ModelCirResTopic modelCirRes) {
                if (modelCirRes.isSuccess()
                        && modelCirRes.getResult().getSize() > 0) {
                    topic1Adapter.update(modelCirRes.getResult().getRecords());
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


    private void requestCircleDetail() {

        // Requests page count, ten posts per page, for the current account. Every path through
        // onNext and onError ends the list's refresh state, except a load-more that comes back
        // empty, which marks the list as having no more pages instead.
        WebFactory.getInstance2().homeCircleDetail(10, count,AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelCirResCirDet>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mRequests.add(d);
                    }

                    @Override
                    public void onNext(ModelCirResCirDet circleDetailModelRes) {
                        if (circleDetailModelRes != null
                                && circleDetailModelRes.getResult() != null) {
                            // Refresh mode: an empty first page only stops the spinner and leaves
                            // the old posts in place; otherwise the list is replaced.
                            if (!isLoadMore) {

                                if (circleDetailModelRes.getResult() != null
                                        && circleDetailModelRes.getResult().getRecords().size() == 0) {
                                    complete();
                                    return;
                                }
                                circleDetailAdapter.update(circleDetailModelRes.getResult().getRecords());
                                complete();


                            } else {
                                if (circleDetailModelRes.getResult().getRecords()
                                        .size() <= 0) {

                                    quanListV.setNoMore(true);
                                    return;
                                }
                                // The item count before appending is where the new page starts,
                                // and scrolling there brings the first new post into view. For
                                // example, with 20 posts shown and 10 added, it scrolls to
                                // position 20.
                                int positionStart = circleDetailAdapter.getItemCount();
                                circleDetailAdapter.add(circleDetailModelRes.getResult().getRecords());
                                quanListV.scrollToPosition(positionStart);
                                complete();

                            }


                        } else {
                            // When the reply has no result, the spinner stops and the server's
                            // message is shown.
                            complete();
                            ToastUtil.getInstance(CircleActivity.this).showToast(circleDetailModelRes.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isLoadMore) {
                            // Steps back the page number so the next load-more asks for the same
                            // page again: a failed page 3 leaves count at 2, and the next attempt
                            // requests 3.
                            count--;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    private void attention(String objId, int status) {
        // Login is checked here as well, so a call without a session opens the login screen
        // instead of sending a request.
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), objId, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mRequests.add(d);
                    }

                    @Override
                    public void onNext(Model followModel) {
                        // Success is recognised only by the message text "ok"; any other reply
                        // changes nothing.
                        if (TextUtils.equals(followModel.getMsg(), "ok")) {
                            RxBus.get().post(new Event.FollowAndThumbup(5));//这样写可以不刷新整个列表
                            List<CircleEntity> data = circleDetailAdapter.getmDatas();
                            // Every post by the same creator gets the new flag, since one author
                            // can have several rows. Status 1 stores "2", and any other status
                            // stores "1".
                            for (int i = 0; i < data.size(); i++) {
                                CircleEntity circleEntity = data.get(i);
                                if (circleEntity.getCreatorId().equals(objId)) {
                                    circleEntity.setIsFollow(status == 1 ? "2" : "1");
                                }
                            }
                            // A full redraw, because any number of rows may have changed.
                            circleDetailAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike thumb-ups, a failed follow is reported to the user with a message
                        // built from the exception.
                        ToastUtil.getInstance(CircleActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private int selectPosition;

    private void addThumbup(String objId, String isThumbUp) {
        AddThumbUpEntity entity = new AddThumbUpEntity();
        entity.setUserId(AccountManager.instance().getAccountUid() + "");
        entity.setType("1");
        entity.setObjId(objId);
        entity.setIsThumbUp(isThumbUp);
        // The entity goes out as a JSON body. Type "1" is sent with every thumb-up from this
        // screen, and userId is the account uid as a string.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(entity));
        WebFactory.getInstance2().addThumbup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThumbUpModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mRequests.add(d);
                    }

                    @Override
                    public void onNext(ThumbUpModel thumbUpModel) {
                        // Only code 200 updates rows; other codes leave the row as it was, and
                        // errors are only logged.
                        if (thumbUpModel.getCode() == 200) {
                            // The row is found by post id, and the server result (flag and
                            // count) overwrites the local values rather than toggling them.
                            List<CircleEntity> data = circleDetailAdapter.getmDatas();
                            for (int i = 0; i < data.size(); i++) {
                                CircleEntity circleEntity = data.get(i);
                                if (objId.equals(circleEntity.getId())) {
                                    circleEntity.setIsThumbUp(thumbUpModel.getResult().getIsThumbUp());
                                    circleEntity.setThumbUpNum(thumbUpModel.getResult().getThumbUpNum());
                                    circleDetailAdapter.notifyItemChanged(i);
                                }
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

    @OnClick(R.id.tvRelease)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRelease:
                if(AccountManager.instance().isLogin()){
                    showCreatCircle();
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
        }
    }

    private PopupWindow mPopupWindow;
    private void showCreatCircle() {
        // The popup is inflated once on first use and reused for later shows.
        if (mPopupWindow == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_add_circle, null, false);
            ConstraintLayout mConstraintLayout = popupView.findViewById(R.id.mConstraintLayout);
            // The translucent backdrop fills the popup, and tapping it closes the popup.
            mConstraintLayout.setBackgroundResource(R.color.translucent_50_color);
            mConstraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video needs storage, camera and microphone access, so permission is asked
                    // first and the recorder opens only once it is granted.
                    getPermission();
                    mPopupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.ll_center).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CircleActivity.this,
                            PublishPicAndTextActivity.class).putExtra("needToList", false));
                    mPopupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.ll_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CircleActivity.this,
                            PublishQuestionActivity.class).putExtra("needToList", false));
                    mPopupWindow.dismiss();
                }
            });
            // Sized to the full screen and focusable; with clipping off, it is not held inside the
            // screen bounds.
            mPopupWindow = new PopupWindow(popupView, ScreenUtils.getScreenWidth(this),
                    ScreenUtils.getScreenHeight(this), true);
            mPopupWindow.setClippingEnabled(false);
        }
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown at the bottom of the window's decor view; since it already fills the screen, this
        // covers the whole activity.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, -1, -1);
        mPopupWindow.update();
    }
    private void getPermission() {
        // Acp asks for all three permissions together; a denial shows a toast, and no recorder
        // opens.
        Acp.getInstance(this).request(new AcpOptions.Builder().
                setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Started for a result so that onActivityResult receives the recording under the
                // VIDEO code.
                startActivityForResult(new Intent(CircleActivity.this, RecordedActivity.class), VIDEO);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.getInstance(CircleActivity.this).showToast("请先授予相应权限");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the recorder is used; a cancelled recording does nothing.
        if (requestCode == VIDEO && resultCode == RESULT_OK) {
            // The recorder returns the video path and a cover image path, which are passed
            // straight to the video publish screen.
            String path = data.getStringExtra("intent_path");
            String img_path = data.getStringExtra("intent_img_path");
            //直接进入发布
            startActivity(PublishVideoActivity.createIntent(this, img_path, path,false, "",  "",  "",  ""));

        }
    }

    /**
     * Ends the list's refresh or load-more state for every path of requestCircleDetail; it does
     * nothing if the list has not been set up.
     */
    private void complete() {
        if (quanListV != null) {
            quanListV.refreshComplete();
        }
    }
    @Override
    public void onDestroy() {
        // Disposes the bus subscription and every pending request so that no callback runs against
        // this finished activity.
        super.onDestroy();
        if (mDisposable != null)
            mDisposable.dispose();
        if (rxBusDisposable != null)
            rxBusDisposable.dispose();
        mRequests.dispose();

    }
}
