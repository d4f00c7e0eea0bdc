/*
 * Lists users as RecyclerView rows with an avatar, a nickname and a follow-state label, in two
 * modes chosen by the type given to the constructor. With type 0, every row shows 已关注, and the
 * button calls requestFollow, which removes the row on success. With any other type, the label
 * follows each item's status string, and requestFollow2 sends a request and then flips that
 * status. Both requests need a logged-in account, run on an io thread, and post a FollowAndThumbup
 * event on RxBus after an ok reply. Tapping a row opens that user's profile.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.FollowModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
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

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHolder> implements View.OnClickListener{

    private static final String TAG = FollowAdapter.class.getSimpleName();

    private List<FollowModel.Follow> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;

    private Resources mResources;

    /**
     * 0 selects the first mode and every other value selects the second. It is set only in the
     * constructor.
     */
    private int type = 0;

    public FollowAdapter(Context mContext,int type) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
        this.type = type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img_follow_head;
        TextView tv_follow_title;
        TextView tv_black;
        LinearLayout ll_follow_cancel;

        public ViewHolder(View view) {

            super(view);
            img_follow_head = (RoundImageView) view.findViewById(R.id.img_follow_head);
            tv_follow_title = (TextView) view.findViewById(R.id.tv_follow_title);
            tv_black = (TextView) view.findViewById(R.id.tv_black);
            ll_follow_cancel = (LinearLayout) view.findViewById(R.id.ll_follow_cancel);

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = mInflater.inflate(R.layout.follow_item_head_content, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FollowModel.Follow data = mDatas.get(position);
        // Stores the position as a tag, which onClick casts back to int.
        holder.itemView.setTag(position);
        holder.img_follow_head.setType(RoundImageView.TYPE_CIRCLE);
        Glide.with(mContext).load(data.getImage()).dontAnimate().error(R.drawable.default_head).into(holder.img_follow_head);
        holder.tv_follow_title.setText(data.getNickname());
        // Type 0 shows 已关注 in the friends_hynet_text2 colour for every row, whatever the item's
        // status.
        if (type == 0) {
            holder.tv_black.setText("已关注");
            holder.tv_black.setTextColor(mResources.getColor(R.color.friends_hynet_text2));
        }else {
            Log.d(TAG,"粉丝状态==="+data.toString());
            // Status "1" shows 已关注 in text2. Any other status shows 关注 in friends_hynet_main.
            if (data.getStatus().equals("1")){
                holder.tv_black.setText("已关注");
                holder.tv_black.setTextColor(mResources.getColor(R.color.friends_hynet_text2));
            }else {
                holder.tv_black.setText("关注");
                holder.tv_black.setTextColor(mResources.getColor(R.color.friends_hynet_main));
            }
        }
        holder.ll_follow_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Type 0 always sends 1. Otherwise, status "1" sends 1 and any other status sends
                // 2. Example: a row with status "1" sends 1, and after ok its status becomes "2"
                // and it redraws as 关注.
                if (type == 0) {
                    requestFollow(position,data.getId());
                } else {
                    requestFollow2(position,data.getId(), data.getStatus().equals("1") ? 1 : 2);
                }

            }
        });

        // A row tap opens the profile, passing the row user's id as micro_auth_user_id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonAndCompanyInfoActivity.class);
                intent.putExtra("micro_auth_user_id", data.getId());
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<FollowModel.Follow> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored and the current rows stay, so this method cannot clear the
     * list.
     */
    public void update(List<FollowModel.Follow> datas) {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((int) v.getTag());
        }
    }

    public void setItemClickListener(FollowAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * useid is the user shown in the row. It is sent as a string together with the logged-in uid.
     */
    private void requestFollow(final int index, int useid) {
        if (!AccountManager.instance().isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        int log_useid = AccountManager.instance().getAccountUid();
        // The item is captured before the call, so onNext removes this exact object even if
        // positions shift meanwhile. remove returns false when the item is already gone, and then
        // nothing is redrawn.
        final FollowModel.Follow item = mDatas.get(index);
        WebFactory.getInstance().attention(log_useid, useid + "", 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model model) {
                // Only a msg of exactly "ok" counts as success. Other replies leave the row
                // unchanged.
                if (TextUtils.equals(model.getMsg(), "ok")) {
                    RxBus.get().post(new Event.FollowAndThumbup(4));
                    if (mDatas.remove(item)) {
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // An error only logs and shows a toast, and the row stays.
                ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * status is both the value sent to the server and what decides the flip in onNext.
     */
    private void requestFollow2(final int index,int userid,final int status) {
        if (!AccountManager.instance().isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        int log_useid = AccountManager.instance().getAccountUid();
        // Captured by reference, so the status change lands on this item even if it has moved in
        // the list.
        final FollowModel.Follow item = mDatas.get(index);
        WebFactory.getInstance().attention(log_useid, userid + "", status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model model) {
                if (TextUtils.equals(model.getMsg(), "ok")) {
                    RxBus.get().post(new Event.FollowAndThumbup(4));
                    // Flips the stored status: sending 1 stores "2" and sending 2 stores "1". Then
                    // the rows are redrawn.
                    item.setStatus(status == 1 ? "2" : "1");
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int positoin);
    }
}
