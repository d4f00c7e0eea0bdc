/*
 * Shows LeavelModel.ChildNext labels with two selection modes that the caller chooses between.
 * checkedView keeps a single checked child and stores it as tradeData. selectView marks children
 * checked and collects them in labeles, up to three, and reports the count through
 * OnItemClickListener.update. The adapter is itself the click listener of every item view: it
 * reads the tapped position from the tag set during binding and passes it to onItemClick, and the
 * caller then applies one of the modes.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.LeavelModel;

import java.util.ArrayList;
import java.util.List;

public class LeavelLabelAdapter extends RecyclerView.Adapter<LeavelLabelAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Last child chosen with checkedView; null until then.
     */
    private LeavelModel.ChildNext tradeData = null;
    /**
     * Children chosen with selectView, in call order, capped at three.
     */
    private List<LeavelModel.ChildNext> labeles = new ArrayList<>();

    private static final String TAG = "LeavelLabelAdapter";
    private List<LeavelModel.ChildNext> mDatas;

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;

    private OnItemClickListener mItemClickListener;


    public LeavelLabelAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<LeavelModel.ChildNext>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.register_label_item, parent, false);

        ViewHolder holder = new ViewHolder(view);

        // The adapter handles every item's click; the position comes from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);

        // The text view is looked up here rather than in the holder constructor.
        holder.name = (TextView)view.findViewById(R.id.trade_or_label_name);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final LeavelModel.ChildNext child = mDatas.get(position);

        holder.itemView.setTag(position);

        holder.name.setText(child.getName());

        Log.d(TAG,"点击位置：" + child.isChecked());
        // Checked children get the light blue background with white text, the others light black
        // with black text.
        if (child.isChecked()){
            holder.name.setBackground(mResources.getDrawable(R.drawable.label_bg_light_blue));
            holder.name.setTextColor(mResources.getColor(R.color.white));
        }else {
            holder.name.setBackground(mResources.getDrawable(R.drawable.label_bg_light_black));
            holder.name.setTextColor(mResources.getColor(R.color.black));
        }
    }

    @Override
    public void onClick(View view) {

        if (mItemClickListener != null) {
            // The tag is the Integer position stored during binding.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Checks only the given position and records that child as tradeData; an out-of-range position
     * leaves every child unchecked and tradeData unchanged, and an empty list skips the loop but
     * still refreshes.
     */
    public void checkedView(int position) {
        if(mDatas.size() > 0) {

            for (int i =0; i < mDatas.size(); i++){

                final LeavelModel.ChildNext child = mDatas.get(i);

                if(i == position){

                    child.setChecked(true);
                    setTradeData(child);

                }else {
                    child.setChecked(false);
                }
            }

        }

        notifyDataSetChanged();
    }

    public void selectView(int position) {
        if(mDatas.size() > 0){

           // With a non-empty list, an out-of-range position throws IndexOutOfBoundsException.
           final LeavelModel.ChildNext child = mDatas.get(position);

           // Example: with three labels already chosen, a fourth call changes nothing but still
           // refreshes and reports 3; a repeated position is appended again and counts toward the
           // limit.
           if(labeles.size() < 3){

               child.setChecked(true);

               labeles.add(child);
           }
        }

        notifyDataSetChanged();
        if (mItemClickListener != null) {
            mItemClickListener.update(labeles.size());
        }
    }

    /**
     * Appends without a refresh, so the caller must notify for the new rows to appear.
     */
    public void add(List<LeavelModel.ChildNext> data) {

        mDatas.addAll(data);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public LeavelModel.ChildNext getTradeData() {
        return tradeData;
    }

    public void setTradeData(LeavelModel.ChildNext tradeData) {
        this.tradeData = tradeData;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<LeavelModel.ChildNext> getLabeles() {
        return labeles;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);

        /**
         * Receives the number of labels chosen so far.
         */
        void update(int size);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
