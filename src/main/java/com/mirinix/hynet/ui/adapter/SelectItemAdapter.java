/*
 * Lists featured courses from SelectMode.SelectCourse, each row showing a thumbnail loaded by
 * Glide, the course name and its recommendation text. Tapping a row opens SelectListActivity for
 * that course, passing its name and oral id. The listener set during binding takes the place of
 * the adapter's own onClick, which would otherwise send the tag position to OnItemClickListener.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.SelectMode;
import com.mirinix.hynet.ui.SelectListActivity;
import com.mirinix.hynet.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选课程列表
 */
public class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = SelectItemAdapter.class.getSimpleName();
    private Context mContext;
    private Resources mResources;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private List<SelectMode.SelectCourse> mDatas;

    public SelectItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.select_item_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener below can capture this course.
        final SelectMode.SelectCourse selectModel = mDatas.get(position);
        holder.itemView.setTag(position);
        // CenterCrop runs before GlideRoundTransform, so the image is fitted to the view before
        // its corners are shaped; a failed load shows circle_bg_white, and dontAnimate turns off
        // the load animation.
        Glide.with(mContext)
                .load(selectModel.getSmall_image())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 5))
                .dontAnimate()
                .error(R.drawable.circle_bg_white)
                .into(holder.img_select_content);
        holder.tv_select_title.setText(selectModel.getCourse_name());
        holder.tv_select_content.setText(selectModel.getRecommend());
        // Replaces the listener set in onCreateViewHolder on every bind, so each row opens its own
        // course rather than going through the adapter's onClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectListActivity.class);
                intent.putExtra("select_list_title", selectModel.getCourse_name());
                // SelectListActivity reads the title and oral id under these extra keys.
                intent.putExtra("select_list_oral_id", selectModel.getOral_id());
                mContext.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_select_content;
        TextView tv_select_title;
        TextView tv_select_content;

        public ViewHolder(View itemView) {
            super(itemView);
            img_select_content = itemView.findViewById(R.id.img_select_content);
            tv_select_title = itemView.findViewById(R.id.tv_select_title);
            tv_select_content = itemView.findViewById(R.id.tv_select_content);
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null)
            mItemClickListener.onItemClick((Integer) v.getTag());
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only reused at the same position.
        return position;
    }

    public void add(List<SelectMode.SelectCourse> datas) {
        // Taken before appending so it is the first new index: with 8 rows and 4 new ones, rows 8
        // to 11 are announced as inserted.
        int index = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(index, datas.size());
    }

    public void update(List<SelectMode.SelectCourse> datas) {
        mDatas.clear();
        // Replaces all rows and redraws; a null list would throw here, since ArrayList.addAll does
        // not accept null.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


}
