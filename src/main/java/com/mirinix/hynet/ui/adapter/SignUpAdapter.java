/*
 * Shows a list of sign-up activities in which each row has a title, a sign-up button and a share
 * icon. Rows come from an internal list that callers replace with update or extend with add.
 * Tapping a row opens SignUpDetailActivity with the activity's link, after appending the
 * AES-encoded account uid as a user_msg query parameter. The sign-up button sends WebManager.apply
 * on an IO thread and reports the reply as a toast on the main thread. The share icon posts an
 * Event.ApplyContent carrying the item on RxBus.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.ActivitiesModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.ui.SignUpDetailActivity;
import com.mirinix.hynet.utils.AESUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SignUpAdapter extends RecyclerView.Adapter<SignUpAdapter.ViewHolder>  implements View.OnClickListener {
    private static final String TAG = SignUpAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ActivitiesModel.Activities> mDatas;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;

    /**
     * The id is the position, not something taken from the item, so an item gets a new id whenever
     * its position changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every position its own view type, so a holder is only ever
     * reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public SignUpAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
       mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sign_up_item_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // onBindViewHolder later sets its own listener on this same itemView, and that replaces
        // this one.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActivitiesModel.Activities data = mDatas.get(position);
        // The tag stores the position as an Integer, and the adapter's onClick casts it back.
        holder.itemView.setTag(position);
        holder.tv_sign_up_title.setText(data.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = data.getHerf_url();
                // Picks the separator for the extra parameter. For example, a link like page?id=3
                // becomes page?id=3&user_msg=<encoded uid>, and a plain link like page becomes
                // page?user_msg=<encoded uid>.
                if (!TextUtils.isEmpty(url) && data.getHerf_url().contains("?")) {
                    // The account uid is turned into a string and passed through AESUtil.AESEncode
                    // before it is appended.
                    url = url + "&user_msg=" + AESUtil.AESEncode(String.valueOf(AccountManager.instance().getAccountUid()));
                } else {
                    url = url + "?user_msg=" + AESUtil.AESEncode(String.valueOf(AccountManager.instance().getAccountUid()));
                }
                Intent intent = new Intent(mContext, SignUpDetailActivity.class);
                intent.putExtra("title", data.getName());
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        });
        holder.tv_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the activity id. The outcome arrives later through the observer in
                // requestApply.
                requestApply(data.getId());
            }
        });
        holder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not share anything itself. It hands the whole item to whatever
                // subscribes to Event.ApplyContent.
                RxBus.get().post(new Event.ApplyContent(data));
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Does nothing until setItemClickListener has supplied a listener.
        if(mItemClickListener != null){
            mItemClickListener.onItemClick((int)v.getTag());
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, although the constructor always creates one.
        return mDatas != null ? mDatas.size() : 0;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);

            tv_sign_up_title = (TextView) itemView.findViewById(R.id.tv_sign_up_title);
            tv_sign_up = (TextView) itemView.findViewById(R.id.tv_sign_up);
            img_share = (ImageView) itemView.findViewById(R.id.img_share);

        }
        TextView tv_sign_up_title;
        TextView tv_sign_up;
        ImageView img_share;
    }

    public void add(List<ActivitiesModel.Activities> datas) {
        int size = mDatas.size();
        mDatas.addAll(datas);
        // Appends the new items and redraws the whole list rather than only the inserted range.
        notifyDataSetChanged();
    }


    /**
     * Replaces the current content with the given items. The list passed in is copied element by
     * element and not kept.
     */
    public void update(List<ActivitiesModel.Activities> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The request runs on the IO scheduler, and its result is observed on the main thread so that
     * the toasts and notifyDataSetChanged run on the UI thread.
     */
    private void requestApply( int postid) {

        WebManager.apply(postid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {

                        // Code 0 shows a success toast and redraws the list, code 10000 shows the
                        // already-registered toast, and any other reply shows the server's own msg
                        // text.
                        if (model != null && model.getCode() == 0) {
                            ToastUtil.getInstance(mContext).showToast("报名成功");
                            notifyDataSetChanged();
                        }else if (model != null && model.getCode() == 10000) {
                            ToastUtil.getInstance(mContext).showToast("您已报名");
                        }else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast("报名失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
