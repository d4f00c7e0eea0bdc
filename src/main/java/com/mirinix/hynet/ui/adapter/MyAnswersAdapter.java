/*
 * Lists answers in a RecyclerView. Each row shows the delivery user's avatar and nickname, the
 * creation time, the eval text and the delivery's question. add appends and update replaces, and
 * both refresh the whole list. Clicks report the row position through OnItemClickListener, using
 * the tag stored at bind time.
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
import com.mirinix.hynet.model.MyAnswersModel;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAnswersAdapter extends RecyclerView.Adapter<MyAnswersAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<MyAnswersModel.MyAnswers> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private Resources resources;
    private static final String TAG = MyAnswersAdapter.class.getSimpleName();
    public MyAnswersAdapter(Context context) {
        this.mContext = context;
        mInflater=LayoutInflater.from(mContext);
        mDatas=new ArrayList<>();
        resources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.comment_item_content,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // The adapter is the click listener for every row, and it reads the position from the view
        // tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyAnswersModel.MyAnswers data = mDatas.get(position);
        // The tag must be refreshed on each bind so that onClick reports the row's current
        // position.
        holder.itemView.setTag(position);//携带数据到 点击item
        // The delivery and its user may both be null. The avatar and nickname are set only when
        // both exist, so otherwise the holder keeps whatever those views showed before.
        if (data.getDelivery()!=null){
            if (data.getDelivery().getUser()!=null){
                // Loads the user image with no animation and falls back to default_head if the
                // load fails.
                Glide.with(mContext).load(data.getDelivery().getUser().getImage())
                        .dontAnimate()
                        .error(R.mipmap.default_head)
                        .into(holder.img_user_head);
                holder.tv_username.setText(data.getDelivery().getUser().getNickname());
            }

        }
        holder.tv_comment_last_time.setText(data.getCreated_at());
        holder.tv_reply_content.setText(data.getEval());
        // The question title is skipped when there is no delivery, just like the avatar block
        // above.
        if (data.getDelivery()!=null){
            holder.tv_reply_title.setText(data.getDelivery().getQuestion());
        }
    }

    @Override
    public void onClick(View v) {
        if ( mItemClickListener != null) {
            mItemClickListener.onItemClick((int)v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas!=null?mDatas.size():0;
    }

    /**
     * Appends and refreshes every row, not just the new range.
     */
    public void add(List<MyAnswersModel.MyAnswers> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Clears and refills the same list instance, so a reference obtained earlier sees the new
     * contents.
     */
    public void update(List<MyAnswersModel.MyAnswers> data) {
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * The id equals the position, so it follows the slot rather than the answer.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type. RecyclerView therefore reuses a holder only for the same
     * position and inflates a new row for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        RoundImageView img_user_head;
        TextView tv_username;
        TextView tv_comment_last_time;
        TextView tv_reply_title;
        TextView tv_reply_content;
        public ViewHolder(View itemView) {
            super(itemView);
            img_user_head=itemView.findViewById(R.id.img_user_head);
            tv_username=itemView.findViewById(R.id.tv_username);
            tv_comment_last_time=itemView.findViewById(R.id.tv_comment_last_time);
            tv_reply_title=itemView.findViewById(R.id.tv_reply_title);
            tv_reply_content=itemView.findViewById(R.id.tv_reply_content);

        }

    }
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
