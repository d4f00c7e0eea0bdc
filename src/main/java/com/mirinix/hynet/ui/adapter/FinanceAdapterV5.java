/*
 * Shows a list of news articles, one row per NewsBean, and a row's ad flag of "1" decides both
 * which parts of the row are visible and which screen a tap opens. Every row uses one layout: the
 * title, tip line and share count come from the model, and Glide loads two images. When the
 * adapter is built with isLongClick true, a long press highlights the row and reports its position
 * and article id to the OnItemClickListener, and updateItem later clears that highlight. add,
 * update and clear change the article list and redraw every row.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ArticleListV5Model;
import com.mirinix.hynet.model.BannerModel;
import com.mirinix.hynet.ui.NewsDetailActivity;
import com.mirinix.hynet.ui.WebViewActivity;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FinanceAdapterV5 extends RecyclerView.Adapter<FinanceAdapterV5.ContentImgOneHolder> {
    private static final String TAG = FinanceAdapterV5.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    /**
     * The article rows. The list is created empty in the constructor and is never null afterwards,
     * because add and update only copy in non-null, non-empty lists.
     */
    private List<ArticleListV5Model.NewsBean> news;
    private List<BannerModel> banner;

    private final int TYPE_1 = 1;
    /**
     * Fixed at construction; when it is false, setLongClick never attaches a long-press listener.
     */
    private boolean isLongClick = false;

    public FinanceAdapterV5(Context context, boolean isLongClick) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mResources = mContext.getResources();
        news = new ArrayList<>();
        this.isLongClick = isLongClick;
    }


    @Override
    public ContentImgOneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.finance_item_content_img_v5, parent, false);
        return new ContentImgOneHolder(view);
    }


    @Override
    public void onBindViewHolder(final ContentImgOneHolder holder, final int position) {
        // Declared final so the click and long-press listeners created in this bind refer to this
        // row's article.
        final ArticleListV5Model.NewsBean newsModel = news.get(position);

        setLongClick(holder.item_layout, position, newsModel);

        holder.tv_content_img_1.setText(newsModel.getTitle());
        Glide.with(mContext).load(newsModel.getImg())
                .dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.tv_content_img_head_1);

        // The tip line joins the type name and update time with " · ", so a type name A and time T
        // give "A · T".
        holder.tv_content_img_tips_1.setText(newsModel.getType_name() + " · " + newsModel.getUpdatetime());
        // These views are reset before the branch because holders are recycled. The branch then
        // sets the top label, left image, tips and share block in both cases, so nothing carries
        // over from the article shown before; the right image stays visible in both cases.
        holder.tv_content_img_top_1.setVisibility(View.VISIBLE);
        holder.tv_content_img_right_head_1.setVisibility(View.VISIBLE);
        holder.tv_content_img_tips_1.setVisibility(View.VISIBLE);
        // Ad rows show only the top label, the title and the right image. Other rows hide the top
        // label and show the left image, the tips and the share block.
        if ("1".equals(newsModel.getAd())) {
            holder.tv_content_img_top_1.setVisibility(View.VISIBLE);
            holder.tv_content_img_head_1.setVisibility(View.GONE);
            holder.tv_content_img_tips_1.setVisibility(View.GONE);
            holder.rl_transfer.setVisibility(View.GONE);
        } else {
            holder.tv_content_img_top_1.setVisibility(View.GONE);
            holder.tv_content_img_head_1.setVisibility(View.VISIBLE);
            holder.tv_content_img_tips_1.setVisibility(View.VISIBLE);
            holder.rl_transfer.setVisibility(View.VISIBLE);
        }
        holder.tv_transfer.setText(newsModel.getShare_num());
        holder.tv_content_img_right_head_1.setRoundRadius(15);
        holder.tv_content_img_right_head_1.setType(RoundImageView.TYPE_ROUND);
        // The constant "1" signature is the same for every row, so it only keeps these cache
        // entries apart from loads of the same URL that have no signature.
        Glide.with(mContext).load(newsModel.getImgurl())
                .signature(new ObjectKey("1"))
                .dontAnimate().error(R.drawable.share_icon).into(holder.tv_content_img_right_head_1);


        // Set on every bind, replacing the listener left by the article this holder showed before.
        // Ads open the web view with a fixed title and the article link. Other articles open the
        // detail screen with the link, webView_type 1, id, news type, title, content and cover.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if ("1".equals(newsModel.getAd())) {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("webView_title", "广告");
                    intent.putExtra("webView_url", newsModel.getHref_url());
                } else {
                    intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("webView_url", newsModel.getHref_url());
                    intent.putExtra("webView_type", 1);
                    intent.putExtra("news_id", newsModel.getId());
                    intent.putExtra("news_type", newsModel.getNews_type());
                    intent.putExtra("webView_title", newsModel.getTitle());
                    intent.putExtra("news_content", newsModel.getContent());
                    intent.putExtra("news_cover", newsModel.getImgurl());
                }
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // news is never null after construction, so an empty list gives 0 rows.
        return news != null ? news.size() : 0;
    }


    public interface OnItemClickListener {
        public void onItemClick(int position);

        /**
         * Called from a long press with the pressed view, its bound position and the article id.
         */
        public void update(View view, int position, int id);
    }

    /**
     * Read by the long-press listener; while it is null, a long press neither highlights the row
     * nor reports it.
     */
    public OnItemClickListener mItemClickListener;

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Null or empty input leaves the list unchanged but still redraws every row.
     */
    public void add(List<ArticleListV5Model.NewsBean> data) {
        if (data != null && data.size() > 0) {
            news.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * The list is cleared first, so null or empty input leaves the adapter empty.
     */
    public void update(List<ArticleListV5Model.NewsBean> data) {
        news.clear();
        if (data != null && data.size() > 0) {
            news.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        news.clear();
        notifyDataSetChanged();
    }


    public class ContentImgOneHolder extends RecyclerView.ViewHolder {
        private View item_layout;
        private TextView tv_content_img_1;
        private RoundImageView tv_content_img_head_1;
        private TextView tv_content_img_tips_1;
        private TextView tv_content_img_top_1;
        private RoundImageView tv_content_img_right_head_1;
        private TextView tv_transfer;
        private RelativeLayout rl_transfer;

        /**
         * item_layout is the view that gets the long-press listener and the highlight; itemView
         * gets the tap listener.
         */
        public ContentImgOneHolder(View itemView) {
            super(itemView);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);
            tv_content_img_right_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_right_head_1);
            tv_transfer = (TextView) itemView.findViewById(R.id.tv_transfer);
            rl_transfer = (RelativeLayout) itemView.findViewById(R.id.rl_transfer);
            item_layout = (View) itemView.findViewById(R.id.item_layout);
        }
    }


    /**
     * position and newsModel are captured when the row is bound, so the report names the row as it
     * was at that bind.
     */
    private void setLongClick(final View view, final int position, final ArticleListV5Model.NewsBean newsModel) {
        if (isLongClick) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        // The highlight is set on the view directly. onBindViewHolder does not
                        // touch this background, so the rebind that notifyDataSetChanged triggers
                        // leaves it in place until updateItem resets it.
                        view.setBackgroundColor(mResources.getColor(R.color.light_black_6));

                        notifyDataSetChanged();

                        mItemClickListener.update(view, position, newsModel.getId());
                    }
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Reverses the long-press highlight. The caller passes the view and position it received in
     * update; the view gets a white background and only that row is rebound.
     */
    public void updateItem(View view, int position) {
        view.setBackgroundColor(mResources.getColor(R.color.white));
        notifyItemChanged(position);
    }
}
