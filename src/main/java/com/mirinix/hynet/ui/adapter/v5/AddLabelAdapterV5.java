/*
 * Shows Navigation labels as styled text rows in a RecyclerView and forwards taps and long presses
 * to one OnItemClickListener. The adapter owns its list, created empty in the constructor. Update
 * replaces its contents, add appends and remove drops matching labels, and each change rebinds
 * every row. Rows at positions 0 to 2 are drawn plain in the main colour, and later rows on a
 * background with white text. A tap reports the row position, while a long press hands over the
 * ViewHolder itself, so the listener gets the holder rather than an index.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ChooseForexVariesModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddLabelAdapterV5 extends RecyclerView.Adapter<AddLabelAdapterV5.ViewHolder> {
    private static final String TAG = AddLabelAdapterV5.class.getSimpleName();
    private Context mContext;
    private List<ChooseForexVariesModel.Navigation> mDatas;
    private LayoutInflater mInflater;
    /**
     * Set through setIsEdit, and changing it rebinds all rows.
     */
    private boolean isEdit = false;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public AddLabelAdapterV5(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_add_label_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ChooseForexVariesModel.Navigation model = mDatas.get(position);
        holder.itemView.setTag(position);
        holder.tv_add_label.setText(model.getName());
        // the first three labels are shown without a background
        if (position == 0 || position == 1 || position == 2) {
            holder.tv_add_label.setBackground(null);
            holder.tv_add_label.setTextColor(mResources.getColor(R.color.friends_hynet_main));
        } else {
            // Both branches set the background and the text colour because holders are recycled.
            // Without this branch, a holder moved from position 1 to position 5 would keep the
            // plain style. For example, position 3 gets edit_label_normal_bg and white text.
            holder.tv_add_label.setBackground(mResources.getDrawable(R.drawable.edit_label_normal_bg));
            holder.tv_add_label.setTextColor(mResources.getColor(R.color.white));
        }
        // The position is captured at bind time and renewed by the full rebind that every data
        // change triggers.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClickItem(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onLongClickItem(holder);
                }
                // Returning true consumes the long click, so the tap handler does not also run.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Clears the adapter's own list and then copies the elements of labels into it, so later
     * changes to the caller's list do not reach the adapter. Labels must be non-null. For example,
     * update with [A, B] after [X, Y, Z] leaves two rows, A and B.
     */
    public void update(List<ChooseForexVariesModel.Navigation> labels) {
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas.addAll(labels);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end. If the list already holds three or more labels, the new one gets the
     * background style; otherwise it falls among the plain first three.
     */
    public void add(ChooseForexVariesModel.Navigation label) {
        mDatas.add(label);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_add_label;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label = itemView.findViewById(R.id.tv_add_label);
        }
    }

    /**
     * Removes every element equal to label, not only the first.
     */
    public void remove(ChooseForexVariesModel.Navigation label) {
        // Matching uses Navigation.equals, so which labels count as equal depends on that class.
        Iterator<ChooseForexVariesModel.Navigation> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            ChooseForexVariesModel.Navigation next = iterator.next();
            if (next.equals(label)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 是否编辑模式
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * A null listener is allowed, because both handlers check it on each event.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onClickItem(int position);

        public void onLongClickItem(RecyclerView.ViewHolder holder);
    }

    /**
     * Returns the live internal list. Changes made through it show only after a later notify call.
     */
    public List<ChooseForexVariesModel.Navigation> getLabeles() {
        return mDatas;
    }
}
