/*
 * Lists comments in a RecyclerView with two row kinds chosen by each CommentModel's item type.
 * Type 0 is a full comment row with avatar, name, time, text, praise count and praise button, and
 * type 1 is a placeholder row that update inserts alone when given no comments. Tapping the praise
 * button sends a logged-out user to the login screen, or otherwise calls the addHits web request
 * with flag 1 to praise or 2 to withdraw. On success the matching comment's count and flag are
 * toggled locally and the list is redrawn. Row taps report the bound position to the registered
 * listener.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.CommentModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MicroCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MicroCommentAdapter";

    private Context mContext;
    /**
     * Holds both real comments (type 0) and, after an empty update, a single placeholder model
     * (type 1).
     */
    private List<CommentModel> mDatas;//包含数据和子项
    private LayoutInflater mInflater;//加载布局资源

    private OnItemClickListener mItemClickListener;//Item的点击监听

    private Resources mResources;//获取资源文件

    public MicroCommentAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = this.mContext.getResources();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createViewHolder(viewType, parent);
    }

    @Override
    public int getItemViewType(int position) {
        // The model's item type is used directly as the view type, so createViewHolder and
        // bindView must agree on the values 0 and 1.
        return mDatas.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder, position);
    }

    private void bindView(RecyclerView.ViewHolder holder, final int position) {

        final CommentModel data = mDatas.get(position);

        int itemType = data.getItemType();
        // Stored so the row click listener below can read the position at click time.
        holder.itemView.setTag(position);

        switch (itemType) {
            case 0:
                final ViewHolder0 holder0 = (ViewHolder0) holder;
                Glide.with(mContext).load(data.getImage()).dontAnimate().error(R.mipmap.default_head).into(holder0.img_user_head);
                holder0.tv_username.setText(data.getNickname());
                holder0.tv_tips.setText(data.getCreated_at());
                String comment = data.getComment();
                // A reply reads "回复  " then the name, " :", two spaces and the comment, and only
                // the name plus " :" is coloured. Example: a three-letter name gives a span from 4
                // to 9, because the prefix is 4 characters and the name plus " :" covers 5 more.
                if (!TextUtils.isEmpty(data.getReplyName())) {
                    String name = data.getReplyName() + " :";
                    comment = "  " + comment;
                    String replay = "回复  " + name + comment;
                    SpannableString sp = new SpannableString(replay);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff9d00"));
                    sp.setSpan(colorSpan, "回复  ".length(), "回复  ".length() + data.getReplyName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder0.tv_good_content.setText("");
                    holder0.tv_good_content.setText(sp);
                } else {
                    holder0.tv_good_content.setText(comment);
                }
                holder0.tv_good_number.setText(String.valueOf(data.getHits()));
                // Replaced on every bind, so the listener always captures this bind's model and
                // position. The flag is 2 when the comment is already praised ("1") and 1
                // otherwise.
                holder0.img_good.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-out user is sent to login and no request is made.
                        if (!AccountManager.instance().isLogin()) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        int Flag;
                        if ("1".equals(data.getIs_praise())) {
                            Flag = 2;
                        } else {
                            Flag = 1;
                        }
                        request(data.getId(), position, Flag);
                    }
                });

                // An empty or missing praise flag is styled the same as "not praised", so any
                // value other than "1" shows the grey count and the unpraised icon.
                if (!TextUtils.isEmpty(data.getIs_praise())) {
                    if (data.getIs_praise().equals("1")) {
                        holder0.tv_good_number.setTextColor(Color.parseColor("#ff9d00"));
                        holder0.img_good.setBackground(mResources.getDrawable(R.drawable.have_fabulous));//已点赞
                    } else {
                        holder0.tv_good_number.setTextColor(Color.parseColor("#e9eaeb"));
                        holder0.img_good.setBackground(mResources.getDrawable(R.drawable.no_fabulous));//未点赞
                    }
                } else {
                    holder0.tv_good_number.setTextColor(Color.parseColor("#e9eaeb"));
                    holder0.img_good.setBackground(mResources.getDrawable(R.drawable.no_fabulous));//未点赞
                }
                // Reads the tag when clicked instead of the captured position, so it reports the
                // position from the most recent bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick((int) view.getTag());
                        }
                    }
                });
                break;
            // Placeholder rows carry no data, so nothing is bound for them.
            case 1:
                final ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<CommentModel> models) {
        // Appends after the existing rows, so a placeholder left by an earlier empty update stays
        // ahead of the new comments.
        mDatas.addAll(models);
        notifyDataSetChanged();
    }

    public void update(List<CommentModel> models) {
        // A null or empty list replaces everything with a single type-1 placeholder row, so the
        // list never goes blank after update.
        if (models != null && models.size() > 0) {
            mDatas.clear();
            mDatas.addAll(models);
            notifyDataSetChanged();
        } else {
            CommentModel commentModel = new CommentModel();
            commentModel.setItemType(1);
            mDatas.clear();
            mDatas.add(commentModel);
            notifyDataSetChanged();
        }
    }


    public class ViewHolder0 extends RecyclerView.ViewHolder {

        RoundImageView img_user_head;
        TextView tv_username;
        TextView tv_tips;
        TextView tv_good_content;
        TextView tv_good_number;
        ImageView img_good;


        public ViewHolder0(View itemView) {
            super(itemView);

            img_user_head = (RoundImageView) itemView.findViewById(R.id.img_user_head);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_tips = (TextView) itemView.findViewById(R.id.tv_tips);
            tv_good_content = (TextView) itemView.findViewById(R.id.tv_good_content);
            tv_good_number = (TextView) itemView.findViewById(R.id.tv_good_number);
            img_good = (ImageView) itemView.findViewById(R.id.img_good);

        }
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {

        RoundImageView img_user_head;
        TextView tv_username;
        TextView tv_tips;
        TextView tv_good_content;
        TextView tv_good_number;
        ImageView img_good;


        public ViewHolder1(View itemView) {
            super(itemView);

            img_user_head = (RoundImageView) itemView.findViewById(R.id.img_user_head);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_tips = (TextView) itemView.findViewById(R.id.tv_tips);
            tv_good_content = (TextView) itemView.findViewById(R.id.tv_good_content);
            tv_good_number = (TextView) itemView.findViewById(R.id.tv_good_number);
            img_good = (ImageView) itemView.findViewById(R.id.img_good);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Any view type other than 0 or 1 falls back to the placeholder layout and ViewHolder1,
     * matching bindView, which binds nothing outside type 0.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View itemView = mInflater.inflate(R.layout.video_comment_detail_item, parent, false);
                holder = new ViewHolder0(itemView);
                break;

            case 1:
                View itemView1 = mInflater.inflate(R.layout.video_comment_detail_item1, parent, false);
                holder = new ViewHolder1(itemView1);
                break;
            default:
                View itemView0 = mInflater.inflate(R.layout.video_comment_detail_item1, parent, false);
                holder = new ViewHolder1(itemView0);
        }
        return holder;
    }

    /**
     * The row is looked up again by the comment id when the response arrives on the main thread.
     */
    private void request(final int id, final int position, int Flag) {
        // The call runs on the IO scheduler and delivers results on the main thread, so the search
        // through mDatas and the redraw happen on the UI thread.
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().addHits(id, uid, Flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model model) {
                        Log.d(TAG, "点赞成功");
                        // Only type-0 rows carry a comment id; if no such row with this id
                        // remains, the response is ignored and nothing is redrawn.
                        CommentModel model1 = null;
                        for (CommentModel m : mDatas) {
                            if (m.getItemType() == 0 && m.getId() == id) {
                                model1 = m;
                                break;
                            }
                        }
                        if (model1 == null) {
                            return;
                        }
                        // The local copy mirrors the toggle. If praised with 5 hits, it becomes 4
                        // hits and "2"; if not praised, hits go up by one and the flag becomes
                        // "1". With 0 hits an unpraise only sets the flag to "2".
                        if ("1".equals(model1.getIs_praise())) {
                            if (Integer.valueOf(model1.getHits()) != 0) {
                                model1.setHits(model1.getHits() - 1);
                            }
                            model1.setIs_praise(String.valueOf(2));
                        } else {
                            model1.setHits(model1.getHits() + 1);
                            model1.setIs_praise(String.valueOf(1));
                        }
                        // A full redraw refreshes both the count text and the praise icon for the
                        // changed row.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the local count and flag are left unchanged and the error
                        // message is shown as a toast.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public CommentModel getData(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mDatas.get(position);
    }

    public List<CommentModel> getDatas() {
        // Returns the live list, not a copy.
        return mDatas;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows before it are added or removed.
        return position;
    }

}
