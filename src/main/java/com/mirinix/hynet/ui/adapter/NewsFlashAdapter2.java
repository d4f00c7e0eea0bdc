/*
 * Shows NewsFlashMode.Flash items as timeline rows of item_news_flash2, rendering each description
 * as HTML and hiding the top connector only on the very first row of the whole timeline. Items
 * only grow: add appends and refreshes every row, and nothing clears or replaces them.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NewsFlashMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The flashes of one day inside NewsFlashAdapter, each on a timeline. first is true for the first
 * day, whose first flash has no line above it.
 */
public class NewsFlashAdapter2 extends RecyclerView.Adapter<NewsFlashAdapter2.ViewHolder> {

    private LayoutInflater mInflater;
    private List<NewsFlashMode.Flash> mDatas = new ArrayList<>();
    /**
     * Fixed at construction; it decides the top line of row 0 only.
     */
    private boolean first;

    public NewsFlashAdapter2(Context context, boolean first) {
        this.mInflater = LayoutInflater.from(context);
        this.first = first;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_news_flash2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String description = mDatas.get(position).getDescription();
        // The description is HTML.
        holder.tv_flash_content.setText(TextUtils.isEmpty(description) ? "" : Html.fromHtml(description));
        // With first true, row 0's top line is INVISIBLE but keeps its space, so rows stay
        // aligned, and rows 1 and on show it; with first false every row shows it.
        holder.view_line_top.setVisibility(first && position == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The list must not be null, or addAll throws.
     */
    public void add(List<NewsFlashMode.Flash> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view_line_top;
        TextView tv_flash_content;

        ViewHolder(View itemView) {
            super(itemView);
            view_line_top = itemView.findViewById(R.id.view_line_top);
            tv_flash_content = itemView.findViewById(R.id.tv_flash_content);
        }
    }
}
