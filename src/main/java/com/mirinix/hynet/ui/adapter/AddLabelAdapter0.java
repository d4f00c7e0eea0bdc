/*
 * Lists navigation labels from a list supplied by the caller and forwards a plain tap on a row as
 * onLongClickItem(position). The constructor stores the caller's list itself, so add and remove
 * change that same list and then redraw every row. getLeavelList returns that instance too.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NavigationModel;

import java.util.Iterator;
import java.util.List;

/**
 * description:只有一个点击事件的适配器
 */
public class AddLabelAdapter0 extends RecyclerView.Adapter<AddLabelAdapter0.ViewHolder> {

    private static final String TAG = AddLabelAdapter0.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    private List<NavigationModel.Navigation> leavelList;

    public AddLabelAdapter0(Context mContext, List<NavigationModel.Navigation> leavelList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.leavelList = leavelList;
        mResources = this.mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = mInflater.inflate(R.layout.activity_add_label_item2, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NavigationModel.Navigation model = leavelList.get(position);
        holder.tv_add_label.setText(model.getType_name());
        // The tap is reported through onLongClickItem, the interface's only method, with the
        // position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onLongClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when no list was given, so an adapter built with null shows an empty
        // list.
        return leavelList == null ? 0 : leavelList.size();
    }


    /**
     * 响应RecycleView的点击事件
     */
    public interface OnItemClickListener {
        void onLongClickItem(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 设置Item布局
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_add_label;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label = itemView.findViewById(R.id.tv_add_label);
        }
    }


    public List<NavigationModel.Navigation> getLeavelList() {
        return leavelList;
    }

    /**
     * Ids are compared as strings with equals, so model_id must match the stored id exactly. Every
     * matching entry is removed, not just the first, and removing through the iterator keeps the
     * loop from throwing ConcurrentModificationException.
     */
    public void remove(String model_id) {
        //去除id相同的元素
        Iterator<NavigationModel.Navigation> iterator = leavelList.iterator();
        while (iterator.hasNext()) {
            NavigationModel.Navigation navigation = iterator.next();
            if (navigation.getId().equals(model_id)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the shared list and redraws all rows, so the new label shows as the
     * last item.
     */
    public void add(NavigationModel.Navigation item) {
        leavelList.add(item);
        notifyDataSetChanged();
    }
}
