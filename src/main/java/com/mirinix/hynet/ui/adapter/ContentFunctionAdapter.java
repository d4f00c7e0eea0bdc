/*
 * Shows a grid-style list of columns, each with an image, a name and optional divider lines, and
 * reports taps on an item to a listener. Callers replace the whole data set with update, which
 * triggers a rebind. onBindViewHolder then reads the item, loads its image through Glide, and
 * decides divider visibility from the position and the list size. The click listener must be set
 * before items are bound, because binding only attaches a click handler when a listener exists at
 * that moment.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ArticleListV5Model;

import java.util.ArrayList;
import java.util.List;

public class ContentFunctionAdapter extends RecyclerView.Adapter<ContentFunctionAdapter.ViewHolder> {

    private List<ArticleListV5Model.ColumnBean> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, dividers are drawn as if items sit four per row. When false, both lines are
     * hidden on every item.
     */
    private Boolean lineVisible;

    public ContentFunctionAdapter(Context mContext, Boolean lineVisible) {
        this.mContext = mContext;
        this.mData = new ArrayList<>();
        this.lineVisible = lineVisible;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.platform_label_function_v5, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ArticleListV5Model.ColumnBean data = mData.get(position);
        // A failed load shows default_head in place of the column image.
        Glide.with(mContext).load(data.getImage()).error(R.drawable.default_head).into(holder.img_platform_head);
        holder.tv_platform_label.setText(data.getName());
        if (null != mOnItemClickListener) {
            holder.ll_platform_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClickListener(view, data);
                }
            });
        }
        // Example with 10 items: positions 3 and 7 hide the right line, because 4 and 8 are
        // multiples of 4. Positions 6 to 9 hide the bottom line, because 10 - 4 = 6.
        if (lineVisible) {
            //每行第4个隐藏右边竖线
            if ((position + 1) % 4 == 0) {
                holder.tv_right_line.setVisibility(View.GONE);
            } else {
                holder.tv_right_line.setVisibility(View.VISIBLE);
            }
            //最后4个隐藏下面横线
            if (position >= mData.size() - 4) {
                holder.tv_bottom_line.setVisibility(View.GONE);
            } else {
                holder.tv_bottom_line.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_bottom_line.setVisibility(View.GONE);
            holder.tv_right_line.setVisibility(View.GONE);
        }

    }


    /**
     * 更新数据源
     *
     * @param list
     */
    public void update(List<ArticleListV5Model.ColumnBean> list) {
        // The list passed in must be non-null. Its items are added into mData, so later changes to
        // the caller's own list object do not reach the adapter.
        if (mData != null) mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_platform_head)
        ImageView img_platform_head;
        @BindView(R.id.tv_platform_label)
        TextView tv_platform_label;
        @BindView(R.id.ll_platform_layout)
        LinearLayout ll_platform_layout;
        @BindView(R.id.tv_right_line)
        TextView tv_right_line;
        @BindView(R.id.tv_bottom_line)
        TextView tv_bottom_line;

        /**
         * With isItem false no views are bound, so every field stays null. The adapter itself only
         * uses the one-argument constructor.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClickListener(View view, ArticleListV5Model.ColumnBean lBean);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

}
