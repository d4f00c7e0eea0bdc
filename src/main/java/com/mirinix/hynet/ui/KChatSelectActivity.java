/*
 * Lets the user choose which foreign-exchange quotations go in a "chosen" grid and which stay in
 * an "other" grid, and saves each list as JSON in FinanceCacheManager under
 * K_CHAT_LIST_ONE_QUOTATION_NEW and K_CHAT_LIST_TWO_QUOTATION_NEW. onCreate reads the full
 * quotation list from the "data" intent extra. initData then fills chosenList and otherList,
 * either with defaults or from the cache, and reorders otherList by group through hashMap.
 * initView builds a header holding both grids: long-press dragging reorders the chosen grid, and
 * tapping an item moves it to the other grid. Each move or drag rewrites the affected cache
 * entries, and the header is placed in an LRecyclerView with pull-refresh and load-more turned
 * off.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.ui.adapter.KChatSelectLabelAdapter1;
import com.mirinix.hynet.ui.adapter.KChatSelectLabelAdapter2;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KChatSelectActivity extends BaseActivity {
    @BindView(R.id.xRecyclerView)
    LRecyclerView xRecyclerView;
    private KChatSelectLabelAdapter1 adapter;
    private ForeignExchangeModel exchangeModel;
    /**
     * list holds every quotation from the intent. chosenList backs the top grid and is saved under
     * the ONE key. otherList backs the second grid and is saved under the TWO key.
     */
    private List<ForeignExchangeModel.Foreign> list,chosenList,otherList;
    /**
     * Maps a group name to the quotations of otherList in that group. A LinkedHashMap keeps groups
     * in first-insertion order, so otherList [A(g1), B(g2), C(g1)] flattens to [A, C, B].
     */
    LinkedHashMap<String,List<ForeignExchangeModel.Foreign>> hashMap;
    private Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchat_select);
        ButterKnife.bind(this);
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Requires a ForeignExchangeModel under "data"; without it the next line throws a
        // NullPointerException.
        exchangeModel = (ForeignExchangeModel) getIntent().getSerializableExtra("data");
        list = exchangeModel.getData().getResult();
        chosenList = new ArrayList<>();
        otherList = new ArrayList<>();
        hashMap = new LinkedHashMap<>();
        // An empty ONE entry is treated as the first run, and initData(true) picks the defaults;
        // otherwise both lists are restored from the cache.
        if (TextUtils.isEmpty(FinanceCacheManager.instance().get("K_CHAT_LIST_ONE_QUOTATION_NEW"))){
            initData(true);
        }else{
            initData(false);
        }
        // Must run after initData, because initView hands chosenList and otherList straight to the
        // grid adapters.
        initView();
    }

    private void initView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.k_chat_select_head, null, false);
        RecyclerView mRecyclerView = (RecyclerView)headView.findViewById(R.id.xRecyclerView);

        KChatSelectLabelAdapter2 chosenAdapter = new KChatSelectLabelAdapter2(this);
        // Top grid: the chosen quotations in three columns, with 40 spacing between items.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,40, true));

        RecyclerView xRecyclerView2 = (RecyclerView)headView.findViewById(R.id.xRecyclerView2);
        KChatSelectLabelAdapter2 otherAdapter = new KChatSelectLabelAdapter2(this);
        xRecyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
        xRecyclerView2.addItemDecoration(new GridSpacingItemDecoration(3,40, true));
        xRecyclerView2.setHasFixedSize(true);
        xRecyclerView2.setAdapter(otherAdapter);
        // otherList is already in grouped order here, because initData flattened hashMap into it.
        otherAdapter.update(otherList);





        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags;
                // Grids allow dragging in all four directions, and a linear list allows only
                // vertical dragging; swipe is disabled with swipeFlags 0.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                //swipe的时候可以设置 ItemTouchHelper.START | ItemTouchHelper.END 表示左右
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //拿到当前拖拽到的item的viewHolder
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                //这里进行判断如果来源位置比目标位置要小，则for循环中i++，否则i--
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        //开始位置为i，目标位置为i+1;
                        Collections.swap(chosenList, i, i + 1);
                        Collections.swap(chosenAdapter.getForeignList(), i, i + 1);

                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        //开始位置为i，目标位置为i-1;
                        Collections.swap(chosenList, i, i - 1);
                        Collections.swap(chosenAdapter.getForeignList(), i, i - 1);
                    }
                }
                //adapter进行位置移动
                chosenAdapter.notifyItemMoved(fromPosition, toPosition);
                //这里移动后，将最新数据保存到数据库
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE_QUOTATION_NEW", gson.toJson(chosenList));

                // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking
                // the drag from the new position.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        // Attached only to the top grid, so items in the other grid cannot be dragged.
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(chosenAdapter);
        chosenAdapter.update(chosenList);

        chosenAdapter.setItemClickListener(new KChatSelectLabelAdapter2.OnItemClickListener() {
            @Override
            public void onClickItem(int position) {
                // At least one chosen quotation must remain; the last one shows a toast and
                // nothing moves.
                if(chosenList.size() == 1){
                    ToastUtil.getInstance(KChatSelectActivity.this).showTextToast("\u6700\u5c11\u4fdd\u7559\u4e00\u4e2a\u54e6~");
                    return;
                }
                //移动数据到otherList
                ForeignExchangeModel.Foreign foreign =  chosenAdapter.getForeignList().get(position);
                chosenList.remove(foreign);
                otherList.add(foreign);
                //按分组数据重新初始化hashMap
                List<ForeignExchangeModel.Foreign> list ;
                List<ForeignExchangeModel.Foreign> groupedList = new ArrayList<>();
                // Reuses the item's group list, or starts one if the group has no entry yet; the
                // contains check stops an item from being listed twice in its group.
                if (hashMap.get(foreign.getGroup_name()) == null){
                    list = new ArrayList<>();
                }else{
                    list = hashMap.get(foreign.getGroup_name());
                }
                if (list != null){
                    if (!list.contains(foreign)){
                        list.add(foreign);
                    }
                    hashMap.put(foreign.getGroup_name(),list);
                }
                // The display list is rebuilt from the groups, so the moved item appears at the
                // end of its group rather than at the end of the grid.
                for (Map.Entry<String, List<ForeignExchangeModel.Foreign>> entry : hashMap.entrySet()) {
                    List<ForeignExchangeModel.Foreign> value = entry.getValue();
                    groupedList.addAll(value);
                }

                otherAdapter.update(groupedList);
                // otherList is saved in append order, not grouped order; initData regroups it on
                // the next launch.
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_TWO_QUOTATION_NEW",gson.toJson(otherList));
                chosenAdapter.update(chosenList);
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE_QUOTATION_NEW",gson.toJson(chosenList));
            }
        });

        otherAdapter.setItemClickListener(new KChatSelectLabelAdapter2.OnItemClickListener() {
            @Override
            public void onClickItem(int position) {
                // Moves the tapped item to the end of chosenList and saves the ONE entry before
                // taking it out of the other list.
                ForeignExchangeModel.Foreign foreign =  otherAdapter.getForeignList().get(position);
                chosenList.add(foreign);
                chosenAdapter.update(chosenList);
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE_QUOTATION_NEW",gson.toJson(chosenList));
                otherList.remove(foreign);
                List<ForeignExchangeModel.Foreign> list ;
                if (hashMap.get(foreign.getGroup_name()) == null){
                    list = new ArrayList<>();
                }else{
                    list = hashMap.get(foreign.getGroup_name());
                }
                // Dropping the item from its group list keeps it out of later grouped rebuilds
                // made by the chosen-grid click handler.
                list.remove(foreign);
                otherAdapter.update(otherList);

                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_TWO_QUOTATION_NEW",gson.toJson(otherList));
            }
        });

        adapter = new KChatSelectLabelAdapter1(this);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The wrapper adapter is needed so headView can be added as the list header at 203.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        xRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.addHeaderView(headView);
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadMoreEnabled(false);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }
    /**
     * isCacheEmpty true builds the default split and saves it; false restores both lists from the
     * cache. Either way, otherList ends up reordered by group_name.
     */
    private void initData(boolean isCacheEmpty) {
        if (isCacheEmpty){
            //缓存为空，初始化前三条
            for (int i =0 ; i < 3 ; i ++){
                chosenList.add(list.get(i));
            }
            for (int i = 3 ; i < list.size(); i ++){
                otherList.add(list.get(i));
            }
            // Saving both lists here makes the next onCreate take the cached branch.
            FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE_QUOTATION_NEW",gson.toJson(chosenList));
            FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_TWO_QUOTATION_NEW",gson.toJson(otherList));
        }else{
            //缓存取数据
            List<ForeignExchangeModel.Foreign> cachedChosen = gson.fromJson(FinanceCacheManager.instance().get("K_CHAT_LIST_ONE_QUOTATION_NEW"), new TypeToken<List<ForeignExchangeModel.Foreign>>(){}.getType());
            chosenList.addAll(cachedChosen);
            List<ForeignExchangeModel.Foreign> cachedOthers = gson.fromJson(FinanceCacheManager.instance().get("K_CHAT_LIST_TWO_QUOTATION_NEW"), new TypeToken<List<ForeignExchangeModel.Foreign>>(){}.getType());
            // A missing or empty TWO entry leaves otherList empty, for example when every
            // quotation has been chosen.
            if (cachedOthers != null && cachedOthers.size() > 0 ){
                otherList.addAll(cachedOthers);
            }
        }
        //按分组数据重新初始化hashMap
        for (int i =0 ;i < otherList.size(); i ++){
            List<ForeignExchangeModel.Foreign> list ;
            ForeignExchangeModel.Foreign foreign = otherList.get(i);
            if (hashMap.get(foreign.getGroup_name()) == null){
                list = new ArrayList<>();
            }else{
                list = hashMap.get(foreign.getGroup_name());
            }
            list.add(foreign);
            hashMap.put(foreign.getGroup_name(),list);
        }
        // otherList is cleared and refilled group by group, so the grid shows members of the same
        // group next to each other.
        otherList.clear();
        for (Map.Entry<String, List<ForeignExchangeModel.Foreign>> entry : hashMap.entrySet()) {
            List<ForeignExchangeModel.Foreign> value = entry.getValue();
            otherList.addAll(value);
        }
    }
}
