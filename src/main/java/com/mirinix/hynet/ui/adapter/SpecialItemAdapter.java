/*
 * Shows news items as rows with a round avatar loaded by Glide, the title, and a label made of
 * updatetime and type_name joined by "•". Taps reach the adapter's onClick, which passes the
 * position stored in the row's tag to a listener of type MyAnswersAdapter.OnItemClickListener.
 * Callers can map that position back to the item through getmDatas.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SpecialItemAdapter extends RecyclerView.Adapter<SpecialItemAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = SpecialItemAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewsModel> mDatas;
    private Resources mResources;
    /**
     * This is typed as MyAnswersAdapter's listener interface, so setItemClickListener accepts that
     * type and not the nested interface declared below.
     */
    private MyAnswersAdapter.OnItemClickListener mItemClickListener;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    public SpecialItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.finance_item_page, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // onBindViewHolder sets no listener of its own, so row taps always go through this
        // adapter's onClick.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewsModel data = mDatas.get(position);
        holder.itemView.setTag(position);
        // If the avatar fails to load, the my_fragment_head image is shown instead. dontAnimate
        // skips Glide's fade-in.
        Glide.with(mContext).load(data.getHead_portrait()).dontAnimate().error(R.mipmap.my_fragment_head).into(holder.imageView);
        holder.tv_special_content_23.setText(data.getTitle());
        // The label concatenates the two fields with "•" between them. A null field appears as the
        // text "null".
        holder.tv_special_label_23.setText(data.getUpdatetime() + "•" + data.getType_name());
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((int) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundImageView) itemView.findViewById(R.id.img_user_head_23);
            tv_special_content_23 = (TextView) itemView.findViewById(R.id.tv_special_content_23);
            tv_special_label_23 = (TextView) itemView.findViewById(R.id.tv_special_label_23);
        }

        RoundImageView imageView;
        TextView tv_special_content_23;
        TextView tv_special_label_23;
    }

    public void add(List<NewsModel> datas) {
        // Only the new range is announced. For example, 10 existing items plus 5 new ones notifies
        // an insert at positions 10 to 14, so existing rows are not rebound.
        int size = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(size, datas.size());
    }

    public void update(List<NewsModel> datas) {
        // Replaces all content and redraws every row.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(MyAnswersAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<NewsModel> getmDatas() {
        return mDatas;
    }
}
