/*
 * Shows a user's profile fields as rows, picking how each row looks from the bean's title string.
 * bindView first hides the content text, QR icon and avatar and shows the key and right arrow. It
 * then reveals only what that row type needs, so a reused row starts from the same state on every
 * bind. Row clicks reach the OnItemClickListener as a position. Data comes in through add or
 * update, which refresh the whole list.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserBeanModel;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so onCreateViewHolder can attach the adapter itself to each inflated
 * row; onClick reads the position back from the row's tag.
 */
public class UserDetailAdapter extends RecyclerView.Adapter<UserDetailAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "UserDetailAdapter";

    private List<UserBeanModel.UserBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;

    public UserDetailAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    @Override
    public UserDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.user_detail_item_content, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // This adapter-level listener only lasts until onBindViewHolder gives the row its own
        // listener.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UserDetailAdapter.ViewHolder holder, int position) {
        UserBeanModel.UserBean data = mDatas.get(position);
        // The position is boxed to an Integer tag for the cast in onClick.
        holder.itemView.setTag(position);
        // Replaces the listener set in onCreateViewHolder, so a click reports the position passed
        // to this bind; add and update rebind every row, which keeps it current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        bindView(holder, data, position);
    }

    private void bindView(ViewHolder holder, UserBeanModel.UserBean userBean, int position) {
        // Stays -1 when the title matches no case; the second switch then does nothing, and the
        // row shows only the key and the arrow.
        int item_type = -1;
        String key = userBean.getKey();
        String value = userBean.getValue();
        String title = userBean.getTitle();
        // Reset every optional view before choosing the row type, because the holder may carry
        // visibility from an earlier bind.
        holder.tv_show_content.setVisibility(View.GONE);
        holder.img_qr.setVisibility(View.GONE);
        holder.img_user_head.setVisibility(View.GONE);
        holder.tv_user_detail_title.setText(key);
        holder.tv_user_detail_title.setVisibility(View.VISIBLE);
        holder.img_user_detail_right.setVisibility(View.VISIBLE);
        // 根据标题判断item类型
        switch (title) {
            // Switching on a String needs a non-null title, since a null one throws
            // NullPointerException. For example, title "sex" gives type 5, which shows value as
            // text.
            case "image":
                item_type = 0;
                break;
            case "nickname":
                item_type = 1;
                break;
            case "Qr_code":
                item_type = 2;
                break;
            case "attestation_audit":
                item_type = 3;
                break;
            case "attestation_tag":
                item_type = 4;
                break;
            case "sex":
                item_type = 5;
                break;
            case "attestation_job":
                item_type = 6;
                break;
            case "attestation_company":
                item_type = 7;
                break;
            case "sign":
                item_type = 8;
                break;
            case "attestation_type":
                item_type = 9;
                break;
            case "industry_name":
                item_type = 10;
                break;
            case "attestation_name":
                item_type = 11;
                break;
            case "company_url":
                item_type = 12;
                break;
        }
        // 根据类型设置数据
        switch (item_type) {
            // For the avatar row, value is taken as an image URL and loaded into the round image
            // view.
            case 0:
                holder.img_user_head.setVisibility(View.VISIBLE);
                showImage(value, holder.img_user_head);
                break;
            case 1:
                showContent(value, holder.tv_show_content);
                break;
            // The QR row only reveals the icon; value is not shown.
            case 2:
                holder.img_qr.setVisibility(View.VISIBLE);
                break;
            case 3:
                showContent(value, holder.tv_show_content);
                break;
            case 4:
                showContent(value, holder.tv_show_content);
                break;
            case 5:
                showContent(value, holder.tv_show_content);
                break;
            case 6:
                showContent(value, holder.tv_show_content);
                break;
            case 7:
                showContent(value, holder.tv_show_content);
                break;
            case 8:
                showContent(value, holder.tv_show_content);
                break;
            // Type 9 hides the arrow with INVISIBLE, which keeps its layout space, unlike GONE.
            case 9:
                showContent(value, holder.tv_show_content);
                holder.img_user_detail_right.setVisibility(View.INVISIBLE);
                break;
            case 10:
                showContent(value, holder.tv_show_content);
                break;
            case 11:
                showContent(value, holder.tv_show_content);
                break;
            case 12:
                showContent(value, holder.tv_show_content);
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only at the same
        // position.
        return position;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // Reads the Integer tag set in onBindViewHolder.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<UserBeanModel.UserBean> beanList) {
        // Appends and redraws every row; a null list throws from addAll.
        mDatas.addAll(beanList);
        notifyDataSetChanged();
    }

    public void update(List<UserBeanModel.UserBean> beanList) {
        // Clears first so the adapter holds only the new list, then redraws every row.
        mDatas.clear();
        mDatas.addAll(beanList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img_user_head;
        TextView tv_user_detail_title;
        TextView tv_show_content;
        ImageView img_qr;
        ImageView img_user_detail_right;

        public ViewHolder(View itemView) {
            super(itemView);
            img_user_head = (RoundImageView) itemView.findViewById(R.id.img_user_head);
            tv_user_detail_title = (TextView) itemView.findViewById(R.id.tv_user_detail_title);
            tv_show_content = (TextView) itemView.findViewById(R.id.tv_show_content);
            img_qr = (ImageView) itemView.findViewById(R.id.img_qr_index);
            img_user_detail_right = (ImageView) itemView.findViewById(R.id.img_user_detail_right);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returns the adapter's own list, so edits made through it show only after a notify call.
     */
    public List<UserBeanModel.UserBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<UserBeanModel.UserBean> mDatas) {
        // Swaps the list without notifying. A null list makes getItemCount return 0, but add and
        // update would then throw.
        this.mDatas = mDatas;
    }

    // 显示文字
    private void showContent(String content, TextView tv) {
        // Null or empty content clears the text but leaves visibility alone, so after bindView's
        // reset the view stays GONE.
        if (!TextUtils.isEmpty(content)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(content);
        } else {
            tv.setText("");
        }
    }

    // 显示图片
    private void showImage(String url, RoundImageView img) {
        if (!TextUtils.isEmpty(url)) {
            // A URL containing crop_photo skips both memory and disk cache, so every bind fetches
            // it anew instead of reusing a cached copy.
            if (url.contains("crop_photo")) {
                loadImage(url, img, false);
            } else {
                loadImage(url, img, true);
            }
        } else {
            // An empty URL still goes through the cached load, and a failed load falls back to
            // default_head.
            loadImage(url, img, true);
        }
    }

    // 加载图片
    private void loadImage(String url, RoundImageView img, boolean useCache) {
        if (useCache) {
            // dontAnimate turns off Glide's fade-in; default_head fills the view when the load
            // fails.
            Glide.with(mContext).load(url).dontAnimate().error(R.drawable.default_head).into(img);
        } else {
            Glide.with(mContext).load(url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.default_head).into(img);
        }
    }
}
