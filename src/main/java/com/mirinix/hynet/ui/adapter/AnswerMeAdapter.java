/*
 * Shows a list of answer entries, each with the answerer's avatar and nickname, its creation time,
 * the answer text and the question of its delivery. The adapter is itself the click listener of
 * every row view. onBindViewHolder stores the position in the row's tag, and onClick hands that
 * tag to the registered OnItemClickListener. Entries come in through add, which appends, or
 * update, which replaces.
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

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.AnswerMeModel;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class AnswerMeAdapter extends RecyclerView.Adapter<AnswerMeAdapter.ViewHolder> implements
        View.OnClickListener{


    private static final String TAG = AnswerMeAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private List<AnswerMeModel.AnswerMe> mDatas;
    private Resources mResources;
    public AnswerMeAdapter(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public AnswerMeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.comment_item_content,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // One shared listener serves all rows. Which row was tapped is read back from the tag set
        // in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AnswerMeModel.AnswerMe answerMe = mDatas.get(position);
        // The tag is refreshed on every bind, so a recycled row reports its current position when
        // clicked.
        holder.itemView.setTag(position);
        // Avatar, nickname and question are each set only when the nested object they come from is
        // present.
        if (answerMe != null && answerMe.getEvaler() != null){
            Log.d(TAG,"头像图片:"+answerMe.getEvaler().getImage());
            Glide.with(mContext).load(answerMe.getEvaler().getImage()).dontAnimate()
                    .error(R.mipmap.default_head).into(holder.img_user_head);
        }

        if (answerMe != null && answerMe.getEvaler() != null)
        holder.tv_username.setText(answerMe.getEvaler().getNickname());
        holder.tv_comment_last_time.setText(answerMe.getCreated_at());
        holder.tv_reply_content.setText(answerMe.getEval());

        if (answerMe!= null && answerMe.getDelivery() != null)
         holder.tv_reply_title.setText(answerMe.getDelivery().getQuestion());
    }

    @Override
    public void onClick(View v) {
       if (mItemClickListener != null){
          // Clicks are ignored until setItemClickListener has been called. The cast relies on the
          // tag holding the Integer position set at bind time.
          mItemClickListener.onItemClick((int)v.getTag());
       }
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
        // Each position is its own view type, so holders are only reused for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        RoundImageView img_user_head;
        TextView tv_username,tv_comment_last_time,tv_reply_title,
                tv_reply_content;
        public ViewHolder(View itemView) {
            super(itemView);
            img_user_head = (RoundImageView)itemView.findViewById(R.id.img_user_head);
            tv_username = (TextView)itemView.findViewById(R.id.tv_username);
            tv_comment_last_time = (TextView)itemView.findViewById(R.id.tv_comment_last_time);
            tv_reply_content = (TextView)itemView.findViewById(R.id.tv_reply_content);
            tv_reply_title = (TextView)itemView.findViewById(R.id.tv_reply_title);
        }
    }

    public void add(List<AnswerMeModel.AnswerMe> dataLsit){
        mDatas.addAll(dataLsit);
        notifyDataSetChanged();
    }

    /**
     * Clears the current entries, refills the list from the given one, then redraws every row.
     */
    public void update(List<AnswerMeModel.AnswerMe> dataLsit){
        if (mDatas != null){
            mDatas.clear();
        }
        mDatas.addAll(dataLsit);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
