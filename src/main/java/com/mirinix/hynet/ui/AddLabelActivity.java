package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.ui.adapter.AddLabelAdapter;
import com.mirinix.hynet.ui.adapter.AddLabelAdapter0;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Channel editor of the home tabs, the twin of AddLabelActivity2 (the analysis columns) on the
 * same layout and adapters: the top grid holds the chosen channels in tab order (the cached
 * "navigation_title_Content" that FinanceFragment shows), the bottom grid the others. Positions
 * 0–2 are pinned. A tap on an unpinned top item moves it down, a tap below moves an item up, a
 * long press drags; 完成 saves the order through user_channel and returns RESULT_OK.
 */
public class AddLabelActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.xRecyclerView1)
    RecyclerView xRecyclerView1;

    private static final String CACHE_KEY = "navigation_title_Content";

    private AddLabelAdapter addLabelAdapter;
    /**
     * Null until the server's channel list has arrived.
     */
    private AddLabelAdapter0 addLabelAdapter0;
    private ItemTouchHelper itemTouchHelper;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_label);
        ButterKnife.bind(this);
        tv_title.setText("频道选择");
        tv_right_title.setText("完成");

        addLabelAdapter = new AddLabelAdapter(this);
        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        xRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 30, true));
        xRecyclerView.setAdapter(addLabelAdapter);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (isPinned(viewHolder.getAdapterPosition())) {
                    return makeMovementFlags(0, 0);
                }
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP
                        | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                if (isPinned(to)) {
                    return false;
                }
                List<NavigationModel.Navigation> labels = addLabelAdapter.getLabeles();
                // Adjacent swaps shift the items in between by one, as a single move.
                for (int i = from; i != to; i += from < to ? 1 : -1) {
                    Collections.swap(labels, i, from < to ? i + 1 : i - 1);
                }
                addLabelAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        itemTouchHelper.attachToRecyclerView(xRecyclerView);
        addLabelAdapter.setItemClickListener(new AddLabelAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(int position) {
                if (isPinned(position) || addLabelAdapter0 == null) {
                    return;
                }
                NavigationModel.Navigation navigation = addLabelAdapter.getLabeles().remove(position);
                addLabelAdapter.notifyDataSetChanged();
                if (indexOf(addLabelAdapter0.getLeavelList(), navigation.getId()) < 0) {
                    addLabelAdapter0.add(navigation);
                }
            }

            @Override
            public void onLongClickItem(RecyclerView.ViewHolder holder) {
                if (!isPinned(holder.getLayoutPosition())) {
                    itemTouchHelper.startDrag(holder);
                }
            }
        });

        String cache = FinanceCacheManager.instance().get(CACHE_KEY);
        if (!TextUtils.isEmpty(cache)) {
            List<NavigationModel.Navigation> chosen = new Gson().fromJson(cache,
                    new TypeToken<List<NavigationModel.Navigation>>() {
                    }.getType());
            addLabelAdapter.update(chosen);
        }
        requestChannels();
    }

    private static boolean isPinned(int position) {
        return position == 0 || position == 1 || position == 2;
    }

    private static int indexOf(List<NavigationModel.Navigation> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fetches every channel (isDefault 1) and lists those not chosen in the bottom grid.
     */
    private void requestChannels() {
        WebFactory.getInstance().navigation(AccountManager.instance().getAccountUid(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NavigationModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NavigationModel model) {
                        List<NavigationModel.Navigation> others = new ArrayList<>();
                        if (model.getData() != null) {
                            others.addAll(model.getData());
                        }
                        for (Iterator<NavigationModel.Navigation> it = others.iterator(); it.hasNext(); ) {
                            if (indexOf(addLabelAdapter.getLabeles(), it.next().getId()) >= 0) {
                                it.remove();
                            }
                        }
                        addLabelAdapter0 = new AddLabelAdapter0(AddLabelActivity.this, others);
                        xRecyclerView1.setLayoutManager(new GridLayoutManager(AddLabelActivity.this, 4));
                        xRecyclerView1.addItemDecoration(new GridSpacingItemDecoration(4, 30, true));
                        xRecyclerView1.setAdapter(addLabelAdapter0);
                        addLabelAdapter0.setItemClickListener(new AddLabelAdapter0.OnItemClickListener() {
                            @Override
                            public void onLongClickItem(int position) {
                                NavigationModel.Navigation navigation = addLabelAdapter0.getLeavelList().get(position);
                                addLabelAdapter0.remove(navigation.getId());
                                if (indexOf(addLabelAdapter.getLabeles(), navigation.getId()) < 0) {
                                    addLabelAdapter.add(navigation);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getInstance(AddLabelActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.tv_right_title)
    void edit() {
        dialog = DialogUIUtils.showLoading(this, "提交中...", true, true, true, true).show();
        final List<NavigationModel.Navigation> labels = addLabelAdapter.getLabeles();
        StringBuilder ids = new StringBuilder();
        for (NavigationModel.Navigation navigation : labels) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(navigation.getId());
        }
        WebFactory.getInstance().user_channel(AccountManager.instance().getAccountUid(), ids.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The cache changes only once the server has taken the new order.
                    @Override
                    public void onNext(Model model) {
                        closeDialog();
                        FinanceCacheManager.instance().insertOrReplace(CACHE_KEY, new Gson().toJson(labels));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        ToastUtil.getInstance(AddLabelActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
