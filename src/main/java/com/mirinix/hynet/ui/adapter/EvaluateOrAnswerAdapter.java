/*
 * Lists answers or comments, each with an avatar, author name, like state and count, time and
 * text. Taps on the reply text or the like area go to one listener. Data enters through update,
 * which replaces the list, or through add, which appends; both refresh every item.
 * onBindViewHolder shows plain text or a coloured "回复 name：content" line, depending on whether the
 * record carries a commentId. setSpan applies each colour to one character range of that line.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.EvaluateModel;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答列表
 */
public class EvaluateOrAnswerAdapter extends RecyclerView.Adapter<EvaluateOrAnswerAdapter.ViewHolder> {

    private Context mContext;
    private List<EvaluateModel.ResultBean.RecordsBean> mDatas;

    public EvaluateOrAnswerAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    /**
     * onClick reads this field when a view is clicked, not when the item is bound, so a listener
     * set after binding still takes effect.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final EvaluateModel.ResultBean.RecordsBean data = mDatas.get(position);

        // A null URL goes to the else branch. Clearing the holder's Glide request there stops an
        // image queued for the previous item from landing in this recycled one.
        if (data.getImgUrl() != null) {
            Glide.with(mContext).load(data.getImgUrl()).dontAnimate().error(R.mipmap.default_head).into(holder.mIvHead);
        } else {
            Glide.with(mContext).clear(holder.mIvHead);
            holder.mIvHead.setImageResource(R.drawable.default_head);
        }
        holder.mTvName.setText(data.getCommentatorName());
        // TextUtils.equals accepts null, so a missing flag shows icon_dz_2, like any value other
        // than "1".
        holder.mIvDz.setImageResource(TextUtils.equals(data.getIsThumbUp(), "1") ? R.drawable.icon_dz : R.drawable.icon_dz_2);
        // Joining with an empty string makes the count a CharSequence, so it is never looked up as
        // a string-resource id.
        holder.mTvDz.setText(data.getThumbUpNum() + "");
        holder.mTvTime.setText(data.getCommentTime());

        if(TextUtils.isEmpty(data.getCommentId())) {  //就是评论文章下的回复,不用申明谁回复了谁
            holder.mTvEvaluate.setText(data.getContent());
        } else {
            // Example: commented name "ab" and content "xyz" give "回复 ab：xyz", which is 9
            // characters. The three spans cover 0–3, 3–5 and 6–9, leaving the colon at 5 in the
            // default colour.
            String str = "回复 " + data.getCommentedName() + "：" + data.getContent();
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            builder = setSpan(mContext, builder, 0, ("回复" + " ").length(), R.color.light_black_18);
            builder = setSpan(mContext, builder, ("回复" + " ").length(), ("回复" + " " + data.getCommentedName()).length(), R.color.friends_hynet_blue);
            builder = setSpan(mContext, builder, ("回复" + " " + data.getCommentedName()).length() + 1, str.length(), R.color.light_black_18);
            holder.mTvEvaluate.setText(builder);
        }

        // The reply text and the like area share this one handler, so the receiver tells them
        // apart by the view it is given.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        };
        holder.mTvReply.setOnClickListener(onClickListener);
        holder.mLayDz.setOnClickListener(onClickListener);
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void add(List<EvaluateModel.ResultBean.RecordsBean> list) {
        // A null or empty list is ignored and causes no refresh.
        if (list != null && list.size() > 0) {
            this.mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void update(List<EvaluateModel.ResultBean.RecordsBean> list) {
        // A null list leaves the current data untouched instead of clearing it.
        if (this.mDatas != null && list != null) {
            this.mDatas.clear();
            this.mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mIvHead)
        RoundImageView mIvHead;
        @BindView(R.id.mTvName)
        TextView mTvName;
        @BindView(R.id.mIvDz)
        ImageView mIvDz;
        @BindView(R.id.mTvDz)
        TextView mTvDz;
        @BindView(R.id.mTvEvaluate)
        TextView mTvEvaluate;
        @BindView(R.id.mTvTime)
        TextView mTvTime;
        @BindView(R.id.mTvReply)
        TextView mTvReply;
        @BindView(R.id.mLayDz)
        LinearLayout mLayDz;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public List<EvaluateModel.ResultBean.RecordsBean> getmDatas() {
        return mDatas;
    }

    private static SpannableStringBuilder setSpan(Context context, SpannableStringBuilder builder, int start, int end, int color) {
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
