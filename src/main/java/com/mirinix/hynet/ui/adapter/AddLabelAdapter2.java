/*
 * Shows the names of LeavelModel.ChildNext entries from a caller-supplied list and forwards a tap
 * on a row as onClickItem(position). The list is held by reference and never modified here. get()
 * returns that same list for the caller to read.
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
import com.mirinix.hynet.model.LeavelModel;

import java.util.List;

/**
 * description: 只有一个点击事件的适配器
 */
public class AddLabelAdapter2 extends RecyclerView.Adapter<AddLabelAdapter2.ViewHolder> {

    private static final String TAG = AddLabelAdapter2.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    private List<LeavelModel.ChildNext> childNexts;

    public AddLabelAdapter2(Context mContext, List<LeavelModel.ChildNext> childNexts) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mResources = this.mContext.getResources();
        this.childNexts = childNexts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = mInflater.inflate(R.layout.activity_add_label_item2, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position is final because the anonymous listener below captures it for the tap
        // report.
        final LeavelModel.ChildNext model = childNexts.get(position);
        holder.tv_add_label.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setItemClickListener is called, or after it is given null, do
                // nothing.
                if (mItemClickListener != null)
                    mItemClickListener.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero when the adapter was built with a null list, so no bind is attempted.
        return childNexts == null ? 0 : childNexts.size();
    }


    /**
     * 响应RecycleView的点击事件
     */
    public interface OnItemClickListener {
        void onClickItem(int position);
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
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

    /**
     * Hands back the live list, so edits by the caller only show after a notify call on this
     * adapter.
     */
    public List<LeavelModel.ChildNext> get() {
        return childNexts;
    }
}
