/*
 * Lists questions. Each row shows the question text, the asker's nickname with the creation time,
 * a price, and the answer count. mDatas holds the rows; add appends and update replaces, and both
 * then notify the RecyclerView. A tap on a row goes through onClick, which reads the position
 * stored as the row tag and passes it to the registered OnItemClickListener. Callers can map that
 * position back to an item through getmDatas.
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
import com.mirinix.hynet.model.QuestionsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表适配器
 */

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "QuestionAdapter";
    private Context mContext;
    private List<QuestionsModel.Questions> mDatas;
    private LayoutInflater mInflater;
    private QuestionAdapter.OnItemClickListener mItemClickListener;
    private Resources mResources;


    public QuestionAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public QuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder;
        view = mInflater.inflate(R.layout.question_item, parent, false);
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
        // Each position is its own view type, so a holder only ever binds the position it was made
        // for.
        return position;
    }

    @Override
    public void onBindViewHolder(QuestionAdapter.ViewHolder holder, int position) {
        QuestionsModel.Questions data = mDatas.get(position);
        // onClick reads this tag back to learn the tapped position.
        holder.itemView.setTag(position);
        holder.tv_question_title.setText(data.getQuestion());
        // With no user object, only the time is shown. With one, nickname X and time T display as
        // "X•T".
        if (data.getUser() != null) {
            holder.tv_question_content.setText(data.getUser().getNickname()+"•"+data.getCreated_at());
        } else {
            holder.tv_question_content.setText(data.getCreated_at());
        }

        // Example: price 20 shows "¥ 20", and an answers_count of 3 shows "3 回答".
        holder.tv_question_price.setText("¥ "+data.getPrice());
        holder.tv_question_number.setText(data.getAnswers_count()+" 回答");
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // The tag must be the Integer set in onBindViewHolder, or the cast fails.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<QuestionsModel.Questions> list) {
        // list must be non-null, because addAll throws NullPointerException on null.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<QuestionsModel.Questions> list) {
        mDatas.clear();
        // No null check here, so list must be non-null; an empty list simply leaves the adapter
        // empty.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(QuestionAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public List<QuestionsModel.Questions> getmDatas() {
        // Returns the backing list itself, not a copy, so changes made through it appear only
        // after the caller notifies the adapter.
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

        public ViewHolder(View itemView) {
            super(itemView);
            tv_question_title = (TextView) itemView.findViewById(R.id.tv_question_title);
            tv_question_content = (TextView) itemView.findViewById(R.id.tv_question_content);
            tv_question_number = (TextView) itemView.findViewById(R.id.tv_question_number);
            tv_question_price = (TextView) itemView.findViewById(R.id.tv_question_price);
        }
    }
}
