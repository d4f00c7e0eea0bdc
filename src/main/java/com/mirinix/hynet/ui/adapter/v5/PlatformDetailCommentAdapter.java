/*
 * Shows a list of user comments in a RecyclerView, keeping the entries in mDatas, which update
 * replaces and add appends to, each followed by a full refresh. Binding fills each row with
 * avatar, name, comment text, time and score. By default the list is in split mode and shows at
 * most the first three comments; setSplit(false) shows all of them. Tapping a row reports the
 * comment id to the registered listener, but only when the comment belongs to the account that is
 * signed in.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.UserDetailModel2V5;
import com.mirinix.hynet.widget.ReadMoreTextView;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PlatformDetailCommentAdapter extends RecyclerView.Adapter<PlatformDetailCommentAdapter.ViewHolder> {

    private static final String TAG = PlatformAdapter1V5.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<UserDetailModel2V5.Data.CommentBean.CommentsBean> mDatas;
    private Resources mResources;
    /**
     * True by default, so a new adapter caps the visible rows at three until setSplit(false) is
     * called.
     */
    private boolean isSplit = true;

    public PlatformDetailCommentAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    /**
     * Only changes the rule used by getItemCount and sends no change notification, so set it
     * before data arrives or refresh the list afterwards.
     */
    public void setSplit(boolean split) {
        isSplit = split;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_comment_platform_detail, parent, false);
        // Passing true makes the holder bind its annotated fields; with false they would stay null
        // and binding would fail.
        return new ViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserDetailModel2V5.Data.CommentBean.CommentsBean data = mDatas.get(position);
        holder.itemView.setTag(position);
        // Falls back to default_head when the avatar image fails to load.
        Glide.with(mContext).load(data.getImage()).error(R.drawable.default_head).into(holder.img_user_head);
        holder.tv_username.setText(data.getName());

        // An empty or null comment is explicitly set to "" so a reused holder does not keep
        // showing the previous row's text.
        if (!TextUtils.isEmpty(data.getComment())) {
            holder.tv_good_content.setText(data.getComment());
        } else {
            holder.tv_good_content.setText("");
        }

        holder.tv_time.setText(data.getCreated_at());
        holder.tv_score.setText(data.getScore());

        // A new listener replaces the previous one on each bind, so the click always refers to the
        // comment currently shown in this row.
        holder.layout_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on other users' comments are ignored; the listener receives the comment id
                // from getId, not the adapter position.
                if (data.getUid() == AccountManager.instance().getAccountUid() && mItemClickListener != null)
                    mItemClickListener.onItemClick(data.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (isSplit) {
            // Example: with 5 comments in split mode the count is min(5, 3) = 3; with 2 comments
            // it is 2; outside split mode all 5 are shown.
            return mDatas != null ? Math.min(mDatas.size(), 3) : 0;
        } else {
            return mDatas != null ? mDatas.size() : 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type means each position has its own type, so holders are
        // only reused for the same position; onCreateViewHolder ignores the type and always
        // inflates the same layout.
        return position;
    }

    public void add(List<UserDetailModel2V5.Data.CommentBean.CommentsBean> data) {
        // Appends without clearing; the argument must not be null because ArrayList.addAll throws
        // on null.
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<UserDetailModel2V5.Data.CommentBean.CommentsBean> data) {
        mDatas.clear();
        // A null or empty list leaves the adapter empty but still refreshes so old rows disappear.
        if (data == null || data.size() <= 0) {
            notifyDataSetChanged();
            return;
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public List<UserDetailModel2V5.Data.CommentBean.CommentsBean> getmDatas() {
        // Returns the backing list itself; changes made through it are not signalled to the
        // RecyclerView.
        return mDatas;
    }

    /******************************* 点击事件******************************************/
    public interface OnItemClickListener {
        /**
         * Receives the comment's id, not its position in the list.
         */
        void onItemClick(int commentId);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**************************** VIewHodler *******************************/
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_user_head)
        RoundImageView img_user_head;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_good_content)
        ReadMoreTextView tv_good_content;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView( R.id.tv_time )
        TextView tv_time;
        @BindView( R.id.layout_container )
        LinearLayout layout_container;
        /**
         * When isItem is false the annotated fields are not bound and remain null.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem)
                ButterKnife.bind(this, itemView);
        }
    }
}
