/*
 * Shows KLineModel entries as a row of titles whose look follows each entry's check flag. Binding
 * colors a checked title red and shows its indicator view; an unchecked title is light black with
 * the indicator gone. A tap leaves only the tapped entry checked, redraws all rows from the flags,
 * then passes the position to OnItemClickListener.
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
import com.mirinix.hynet.model.KLineModel;

import java.util.ArrayList;
import java.util.List;

public class KLineAdapter extends RecyclerView.Adapter<KLineAdapter.ViewHolder> {

    private List<KLineModel> mDatas;

    private static final String TAG = "KLineAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;

    private OnItemClickListener mItemClickListener;


    public KLineAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<KLineModel>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.k_line_content_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final KLineModel kLineModel = mDatas.get(position);

        holder.itemView.setTag(position);

        holder.tv_k_line_title.setText(kLineModel.getName());

        // The check flag alone drives the look, so a recycled row shows the right state.
        if (kLineModel.isCheck()){
            holder.tv_k_line_title.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            holder.view_k_line.setVisibility(View.VISIBLE);
        }else {
            holder.tv_k_line_title.setTextColor(mResources.getColor(R.color.light_black_3));
            holder.view_k_line.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Updates the tapped row at once; the full refresh below then redraws the others
                // from their flags.
                holder.view_k_line.setVisibility(View.VISIBLE);
                holder.tv_k_line_title.setTextColor(mResources.getColor(R.color.k_chat_text_red));

                // Example: with three entries and a tap on 1, the flags become false, true, false.
                for (int i = 0; i < mDatas.size(); i++) {
                    if(i == position){
                        mDatas.get(i).setCheck(true);
                    }else {
                        mDatas.get(i).setCheck(false);
                    }
                }
                
                KLineAdapter.this.notifyDataSetChanged();

                // Called after the flags change, so the listener sees the new selection through
                // get().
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

    /**
     * Appends to the current entries.
     */
    public void add(List<KLineModel> data) {

        mDatas.addAll(data);

        this.notifyDataSetChanged();
    }

    /**
     * Replaces all entries with the given ones.
     */
    public void update(List<KLineModel> data) {

        mDatas.clear();
        mDatas.addAll(data);

        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<KLineModel> get(){return mDatas;}

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position at another.
        return position;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View view_k_line;
        TextView tv_k_line_title;

        public ViewHolder(View itemView) {
            super(itemView);

            view_k_line = itemView.findViewById(R.id.view_k_line);

            tv_k_line_title = (TextView)itemView.findViewById(R.id.tv_k_line_title);
        }
    }

}
