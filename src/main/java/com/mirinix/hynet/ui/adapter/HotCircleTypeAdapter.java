/*
 * Shows a row of circle category tabs in a RecyclerView and keeps one marked as selected through
 * each model's checked flag. Binding colours the selected title blue and shows an underline sized
 * to the title's length. A tap moves the checked flag to that position, redraws all rows and then
 * tells the OnItemClickListener.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.HotCircleTypeModel;

import java.util.ArrayList;
import java.util.List;

public class HotCircleTypeAdapter extends RecyclerView.Adapter<HotCircleTypeAdapter.ViewHolder> {
    private static final String TAG = "HotCircleTypeAdapter";
    private Context mContext;
    public OnItemClickListener mItemClickListener;
    private List<HotCircleTypeModel> mDatas;

    public HotCircleTypeAdapter(Context context) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
    }

    @Override
    public HotCircleTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_hot_circle_type_item, parent, false);
        return new HotCircleTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HotCircleTypeAdapter.ViewHolder holder, final int position) {
        final HotCircleTypeModel model = mDatas.get(position);
        holder.itemView.setTag(position);
        // getType_name must return non-null, since its length is read below.
        String type = model.getType_name();
        holder.tv_title.setText(type);
        int len=type.length();
        // The cast requires tv_line to sit directly in a LinearLayout.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams)holder.tv_line.getLayoutParams();
        if (model.isChecked()) {
            // Width is in pixels and depends on title length: 4 characters give 180, 3 give 150,
            // and any other length gives 90, so a 2-character title gets 90.
            if (len==4){
                mParams.width =180;
            }else if (len==3){
                mParams.width =150;
            }else{
                mParams.width =90;
            }
            // Setting the params again is what makes the changed width take effect.
            holder.tv_line.setLayoutParams(mParams);
            holder.tv_line.setVisibility(View.VISIBLE);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            // INVISIBLE keeps the underline's space, so unselected tabs keep the same layout as
            // the selected one.
            holder.tv_line.setVisibility(View.INVISIBLE);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a tap, exactly the tapped index is checked whatever was checked before;
                // the position is the one captured at bind time.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i == position) {
                        mDatas.get(i).setChecked(true);
                    } else {
                        mDatas.get(i).setChecked(false);
                    }
                }
                // All rows are redrawn before the listener runs, so the listener already sees the
                // new selection in the list.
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


    public void add(List<HotCircleTypeModel> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<HotCircleTypeModel> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list.
     */
    public List<HotCircleTypeModel> get() {
        return mDatas;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        View tv_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_line = itemView.findViewById(R.id.tv_line);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever reused for the position
        // it was created for.
        return position;
    }
}
