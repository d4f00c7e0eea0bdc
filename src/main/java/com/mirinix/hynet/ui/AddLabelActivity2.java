/*
 * Lets the user choose and order the columns of an analysis screen with two four-column grids. The
 * top grid starts from the JSON list cached under "Analysis_title_Content"; its first three
 * positions are fixed, and the other items can be dragged to reorder them or tapped to move them
 * into the lower grid. The lower grid is filled from the server by requestTitle, minus every id
 * already in the top grid, and long-pressing one of its items moves it back up. Tapping the right
 * title button sends the top order as a comma-separated id string; on success the list is cached
 * and the activity finishes with RESULT_OK.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.adapter.AddLabelAdapter;
import com.mirinix.hynet.ui.adapter.AddLabelAdapter0;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AddLabelActivity2 extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;


    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.xRecyclerView1)
    RecyclerView xRecyclerView1;


    /**
     * Reassigned in updateView, so after the server reply it refers to the lower grid's
     * decoration.
     */
    private GridSpacingItemDecoration decoration;
    /**
     * Drives drag-reordering of the top grid only; it is attached to xRecyclerView and is also
     * started by hand from long clicks.
     */
    private ItemTouchHelper itemTouchHelper;
    private String TAG = AddLabelActivity2.class.getSimpleName();

    /**
     * Columns parsed from the cache in onCreate; later code reads the current order through
     * addLabelAdapter.getLabeles() rather than this field.
     */
    private List<NavigationModel.Navigation> jsonListObject;
    private AddLabelAdapter addLabelAdapter;
    /**
     * Stays null until the server list arrives in updateView, and the top grid's tap handler does
     * nothing while it is null.
     */
    private AddLabelAdapter0 addLabelAdapter2_Zero;
    /**
     * Loading dialog opened by submit and dismissed by closeDialog.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_label);
        ButterKnife.bind(this);
        tv_title.setText("栏目选择");
        tv_right_title.setText("完成");
        // Reads the top-grid columns saved by an earlier successful submit, which writes the same
        // key.
        String jsonData = FinanceCacheManager.instance().get("Analysis_title_Content");
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Locks the first three positions: they get no drag or swipe flags, so they cannot be
            // moved.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //得到拖动ViewHolder的position
                int position = viewHolder.getAdapterPosition();
                if (position != 0 && position != 1 && position != 2) {
                    int dragFlags;
                    // Swipe is never enabled, which is why onSwiped is empty.
                    int swipeFlags = 0;

                    // A grid allows dragging in all four directions; any other layout allows only
                    // vertical moves.
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    } else {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    }

                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    return makeMovementFlags(0, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Moves the item one swap at a time so every item in between shifts by one. For
                // example, from 5 to 3 swaps (5,4) and then (4,3): the dragged item lands at 3,
                // and the items that were at 3 and 4 move to 4 and 5.
                int fromPosition = viewHolder.getAdapterPosition();

                int toPosition = target.getAdapterPosition();
                // Refusing a target in the first three slots stops a dragged item from pushing a
                // fixed column out of place.
                if (toPosition != 0 && toPosition != 1 && toPosition != 2) {
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(addLabelAdapter.getLabeles(), i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(addLabelAdapter.getLabeles(), i, i - 1);
                        }
                    }
                    // The list is already reordered, so only the move is reported, which keeps the
                    // drag animation.
                    addLabelAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // A long press on any item starts a drag; getMovementFlags still blocks the first
            // three.
            @Override
            public boolean isLongPressDragEnabled() {
                //是否可拖拽
                return true;
            }


        });
        // With no cached list, the top grid starts empty.
        if (TextUtils.isEmpty(jsonData)) {
            jsonData = "[]";
        }
        if (!TextUtils.isEmpty(jsonData)) {
            // The anonymous TypeToken keeps the List element type that erasure would otherwise
            // lose, so Gson builds Navigation objects from the JSON array.
            jsonListObject = new Gson().fromJson(jsonData, new TypeToken<List<NavigationModel.Navigation>>() {
            }.getType());


            addLabelAdapter = new AddLabelAdapter(this);
            xRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            decoration = new GridSpacingItemDecoration(4
                    , 30, true);
            xRecyclerView.addItemDecoration(decoration);
            // Attaching here lets onMove and startDrag act on the top grid.
            itemTouchHelper.attachToRecyclerView(xRecyclerView);
            xRecyclerView.setHasFixedSize(true);
            addLabelAdapter.setItemClickListener(new AddLabelAdapter.OnItemClickListener() {

                @Override
                public void onLongClickItem(RecyclerView.ViewHolder holder) {
                    // Keeps the first three items from being dragged by hand, matching
                    // getMovementFlags.
                    if (holder.getLayoutPosition() != 0 && holder.getLayoutPosition() != 1
                            && holder.getLayoutPosition() != 2) {
                        itemTouchHelper.startDrag(holder);
                    }
                }

                @Override
                public void onClickItem(int position) {
                    if (position != 0 && position != 1 && position != 2) {
                        // Read before removal, because its id and name are copied into the lower
                        // grid afterwards.
                        NavigationModel.Navigation navigation = addLabelAdapter.getLabeles().get(position);
                        boolean isExist = false;
                        // Without the server list there is no lower grid to receive the item, so
                        // the tap is ignored.
                        if (addLabelAdapter2_Zero == null) {
                            return;
                        }
                        // Scans the whole lower list; a match only means the column is not added
                        // there a second time.
                        for (NavigationModel.Navigation item : addLabelAdapter2_Zero.getLeavelList()) {
                            if (item.getId().equals(navigation.getId())) {
                                isExist = true;
                            }
                        }
                        // The item leaves the top grid in every case; isExist only decides whether
                        // a copy is added below.
                        addLabelAdapter.getLabeles().remove(position);
                        addLabelAdapter.notifyDataSetChanged();
                        if (!isExist) {
                            // Navigation is a non-static inner class, so a NavigationModel
                            // instance is needed to build a fresh one holding just the id and type
                            // name.
                            NavigationModel navigationModel = new NavigationModel();
                            NavigationModel.Navigation navigation1 = navigationModel.new Navigation();
                            navigation1.setId(navigation.getId());
                            navigation1.setType_name(navigation.getType_name());
                            addLabelAdapter2_Zero.add(navigation1);
                        }

                    }

                }
            });
            xRecyclerView.setAdapter(addLabelAdapter);
            // Filling the adapter after setAdapter shows the cached columns at once, before the
            // server answers.
            addLabelAdapter.update(jsonListObject);
        }

        // Loads the full column list for the lower grid.
        requestTitle();
    }

    private void requestTitle() {
        int uid = AccountManager.instance().getAccountUid();
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // and onError can touch views.
        WebFactory.getInstance().listAnalysisColumn(uid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NavigationModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NavigationModel navigationModel) {
                        updateView(navigationModel.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown; the lower grid stays unset and taps in
                        // the top grid stay inert.
                        Toast.makeText(AddLabelActivity2.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the lower grid from the server list after removing every column whose id is already
     * in the top grid; a null or empty list leaves the lower grid unset.
     */
    private void updateView(List<NavigationModel.Navigation> navigations) {
        if (navigations != null && navigations.size() > 0) {
            for (NavigationModel.Navigation navigation : addLabelAdapter.getLabeles()) {
                String id = navigation.getId();
                // An explicit Iterator allows removal during the loop, where for-each would throw
                // ConcurrentModificationException. For example, top ids 1,2 and server ids 1,3,2,4
                // leave 3,4.
                for (Iterator<NavigationModel.Navigation> sListIterator = navigations.iterator();
                     sListIterator.hasNext(); ) {
                    NavigationModel.Navigation item = sListIterator.next();
                    if (item.getId().equals(id)) {
                        sListIterator.remove();
                    }
                }
            }
            addLabelAdapter2_Zero = new AddLabelAdapter0(this, navigations);
            xRecyclerView1.setLayoutManager(new GridLayoutManager(this, 4));
            decoration = new GridSpacingItemDecoration(4
                    , 30, true);
            xRecyclerView1.addItemDecoration(decoration);
            xRecyclerView1.setHasFixedSize(true);
            xRecyclerView1.setAdapter(addLabelAdapter2_Zero);
            addLabelAdapter2_Zero.setItemClickListener(new AddLabelAdapter0.OnItemClickListener() {
                // A long press on a lower item moves it up: it is removed below by id and appended
                // to the top grid unless the top already holds that id.
                @Override
                public void onLongClickItem(int position) {
                    boolean isItem = false;
                    // Read before remove, because the position no longer points at this item
                    // afterwards.
                    NavigationModel.Navigation navigation = addLabelAdapter2_Zero.getLeavelList().get(position);
                    addLabelAdapter2_Zero.remove(navigation.getId());
                    for (NavigationModel.Navigation item : addLabelAdapter.getLabeles()) {
                        if (item.getId().equals(String.valueOf(navigation.getId()))) {
                            isItem = true;
                        }
                    }

                    //已选左侧是否已经存在，如果不存在那么添加，如果存在就不管了
                    if (!isItem) {
                        NavigationModel navigationModel = new NavigationModel();
                        NavigationModel.Navigation navigation1 = navigationModel.new Navigation();
                        navigation1.setId(String.valueOf(navigation.getId()));
                        navigation1.setType_name(navigation.getType_name());
                        addLabelAdapter.add(navigation1);
                    }

                }
            });
        }


    }

    /**
     * Tapping the right title submits the current top-grid order.
     */
    @OnClick(R.id.tv_right_title)
    void edit() {
        submit();
    }

    @OnClick(R.id.fl_back)
    void close() {
        this.finish();
    }

    /**
     * Shows a loading dialog and joins the top-grid ids in display order with commas, so ids 4, 1,
     * 9 become "4,1,9" and an empty grid sends "". It then posts the string with the uid.
     */
    private void submit() {
        dialog = DialogUIUtils.showLoading(AddLabelActivity2.this, "提交中...", true, true, true, true).show();

        int uid = AccountManager.instance().getAccountUid();
        StringBuilder toplistId = new StringBuilder();
        for (int i = 0; i < addLabelAdapter.getLabeles().size(); i++) {
            NavigationModel.Navigation labelModel = addLabelAdapter.getLabeles().get(i);
            // Only the last id gets no trailing comma.
            if (i == addLabelAdapter.getLabeles().size() - 1) {
                toplistId.append(labelModel.getId());
            } else {
                toplistId.append(labelModel.getId() + ",");
            }
        }
        Log.d(TAG, "排序后的数据：" + toplistId.toString());
        WebFactory.getInstance().editAnalysisColumn(
                uid,
                toplistId.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model model) {
                closeDialog();
                // The order is cached only after the server accepts it, under the key onCreate
                // reads, so a failed save leaves the old cache in place.
                String json = new Gson().toJson(addLabelAdapter.getLabeles());
                FinanceCacheManager.instance().insertOrReplace("Analysis_title_Content", json);
                // RESULT_OK with an empty Intent tells the caller that the columns were saved.
                setResult(RESULT_OK, new Intent());
                finish();

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On error the dialog closes but the activity stays open, so the user can submit
                // again.
                ToastUtil.getInstance(AddLabelActivity2.this).showToast(ExceptionUtil.getExceptionMsg(e));
                closeDialog();
            }

            @Override
            public void onComplete() {

            }
        });


    }

    private void closeDialog() {
        // Guards against submit never having run or the dialog already being dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Asks for CALL_PHONE through Acp and, once it is granted, dials telPhone directly with
     * ACTION_CALL.
     */
    public void call(final String telPhone) {

        String[] permissions = {Manifest.permission.CALL_PHONE};
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(permissions)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Checks the permission with the platform again before ACTION_CALL, which
                        // throws SecurityException without it.
                        if (ActivityCompat.checkSelfPermission(AddLabelActivity2.this, Manifest.permission.CALL_PHONE
                        ) == PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + telPhone));
                            startActivity(intent);
                            return;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast lists the permissions that were refused.
                        Toast.makeText(AddLabelActivity2.this, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
