/*
 * Lists software entries as rows showing "servername-name" in two places, the name inside a badge,
 * the area, and a type label. The edit flag set through setEdit decides whether tapping a row
 * opens MyUserDetailSoftwareActivity with that entry. A long press reports the entry's id to the
 * OnItemClickListener. Callers fill the list through update or add, and get returns the live
 * backing list.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.SoftwareModel;
import com.mirinix.hynet.ui.activityv5.MyUserDetailSoftwareActivity;

import java.util.ArrayList;
import java.util.List;

public class SoftWareAdapter extends RecyclerView.Adapter<SoftWareAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SoftwareModel.Detail> mDatas;
    /**
     * The click listener reads this field when the tap happens, not at bind time, so calling
     * setEdit takes effect without rebinding.
     */
    private boolean isEdit = false;

    public SoftWareAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();

    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public SoftWareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_soft_ware, parent, false);
        return new SoftWareAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SoftWareAdapter.ViewHolder holder, int position) {
        final SoftwareModel.Detail detail = mDatas.get(position);
        // A null or empty name or servername becomes "", so the text never shows "null". For
        // example, servername "A" with an empty name displays "A-".
        String name = "";
        String servername = "";
        if (!TextUtils.isEmpty(detail.getName())) {
            name = detail.getName();
        }
        if (!TextUtils.isEmpty(detail.getServername())) {
            servername = detail.getServername();
        }
        holder.tv_soft_ware_name.setText(servername + "-" + name);
        holder.tv_soft_ware_name2.setText(servername + "-" + name);
        holder.tv_MT4.setText(name);
        // The area is cleared when it is missing because holders are recycled, and otherwise a
        // previous row's area would stay visible.
        if (!TextUtils.isEmpty(detail.getArea())) {
            holder.tv_location2.setText(detail.getArea());
        } else {
            holder.tv_location2.setText("");
        }
        // The badge colour, the style label and both listeners are only set for entries with a
        // non-empty name; other entries get an empty label and no listeners.
        holder.tv_style.setText("");
        if (!TextUtils.isEmpty(detail.getName())) {

            // The name is lower-cased before the comparison, so "MT4" and "mt4" both get the
            // circle_bg_real_blue badge.
            if ("mt4".equals(detail.getName().toLowerCase())) {
                holder.tv_MT4.setBackgroundResource(R.drawable.circle_bg_real_blue);
            } else {
                holder.tv_MT4.setBackgroundResource(R.drawable.circle_bg_blue2);
            }
            if (!TextUtils.isEmpty(detail.getType())) {
                // Type "1" shows the 主标 label and any other non-empty type shows 白标. An empty type
                // leaves the label blank, as it was cleared above.
                if ("1".equals(detail.getType())) {
                    holder.tv_style.setText("主标");
                } else {
                    holder.tv_style.setText("白标");
                }
            }
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        Intent intent = new Intent(mContext, MyUserDetailSoftwareActivity.class);
                        intent.putExtra("isEdit", isEdit);
                        // The putExtra call used here requires the Detail object to be
                        // Serializable or Parcelable.
                        intent.putExtra("item", detail);
                        mContext.startActivity(intent);
                    }
                }
            });

            holder.rl_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onLongClick(detail.getId());
                    }

                    // Returning false leaves the long press unconsumed, so the click listener can
                    // still run when the finger is released.
                    return false;
                }
            });
        } else {
            // Clears any listeners a recycled holder kept from a row that had a name.
            holder.rl_item.setOnClickListener(null);
            holder.rl_item.setOnLongClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<SoftwareModel.Detail> detail) {

        // Appends the entries and redraws every row.
        mDatas.addAll(detail);
        notifyDataSetChanged();
    }



    public void update(List<SoftwareModel.Detail> detail) {
        mDatas.clear();
        mDatas.addAll(detail);
        notifyDataSetChanged();
    }
    /**
     * Returns the backing list itself. Callers that change it must trigger a notify call so the
     * rows show the change.
     */
    public List<SoftwareModel.Detail> get() {
        return  mDatas;
    }

    /**
     * Public and also assignable through setItemClickListener. This class only ever calls
     * onLongClick on it.
     */
    public OnItemClickListener mItemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            tv_soft_ware_name = (TextView) itemView.findViewById(R.id.tv_soft_ware_name);
            tv_style = (TextView) itemView.findViewById(R.id.tv_style);
            tv_soft_ware_name2 = (TextView) itemView.findViewById(R.id.tv_soft_ware_name2);
            tv_location2 = (TextView) itemView.findViewById(R.id.tv_location2);
            tv_MT4 = (TextView) itemView.findViewById(R.id.tv_MT4);
            rl_item = (LinearLayout) itemView.findViewById(R.id.rl_item);
        }

        TextView tv_soft_ware_name;
        TextView tv_style;
        TextView tv_soft_ware_name2;
        TextView tv_location2;
        TextView tv_MT4;
        LinearLayout rl_item;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onLongClick(int id);
    }
}
