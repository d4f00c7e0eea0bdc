/*
 * Shows one row per Integer in an internal list, inflating meeting_content_item and filling each
 * row's content text view with the same fixed block of ticket and benefits text. The Integers
 * decide only how many rows appear, never what they say. update replaces them and triggers a full
 * redraw, and getChildList hands out the list itself.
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

public class MeetingContentAdapter extends RecyclerView.Adapter<MeetingContentAdapter.ViewHolder>{
    private static final String TAG = "MeetingContentAdapter";
    private Context mContext;
    private List<Integer> integers;

    private LayoutInflater mInflater;//加载布局资源

    private OnItemClickListener mItemClickListener;//Item的点击监听

    private Resources mResources;//获取资源文件

    /**
     * Caches the inflater and resources from the context; the list starts empty, so the adapter
     * reports zero rows until update supplies data.
     */
    public MeetingContentAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mResources=this.mContext.getResources();
        integers=new ArrayList<>();
    }


    @Override
    public MeetingContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.meeting_content_item,parent,false);
        return new MeetingContentAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MeetingContentAdapter.ViewHolder holder, int position) {
        // Neither the position nor the list value is read here, so every bound row gets identical
        // text and rows differ only in number.
        holder.tv_content.setText("(2018年6月1日之前购票，享受普通早鸟票价格1999元，超过时间恢复原价2999元购票）\n" +
                "权益包含：\n" +
                "1、两天大会会议\n" +
                "2、两天五星级酒店自助午宴\n" +
                "3、会刊资讯\n" +
                "4、演讲PPT下载\n" +
                "5、茶歇\n" +
                "6、可获得会场普通坐席");
    }

    @Override
    public int getItemCount() {
        return integers==null?0:integers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_content;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_content=(TextView) itemView.findViewById(R.id.tv_content);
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
        // Null or empty input is skipped entirely, leaving the current rows and skipping the
        // redraw.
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
        // The live backing list is returned, so edits by the caller change what getItemCount
        // reports without notifying the view.
        return this.integers;
    }
}
