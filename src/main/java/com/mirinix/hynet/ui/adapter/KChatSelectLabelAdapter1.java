/*
 * Offers the same two-list data API as KChatSelectLabelAdapter: initData, updateData, and the get,
 * add and remove helpers over mDatas1 and mDatas2. Its display is one fixed row. The item count is
 * one and every view type is 0, so createViewHolder inflates k_chat_select_head_item into a
 * ViewHolderOne, and binding only tags the row with its position. The two lists are held and
 * changed through the API, but binding does not draw them.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class KChatSelectLabelAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Lists kept for callers; binding does not read them.
     */
    private List<ForeignExchangeModel.Foreign> mDatas1;
    private List<ForeignExchangeModel.Foreign> mDatas2;

    private static final String TAG = "KChatSelectLabelAdapter1";

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;

    private OnItemClickListener mItemClickListener;

    private Gson gson;


    public KChatSelectLabelAdapter1(Context context) {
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

        // The returned type is discarded; the holder was already chosen in onCreateViewHolder.
        getItemViewType(position);

        // The tag carries the position, which is 0 since the count is one.
        holder.itemView.setTag(position);

    }


    /**
     * Any type other than 0 or 1 leaves the holder null.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case 0:
                itemView = mInflater.inflate(R.layout.k_chat_select_head_item, parent, false);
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
     * Appends to the existing contents and refreshes; a null argument throws from addAll.
     */
    public void initData(List<ForeignExchangeModel.Foreign> mDatas1, List<ForeignExchangeModel.Foreign> mDatas2) {

        this.mDatas1.addAll(mDatas1);

        this.mDatas2.addAll(mDatas2);

        this.notifyDataSetChanged();
    }

    /**
     * Clears both lists before copying in the new ones, so the result holds only the passed items.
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
     * Returns the live list, not a copy.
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
     * Appends and returns the same live list.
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
        // Always one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses view type 0.
        return 0;
    }

    public interface OnItemClickListener {

        void onClickItem(int position, int type);

    }


    /**
     * Holder with no bound views; the inflated layout is shown as it is.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {

        public ViewHolderOne(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        private RecyclerView xRecyclerView;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            xRecyclerView = (RecyclerView) itemView.findViewById(R.id.xRecyclerView2);
        }
    }

}
