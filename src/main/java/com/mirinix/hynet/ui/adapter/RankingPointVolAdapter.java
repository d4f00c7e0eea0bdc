/*
 * Draws selectable navigation titles, one per Navigation item. The checked item shows an underline
 * in the main color; the other items hide the underline and use the text color. Selection is kept
 * in the items' checked flags. A tap sets only the tapped item as checked, calls
 * notifyDataSetChanged so every row redraws, then reports the position to mItemClickListener. No
 * listener is attached at creation; each bind attaches its own.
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
import com.mirinix.hynet.model.ChooseForexVariesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 品种点差adapter
 */

public class RankingPointVolAdapter extends RecyclerView.Adapter<RankingPointVolAdapter.ViewHolder>{
    private static final String TAG = "RankingPointVolAdapter";
    private Context mContext;
    private List<ChooseForexVariesModel.Navigation> mDatas;
    private LayoutInflater mInflater;
    /**
     * Public, so callers can assign it directly as well as through setItemClickListener; while it
     * is null, a tap only changes the selection.
     */
    public OnItemClickListener mItemClickListener;
    private Resources mResources;


    public RankingPointVolAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public RankingPointVolAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.analysis_content_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only rebound to the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(final RankingPointVolAdapter.ViewHolder holder, final int position) {
        final ChooseForexVariesModel.Navigation  data = mDatas.get(position);
        holder.itemView.setTag(position);
        String name = data.getName();
        holder.tv_title.setText(name);
        ViewGroup.LayoutParams params = holder.tv_line.getLayoutParams();
        // The cast requires tv_line's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams=(LinearLayout.LayoutParams)params;
        if (data.isChecked()) {
            // underline width follows the title length
            if (name.length() == 4) {
                // Widths are in pixels. Example: a four-character title gets a 180 px underline,
                // three characters get 150, and any other length gets 90. name must be non-null
                // for a checked item.
                linearParams.width = 180;
            } else if(name.length() == 3) {
                linearParams.width = 150;
            } else {
                linearParams.width = 90;
            }
            holder.tv_line.setLayoutParams(linearParams);
            holder.tv_line.setVisibility(View.VISIBLE);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.friends_hynet_main));
        } else {
            // INVISIBLE, unlike GONE, keeps the underline's space in the layout, so unselected
            // rows are laid out the same way as the selected one.
            holder.tv_line.setVisibility(View.INVISIBLE);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.friends_hynet_text));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks only the tapped position as checked and clears any earlier choice;
                // position is the value captured at this bind.
                for (int i=0;i<mDatas.size();i++) {
                    if (i == position) {
                        mDatas.get(i).setChecked(true);
                    } else {
                        mDatas.get(i).setChecked(false);
                    }
                }
                // Rebinds every row so the old underline hides and the new one shows before the
                // listener is told.
                notifyDataSetChanged();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<ChooseForexVariesModel.Navigation> list) {
        // list must be non-null, because addAll throws NullPointerException on null.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<ChooseForexVariesModel.Navigation> list) {
        mDatas.clear();
        // list must be non-null; the checked flags of the new items decide which title is
        // highlighted.
        mDatas.addAll(list);
        notifyDataSetChanged();

    }

    public List<ChooseForexVariesModel.Navigation> get() {
        // Returns the backing list itself, so the caller can read or change the checked flags
        // directly.
        return mDatas;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView tv_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
        }
    }
}
