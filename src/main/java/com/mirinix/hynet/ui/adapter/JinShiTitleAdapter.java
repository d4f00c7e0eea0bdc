/*
 * Shows a list of selectable days, each with a week label and a day number, and highlights the
 * entries whose model is flagged checked. Tapping a row moves the checked flag to that entry
 * alone, redraws every row and then reports the row's position to the listener. The index field
 * follows the checked position during binding and clicks, while getIndex recomputes it from the
 * flags with an offset of two.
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
import com.mirinix.hynet.model.JinShiModel;

import java.util.ArrayList;
import java.util.List;

public class JinShiTitleAdapter extends RecyclerView.Adapter<JinShiTitleAdapter.ViewHolder> {

    private static final String TAG = "JinShiTitleAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private List<JinShiModel> mDatas;
    public int index = 0;
    private Resources mResources;

    private OnItemClickListener mItemClickListener;

    public JinShiTitleAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<JinShiModel>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = mInflater.inflate(R.layout.jin_shi_content_item,
                viewGroup, false);  /*inflate第三个参数的说明，因为返回（return）的view是要作为ViewHodler
                                    对象的成员变量，所以我们要给就给他它父容器。inflate的第三个参数*/
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final JinShiModel bean = mDatas.get(position);
        viewHolder.itemView.setTag(position);

        viewHolder.tv_jin_shi_date.setText(bean.getWeek());
        viewHolder.tv_jin_shi_day.setText(bean.getDay());

        // Binding also records the checked row in index, so after a full redraw index holds the
        // position of the last checked row that was bound.
        if (bean.isChecked()) {
            index = position;
            viewHolder.tv_jin_shi_day.setTextColor(mResources.getColor(R.color.friends_hynet_main));
            viewHolder.tv_jin_shi_day.setBackground(mResources.getDrawable(R.drawable.circle_jin_shi_checked_bg));
        } else {
            viewHolder.tv_jin_shi_day.setBackground(null);
            viewHolder.tv_jin_shi_day.setTextColor(mResources.getColor(R.color.light_black_16));
        }

        // A new listener is set on every bind and captures this bind's position and holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row is styled at once, before the redraw, so the highlight appears
                // without waiting for the rebind.
                viewHolder.tv_jin_shi_day.setBackground(mResources.getDrawable(R.drawable.circle_jin_shi_checked_bg));
                viewHolder.tv_jin_shi_day.setTextColor(mResources.getColor(R.color.friends_hynet_main));
                // Only the tapped entry stays checked; notifyDataSetChanged then restyles every
                // other row from its cleared flag.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i == position) {
                        index = position;
                        mDatas.get(i).setChecked(true);
                    } else {
                        mDatas.get(i).setChecked(false);
                    }
                }
                notifyDataSetChanged();
                if (mItemClickListener != null) {
                    // The position comes from the tag set earlier in this bind, so it equals the
                    // captured position.
                    mItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<JinShiModel> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<JinShiModel> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_jin_shi_date;
        TextView tv_jin_shi_day;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_jin_shi_date = (TextView) itemView.findViewById(R.id.tv_jin_shi_date);
            tv_jin_shi_day = (TextView) itemView.findViewById(R.id.tv_jin_shi_day);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returns the position of the last checked entry plus two; for example entry 3 checked gives
     * 5. With none checked the current index is returned unchanged, and after this call index
     * holds the offset value until the next bind or click resets it.
     */
    public int getIndex() {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isChecked()) {
                index = i + 2;
            }
        }
        return index;
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it are not shown until the
     * adapter is notified.
     */
    public List<JinShiModel> getmDatas() {
        return mDatas;
    }
}
