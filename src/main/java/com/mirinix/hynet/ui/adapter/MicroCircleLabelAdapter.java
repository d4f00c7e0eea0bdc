/*
 * Displays a row of tag labels from a list of CompanyTag objects. The final entry is drawn in a
 * second text view, while every earlier entry is a label whose background and text colour follow
 * its checked flag. One shared click listener reads the position stored as the view tag and
 * forwards it to the registered OnItemClickListener. checkedView keeps at most one tag checked and
 * redraws, while add and update change the data without notifying, so a refresh must follow them.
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
import com.mirinix.hynet.model.MicroContentModel;

import java.util.ArrayList;
import java.util.List;

//微圈里面的标签适配器
public class MicroCircleLabelAdapter extends RecyclerView.Adapter<MicroCircleLabelAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "MicroCircleLabelAdapter";

    private Context mContext;
    private List<MicroContentModel.CompanyTag> mDatas;

    private LayoutInflater mInflater;//加载布局资源

    private OnItemClickListener mItemClickListener;//Item的点击监听

    private Resources mResources;//获取资源文件

    /**
     * Only stored and returned through its accessors; binding and click handling do not read it.
     */
    private boolean isClickLastItem = false;//是否点击最后一个Item

    public MicroCircleLabelAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    @Override
    public void onClick(View v) {
        // The tag is the position written in onBindViewHolder; clicks that arrive before a
        // listener is registered are dropped.
        if (mItemClickListener != null)
            mItemClickListener.onItemClick((int) v.getTag());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = mInflater.inflate(R.layout.micro_circle_label_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // The adapter itself is the listener for every item view, so the clicked row has to be
        // identified from the view tag rather than from a holder.
        itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MicroContentModel.CompanyTag data = mDatas.get(position);
        // Rewritten on every bind, so a recycled view always reports the row it currently shows.
        holder.itemView.setTag(position);
        // With three tags, position 2 is last: it shows only name2 and skips checked styling,
        // while positions 0 and 1 show name1 styled by their flag. With a single tag, that one tag
        // is the last.
        if (position == getItemCount() - 1) {
            holder.name1.setVisibility(View.GONE);
            holder.name2.setVisibility(View.VISIBLE);
            holder.name2.setText(data.getName());
        } else {
            holder.name1.setVisibility(View.VISIBLE);
            holder.name2.setVisibility(View.GONE);
            holder.name1.setText(data.getName());
            Log.d(TAG, "点击位置：" + data.isChecked());
            // Both branches set background and colour because a recycled view keeps the styling
            // from whatever row it showed before.
            if (data.isChecked()) {
                holder.name1.setBackground(mResources.getDrawable(R.drawable.label_bg_light_blue));
                holder.name1.setTextColor(mResources.getColor(R.color.white));
            } else {
                holder.name1.setBackground(mResources.getDrawable(R.drawable.label_bg_light_black));
                holder.name1.setTextColor(mResources.getColor(R.color.black));
            }
        }
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name1;//行业或标签
        TextView name2;//看更多

        public ViewHolder(View itemView) {
            super(itemView);

            name1 = (TextView) itemView.findViewById(R.id.trade_or_label_name1);
            name2 = (TextView) itemView.findViewById(R.id.trade_or_label_name2);
        }
    }

    /**
     * 回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * 更新被选中的内容
     *
     * @param position 位置
     */
    public void checkedView(int position) {
        // Toggles the tag at position and clears all others, so at most one stays checked and
        // clicking a checked tag leaves none. Example: flags [true, false, false] with position 1
        // become [false, true, false]; with position 0 they become all false. A position outside
        // the list clears every flag.
        if (mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                MicroContentModel.CompanyTag data = mDatas.get(i);
                if (i == position) {
                    if (data.isChecked()) {
                        data.setChecked(false);
                    } else {
                        data.setChecked(true);
                    }
                } else {
                    data.setChecked(false);
                }
            }
        }
        // Redraws even when the list is empty.
        notifyDataSetChanged();
    }

    public void add(List<MicroContentModel.CompanyTag> tags) {
        // Appends without notifying; passing null makes addAll throw a NullPointerException.
        mDatas.addAll(tags);
    }

    public void update(List<MicroContentModel.CompanyTag> tags) {
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas.addAll(tags);
    }

    public void setmDatas(List<MicroContentModel.CompanyTag> mDatas) {
        // Swaps in the caller's list as the backing list, so later add, update and checkedView
        // calls modify that same list.
        this.mDatas = mDatas;
    }

    public List<MicroContentModel.CompanyTag> getmDatas() {
        return mDatas;
    }

    public void setClickLastItem(boolean clickLastItem) {
        isClickLastItem = clickLastItem;
    }

    public boolean isClickLastItem() {
        return isClickLastItem;
    }

}
