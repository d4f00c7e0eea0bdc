/*
 * Shows a row of navigation titles and underlines the one marked checked. The checked flag lives
 * on each NavigationModel.Navigation, so the selection is kept in the data. A tap sets the flag on
 * the tapped entry only, redraws every row and then tells OnItemClickListener the position. update
 * replaces the list and add appends to it, and both redraw everything.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NavigationModel;

import java.util.ArrayList;
import java.util.List;

public class AnalysisLineAdapter extends RecyclerView.Adapter<AnalysisLineAdapter.ViewHolder> {

    private static final String TAG = AnalysisLineAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private Resources mResources;
    private Context mContext;
    private List<NavigationModel.Navigation> mDatas;
    /**
     * This field is public and is also set through setItemClickListener, and both paths write the
     * same single listener.
     */
    public OnItemClickListener mItemClickListener;

    public AnalysisLineAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = mInflater.inflate(R.layout.analysis_content_item, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NavigationModel.Navigation navigationResult = mDatas.get(position);
        holder.itemView.setTag(position);
        String type_name = navigationResult.getType_name();
        holder.tv_title.setText(type_name);

        // The cast to LinearLayout.LayoutParams holds only if tv_line's parent in
        // analysis_content_item is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tv_line.getLayoutParams();
        if (navigationResult.isChecked()) {
            // The underline width in pixels follows the title's character count: 4 characters give
            // 180, 3 give 150 and any other length gives 90, e.g. a 2-character title gets 90.
            if (type_name.length() == 4) {
                params.width = 180;
            } else if (type_name.length() == 3) {
                params.width = 150;
            } else {
                params.width = 90;
            }
            holder.tv_line.setLayoutParams(params);
            holder.tv_line.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so titles do not shift when the
            // selection moves.
            holder.tv_line.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the whole list so that exactly one entry ends up checked, clearing any
                // earlier choice.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i == position) {
                        mDatas.get(i).setChecked(true);
                    } else {
                        mDatas.get(i).setChecked(false);
                    }
                }
                // The full refresh redraws both the old and the new selected rows before the
                // listener runs.
                notifyDataSetChanged();

                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<NavigationModel.Navigation> navigationResults) {
        mDatas.addAll(navigationResults);
        notifyDataSetChanged();
    }

    public void update(List<NavigationModel.Navigation> navigationResults) {
        mDatas.clear();
        mDatas.addAll(navigationResults);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including the checked flags set by taps.
     */
    public List<NavigationModel.Navigation> get() {
        return mDatas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * 响应RecycleView的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
        }
    }

}
