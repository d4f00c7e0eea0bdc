/*
 * Lists answer-index entries. Each row shows the question text, a round head image loaded through
 * Glide, a price, a date-and-type line, and an answer count. Rows live in mDatas; add appends and
 * update replaces, and both notify the RecyclerView. A tap goes through onClick, which passes the
 * position stored as the row tag to the OnItemClickListener. getmDatas exposes the backing list so
 * callers can turn that position into an entry.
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
import com.mirinix.hynet.model.AnswerIndexModel;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表适配器
 */

public class QuestionIndexAdapter extends RecyclerView.Adapter<QuestionIndexAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "QuestionIndexAdapter";
    private Context mContext;
    private List<AnswerIndexModel> mDatas;
    private LayoutInflater mInflater;
    private QuestionIndexAdapter.OnItemClickListener mItemClickListener;
    private Resources mResources;


    public QuestionIndexAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public QuestionIndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder;
        view = mInflater.inflate(R.layout.finance_item_answer_page, parent, false);
        viewHolder = new ViewHolder(view);
        // Attach a click listener to the entire row view
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a separate view type, so recycled holders stay
        // tied to one position.
        return position;
    }

    @Override
    public void onBindViewHolder(QuestionIndexAdapter.ViewHolder holder, int position) {
        AnswerIndexModel data = mDatas.get(position);
        // Stored so onClick can report which row was tapped.
        holder.itemView.setTag(position);
        holder.tv_question_title.setText(data.getQuestion());


        // If the head image fails to load, default_head is shown. Skipping the fade means a
        // recycled view swaps to the new image at once.
        Glide.with(mContext).load(data.getImage()).dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.tv_content_img_head_1);

        // Example: price 9 shows "¥ 9".
        holder.tv_question_price.setText("¥ "+data.getPrice());
        // Example: datetime T and type name N give "T•N".
        holder.tv_question_content.setText(data.getDatetime()+"•"+data.getType_name());
        // Example: a num of 5 shows "5 回答".
        holder.tv_question_number.setText(data.getNum()+" 回答");
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // Nothing happens until a listener is set; the cast expects the Integer tag from
            // onBindViewHolder.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<AnswerIndexModel> list) {
        // list must be non-null, because addAll throws NullPointerException on null.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<AnswerIndexModel> list) {
        mDatas.clear();
        // No null check here, so list must be non-null; passing an empty list clears the rows.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(QuestionIndexAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public List<AnswerIndexModel> getmDatas() {
        // Returns the backing list itself rather than a copy, so edits made through it need a
        // notify call before they show.
        return mDatas;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_question_title;
        TextView tv_question_content;
        TextView tv_question_number;
        TextView tv_question_price;
        RoundImageView tv_content_img_head_1;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_question_title = (TextView) itemView.findViewById(R.id.tv_question_title);
            tv_question_content = (TextView) itemView.findViewById(R.id.tv_question_content);
            tv_question_number = (TextView) itemView.findViewById(R.id.tv_question_number);
            tv_question_price = (TextView) itemView.findViewById(R.id.tv_question_price);
            tv_content_img_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
        }
    }
}
