/*
 * Shows MyQuestionsModel.MyQuestions items in question_item rows: the question text, its creation
 * time in the content slot, the price after "¥ " and the answer count followed by " 回答". The items
 * live in mDatas, which add appends to and update replaces, each followed by a full
 * notifyDataSetChanged. Taps go to at most one listener and report the item's index.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.MyQuestionsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own questions in MyQuestionActivity, in the row layout of QuestionAdapter. A tap
 * reports the row's position.
 */
public class MyQuestionAdapter extends RecyclerView.Adapter<MyQuestionAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The only list the adapter reads; getmDatas hands out this same instance.
     */
    private List<MyQuestionsModel.MyQuestions> mDatas = new ArrayList<>();
    /**
     * Null until setItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener mItemClickListener;

    public MyQuestionAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MyQuestionsModel.MyQuestions data = mDatas.get(position);
        holder.tv_question_title.setText(data.getQuestion());
        // The content slot shows the creation time, not a question body.
        holder.tv_question_content.setText(data.getCreated_at());
        holder.tv_question_price.setText("¥ " + data.getPrice());
        // E.g. 3 answers show as "3 回答".
        holder.tv_question_number.setText(data.getAnswers_count() + " 回答");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position indexes mDatas; the holder's adapter position would count the
                // rows LRecyclerViewAdapter puts above the items.
                if (mItemClickListener != null) {
                    // The position is fixed at bind time; update and add both call
                    // notifyDataSetChanged, which rebinds the rows, so the captured index stays
                    // current.
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Appends a further page to the existing items; the list must not be null, or addAll throws.
     */
    public void add(List<MyQuestionsModel.MyQuestions> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Drops every held item before copying in the new ones; like add, it needs a non-null list.
     */
    public void update(List<MyQuestionsModel.MyQuestions> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy: a caller's changes to it reach the screen only after a
     * notify call.
     */
    public List<MyQuestionsModel.MyQuestions> getmDatas() {
        return mDatas;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_question_title;
        TextView tv_question_content;
        TextView tv_question_number;
        TextView tv_question_price;

        ViewHolder(View itemView) {
            super(itemView);
            tv_question_title = itemView.findViewById(R.id.tv_question_title);
            tv_question_content = itemView.findViewById(R.id.tv_question_content);
            tv_question_number = itemView.findViewById(R.id.tv_question_number);
            tv_question_price = itemView.findViewById(R.id.tv_question_price);
        }
    }
}
