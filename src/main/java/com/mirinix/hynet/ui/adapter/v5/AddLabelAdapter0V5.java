/*
 * Shows a list of Navigation labels in a RecyclerView, one text row per label, and lets the owner
 * add or remove labels and hear about taps. The list passed to the constructor is kept by
 * reference, so add, remove and getLeavelList all work on the caller's own list. A change made on
 * either side shows up after the next notifyDataSetChanged. Each row's click handler reports the
 * position it was bound at, through the listener's onLongClickItem method.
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

import java.util.Iterator;
import java.util.List;

public class AddLabelAdapter0V5 extends RecyclerView.Adapter<AddLabelAdapter0V5.ViewHolder> {
    private static final String TAG = AddLabelAdapter0V5.class.getSimpleName();
    private Context mContext;
    /**
     * Caller-owned list. A null list shows no rows, but add and remove need it to be non-null.
     */
    private List<ChooseForexVariesModel.Navigation> leavelList;
    private LayoutInflater mInflater;
    private AddLabelAdapter0V5.OnItemClickListener mItemClickListener;
    private Resources mResources;

    public AddLabelAdapter0V5(Context mContext, List<ChooseForexVariesModel.Navigation> leavelList) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.leavelList = leavelList;
        mResources = this.mContext.getResources();
    }

    @Override
    public AddLabelAdapter0V5.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_add_label_item2, parent, false);
        return new AddLabelAdapter0V5.ViewHolder(view);
    }

    /**
     * The position is captured at bind time. Add and remove call notifyDataSetChanged, which
     * rebinds every visible row, so the captured positions are renewed after each change.
     */
    @Override
    public void onBindViewHolder(final AddLabelAdapter0V5.ViewHolder holder, final int position) {
        final ChooseForexVariesModel.Navigation model = leavelList.get(position);
        holder.tv_add_label.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onLongClickItem(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return leavelList == null ? 0 : leavelList.size();
    }

    /**
     * Can be set at any time. A null listener makes taps do nothing, since the click handler
     * checks it on each tap.
     */
    public void setItemClickListener(AddLabelAdapter0V5.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    /**
     * Returns the same list the adapter draws from, not a copy.
     */
    public List<ChooseForexVariesModel.Navigation> getLeavelList() {
        return leavelList;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_add_label;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label = itemView.findViewById(R.id.tv_add_label);
        }
    }

    public interface OnItemClickListener {
        public void onLongClickItem(int postion);
    }


    /**
     * Removes every element equal to label, not only the first, using Navigation.equals.
     */
    public void remove(ChooseForexVariesModel.Navigation label) {
        Iterator<ChooseForexVariesModel.Navigation> iterator = leavelList.iterator();
        while (iterator.hasNext()) {
            ChooseForexVariesModel.Navigation next = iterator.next();
            if (next.equals(label)) {
                iterator.remove();
            }
        }
        // A full rebind is used rather than per-item notifications because any number of rows may
        // have been removed.
        notifyDataSetChanged();
    }


    /**
     * Appends at the end, so the new label shows as the last row.
     */
    public void add(ChooseForexVariesModel.Navigation label) {
        leavelList.add(label);
        notifyDataSetChanged();
    }


}
