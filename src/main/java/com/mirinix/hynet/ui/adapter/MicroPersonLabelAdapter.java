/*
 * Shows person tags as labels in a RecyclerView. The final entry is drawn in a second text view,
 * and every other entry is styled by its checked flag. Callers fill the list with add or update
 * and register an OnItemClickListener. They then pass the clicked position to checkedView, which
 * toggles that tag, unchecks the rest and rebinds every row. Each row stores its position as the
 * view tag when bound, and the one shared click handler reads it back.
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
import com.mirinix.hynet.model.MicroContentModel;

import java.util.ArrayList;
import java.util.List;

public class MicroPersonLabelAdapter extends RecyclerView.Adapter<MicroPersonLabelAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = MicroPersonLabelAdapter.class.getSimpleName();
   private Context mContext;
   /**
    * Backing list. setmDatas swaps in the caller's list reference, so later add and update calls
    * change that same list.
    */
   private   List<MicroContentModel.PersonTag> mDatas;
   private  LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private Resources resources;
    private boolean isClickLastItem=false;
    public MicroPersonLabelAdapter(Context context) {
        this.mContext = context;
        mInflater=LayoutInflater.from(mContext);
        mDatas=new ArrayList<>();
        resources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.micro_circle_label_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // One adapter-wide listener serves every row. The row's position comes from the tag set in
        // onBindViewHolder, not from the holder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MicroContentModel.PersonTag data = mDatas.get(position);
        // The tag is set on every bind because a holder is reused at different positions. Without
        // it, onClick would report a stale position.
        holder.itemView.setTag(position);
        // With 4 tags, position 3 shows its name in name2 with no checked styling, and positions 0
        // to 2 use name1. The last tag's checked flag is never drawn.
        if (position==getItemCount()-1){//最后一个显示+号，，
            holder.name1.setVisibility(View.GONE);
            holder.name2.setVisibility(View.VISIBLE);
            holder.name2.setText(data.getName());
        }else {
            holder.name1.setVisibility(View.VISIBLE);
            holder.name2.setVisibility(View.GONE);
            holder.name1.setText(data.getName());
        Log.d(TAG,"点击位置："+data.isChecked());
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the styling of the tag it showed before.
        if (data.isChecked()){
            holder.name1.setBackground(resources.getDrawable(R.drawable.label_bg_light_blue));
            holder.name1.setTextColor(resources.getColor(R.color.white));
        }else {
            holder.name1.setBackground(resources.getDrawable(R.drawable.label_bg_light_black));
            holder.name1.setTextColor(resources.getColor(R.color.black));
        }
        }
    }
    @Override
    public void onClick(View v) {
        if ( mItemClickListener != null) {
            // Unboxes the Integer stored by setTag in onBindViewHolder.
            mItemClickListener.onItemClick((int)v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers a list cleared through setmDatas(null).
        return mDatas!=null?mDatas.size():0;
    }


    /**
     * Single-selection toggle. With tags [A checked, B, C], checkedView(1) leaves only B checked,
     * and calling checkedView(1) again leaves none checked. An out-of-range position unchecks
     * every tag. The whole list is rebound even when it is empty.
     */
    public void checkedView(int position)
    {
        if (mDatas.size()>0)
        {
            for (int i = 0; i < mDatas.size(); i++) {
                MicroContentModel.PersonTag personTag= mDatas.get(i);
                if (i==position){//点击某一个按钮，则把这个按钮checked=true
                    if (personTag.isChecked()){
                        personTag.setChecked(false);
                    }else {
                        personTag.setChecked(true);
                    }
                }else{
                    personTag.setChecked(false);//把其他的为false
                }

            }
        }

        notifyDataSetChanged();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView name1;
        TextView name2;
        /**
         * Both text views must exist in the row layout, because onBindViewHolder switches their
         * visibility for every row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name1=itemView.findViewById(R.id.trade_or_label_name1);//会根据checked改变背景
            name2=itemView.findViewById(R.id.trade_or_label_name2);

        }
    }
    /**
     * Appends without notifying, so the new tags appear only after a notifyDataSetChanged or a
     * checkedView call.
     */
    public void add(List<MicroContentModel.PersonTag> data) {
        mDatas.addAll(data);
    }
    /**
     * Replaces the contents in place without notifying. The caller must refresh the view
     * afterwards.
     */
    public void update(List<MicroContentModel.PersonTag> data) {
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas.addAll(data);
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Swaps the list reference without notifying, so the rows already on screen still show the old
     * data until a refresh.
     */
    public void setmDatas(List<MicroContentModel.PersonTag> mDatas) {
        this.mDatas = mDatas;
    }

    public List<MicroContentModel.PersonTag> getmDatas() {
        return mDatas;
    }

    public void setClickLastItem(boolean clickLastItem) {
        isClickLastItem = clickLastItem;
    }

    public boolean isClickLastItem() {
        return isClickLastItem;
    }
}
