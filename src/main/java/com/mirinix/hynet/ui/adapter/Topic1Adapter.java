/*
 * Shows topic records as rows of a rounded image and a name. A tap on a row's layout goes to an
 * optional OnItemClickListener with the bound position. Rows live in mDatas, which callers fill
 * through add or update, and both rebind the whole list. Topic1Holder gets its views through
 * Butter Knife, so its annotated fields must match the generated binding.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ModelCirResTopic;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Topic1Adapter extends RecyclerView.Adapter<Topic1Adapter.Topic1Holder> {

    private static final String TAG = "Topic1Adapter";

    /**
     * Backing rows, created empty in the constructor.
     */
    private List<ModelCirResTopic.ResultBean.RecordsBean> mDatas;
    private Context mContext;

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Topic1Adapter(Context context){
        mContext = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public Topic1Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic1,parent,false);
        return new Topic1Holder(view);
    }

    @Override
    public void onBindViewHolder(Topic1Holder holder, final int position) {
        ModelCirResTopic.ResultBean.RecordsBean recordsBean = mDatas.get(position);
        holder.itemView.setTag(position);
        // Style and radius are set on every bind, so a reused holder always draws rounded corners
        // of radius 5.
        holder.bgImage.setType(RoundImageView.TYPE_ROUND);
        holder.bgImage.setRoundRadius(5);

        holder.htTextv.setText(recordsBean.getName());

        // A null URL loads no image, so the view shows the default image instead of the old one.
        Glide.with(mContext)
                .load(recordsBean.getImgUrl())
                .dontAnimate()
                .error(R.mipmap.default_head)
                .into(holder.bgImage);

        // The listener captures the position at bind time; add and update call
        // notifyDataSetChanged, which rebinds all rows, so the captured value is renewed after
        // those calls.
        holder.mRLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Appends to the current rows and rebinds them all; a null list throws at addAll.
     */
    public void add(List<ModelCirResTopic.ResultBean.RecordsBean> list){
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears the current rows and refills them from list, which must not be null.
     */
    public void update(List<ModelCirResTopic.ResultBean.RecordsBean> list){
        if (mDatas != null){
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * ButterKnife.bind fills these fields through the generated Topic1Holder_ViewBinding, so they
     * must stay non-private and keep the ids used there.
     */
    static class Topic1Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.bgImage)
        RoundImageView bgImage;
        @BindView(R.id.mbView)
        ImageView mbView;
        @BindView(R.id.htTextv)
        TextView htTextv;
        @BindView(R.id.mRLayout)
        RelativeLayout mRLayout;

        Topic1Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Returns the live backing list, not a copy; changes made through it show on screen only after
     * a notify call.
     */
    public List<ModelCirResTopic.ResultBean.RecordsBean> getDatas() {
        return mDatas;
    }
}
