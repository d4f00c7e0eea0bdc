/*
 * Feeds a RecyclerView with one row per Integer held in an internal list, inflating the
 * meeting_item layout for each row. The list is filled only through update, which replaces its
 * contents and redraws, so the row count follows the last non-empty list passed in. Each row
 * holder looks up its time text view, but binding leaves the row as inflated, so the Integer
 * values themselves are not shown.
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

import java.util.ArrayList;
import java.util.List;

public class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.ViewHolder>{
    private static final String TAG = "MeetingAdapter";
    private Context mContext;
    private List<Integer> integers;

    private LayoutInflater mInflater;//加载布局资源

    private OnItemClickListener mItemClickListener;//Item的点击监听

    private Resources mResources;//获取资源文件

    /**
     * Caches the inflater and resources from the given context; the list starts empty, so no rows
     * appear until update is called with data.
     */
    public MeetingAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mResources=this.mContext.getResources();
        integers=new ArrayList<>();
    }


    @Override
    public MeetingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.meeting_item,parent,false);
        return new MeetingAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MeetingAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return integers==null?0:integers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 更新数据
     */
    public void update(List<Integer> i) {
        // A null or empty argument is ignored and the previous rows stay on screen, so this method
        // cannot be used to empty the list.
        if (i != null && i.size() > 0) {
            integers.clear();
            integers.addAll(i);
            notifyDataSetChanged();
        }
    }

    /**
     * 获得当前数据
     *
     * @return 数据
     */
    public List<Integer> getChildList() {
        // Returns the adapter's own list, not a copy, so a caller that changes it alters the row
        // count without any notify call being made.
        return this.integers;
    }

}
