/*
 * Lists the answers to a question, each row showing the answerer's avatar and nickname, the
 * creation time, the answer text and a praise count with a toggle icon. Callers fill the backing
 * list with add or update, and bindView ties each row to its entry by position. Tapping the avatar
 * opens PersonAndCompanyInfoActivity for that user. Tapping the praise icon sends a praise
 * request; its response arrives on the main thread, flips the entry's praise flag and count in
 * mDatas, and then rebinds every row.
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
import com.mirinix.hynet.model.AnswerDetailModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailAdapter extends RecyclerView.Adapter<AnswerDetailAdapter.ViewHolder>{

    private static final String TAG = AnswerDetailAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Backing list for the rows. It is created empty in the constructor and never reassigned; its
     * content changes through add, update and the praise response handler.
     */
    private List<AnswerDetailModel.AnswerDetailAnswersr> mDatas;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;
    public AnswerDetailAdapter(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public AnswerDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.answer_detail_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindView(holder,position);
    }

    private void bindView(ViewHolder holder,final int position){
        // Avatar and name are set only when the entry has an evaler. The avatar click listener
        // checks the same object, so a row without one opens nothing.
        final AnswerDetailModel.AnswerDetailAnswersr data = mDatas.get(position);
        holder.itemView.setTag(position);
        final AnswerDetailModel.Evaler evaler = data.getEvaler();
        if (evaler != null){
            Glide.with(mContext).load(evaler.getImage()).dontAnimate().error(R.mipmap.default_head)
                    .into(holder.img_user_head);
            holder.tv_username.setText(evaler.getNickname());
        }
        holder.img_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaler != null){
                    Intent intent = new Intent(mContext,PersonAndCompanyInfoActivity.class);
                    // The profile screen receives the user's id, converted with Integer.valueOf,
                    // under the key micro_auth_user_id.
                    intent.putExtra("micro_auth_user_id",Integer.valueOf(evaler.getId()));
                    mContext.startActivity(intent);
                }
            }
        });
        holder.tv_tips.setText(data.getCreated_at());
        holder.tv_good_content.setText(data.getEval());
        holder.tv_good_number.setText(data.getNum());
        holder.img_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time tells request which entry in mDatas the
                // response handler updates.
                request(String.valueOf(data.getId()),position);
            }
        });
        // The praise flag picks the count colour and the icon drawable as a pair. After a response
        // flips isParise, the rebind swaps both together.
        if (data.getIsParise() == 1){ //已经点赞
            holder.tv_good_number.setTextColor(Color.parseColor("#ff9d00"));
            holder.img_good.setBackground(mResources.getDrawable(R.drawable.have_fabulous));
        }else{
            holder.tv_good_number.setTextColor(Color.parseColor("#e9eaeb"));
            holder.img_good.setBackground(mResources.getDrawable(R.drawable.no_fabulous));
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

    /**
     * Returning the position makes every row its own view type, so a recycled holder is only
     * handed back for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        RoundImageView img_user_head;
        TextView tv_username,tv_tips,tv_good_content,tv_good_number;
        ImageView img_good;
        public ViewHolder(View itemView) {
            super(itemView);
            img_user_head = (RoundImageView)itemView.findViewById(R.id.img_user_head);
            tv_username = (TextView)itemView.findViewById(R.id.tv_username);
            tv_tips = (TextView)itemView.findViewById(R.id.tv_tips);
            tv_good_content = (TextView)itemView.findViewById(R.id.tv_good_content);
            tv_good_number = (TextView)itemView.findViewById(R.id.tv_good_number);
            img_good = (ImageView)itemView.findViewById(R.id.img_good);
        }
    }


    /**
     * Appends entries after the current ones and redraws the whole list.
     */
    public void add(List<AnswerDetailModel.AnswerDetailAnswersr> datas){
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces all entries with the given ones, then redraws every row.
     */
    public void update(List<AnswerDetailModel.AnswerDetailAnswersr> datas){
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * The entry is taken at the given position now. The response handler changes that object, not
     * whatever sits at the position when the answer arrives.
     */
    private void request(String answer_id,final int position){
        final AnswerDetailModel.AnswerDetailAnswersr data = mDatas.get(position);

        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so the handler can change mDatas and call notifyDataSetChanged on the UI thread.
        WebManager.doPraise(answer_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Code 1 means the server accepted the toggle, and only then do the local
                        // flag and count change. Any other code shows the server's message as a
                        // toast.
                        if (model != null && model.getCode() == 1){
                            Log.d(TAG,"点赞成功");
                            if (data.getIsParise() == 1){
                                // When already praised, the count goes down by one, e.g. "5"
                                // becomes "4" and isParise becomes 0. If the count is already "0",
                                // it stays "0" and only isParise becomes 0.
                                if (Integer.valueOf(data.getNum()) != 0){
                                    data.setNum(String.valueOf(Integer.valueOf(data.getNum())-1));
                                }
                                data.setIsParise(0);
                            }else{
                                data.setNum(String.valueOf(Integer.valueOf(data.getNum())+1));
                                data.setIsParise(1);
                            }
                            // Redraws all rows so the new count, colour and icon appear.
                            notifyDataSetChanged();
                        }else{
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed call leaves the entry unchanged and shows a message built by
                        // ExceptionUtil.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
