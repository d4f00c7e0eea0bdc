/*
 * Lets the user arrange navigation labels in two four-column grids. The top grid holds the chosen
 * labels, read as JSON from the FinanceCacheManager key "point_navigation_title_Content". The
 * bottom grid holds the server labels from getChooseForex that are not already on top. Tapping a
 * top label moves it down, and long-pressing a bottom label moves it up. The top labels can be
 * reordered by dragging, but positions 0–2 stay fixed. The top grid is built in onCreate before
 * requestTitle runs, because updateView filters the server list against it. Submitting writes the
 * top list back under the same key and finishes with RESULT_OK.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.mirinix.hynet.model.ChooseForexVariesModel;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.ui.adapter.v5.AddLabelAdapter0V5;
import com.mirinix.hynet.ui.adapter.v5.AddLabelAdapterV5;
import com.mirinix.hynet.utils.ExceptionUtil;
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

public class AddLabelForexVariesActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    @BindView(R.id.xRecyclerView1)
    RecyclerView xRecyclerView1;

    private AddLabelAdapterV5 addLabelAdapter;
    private AddLabelAdapter0V5 addLabelAdapter2_Zero;
    /**
     * Drag-only helper for the top grid; the long-click handler also uses it to start drags
     * explicitly.
     */
    private ItemTouchHelper itemTouchHelper;
    private Dialog dialog;
    /**
     * Subscription of the label request, kept so onDestroy can stop a reply arriving after the
     * screen is gone.
     */
    private Disposable disposable;
    /**
     * Top list parsed from the cache; stays null when the cache entry is empty.
     */
    private List<ChooseForexVariesModel.Navigation> jsonListObject;
    private String TAG = AddLabelForexVariesActivity.class.getSimpleName();
    /**
     * Reassigned in updateView, so afterwards it refers to the bottom grid's decoration.
     */
    private GridSpacingItemDecoration decoration;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_label_v5);
        ButterKnife.bind(this);

        tv_title.setText("栏目选择");
        tv_right_title.setText("完成");
        // When this is empty, the top grid is never set up and addLabelAdapter stays null;
        // requestTitle, updateView and submit each check for that.
        String stringJson =FinanceCacheManager.instance().get("point_navigation_title_Content");



        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int activePosition = viewHolder.getAdapterPosition();
                // The first three cells are locked: with no movement flags they cannot be picked
                // up for dragging.
                if (activePosition == 0 || activePosition == 1||  activePosition == 2) {
                    return makeMovementFlags(0, 0);
                }
                // A grid allows moves in all four directions, any other layout only up and down;
                // swipe flags are 0, so no swipe gesture is offered.
                int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();


                // Dropping onto cells 0–2 is refused, so a dragged label can never push the fixed
                // labels out of place.
                if (toPosition == 0 || toPosition == 1||toPosition == 2) {
                    return false;
                }

                // Adjacent swaps shift the others by one. For example, from 5 to 3 swaps (5,4)
                // then (4,3), leaving the moved label at 3 and the old 3 and 4 at 4 and 5.
                if (fromPosition < toPosition) {

                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(addLabelAdapter.getLabeles(), i, i + 1);
                    }
                } else {

                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(addLabelAdapter.getLabeles(), i, i - 1);
                    }
                }
                // Sent after the list is reordered, so the adapter's data matches the animated
                // move.
                addLabelAdapter.notifyItemMoved(fromPosition, toPosition);

                return true;

            }



            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // The helper also starts drags on a plain long press; getMovementFlags still
                // blocks cells 0–2.
                return true;
            }
        });

        if (!TextUtils.isEmpty(stringJson)) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds Navigation objects
            // rather than maps.
            jsonListObject = gson.fromJson(stringJson, new TypeToken<List<ChooseForexVariesModel.Navigation>>() {
            }.getType());

            addLabelAdapter = new AddLabelAdapterV5(this);
            // Four columns, matching the span count of 4 given to the decoration below.
            xRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
             decoration = new GridSpacingItemDecoration(4, 30,true);
            xRecyclerView.addItemDecoration(decoration);
            itemTouchHelper.attachToRecyclerView(xRecyclerView);
            xRecyclerView.setHasFixedSize(true);

            addLabelAdapter.setItemClickListener(new AddLabelAdapterV5.OnItemClickListener() {
                @Override
                public void onLongClickItem(RecyclerView.ViewHolder viewHolder) {
                    // Fixed cells 0–2 are never handed to startDrag.
                    if(viewHolder.getLayoutPosition() == 0||viewHolder.getLayoutPosition() == 1|| viewHolder.getLayoutPosition() == 2){
                    }else {
                        itemTouchHelper.startDrag(viewHolder);
                    }
                }

                @Override
                public void onClickItem(int pos) {

                    // Taps on the three fixed cells are ignored, so they cannot be removed.
                    if(pos == 0||pos==1||pos==2){
                    }else {
                        ChooseForexVariesModel.Navigation labelBean = addLabelAdapter.getLabeles().get(pos);
                        boolean isContain = false;
                        // The bottom adapter exists only after the server reply arrives. Until
                        // then a tap does nothing, and the label is not removed.
                        if(addLabelAdapter2_Zero==null){
                            return;
                        }
                        // Labels are matched by name, so a label whose name is already below is
                        // not added twice. It is still removed from the top.
                        for (ChooseForexVariesModel.Navigation  bottomLabel : addLabelAdapter2_Zero.getLeavelList()) {

                            if(bottomLabel.getName().equals(labelBean.getName()))
                                isContain = true;
                        }

                        // The label is removed only after labelBean is read, so the moved object
                        // is the one that was tapped.
                        addLabelAdapter.getLabeles().remove(pos);
                        addLabelAdapter.notifyDataSetChanged();
                        if(!isContain){
                            addLabelAdapter2_Zero.add(labelBean);
                        }

                    }

                }
            });
            xRecyclerView.setAdapter(addLabelAdapter);
            addLabelAdapter.update(jsonListObject);

        }

        // Runs whether or not the cache held a top list; updateView then skips filtering if there
        // is no top adapter.
        requestTitle();
    }


    //此接口用于显示剩余的栏目标签  也就是第二排的
    private void requestTitle(){
        int uid = AccountManager.instance().getAccountUid();
       WebFactory.getInstance().getChooseForex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChooseForexVariesModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept for onDestroy.
                        disposable = d;
                    }

                    @Override
                    public void onNext(ChooseForexVariesModel model) {
                        // A null or empty data list leaves the bottom grid without an adapter.
                        updateView(model.getData());


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown; the bottom grid stays empty, and taps
                        // on the top grid change nothing.
                        Toast.makeText(AddLabelForexVariesActivity. this,
                                ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateView(List<ChooseForexVariesModel.Navigation> serverLabels) {
        if(serverLabels!=null&&serverLabels.size()>0){



            // Removes in place every server label whose name matches a top label. For example, top
            // [A,B] and server [A,C,B] leave [C]. Iterator.remove avoids a
            // ConcurrentModificationException during the loop.
            if (addLabelAdapter != null)
            for (ChooseForexVariesModel.Navigation item : addLabelAdapter.getLabeles()) {

                Iterator<ChooseForexVariesModel.Navigation> iterator = serverLabels.iterator();
                while (iterator.hasNext()){
                    ChooseForexVariesModel.Navigation x =iterator.next();
                    if(x.getName().equals(item.getName())){
                        iterator.remove();
                    }
                }
            }
            // A new adapter is built for each reply, holding the filtered server list.
            addLabelAdapter2_Zero = new AddLabelAdapter0V5( AddLabelForexVariesActivity.this, serverLabels);
            xRecyclerView1.setLayoutManager(new GridLayoutManager( AddLabelForexVariesActivity.this, 4));
            decoration = new GridSpacingItemDecoration(4, 30,true);
            xRecyclerView1.addItemDecoration(decoration);
            xRecyclerView1.setHasFixedSize(true);
            xRecyclerView1.setAdapter(addLabelAdapter2_Zero);

            addLabelAdapter2_Zero.setItemClickListener(new AddLabelAdapter0V5.OnItemClickListener() {
                @Override
                public void onLongClickItem(int pos) {
                    // Without a top list there is nowhere to move the label, so the long press is
                    // ignored and the bottom list stays unchanged.
                    if (addLabelAdapter == null) {
                        return;
                    }
                    ChooseForexVariesModel.Navigation labelBean = addLabelAdapter2_Zero.getLeavelList().get(pos);
                    addLabelAdapter2_Zero.remove(labelBean);
                    boolean isContain = false;
                    // Unlike the top-grid handler, this check uses equals rather than the name.
                    for (ChooseForexVariesModel.Navigation topLabel : addLabelAdapter.getLabeles()) {
                        if(topLabel.equals(labelBean))
                            isContain = true;
                    }

                    if(!isContain){
                        // Appended at the end, so a new label always lands after the three fixed
                        // cells.
                        addLabelAdapter.add(labelBean);
                    }
                }
            });

        }
    }


    //完成
    @OnClick(R.id.tv_right_title)
    void edit() {
        submit();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    private void submit() {
        // With no top list there is nothing to save; finishing without setResult leaves the caller
        // with RESULT_CANCELED.
        if (addLabelAdapter == null) {
            finish();
            return;
        }
        dialog = DialogUIUtils.showLoading(this, "提交中...", true, true, true, true).show();
        int uid = AccountManager.instance().getAccountUid();

            // Joins the names with commas and no trailing comma, e.g. [A,B,C] gives "A,B,C"; the
            // result is only logged.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i <addLabelAdapter.getLabeles().size(); i++) {
                ChooseForexVariesModel.Navigation label = addLabelAdapter.getLabeles().get(i);
                if (i == addLabelAdapter.getLabeles().size() - 1) {
                    stringBuilder.append(label.getName());
                } else {
                    stringBuilder.append(label.getName() + ",");
                }
            }
            Log.d(TAG, "排序后的数据：" + stringBuilder.toString());

          //添加栏目标签  排序 完成缓存赋值
                    Gson gson = new Gson();
                    // The whole top list, in its current order, replaces the cached entry that
                    // onCreate reads, so the next visit shows this order.
                    String addLabelJson = gson.toJson(addLabelAdapter.getLabeles());
                    FinanceCacheManager.instance().insertOrReplace("point_navigation_title_Content",addLabelJson);
                    // The result intent carries no data; the caller has to re-read the cache to
                    // see the new order.
                    setResult(RESULT_OK, new Intent());
                    closeDialog();
                    finish();

    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Stops the label request so updateView cannot run against a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

}
