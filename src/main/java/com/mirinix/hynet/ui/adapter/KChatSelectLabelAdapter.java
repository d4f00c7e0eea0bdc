/*
 * Splits ForeignExchangeModel.Foreign items between two lists: mDatas1 holds the selected items
 * and mDatas2 holds those still available. The outer adapter binds each row type to a holder with
 * a nested RecyclerView, and each bind gives that view a fresh KChatSelectLabelAdapter2 in a
 * three-column grid. The first grid reorders by long-press drag, and the second moves a tapped
 * item into the first. After a change, the affected lists are written to FinanceCacheManager as
 * Gson JSON under a key per list. Callers fill the lists with initData or updateData, and the add
 * and remove helpers change them in place and return the same live list.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KChatSelectLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set to the holder of the last bound type-0 row so the bind code can reach its grid.
     */
    ViewHolderOne viewHolderOne;

    /**
     * Selected items, shown in the draggable first grid; their order is what gets cached.
     */
    private List<ForeignExchangeModel.Foreign> mDatas1;
    /**
     * Items still available to add, shown in the second grid.
     */
    private List<ForeignExchangeModel.Foreign> mDatas2;

    private static final String TAG = "KChatSelectLabelAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;

    private OnItemClickListener mItemClickListener;

    /**
     * Serializes the lists for FinanceCacheManager.
     */
    private Gson gson;


    public KChatSelectLabelAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas2 = new ArrayList<ForeignExchangeModel.Foreign>();
        mDatas1 = new ArrayList<ForeignExchangeModel.Foreign>();
        mResources = mContext.getResources();

        gson = new Gson();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The view type equals the position, so position 0 binds the selected grid and position 1
        // the available grid.
        int itemViewType = getItemViewType(position);

        holder.itemView.setTag(position);

        // Both child adapters are created anew on every bind and take a copy of their data through
        // update(), so mDatas1 and mDatas2 stay the source the grids are rebuilt from.
        final KChatSelectLabelAdapter2 hAdapter1 = new KChatSelectLabelAdapter2(mContext);
        final KChatSelectLabelAdapter2 hAdapter2 = new KChatSelectLabelAdapter2(mContext);
        switch (itemViewType) {
            case 0:
                viewHolderOne = (ViewHolderOne) holder;
                viewHolderOne.xRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

                int spanCount = 3; // 3 columns
                int spacing = 40;
                boolean includeEdge = true;
                // The flag lives on the holder, so a recycled holder keeps its single spacing
                // decoration instead of gaining another one on each rebind, which would stack the
                // spacing.
                if (!viewHolderOne.decorated) {
                    viewHolderOne.xRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
                    viewHolderOne.decorated = true;
                }

                //初始化实例
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    }

                    @Override
                    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                        // Only dragging is enabled; the grid branch is taken here because a
                        // GridLayoutManager was set on this view above, allowing moves in all four
                        // directions.
                        int dragFlags;

                        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {

                            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                        } else {
                            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                        }

                        // Zero swipe flags turn swiping off, which is why onSwiped has nothing to
                        // do.
                        int swipeFlags = 0;

                        return makeMovementFlags(dragFlags, swipeFlags);

                    }

                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

                        // Moves by adjacent swaps: dragging from 0 to 2 swaps (0,1) then (1,2), so
                        // the dragged item lands at 2 and the items between shift back by one; the
                        // else loop does the same upward.
                        if (fromPosition < toPosition) {
                            //分别把中间所有的item的位置重新交换
                            for (int i = fromPosition; i < toPosition; i++) {
                                // This reorders hAdapter1's own list, which update() filled by
                                // copying, and mDatas1 in step with it.
                                Collections.swap(hAdapter1.getForeignList(), i, i + 1);
                                Collections.swap(mDatas1, i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(hAdapter1.getForeignList(), i, i - 1);
                                Collections.swap(mDatas1, i, i - 1);
                            }
                        }
                        // Notified only after both lists are swapped; the new order of mDatas1 is
                        // then written to the cache as JSON.
                        hAdapter1.notifyItemMoved(fromPosition, toPosition);
                        FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE_QUOTATION_NEW", gson.toJson(getItemOne()));
                        // Returning true tells ItemTouchHelper the move was accepted.
                        return true;
                    }

                    @Override
                    public boolean isLongPressDragEnabled() {
                        return super.isLongPressDragEnabled();
                    }
                });

                hAdapter1.setItemClickListener(new KChatSelectLabelAdapter2.OnItemClickListener() {
                    @Override
                    public void onClickItem(int positionFz) {
                        // Refuses to drop below one selected item, showing a toast instead of
                        // calling the listener.
                        if (hAdapter1.getForeignList().size() == 1) {
                            Toast.makeText(mContext, "至少保留一个哦~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Removal is left to the outer listener, which receives the position and
                        // type 1; mDatas1 is not changed here.
                        if (mItemClickListener != null) {
                            mItemClickListener.onClickItem(positionFz, 1);
                        }
                    }
                });

                //绑定RecyclerView
                if (viewHolderOne.touchHelper != null) {
                    viewHolderOne.touchHelper.attachToRecyclerView(null);
                }
                viewHolderOne.touchHelper = itemTouchHelper;
                itemTouchHelper.attachToRecyclerView(viewHolderOne.xRecyclerView);

                viewHolderOne.xRecyclerView.setHasFixedSize(true);
                viewHolderOne.xRecyclerView.setAdapter(hAdapter1);
                // Fills the child with a copy of mDatas1; the drag code above swaps that copy and
                // mDatas1 together to keep them in step.
                hAdapter1.update(getItemOne());
                break;
            case 1:
                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                viewHolderTwo.xRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                int spacing2 = 40;
                boolean includeEdge2 = true;
                viewHolderTwo.xRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing2, includeEdge2));
                viewHolderTwo.xRecyclerView.setHasFixedSize(true);
                viewHolderTwo.xRecyclerView.setAdapter(hAdapter2);
                hAdapter2.update(getItemTwo());

                hAdapter2.setItemClickListener(new KChatSelectLabelAdapter2.OnItemClickListener() {

                    @Override
                    public void onClickItem(int position) {

                        // The tapped item is read before removeItemTwo runs, since removal shifts
                        // the later items down.
                        ForeignExchangeModel.Foreign foreign = hAdapter2.getForeignList().get(position);

                        // Appends the item to the end of mDatas1 and refreshes the first grid with
                        // a copy, then removes it from mDatas2; both lists are then cached so the
                        // new split is stored.
                        hAdapter1.update(addItemOne(foreign));
                        hAdapter2.update(removeItemTwo(position));

                        FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE_QUOTATION_NEW", gson.toJson(getItemOne()));
                        FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_TWO_QUOTATION_NEW", gson.toJson(getItemTwo()));

                        hAdapter1.notifyDataSetChanged();
                        hAdapter2.notifyDataSetChanged();
                    }
                });


                break;
        }


    }


    /**
     * Maps the view type to a layout and holder; any type other than 0 or 1 leaves the holder
     * null.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case 0:
                itemView = mInflater.inflate(R.layout.k_chat_select_head, parent, false);
                holder = new ViewHolderOne(itemView);
                break;
            case 1:
                itemView = mInflater.inflate(R.layout.k_chat_select_head2, parent, false);
                holder = new ViewHolderTwo(itemView);
                break;
        }
        return holder;
    }

    /**
     * Appends to whatever the lists already hold; a null argument throws from addAll.
     */
    public void initData(List<ForeignExchangeModel.Foreign> mDatas1, List<ForeignExchangeModel.Foreign> mDatas2) {

        this.mDatas1.addAll(mDatas1);

        this.mDatas2.addAll(mDatas2);

        this.notifyDataSetChanged();
    }

    /**
     * Replaces both lists' contents; the fields are set in the constructor and never reassigned,
     * so the clear always runs.
     */
    public void updateData(List<ForeignExchangeModel.Foreign> mDatas1, List<ForeignExchangeModel.Foreign> mDatas2) {

        if (this.mDatas1 != null && this.mDatas2 != null) {
            this.mDatas1.clear();
            this.mDatas2.clear();
        }

        this.mDatas1.addAll(mDatas1);

        this.mDatas2.addAll(mDatas2);

        this.notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy, so a caller's changes show up in the grids and in the
     * cache writes.
     */
    public List<ForeignExchangeModel.Foreign> getItemOne() {

        return mDatas1;
    }

    public List<ForeignExchangeModel.Foreign> getItemTwo() {

        return mDatas2;
    }

    /**
     * Removes by index and shifts later items down; an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public List<ForeignExchangeModel.Foreign> removeItemOne(int position) {
        mDatas1.remove(position);
        return mDatas1;
    }

    public List<ForeignExchangeModel.Foreign> removeItemTwo(int position) {
        mDatas2.remove(position);
        return mDatas2;
    }

    /**
     * Appends at the end and returns the same live list, ready to pass to a child adapter's
     * update().
     */
    public List<ForeignExchangeModel.Foreign> addItemOne(ForeignExchangeModel.Foreign foreign) {
        if (mDatas1 != null)
            mDatas1.add(foreign);
        return mDatas1;
    }

    public List<ForeignExchangeModel.Foreign> addItemTwo(ForeignExchangeModel.Foreign foreign) {
        if (mDatas2 != null)
            mDatas2.add(foreign);
        return mDatas2;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The outer list reports a single row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {

        /**
         * Type 1 marks a tap in the selected grid.
         */
        void onClickItem(int position, int type);

    }


    /**
     * Holder for the selected grid; decorated and touchHelper persist across rebinds of the same
     * holder.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {

        private boolean decorated;
        private ItemTouchHelper touchHelper;

        private RecyclerView xRecyclerView;

        public ViewHolderOne(View itemView) {
            super(itemView);
            xRecyclerView = (RecyclerView) itemView.findViewById(R.id.xRecyclerView);
        }
    }

    /**
     * Holder for the available grid, found by the id xRecyclerView2.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        private RecyclerView xRecyclerView;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            xRecyclerView = (RecyclerView) itemView.findViewById(R.id.xRecyclerView2);
        }
    }

}
