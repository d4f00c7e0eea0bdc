/*
 * Shows a list of navigation labels and reports taps and long presses back to an owner through
 * OnItemClickListener. The adapter keeps its own list: update replaces the whole content, add
 * appends one label and remove drops labels by id, and each of them then redraws every row.
 * onBindViewHolder styles the first three positions differently from the rest and attaches both
 * listeners. Until a listener is set, taps and long presses are ignored.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * description: 添加标签适配器
 */
public class AddLabelAdapter extends RecyclerView.Adapter<AddLabelAdapter.ViewHolder> {

    private static final String TAG = AddLabelAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Backing list owned by this adapter. getLabeles hands out this same instance, so changes made
     * through it are not redrawn until a notify method is called.
     */
    private List<NavigationModel.Navigation> mDatas;
    private LayoutInflater mInflater;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    private boolean isEdit = false;

    public AddLabelAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = mInflater.inflate(R.layout.activity_add_label_item, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NavigationModel.Navigation model = mDatas.get(position);
        holder.itemView.setTag(position);
        String type_name = model.getType_name();
        holder.tv_add_label.setText(type_name);
        // Positions 0, 1 and 2 get no background and the main colour text, while position 3 onward
        // gets the label background and white text. Both branches set both properties, so a
        // recycled view never keeps the other style.
        if (position == 0 || position == 1 || position == 2) {
            holder.tv_add_label.setBackground(null);
            holder.tv_add_label.setTextColor(mResources.getColor(R.color.friends_hynet_main));
        } else {
            holder.tv_add_label.setBackground(mResources.getDrawable(R.drawable.edit_label_normal_bg));
            holder.tv_add_label.setTextColor(mResources.getColor(R.color.white));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onClickItem(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onLongClickItem(holder);
                }
                // Returning false leaves the long press unconsumed, so the ordinary click listener
                // can also run when the press is released.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Clears the existing list and then copies the given labels into it. A null list makes addAll
     * throw NullPointerException.
     */
    public void update(List<NavigationModel.Navigation> list) {
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void add(NavigationModel.Navigation model) {
        mDatas.add(model);
        notifyDataSetChanged();
    }

    /**
     * Matching is done on text: the int id is turned into its decimal string and compared with
     * each label's id. Every match is removed, e.g. remove(7) drops all labels whose id is "7".
     */
    public void remove(int id) {
        Iterator<NavigationModel.Navigation> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            NavigationModel.Navigation model = iterator.next();
            if (model.getId().equals(String.valueOf(id))) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }


    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * 响应RecycleView的点击事件
     */
    public interface OnItemClickListener {
        void onClickItem(int position);

        void onLongClickItem(RecyclerView.ViewHolder holder);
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

    public List<NavigationModel.Navigation> getLabeles() {
        return mDatas;
    }

}
