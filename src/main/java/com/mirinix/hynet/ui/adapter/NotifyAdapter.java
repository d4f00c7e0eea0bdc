/*
 * Keeps its own list of notices and shows one row per notice, inflated from item_notify. add
 * appends to the list and update replaces it. Both then call notifyDataSetChanged, so every
 * visible row is bound again from mDatas by position.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NotifyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notices in NotifyMessageActivity, one row each: its text and time.
 */
public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Owned by the adapter. add and update copy the caller's elements into it, so changes to the
     * caller's list later do not reach the rows.
     */
    private List<NotifyModel.Notify> mDatas = new ArrayList<>();

    public NotifyAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent without attaching lets item_notify's layout params apply, while
        // RecyclerView attaches the view itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_notify, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotifyModel.Notify data = mDatas.get(position);
        holder.tv_notify_content.setText(data.getContent());
        holder.tv_notify_time.setText(data.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Appends after the rows already shown, as for a further page. datas must not be null, since
     * addAll is called on it directly.
     */
    public void add(List<NotifyModel.Notify> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Drops every earlier notice before copying datas in, as for a refresh. Unlike the other
     * adapters here, it has no null guard.
     */
    public void update(List<NotifyModel.Notify> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_notify_content;
        TextView tv_notify_time;

        ViewHolder(View itemView) {
            super(itemView);
            tv_notify_content = itemView.findViewById(R.id.tv_notify_content);
            tv_notify_time = itemView.findViewById(R.id.tv_notify_time);
        }
    }
}
