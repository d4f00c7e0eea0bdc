/*
 * Shows selectable labels as chips and keeps a single selection. checkedView(position) marks only
 * that label as checked, unchecks the rest, stores the chosen label as the trade data, and
 * redraws. onBindViewHolder then paints checked labels blue with white text and the others light
 * with black text. Row taps only report the position through OnItemClickListener, and the
 * selection changes only when checkedView is called.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.SubmitLabelModel;

import java.util.ArrayList;
import java.util.List;

public class SubmitLabelAdapter extends RecyclerView.Adapter<SubmitLabelAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = SubmitLabelAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SubmitLabelModel.SubmitLabel> mDatas;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    /**
     * Holds the label last chosen by checkedView, and stays null until then. If checkedView gets
     * an out-of-range position, every label is unchecked but this keeps the previous label.
     */
    private SubmitLabelModel.SubmitLabel submitLabel;

    public SubmitLabelAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.my_user_detail_label_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        // The name view is looked up here rather than in the ViewHolder constructor, so it is set
        // before any bind.
        holder.name = (TextView) view.findViewById(R.id.label_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubmitLabelModel.SubmitLabel label = mDatas.get(position);

        holder.itemView.setTag(position);
        holder.name.setText(label.getName());
        Log.d(TAG, "点击位置：" + label.isChecked());
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // other state's look.
        if (label.isChecked()) {
            holder.name.setBackground(mResources.getDrawable(R.drawable.circle_bg_blue2));
            holder.name.setTextColor(mResources.getColor(R.color.white));
        } else {
            holder.name.setBackground(mResources.getDrawable(R.drawable.circle_bg_light4));
            holder.name.setTextColor(mResources.getColor(R.color.black));

        }
    }

    @Override
    public void onClick(View v) {
        if(mItemClickListener != null){
            mItemClickListener.onItemClick((int)v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
        TextView name;
    }


    public void checkedView(int position) {
        // For example, with labels A, B and C, checkedView(1) checks B, unchecks A and C, and
        // stores B. An empty list skips the loop and only redraws.
        if (mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                SubmitLabelModel.SubmitLabel label = mDatas.get(i);
                if (i == position) {
                    label.setChecked(true);
                    setTradeData(label);
                } else {
                    label.setChecked(false);
                }
            }

        }

        notifyDataSetChanged();

    }

    public void add(List<SubmitLabelModel.SubmitLabel> datas) {
        // Does not notify the RecyclerView. New labels appear once something calls
        // notifyDataSetChanged, such as checkedView.
        mDatas.addAll(datas);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returns the selected label, or null if checkedView has not picked one yet.
     */
    public SubmitLabelModel.SubmitLabel getTradeData() {
        return submitLabel;
    }

    public void setTradeData(SubmitLabelModel.SubmitLabel submitLabel) {
        this.submitLabel = submitLabel;
    }

    /**
     * Returns the live list, including each label's checked flag.
     */
    public List<SubmitLabelModel.SubmitLabel> getLabeles() {
        return mDatas;
    }
}
