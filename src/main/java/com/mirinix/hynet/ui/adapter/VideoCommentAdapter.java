/*
 * Shows video comments in a RecyclerView, with a placeholder row when there are none, and lets the
 * user like or unlike a comment. Each VideoComment's item type picks both the layout in
 * createViewHolder and the branch in bindView. Type 0 is a full comment row, and every other type
 * gets the placeholder layout. Tapping the like icon sends a praise request through WebFactory on
 * an IO thread. The result arrives on the main thread, where the matching comment's count and flag
 * are changed in mDatas and every row is redrawn. update replaces the list, add appends to it, and
 * row taps reach the registered OnItemClickListener with the row position.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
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
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.VideoComment;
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

public class VideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = VideoCommentAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Backing list for every row, holding both type-0 comments and the type-1 placeholder;
     * getDatas hands out this same list.
     */
    private List<VideoComment> mDatas;

    private OnItemClickListener mItemClickListener;

    private LayoutInflater mInflater;

    private Resources mResources;

    public VideoCommentAdapter(Context context) {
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
        // The view type comes from the data item itself, so the placeholder that update inserts
        // gets its own layout with no separate header or footer count.
        VideoComment data = mDatas.get(position);
        return data.getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder, position);
    }

    private void bindView(RecyclerView.ViewHolder holder, final int position) {
        final VideoComment data = mDatas.get(position);
        int itemType = data.getItemType();
        // The position is stored on the row so the row click listener can read it back from the
        // view tag; each notifyDataSetChanged rebinds every row, which keeps the tag current.
        holder.itemView.setTag(position);
        switch (itemType) {
            case 0:
                final ViewHolder0 holder0 = (ViewHolder0) holder;

                Glide.with(mContext).load(data.getImage()).dontAnimate().error(R.mipmap.default_head).into(holder0.img_user_head);
                holder0.tv_username.setText(data.getNickname());
                holder0.tv_tips.setText(data.getUpdatetime());
                String comment_content = data.getComment_content();
                String user_f_name = data.getUser_f_name();
                // When the comment replies to another user, the text becomes the reply prefix,
                // that user's name and a colon, then two spaces and the content.
                if (!TextUtils.isEmpty(user_f_name)) {
                    String replay = "回复  ";
                    String text = user_f_name + " :";
                    String text2 = "  " + comment_content;
                    SpannableString ss = new SpannableString(replay + text + text2);

                    // The span starts after the prefix and covers the name plus " :". For example,
                    // with name "Ann" the prefix is 4 characters, so the span runs from 4 to
                    // 4+3+2=9 and covers "Ann :".
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9d00")), replay.length(), replay.length() + data.getUser_f_name().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder0.tv_good_content.setText("");
                    holder0.tv_good_content.setText(ss);
                } else {
                    holder0.tv_good_content.setText(comment_content);
                }

                holder0.tv_good_number.setText(String.valueOf(data.getPraise_num()));
                holder0.img_good.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The request type follows the current flag: a liked comment ("1") sends
                        // type 2, and anything else, including null or empty, sends type 1.
                        int type;
                        if ("1".equals(data.getIs_praise())) {
                            type = 2;
                        } else {
                            type = 1;
                        }
                        request(data.getC_id(), position, type);
                    }
                });

                // Only a flag of exactly "1" shows the highlighted count and the liked drawable;
                // null, empty and every other value show the unliked look.
                if (TextUtils.isEmpty(data.getIs_praise())) {
                    holder0.tv_good_number.setTextColor(Color.parseColor("#e9eaeb"));
                    holder0.img_good.setBackground(mResources.getDrawable(R.drawable.no_fabulous));
                } else {
                    if (data.getIs_praise().equals("1")) {
                        holder0.tv_good_number.setTextColor(Color.parseColor("#ff9d00"));
                        holder0.img_good.setBackground(mResources.getDrawable(R.drawable.have_fabulous));
                    } else {
                        holder0.tv_good_number.setTextColor(Color.parseColor("#e9eaeb"));
                        holder0.img_good.setBackground(mResources.getDrawable(R.drawable.no_fabulous));
                    }
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick((Integer) v.getTag());
                        }

                    }
                });
                break;

            // Placeholder rows show only their layout; nothing is bound and no click listener is
            // set.
            case 1:
                ViewHolder1 holder1 = (ViewHolder1) holder;

                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends without checking for duplicates and redraws every row; datas must not be null, or
     * addAll throws.
     */
    public void add(List<VideoComment> datas) {
        mDatas.addAll(datas);

        notifyDataSetChanged();
    }

    public void update(List<VideoComment> datas) {

        if (datas == null || datas.size() <= 0) {
            // an empty list shows a single placeholder item
            VideoComment model = new VideoComment();
            model.setItemType(1);
            mDatas.clear();
            mDatas.add(model);
            notifyDataSetChanged();
        } else {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Any view type other than 0 falls back to the placeholder layout, so an unexpected type still
     * gets a holder.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.video_comment_detail_item, parent, false);
                holder = new ViewHolder0(view);
                break;

            case 1:
                view = mInflater.inflate(R.layout.video_comment_detail_item1, parent, false);
                holder = new ViewHolder1(view);
                break;

            default:
                view = mInflater.inflate(R.layout.video_comment_detail_item1, parent, false);
                holder = new ViewHolder1(view);
                break;
        }

        return holder;
    }


    /**
     * Holds the views of a full comment row, looked up once when the row is created so that
     * binding does no lookups.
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
            img_user_head = (RoundImageView) view.findViewById(R.id.img_user_head);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            tv_good_content = (TextView) view.findViewById(R.id.tv_good_content);
            tv_good_number = (TextView) view.findViewById(R.id.tv_good_number);
            img_good = (ImageView) view.findViewById(R.id.img_good);
        }
    }

    /**
     * Looks up the same ids in the placeholder layout, but bindView reads none of these fields.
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
            img_user_head = (RoundImageView) view.findViewById(R.id.img_user_head);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            tv_good_content = (TextView) view.findViewById(R.id.tv_good_content);
            tv_good_number = (TextView) view.findViewById(R.id.tv_good_number);
            img_good = (ImageView) view.findViewById(R.id.img_good);
        }
    }

    /**
     * Sends a like (type 1) or unlike (type 2) for comment c_id as the current account. On success
     * the comment is found again by c_id rather than by position, so the right comment is still
     * found if rows moved during the request.
     */
    private void request(final int c_id, final int position, int type) {
        int account_uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().praise("3", c_id, account_uid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Only code 1 counts as success, and only then is local state changed; any
                        // other code leaves the shown count as it was and shows the server
                        // message.
                        if (model != null && model.getCode() == 1) {
                            Log.d(TAG, "点赞成功");

                            VideoComment model1 = null;
                            // Only the first type-0 item with this c_id is changed; the
                            // placeholder row is skipped.
                            for (VideoComment item : mDatas) {
                                if (item.getItemType() == 0 && item.getC_id() == c_id) {
                                    model1 = item;
                                    break;
                                }
                            }
                            if (model1 == null) {
                                return;
                            }
                            if ("1".equals(model1.getIs_praise())) {
                                // A liked comment is unliked. The count goes down only while it
                                // is above zero.
                                if (Integer.valueOf(model1.getPraise_num()) != 0) {
                                    model1.setPraise_num(model1.getPraise_num() - 1);
                                }
                                // The flag becomes "2" rather than empty, which bindView and the
                                // like click handler both treat as not liked.
                                model1.setIs_praise(String.valueOf(2));
                            } else {
                                model1.setPraise_num(model1.getPraise_num() + 1);
                                model1.setIs_praise(String.valueOf(1));
                            }

                            // Redraws every row so the changed count, colour and icon appear.
                            VideoCommentAdapter.this.notifyDataSetChanged();
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure the user only sees a toast; the comment
                        // keeps its old count and flag.
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public VideoComment getData(int position) {
        return mDatas.get(position);
    }

    /**
     * Returns the live backing list, not a copy; changes made through it show only after a notify
     * call.
     */
    public List<VideoComment> getDatas() {
        return mDatas;
    }
}
