/*
 * Shows the current user's blacklist, one row per blocked user with a circular avatar, nickname
 * and a remove button. Tapping a row forwards its position, stored in the row tag, to the
 * OnItemClickListener. Tapping the remove area calls operateBlackList with the account uid from
 * AccountManager and the row's black_uid. When the server responds, the entry with that black_uid
 * is taken out of mDatas on the main thread and the whole list is redrawn.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.BlackListModel;
import com.mirinix.hynet.model.Model;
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

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder> implements
        View.OnClickListener{

    private static final String TAG = BlackListAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private List<BlackListModel.BlackList> mDatas;
    private Resources mResources;
    public BlackListAdapter(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public BlackListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.follow_item_head_content,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter is set as the row listener here, and onBindViewHolder replaces it with a
        // listener that calls the same onClick. Either way, the tapped row's tag reaches the item
        // listener.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BlackListAdapter.ViewHolder holder, final int position) {
        final BlackListModel.BlackList blackList = mDatas.get(position);
        holder.itemView.setTag(position);
        // The button label and the circle shape are the same for every row and are set again on
        // each bind.
        holder.tv_black.setText("解除");
        holder.img_follow_head.setType(RoundImageView.TYPE_CIRCLE);
        Glide.with(mContext).load(blackList.getImage()).dontAnimate()
                .error(R.drawable.default_head).into(holder.img_follow_head);
        holder.tv_follow_title.setText(blackList.getNickname());
        // The remove listener captures this entry's black_uid. The response handler finds the row
        // by that uid rather than by the captured position.
        holder.ll_follow_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               requestRemoveFromBlackList(position,blackList.getBlack_uid());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackListAdapter.this.onClick(v);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null){
            // The tag holds the position from the latest bind. The item listener is called only
            // when one has been set.
            mItemClickListener.onItemClick((int)v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        RoundImageView img_follow_head;
        TextView tv_follow_title;
        LinearLayout ll_follow_cancel;
        TextView tv_black;
        public ViewHolder(View itemView) {
            super(itemView);
            img_follow_head = (RoundImageView)itemView.findViewById(R.id.img_follow_head);
            tv_follow_title = (TextView)itemView.findViewById(R.id.tv_follow_title);
            ll_follow_cancel = (LinearLayout)itemView.findViewById(R.id.ll_follow_cancel);
            tv_black = (TextView)itemView.findViewById(R.id.tv_black);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only recycled for the same
        // position.
        return position;
    }


    public void add(List<BlackListModel.BlackList> dataLsit){
        mDatas.addAll(dataLsit);
        notifyDataSetChanged();
    }

    public void update(List<BlackListModel.BlackList> dataLsit){
        mDatas.clear();
        // A null or empty list just clears the adapter, and addAll is skipped for it.
        if (dataLsit != null && dataLsit.size() > 0) {
            mDatas.addAll(dataLsit);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * The call carries the logged-in account's uid and the blocked user's uid. Its result comes
     * back on the main thread, where mDatas is changed.
     */
    private void requestRemoveFromBlackList(final int position,final int blackUid){
        // operation code 2 removes the user from the blacklist
        WebFactory.getInstance().operateBlackList(
                AccountManager.instance().getAccountUid(),blackUid
                , 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Every emitted response leads to the removal below. For example, with rows
                    // for uids 7, 9 and 12 and blackUid 9, index 1 is removed and the loop stops,
                    // leaving 7 and 12. If no row has that uid, the list stays as it is.
                    @Override
                    public void onNext(Model model) {
                       // Removes the row holding this blacklisted user. The full
                       // notifyDataSetChanged rebinds every row, so later rows get their shifted
                       // positions as new tags and listeners.
                       for (int i = 0; i < mDatas.size(); i++) {
                           if (mDatas.get(i).getBlack_uid() == blackUid) {
                               mDatas.remove(i);
                               break;
                           }
                       }
                       notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the row stays and a toast shows the message from
                        // ExceptionUtil.
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
