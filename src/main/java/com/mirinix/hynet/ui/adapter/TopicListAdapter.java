/*
 * Lists topic records with a cropped head image, a name, a fixed participation text and the
 * content. A tap on a row's layout goes to an optional OnItemClickListener with the bound
 * position. Callers feed mDatas through add or update, which skip null input, and in add's case
 * empty input, before rebinding all rows.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ModelCirResTopic;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.ViewHolder> {

    private List<ModelCirResTopic.ResultBean.RecordsBean> mDatas;

    private Context mContext;

    public TopicListAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Returns the current listener, which is null until setOnItemClickListener is called.
     */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ModelCirResTopic.ResultBean.RecordsBean recordsBean = mDatas.get(position);
        holder.mTvName.setText(recordsBean.getName());
        holder.mTvNumber.setText("人参与话题");
        holder.mTvContent.setText(recordsBean.getContent());
        // Loads the image as a bitmap, centre-cropped, and shows default_head both while loading
        // and when the load fails.
        Glide.with(mContext).asBitmap()
                .load(recordsBean.getImgUrl())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .into(holder.mIvHead);

        // The position is captured at bind time; because add and update rebind all rows, it stays
        // in step with mDatas after those calls.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Appends only a non-empty list; a null or empty one leaves the rows and the display
     * untouched.
     */
    public void add(List<ModelCirResTopic.ResultBean.RecordsBean> list){
        if (list != null && list.size() > 0){
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all rows; a null list is ignored instead of clearing, so passing null keeps the old
     * rows on screen.
     */
    public void update(List<ModelCirResTopic.ResultBean.RecordsBean> list) {
        if (mDatas != null && list != null) {
            mDatas.clear();
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated
     * TopicListAdapter$ViewHolder_ViewBinding and must match the ids used there.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mIvHead)
        ImageView mIvHead;
        @BindView(R.id.mTvName)
        TextView mTvName;
        @BindView(R.id.mTvNumber)
        TextView mTvNumber;
        @BindView(R.id.mTvContent)
        TextView mTvContent;
        @BindView(R.id.mLayout)
        ConstraintLayout mLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<ModelCirResTopic.ResultBean.RecordsBean> getmDatas() {
        return mDatas;
    }
}
