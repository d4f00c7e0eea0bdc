/*
 * Binds news-flash items into RecyclerView rows that all share one layout, switching the title,
 * image strip, source link and like icon on or off per item. getItemViewType reports each item's
 * own type, and onBindViewHolder uses it to choose which parts of the row show. Taps on the
 * avatar, source link and images open screens or go to an OnItemClickListener, and sharing posts
 * the item on RxBus. Liking goes through request, which calls the server and then patches the
 * matching item in mDatas and redraws. The list is filled with add or replaced with update, and
 * getLastId reads the id of the final item.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.FlashModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.WebViewActivity;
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

public class FlashShowAdapter extends RecyclerView.Adapter<FlashShowAdapter.ViewHolder> {
    private static final String TAG = FlashShowAdapter.class.getSimpleName();
    /**
     * Backing list owned by the adapter. It is created empty in the constructor, and add, update
     * and request all change it in place.
     */
    private List<FlashModel.Flash> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;

    /**
     * Compared with FlashModel.Flash.getType() in onBindViewHolder. Any other type matches no
     * case, so only the shared parts of the row are bound.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;
    private final int TYPE_3 = 3;

    private Resources mResources;

    public FlashShowAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    /**
     * Caches the views of flash_show_item_content so binding does not search the layout again.
     * Every field is reset during binding, not here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img_flash_head; //头像
        TextView tv_flash_time; //发布时间
        TextView tv_flash_title; //标题
        TextView tv_flash_content; //内容
        LinearLayout re_img_flash; //图片布局
        ImageView img_flash_1;
        ImageView img_flash_2;
        ImageView img_flash_3;
        TextView img_flash_link; //原文链接
        LinearLayout ll_fabulous; //点赞
        ImageView img_flash_fabulous;
        TextView tv_flash_fabulous_num; //点赞数量
        LinearLayout ll_share; //分享

        public ViewHolder(View view) {

            super(view);
            img_flash_head = (RoundImageView) view.findViewById(R.id.img_flash_head);
            tv_flash_time = (TextView) view.findViewById(R.id.tv_flash_time);
            tv_flash_title = (TextView) view.findViewById(R.id.tv_flash_title);
            tv_flash_content = (TextView) view.findViewById(R.id.tv_flash_content);
            re_img_flash = (LinearLayout) view.findViewById(R.id.re_img_flash);
            img_flash_1 = (ImageView) view.findViewById(R.id.img_flash_1);
            img_flash_2 = (ImageView) view.findViewById(R.id.img_flash_2);
            img_flash_3 = (ImageView) view.findViewById(R.id.img_flash_3);
            img_flash_link = (TextView) view.findViewById(R.id.img_flash_link);
            ll_fabulous = (LinearLayout) view.findViewById(R.id.ll_fabulous);
            img_flash_fabulous = (ImageView) view.findViewById(R.id.img_flash_fabulous);
            tv_flash_fabulous_num = (TextView) view.findViewById(R.id.tv_flash_fabulous_num);
            ll_share = (LinearLayout) view.findViewById(R.id.ll_share);

        }


    }

    /**
     * Inflates the same layout whatever viewType is. The differences between types are made later
     * in onBindViewHolder by changing visibility.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = mInflater.inflate(R.layout.flash_show_item_content, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Returns the item's own type, so RecyclerView keeps a separate recycled pool for each type
     * even though the layout is the same.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills the row for mDatas at position and wires its listeners. Order matters: the title is
     * first shown or hidden by whether it is empty, and then the type switch can override that.
     * For example, a type 1 item that has a title still ends with the title hidden.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FlashModel.Flash data = mDatas.get(position);
        holder.itemView.setTag(position);
        // 设置对应布局对应数据
        final int type = data.getType();
        //加载头像
        holder.img_flash_head.setRoundRadius(0);
        Glide.with(mContext).load(data.getImage()).dontAnimate().error(R.drawable.default_head).into(holder.img_flash_head);
        // Opens the author's profile, passing the item's auth id as micro_auth_user_id.
        holder.img_flash_head.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonAndCompanyInfoActivity.class);
                intent.putExtra("micro_auth_user_id", data.getAuth_id());
                mContext.startActivity(intent);

            }
        });
        // 设置标题
        if (TextUtils.isEmpty(data.getTitle())) {
            holder.tv_flash_title.setVisibility(View.GONE);
            // Cleared as well as hidden, so a recycled row keeps no old title.
            holder.tv_flash_title.setText("");
        }else {
            holder.tv_flash_title.setVisibility(View.VISIBLE);
            // The title may carry HTML markup, which is rendered here. The source-link screen gets
            // the plain string as its title.
            holder.tv_flash_title.setText(Html.fromHtml(data.getTitle()));
        }
        //设置发布时间
        holder.tv_flash_time.setText(data.getMinutes());
        //设置内容
        holder.tv_flash_content.setText(data.getContent());
        //设置点赞数量
        holder.tv_flash_fabulous_num.setText(String.valueOf(data.getHits()));
        // 设置原文链接
        if (TextUtils.isEmpty(data.getOrigin_link())) {
            // The view is only hidden here. The old click listener stays on it but cannot be
            // tapped while the view is gone.
            holder.img_flash_link.setVisibility(View.GONE);
        } else {
            holder.img_flash_link.setVisibility(View.VISIBLE);
            holder.img_flash_link.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // Falls back to the fixed title 快讯 when the item has none.
                    intent.putExtra("webView_title", TextUtils.isEmpty(data.getTitle()) ? "快讯" : data.getTitle());
                    intent.putExtra("webView_url", data.getOrigin_link());
                    mContext.startActivity(intent);
                }
            });
        }

        //设置是否点赞，1点赞了，2没有点赞
        if (data.getIs_praise() == 1) {
            holder.img_flash_fabulous.setBackground(mResources.getDrawable(R.drawable.have_fabulous));
        } else {
            // Any value other than 1 shows the not-liked icon, so 2, 0 and unknown values all look
            // the same.
            holder.img_flash_fabulous.setBackground(mResources.getDrawable(R.drawable.no_fabulous));
        }

        // 设置布局
        switch (type) {
            case TYPE_1:
                // Type 1 always hides both the title, even one shown above, and the image strip.
                holder.tv_flash_title.setVisibility(View.GONE);
                holder.re_img_flash.setVisibility(View.GONE);
                break;
            case TYPE_2:
                holder.tv_flash_title.setVisibility(View.VISIBLE);
                holder.re_img_flash.setVisibility(View.VISIBLE);
                // All three slots are blanked first so a recycled row never shows the images of
                // the item bound before. With 0 images or more than 3, they all stay invisible.
                // INVISIBLE keeps each slot's space in the row.
                holder.img_flash_1.setVisibility(View.INVISIBLE);
                holder.img_flash_2.setVisibility(View.INVISIBLE);
                holder.img_flash_3.setVisibility(View.INVISIBLE);
                // A null list leaves the strip visible but empty, and sets no slot listeners.
                if (data.getImageArr() != null) {
                    if (data.getImageArr().size() == 1) {
                        Glide.with(mContext).load(data.getImageArr().get(0).getImgurl()).dontAnimate().into(holder.img_flash_1);
                        holder.img_flash_1.setVisibility(View.VISIBLE);
                        holder.img_flash_2.setVisibility(View.INVISIBLE);
                        holder.img_flash_3.setVisibility(View.INVISIBLE);
                    } else if(data.getImageArr().size() == 2) {
                        Glide.with(mContext).load(data.getImageArr().get(0).getImgurl()).dontAnimate().error(R.drawable.default_head).into(holder.img_flash_1);
                        Glide.with(mContext).load(data.getImageArr().get(1).getImgurl()).dontAnimate().error(R.drawable.default_head).into(holder.img_flash_2);
                        holder.img_flash_1.setVisibility(View.VISIBLE);
                        holder.img_flash_2.setVisibility(View.VISIBLE);
                        holder.img_flash_3.setVisibility(View.INVISIBLE);
                    } else if (data.getImageArr().size() == 3) {
                        Glide.with(mContext).load(data.getImageArr().get(0).getImgurl()).dontAnimate().error(R.drawable.default_head).into(holder.img_flash_1);
                        Glide.with(mContext).load(data.getImageArr().get(1).getImgurl()).dontAnimate().error(R.drawable.default_head).into(holder.img_flash_2);
                        Glide.with(mContext).load(data.getImageArr().get(2).getImgurl()).dontAnimate().error(R.drawable.default_head).into(holder.img_flash_3);
                        holder.img_flash_1.setVisibility(View.VISIBLE);
                        holder.img_flash_2.setVisibility(View.VISIBLE);
                        holder.img_flash_3.setVisibility(View.VISIBLE);
                    }
                    // Each slot reports the row position and its own index, 0, 1 or 2. Listeners
                    // are set on all three slots whatever the image count.
                    holder.img_flash_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(position,0);
                            }
                        }
                    });
                    holder.img_flash_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(position,1);
                            }
                        }
                    });
                   holder.img_flash_3.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           if (mItemClickListener != null) {
                               mItemClickListener.onItemClick(position,2);
                           }
                       }
                   });
                }

                break;
            case TYPE_3:
                // Type 3 hides only the image strip. The title keeps the visibility set by the
                // empty check above.
                holder.re_img_flash.setVisibility(View.GONE);
                break;
        }
        // Liking needs a logged-in account. Without one, the login screen opens and nothing is
        // sent.
        holder.ll_fabulous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!AccountManager.instance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Asks for the opposite of the current state: liked (1) sends 2, and anything else
                // sends 1. The row does not change until the server answers in request.
                int status = data.getIs_praise() == 1 ? 2 : 1;
                // 点赞/取消点赞
                request(data.getId(), position, status);
            }
        });

        holder.ll_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Sharing is handed off as an ApplyContent event carrying the whole item. This
                // adapter does nothing else for it.
                RxBus.get().post(new Event.ApplyContent(data));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends items after the current ones and redraws every row.
     */
    public void add(List<FlashModel.Flash> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces all items, so an empty list clears the adapter. FollowAdapter.update, by contrast,
     * ignores empty input.
     */
    public void update(List<FlashModel.Flash> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(FlashShowAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    // 点赞/取消点赞
    private void request(final int flash_id, final int position,int status){
        int userId = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().flashHits(userId, flash_id, status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model> (){

            @Override
            public void onNext(Model model) {
                Log.d(TAG,"点赞成功");
                // Looks the item up by id, not by position, so it is found even if the list
                // changed while the request ran. If the item is gone, nothing happens.
                FlashModel.Flash flash = null;
                for (FlashModel.Flash item : mDatas) {
                    if (item.getId() == flash_id) {
                        flash = item;
                        break;
                    }
                }
                if (flash == null) {
                    return;
                }
                // Example: hits 10 with is_praise 1 becomes hits 9 with is_praise 2, and hits 10
                // with is_praise 2 becomes 11 with 1. The toggle follows the item's current state
                // at reply time, not the status that was sent, and any onNext is applied.
                if (flash.getIs_praise() == 1){
                    if (flash.getIs_praise() != 0){
                        flash.setHits(flash.getHits() - 1 );
                        flash.setIs_praise(2);

                    }
                }else {
                    flash.setHits(flash.getHits() + 1);
                    flash.setIs_praise(1);
                }
                // Redraws all rows because the item's position is not tracked here.
                notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {
                // A failure only logs and shows a toast. The item keeps its like state and count.
                e.printStackTrace();
                ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * Implementers must provide both methods. This adapter calls only the two-argument form, with
     * an image index from 0 to 2.
     */
    public interface OnItemClickListener {
        void onItemClick(int positoin);

        void onItemClick(int position, int indext);
    }

    /**
     * Returns the live list itself, so changes made through it are not announced to RecyclerView.
     */
    public List<FlashModel.Flash> getmDatas() {
        return mDatas;
    }

    /**
     * Returns the id of the last item. The list must not be empty, since get(-1) throws
     * IndexOutOfBoundsException.
     */
    public int getLastId () {
        return mDatas.get(mDatas.size() - 1).getId();
    }

}
