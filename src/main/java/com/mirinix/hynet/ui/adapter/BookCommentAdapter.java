/*
 * Shows a list of book comments in a RecyclerView and lets a logged-in user like or unlike each
 * one. Callers fill the list through add or update. getItemViewType reads each comment's own item
 * type, createViewHolder picks a layout and holder for that type, and bindView fills in type 0
 * rows. A tap on the like icon sends a request through WebFactory with the current account uid.
 * Only when a reply arrives does the matching comment's like flag and hit count change locally
 * before the whole list redraws. Row taps go to the listener set with setItemClickListener, using
 * the position stored as the row's tag.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.BookCommentModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BookCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BookCommentAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter's own backing list. It is assigned only in the constructor, so add, update,
     * getDatas and the request callback all work on this one list object.
     */
    private List<BookCommentModel.BookComment> mDatas;
    private Resources mResources;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setItemClickListener is called; row taps do nothing while it is null.
     */
    private OnItemClickListener mItemClickListener;

    public BookCommentAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }


    @Override
    public int getItemViewType(int position) {
        // The comment's own item type picks the layout: 0 gets the full comment row, while 1 and
        // any other value get the second layout.
        return mDatas.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder, position);
    }

    /**
     * Only type 0 rows get content. A ViewHolder1 is cast, but its views are left as inflated.
     */
    private void bindView(RecyclerView.ViewHolder holder, final int position) {
        final BookCommentModel.BookComment data = mDatas.get(position);
        int viewType = data.getItemType();
        // The position is kept as the tag so the row click listener can report it when the row is
        // tapped.
        holder.itemView.setTag(position);
        switch (viewType) {
            case 0:
                ViewHolder0 viewHolder0 = (ViewHolder0) holder;
                // If the avatar fails to load, the default head image is shown instead.
                Glide.with(mContext).load(data.getImage())
                        .dontAnimate()
                        .error(R.mipmap.default_head)
                        .into(viewHolder0.img_user_head);
                viewHolder0.tv_username.setText(data.getNickname());
                viewHolder0.tv_tips.setText(data.getCreated_at());
                String  comment=data.getComment();
                viewHolder0.tv_good_content.setText(comment);
                viewHolder0.tv_good_number.setText(String.valueOf(data.getHits()));
                viewHolder0.img_good.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a login, no request is made: the login screen opens and the like
                        // state stays as it is.
                        if (!AccountManager.instance().isLogin()) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        // 1: 点赞, 2: 取消点赞
                        int operation = data.getIs_praise() == 0 ? 1 : 2;
                        // The request carries the comment id, and the reply is matched back by
                        // that id, so the local change lands on the same comment.
                        request(data.getId(), position, operation);
                    }
                });
                // Liked comments get the highlight count colour and the filled icon; others get
                // the pale colour and the empty icon. Both branches set both, so a reused row does
                // not keep the other state's look.
                if(data.getIs_praise()==1){
                    viewHolder0.tv_good_number.setTextColor(Color.parseColor("#ff9d00"));
                    viewHolder0.img_good.setBackground(mResources.getDrawable(R.drawable.have_fabulous));
                } else {
                    viewHolder0.tv_good_number.setTextColor(Color.parseColor("#e9eaeb"));
                    viewHolder0.img_good.setBackground(mResources.getDrawable(R.drawable.no_fabulous));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick((int) v.getTag());
                        }
                    }
                });
                break;
            case 1:
                ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends after the current items and redraws everything. A null list makes addAll throw
     * NullPointerException.
     */
    public void add(List<BookCommentModel.BookComment> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored, so the old comments stay on screen instead of the list
     * being cleared.
     */
    public void update(List<BookCommentModel.BookComment> datas) {
        if (datas != null && datas.size() > 0) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of the full comment row that bindView fills.
     */
    public class ViewHolder0 extends RecyclerView.ViewHolder {
        RoundImageView img_user_head;
        TextView tv_username;
        TextView tv_tips;
        TextView tv_good_content;
        TextView tv_good_number;
        ImageView img_good;


        public ViewHolder0(View view) {
            super(view);
            img_user_head = view.findViewById(R.id.img_user_head);
            tv_username = view.findViewById(R.id.tv_username);
            tv_tips = view.findViewById(R.id.tv_tips);
            tv_good_content = view.findViewById(R.id.tv_good_content);
            tv_good_number = view.findViewById(R.id.tv_good_number);
            img_good = view.findViewById(R.id.img_good);
        }
    }

    /**
     * Looks up the same view ids in the second layout; bindView sets none of them.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {

        RoundImageView img_user_head;
        TextView tv_username;
        TextView tv_tips;
        TextView tv_good_content;
        TextView tv_good_number;
        ImageView img_good;

        public ViewHolder1(View view) {
            super(view);
            img_user_head = view.findViewById(R.id.img_user_head);
            tv_username = view.findViewById(R.id.tv_username);
            tv_tips = view.findViewById(R.id.tv_tips);
            tv_good_content = view.findViewById(R.id.tv_good_content);
            tv_good_number = view.findViewById(R.id.tv_good_number);
            img_good = view.findViewById(R.id.img_good);
        }
    }


    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }


    /**
     * Example: a comment with item type 1 and one with item type 7 both inflate
     * video_comment_detail_item1 and get a ViewHolder1, because the default case repeats case 1.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.video_comment_detail_item, parent, false);
                viewHolder = new ViewHolder0(view);
                break;
            case 1:
                view = mInflater.inflate(R.layout.video_comment_detail_item1, parent, false);
                viewHolder = new ViewHolder1(view);
                break;
            default:
                view = mInflater.inflate(R.layout.video_comment_detail_item1, parent, false);
                viewHolder = new ViewHolder1(view);
                break;
        }
        return viewHolder;
    }



    /**
     * The call runs on the io scheduler and its result is delivered on the main thread, so onNext
     * changes mDatas and notifies the adapter on the UI thread.
     */
    private void request(final int comment_id, final int position, int operation) {
        // The uid is read from the current account at tap time.
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().operateCommentHits(uid, comment_id, operation).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        Log.d(TAG,"点赞成功");
                        // The comment is searched by id rather than taken at the stored position,
                        // so it is still found if the list order changed while the request was
                        // pending. If no comment has that id, nothing changes.
                        BookCommentModel.BookComment comment = null;
                        for (BookCommentModel.BookComment item : mDatas) {
                            if (item.getId() == comment_id) {
                                comment = item;
                                break;
                            }
                        }
                        if (comment == null) {
                            return;
                        }
                        // Example: an unliked comment with 5 hits becomes liked with 6, and
                        // bindView then shows it in the highlight colour. A liked comment with 5
                        // hits becomes unliked with 4.
                        if (comment.getIs_praise()==1) {
                                        // A liked item with 0 hits becomes unliked with 0, so the
                                        // count never goes below zero.
                                        if(comment.getHits()!=0){
                                            comment.setHits(comment.getHits()-1);
                                        }
                                        comment.setIs_praise(0);
                        } else {
                                        comment.setHits(comment.getHits() + 1);
                                        comment.setIs_praise(1);
                        }
                        // The whole list redraws, which rebinds the icon, colour and count of
                        // every row.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, only the stack trace is printed; the comment keeps its old
                        // like state and count.
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public BookCommentModel.BookComment getData(int position) {
        return mDatas.get(position);
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it show only after the next
     * notify call.
     */
    public List<BookCommentModel.BookComment> getDatas() {
        return mDatas;
    }

}
