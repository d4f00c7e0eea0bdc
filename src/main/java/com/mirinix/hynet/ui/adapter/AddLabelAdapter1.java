/*
 * Shows the names of LeavelModel.Child entries from a list handed in by the caller and reports
 * which row was tapped. The list is kept by reference and never changed here. getChildList returns
 * that same list, so a caller that edits it must call a notify method itself for the rows to
 * redraw.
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
public class AddLabelAdapter1 extends RecyclerView.Adapter<AddLabelAdapter1.ViewHolder> {

    private static final String TAG = AddLabelAdapter1.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    private List<LeavelModel.Child> childList;

    public AddLabelAdapter1(Context mContext, List<LeavelModel.Child> childList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mResources = this.mContext.getResources();
        this.childList = childList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the view itself.
        View contentView = mInflater.inflate(R.layout.activity_add_label_item2, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LeavelModel.Child model = childList.get(position);
        // The click listener is set again on each bind because the captured position changes when
        // a holder is reused for another row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, taps are simply ignored.
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(position);
            }
        });
        holder.tv_add_label.setText(model.getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return childList == null ? 0 : childList.size();
    }


    /**
     * 响应RecycleView的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 设置Item布局
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding does not search the view tree for each row.
         */
        private TextView tv_add_label;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label = itemView.findViewById(R.id.tv_add_label);
        }
    }

    public List<LeavelModel.Child> getChildList() {
        return childList;
    }
}
