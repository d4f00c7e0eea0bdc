/*
 * Feeds a RecyclerView with a mixed list of NewsModel rows, each drawn by a holder class chosen
 * from the row's news_type. getItemViewType hands that number to createViewHolder, which inflates
 * the matching layout. onBindViewHolder then switches on the same number to cast the holder back,
 * fill its views through Glide and text setters, and wire taps that start detail, web, video, list
 * or login screens. Some rows host a horizontal nested RecyclerView whose adapter is built during
 * bind. The news list is the only shared data: add, update and clear change it, and setLongClick
 * and updateItem let an outside OnItemClickListener highlight a long-pressed row and later restore
 * it.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AnswerIndexModel;
import com.mirinix.hynet.model.ImageUrlModel;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.ui.AnswerDetailActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MicroListActivity;
import com.mirinix.hynet.ui.NewsDetailActivity;
import com.mirinix.hynet.ui.QuestionActivity;
import com.mirinix.hynet.ui.SpecialListActivity;
import com.mirinix.hynet.ui.SpecialPageActivity;
import com.mirinix.hynet.ui.VideoActivity;
import com.mirinix.hynet.ui.WebViewActivity;
import com.mirinix.hynet.widget.MyImageSpan;
import com.mirinix.hynet.widget.RoundImageView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row's view type is its news_type. Adding a type therefore needs a case in createViewHolder and
 * one in onBindViewHolder that use the same holder class, or the cast in the bind switch throws a
 * ClassCastException.
 */
public class FinanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FinanceAdapter";

    /**
     * The inflater, context and resources are taken once in the constructor and reused by every
     * create and bind call. mContext also starts every screen opened from a row tap.
     */
    private LayoutInflater mInflater;
    private Context mContext;
    private Resources mResources;

    /**
     * Backing list for every adapter position. It is created empty in the constructor and changes
     * through add, update and clear, or through callers holding the reference returned by getNews.
     */
    private List<NewsModel> news;
    /**
     * Receives long-press callbacks from setLongClick and may stay null, in which case a long
     * press does nothing. Being public, it can be assigned directly as well as through
     * setmItemClickListener.
     */
    public OnItemClickListener mItemClickListener;

    /**
     * 1 单图
     */
    private final int TYPE_1 = 1;
    /**
     * 2 无图
     */
    private final int TYPE_2 = 2;
    /**
     * 4 视频
     */
    private final int TYPE_4 = 4;
    /**
     * 6 三图
     */
    private final int TYPE_6 = 6;
    /**
     * Type 99 maps to Advert2Holder on the finance_item_advert2 layout, and its row opens
     * WebViewActivity.
     */
    private final int TYPE_99 = 99;

    /**
     * 21 uses SpecialHolder and 22 uses AdvertHolder, whose look is further split by banner_type.
     * 51 and 23 both inflate finance_item_special2, but with Special2Holder and Special3Holder
     * respectively.
     */
    private final int TYPE_21 = 21;
    private final int TYPE_51 = 51;
    private final int TYPE_22 = 22;
    private final int TYPE_23 = 23;

    /**
     * 问答
     */
    private final int TYPE_26 = 26;
    /**
     * Type 25 is a single question row on the question_item layout, bound through
     * AnswerSingleHolder.
     */
    private final int TYPE_25 = 25;

    /**
     * 广告3
     */
    private final int TYPE_27 = 27;

    /**
     * Fixed for the adapter's lifetime. When false, setLongClick attaches nothing, so no row
     * reacts to a long press.
     */
    private boolean isLongClick = false;

    /**
     * The boolean is only stored here; it is read again on every bind through setLongClick.
     */
    public FinanceAdapter(Context context, boolean isLongClick) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = mContext.getResources();
        news = new ArrayList<>();
        this.isLongClick = isLongClick;
    }

    /**
     * Returns the row's news_type unchanged, so the number RecyclerView later passes to
     * onCreateViewHolder is the value onBindViewHolder switches on. For example, a row with
     * news_type 6 reaches createViewHolder as viewType 6 and gets ContentImgOne3Holder.
     */
    @Override
    public int getItemViewType(int position) {
        return news.get(position).getNews_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 此处根据viewType不同返回不同ViewHolder
        return createViewHolder(viewType, parent);
    }

    /**
     * Maps a viewType to a layout and holder, inflating with attachToRoot false because
     * RecyclerView attaches item views itself. A type not listed, such as 7, falls to the default
     * single-image layout, and onBindViewHolder's default branch then leaves that view as
     * inflated.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_1:
                View view = mInflater.inflate(R.layout.finance_item_content_img, parent, false);
                holder = new ContentImgOneHolder(view);
                break;
            case TYPE_2:
                view = mInflater.inflate(R.layout.finance_item_content, parent, false);
                holder = new ContentOneHolder(view);
                break;
            // Shares its layout with TYPE_23, so the two types differ only by holder class.
            case TYPE_51:
                view = mInflater.inflate(R.layout.finance_item_special2, parent, false);
                holder = new Special2Holder(view);
                break;
            case TYPE_6:
                view = mInflater.inflate(R.layout.finance_item_content_img3, parent, false);
                holder = new ContentImgOne3Holder(view);
                break;
            case TYPE_4:
                view = mInflater.inflate(R.layout.finance_item_video, parent, false);
                holder = new VideoHolder(view);
                break;
            case TYPE_99:
                view = mInflater.inflate(R.layout.finance_item_advert2, parent, false);
                holder = new Advert2Holder(view);
                break;
            case TYPE_21:
                view = mInflater.inflate(R.layout.finance_item_special, parent, false);
                holder = new SpecialHolder(view);
                break;
            case TYPE_22:
                view = mInflater.inflate(R.layout.finance_item_advert, parent, false);
                holder = new AdvertHolder(view);
                break;
            case TYPE_23:
                view = mInflater.inflate(R.layout.finance_item_special2, parent, false);
                holder = new Special3Holder(view);
                break;

            case TYPE_26:
                view = mInflater.inflate(R.layout.finance_item_answer_special, parent, false);
                holder = new AnswerMoreHolder(view);
                break;
            case TYPE_25:
                view = mInflater.inflate(R.layout.question_item, parent, false);
                holder = new AnswerSingleHolder(view);
                break;

            case TYPE_27:
                view = mInflater.inflate(R.layout.finance_advert3, parent, false);
                holder = new Advert3Holder(view);
                break;

            default:
                view = mInflater.inflate(R.layout.finance_item_content_img, parent, false);
                holder = new ContentImgOneHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Replaces any earlier listener. setLongClick reads the field when the press happens, so a
     * listener set after binding still receives later long presses.
     */
    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Reads the type from the model rather than the holder. Both match because getItemViewType
     * returns the same field, so each cast below agrees with the holder built in createViewHolder.
     * Listeners are set anew on every bind, replacing those a recycled view carried from its
     * previous row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous listeners below capture the row they were bound for.
        final NewsModel newsModel = news.get(position);
        int type = newsModel.getNews_type();
        switch (type) {
            case TYPE_1:
                ContentImgOneHolder contentImgOneHolder = (ContentImgOneHolder) holder;
                setLongClick(contentImgOneHolder.item_layout, position, newsModel);
                contentImgOneHolder.tv_content_img_1.setText(newsModel.getTitle());
                // Glide shows default_head when the avatar load fails. dontAnimate skips the
                // crossfade, so a recycled view switches image without a fade.
                Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(contentImgOneHolder.tv_content_img_head_1);
                // The tips line joins datetime and type name with one space; for example, "09:30"
                // and "Macro" give "09:30 Macro".
                contentImgOneHolder.tv_content_img_tips_1.setText(newsModel.getDatetime() + " " + newsModel.getType_name());
                // The top badge shows only when top_ok is exactly the string "1". The isEmpty
                // check runs first, so a null value never reaches equals. The same test recurs in
                // the other article rows.
                if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
                    contentImgOneHolder.tv_content_img_top_1.setVisibility(View.VISIBLE);
                } else {
                    contentImgOneHolder.tv_content_img_top_1.setVisibility(View.GONE);
                }
                // Rounding is applied on every bind, so each recycled image view is set up the
                // same way whatever row it last showed.
                contentImgOneHolder.tv_content_img_right_head_1.setRoundRadius(15);
                contentImgOneHolder.tv_content_img_right_head_1.setType(RoundImageView.TYPE_ROUND);
                // The fixed ObjectKey signature becomes part of Glide's cache key. This image is
                // therefore cached apart from the same URL loaded with another signature, such as
                // "22" in the advert row.
                Glide.with(mContext).load(newsModel.getImgurl()).signature(new ObjectKey("1")).dontAnimate().error(R.drawable.share_icon).into(contentImgOneHolder.tv_content_img_right_head_1);
                // The market strip needs both a name and a range percent. If either is null or
                // empty, the whole strip is hidden so a recycled view shows no earlier quote.
                if (!TextUtils.isEmpty(newsModel.getName()) && !TextUtils.isEmpty(newsModel.getRangePercent())) {
                    contentImgOneHolder.layout_market.setVisibility(View.VISIBLE);
                    contentImgOneHolder.tv_market_title.setText(newsModel.getName());
                    contentImgOneHolder.tv_market_zf.setText(newsModel.getRangePercent());
                    // Any minus sign anywhere in the text picks green, otherwise red; for example,
                    // "-1.25%" is green while "0.80%" and "+0.80%" are red.
                    if (newsModel.getRangePercent().contains("-")) {
                        contentImgOneHolder.tv_market_zf.setTextColor(mResources.getColor(R.color.k_chat_text_green));
                    } else {
                        contentImgOneHolder.tv_market_zf.setTextColor(mResources.getColor(R.color.k_chat_text_red));
                    }
                } else {
                    contentImgOneHolder.layout_market.setVisibility(View.GONE);
                }
                contentImgOneHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends webView_type 1. The three-image row sends 2 to the same screen
                        // with otherwise the same extras.
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 1);
                        intent.putExtra("news_id", newsModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("news_content", newsModel.getContent());
                        intent.putExtra("news_cover", newsModel.getImgurl());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_2:
                ContentOneHolder contentOneHolder = (ContentOneHolder) holder;

                // One-character string whose only character is covered by the flash_head drawable
                // through MyImageSpan. The 50 by 50 pixel bounds set the size at which the
                // drawable is drawn.
                SpannableString ss = new SpannableString(" ");
                Drawable image = mResources.getDrawable(R.drawable.flash_head);
                image.setBounds(0, 0, 50, 50);
                MyImageSpan span = new MyImageSpan(image);
                ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                SpannableString string = new SpannableString(newsModel.getDescription() == null ? "" : newsModel.getDescription());
                ForegroundColorSpan norTitleSpan = new ForegroundColorSpan(Color.BLACK);
                // The span end is capped at the description length so setSpan stays inside the
                // string; for example, a 30-character title over a 12-character description
                // colours characters 0 to 12.
                string.setSpan(norTitleSpan, 0, Math.min(newsModel.getTitle().length(), string.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // Cleared first because append adds to the current text. Without this, a recycled
                // view would keep the previous row's icon and description ahead of the new ones.
                contentOneHolder.tv_content_2.setText("");
                contentOneHolder.tv_content_2.append(ss);
                // Two spaces separate the icon from the description. The end ellipsis only takes
                // effect if the text view's line count is limited.
                contentOneHolder.tv_content_2.append("  " + newsModel.getDescription());
                contentOneHolder.tv_content_2.setEllipsize(TextUtils.TruncateAt.END);
                Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(contentOneHolder.img_content_img_2);
                contentOneHolder.tv_content_tips_2.setText(newsModel.getDatetime() + " " + newsModel.getType_name());

                if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
                    contentOneHolder.tv_content_top_2.setVisibility(View.VISIBLE);
                } else {
                    contentOneHolder.tv_content_top_2.setVisibility(View.GONE);
                }
                contentOneHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a plain web view with an empty title and only the link; no id or
                        // type is passed, unlike the detail screen.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("webView_title", "");
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_21:
                SpecialHolder specialHolder = (SpecialHolder) holder;
                // Long-press handling attaches to item_layout inside the row, not to itemView,
                // which carries the tap listener.
                setLongClick(specialHolder.item_layout, position, newsModel);
                // Radius 15 rounds the main picture and 25 the second image, which is then hidden.
                // The title text is set, but its view is hidden too.
                specialHolder.img_content_special_3.setRoundRadius(15);
                specialHolder.img_content_special_3.setType(RoundImageView.TYPE_ROUND);
                specialHolder.img_content_special_4.setRoundRadius(25);
                specialHolder.img_content_special_4.setType(RoundImageView.TYPE_ROUND);
                specialHolder.img_content_special_4.setVisibility(View.GONE);
                Glide.with(mContext).load(newsModel.getImgurl()).dontAnimate().error(R.mipmap.default_head).into(specialHolder.img_content_special_3);
                specialHolder.tv_content_title_3.setText(newsModel.getTitle());
                specialHolder.tv_content_title_3.setVisibility(View.GONE);
                specialHolder.tv_title_special.setText("专题");
                // The "more" area opens SpecialPageActivity without extras. A tap elsewhere on the
                // row opens SpecialListActivity with this row's id under micro_list_id.
                specialHolder.ll_special_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, SpecialPageActivity.class));
                    }
                });
                specialHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SpecialListActivity.class);
                        intent.putExtra("micro_list_id", newsModel.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_22:
                AdvertHolder advertHolder = (AdvertHolder) holder;
                setLongClick(advertHolder.item_layout, position, newsModel);
                // Both label colours are reset to white on every bind, before the banner_type
                // branch picks which panel to show.
                advertHolder.advert_2.setTextColor(mResources.getColor(R.color.white));
                advertHolder.advert_4.setTextColor(mResources.getColor(R.color.white));
                // banner_type 2 shows the single rounded image panel, and 3 shows the panel with
                // title, avatar and side image. Any other value, such as 0, falls back to the same
                // panel as 2. Each branch sets both panels' visibility, so a recycled view never
                // shows both.
                int banner_type = newsModel.getBanner_type();
                if (banner_type==2){
                    advertHolder.img_advert_22.setRoundRadius(15);
                    advertHolder.img_advert_22.setType(RoundImageView.TYPE_ROUND);
                    // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result
                    // on disk. The "22" signature keeps these entries separate from those loaded
                    // with "1".
                    Glide.with(mContext).load(newsModel.getImgurl()).signature(new ObjectKey("22")).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.default_head).into(advertHolder.img_advert_22);
                    advertHolder.fl_banner_type_2.setVisibility(View.VISIBLE);
                    advertHolder.fl_banner_type_3.setVisibility(View.GONE);
                }else if (banner_type==3){
                    // Fills the same fields, badge rule and "1"-signed side image as the
                    // single-image row, using this holder's copies of those views.
                    advertHolder.tv_content_img_1.setText(newsModel.getTitle());
                    Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(advertHolder.tv_content_img_head_1);
                    advertHolder.tv_content_img_tips_1.setText(newsModel.getDatetime() + " " + newsModel.getType_name());
                    if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
                        advertHolder.tv_content_img_top_1.setVisibility(View.VISIBLE);
                    } else {
                        advertHolder.tv_content_img_top_1.setVisibility(View.GONE);
                    }
                    advertHolder.tv_content_img_right_head_1.setRoundRadius(15);
                    advertHolder.tv_content_img_right_head_1.setType(RoundImageView.TYPE_ROUND);
                    Glide.with(mContext).load(newsModel.getImgurl()).signature(new ObjectKey("1")).dontAnimate().error(R.drawable.share_icon).into(advertHolder.tv_content_img_right_head_1);
                    advertHolder.fl_banner_type_2.setVisibility(View.GONE);
                    advertHolder.fl_banner_type_3.setVisibility(View.VISIBLE);
                }else {
                    advertHolder.img_advert_22.setRoundRadius(15);
                    advertHolder.img_advert_22.setType(RoundImageView.TYPE_ROUND);
                    Glide.with(mContext).load(newsModel.getImgurl()).signature(new ObjectKey("22")).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.default_head).into(advertHolder.img_advert_22);
                    advertHolder.fl_banner_type_2.setVisibility(View.VISIBLE);
                    advertHolder.fl_banner_type_3.setVisibility(View.GONE);
                }
                advertHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 1);
                        intent.putExtra("news_id", newsModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("news_content", newsModel.getContent());
                        intent.putExtra("news_cover", newsModel.getImgurl());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_23:
                Special3Holder special3Holder = (Special3Holder) holder;
                // The header is a fixed label. The "more" area opens MicroListActivity with
                // micro_list_type 3 and the row id.
                special3Holder.tv_title_special.setText("专栏");
                special3Holder.ll_special_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MicroListActivity.class);
                        intent.putExtra("micro_list_type", 3);
                        intent.putExtra("micro_list_id", newsModel.getId());
                        mContext.startActivity(intent);
                    }
                });


                // Captured as final so the inner click handler indexes the same list the inner
                // adapter was filled from. It may be null, which the check further down handles.
                final List<NewsModel> list = newsModel.getColumnist();
                // A new layout manager and inner adapter are built on every bind of this row, so
                // nothing from a previous row's nested list is reused.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                special3Holder.lRecyclerView_23.setLayoutManager(linearLayoutManager);
                final SpecialItemAdapter adapter = new SpecialItemAdapter(mContext);
                adapter.setItemClickListener(new MyAnswersAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes the columnist list. The intent combines the tapped
                        // item's url and id with the outer row's type, title, content and cover.
                        NewsModel model = list.get(position);
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", model.getHref_url());
                        intent.putExtra("webView_type", 1);
                        intent.putExtra("news_id", model.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("news_content", newsModel.getContent());
                        intent.putExtra("news_cover", newsModel.getImgurl());
                        mContext.startActivity(intent);
                    }
                });
                // The inner adapter is always attached, so a recycled view drops the previous
                // row's columnists. It is filled only when the list has items.
                special3Holder.lRecyclerView_23.setAdapter(adapter);
                if (list != null && list.size() > 0) {
                    adapter.add(list);
                }
                break;
            case TYPE_51:
                break;
            case TYPE_6:
                ContentImgOne3Holder contentImgOne3Holder = (ContentImgOne3Holder) holder;
                setLongClick(contentImgOne3Holder.item_layout, position, newsModel);
                contentImgOne3Holder.tv_content_img_1.setText(newsModel.getTitle());
                // Images are placed by their sort value, not by their order in the list.
                final List<ImageUrlModel> imgList = newsModel.getImages();
                // Each of the three pictures opens the same detail screen with webView_type 2 and
                // the row's own fields.
                contentImgOne3Holder.tv_content_img_one_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 2);
                        intent.putExtra("news_id", newsModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("news_content", newsModel.getContent());
                        intent.putExtra("news_cover", newsModel.getImgurl());
                        mContext.startActivity(intent);
                    }
                });
                contentImgOne3Holder.tv_content_img_two_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 2);
                        intent.putExtra("news_id", newsModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("news_content", newsModel.getContent());
                        intent.putExtra("news_cover", newsModel.getImgurl());
                        mContext.startActivity(intent);
                    }
                });
                contentImgOne3Holder.tv_content_img_three_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 2);
                        intent.putExtra("news_id", newsModel.getId());
                        intent.putExtra("news_type", newsModel.getNews_type());
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("news_content", newsModel.getContent());
                        intent.putExtra("news_cover", newsModel.getImgurl());
                        mContext.startActivity(intent);
                    }
                });


                // Sorts 1, 2 and 3 fill the first, second and third picture; other sort values and
                // null entries are skipped. If two entries share a sort, the later request
                // replaces the earlier one in that view, and sorts [2, 1] fill picture two, then
                // picture one. A null or empty list starts no picture load.
                if (imgList != null && imgList.size() > 0) {
                    for (ImageUrlModel model : imgList) {
                        if (model != null) {
                            if (model.getSort() == 1) {
                                contentImgOne3Holder.tv_content_img_one_3.setRoundRadius(15);
                                contentImgOne3Holder.tv_content_img_one_3.setType(RoundImageView.TYPE_ROUND);
                                Glide.with(mContext).load(model.getImgurl()).dontAnimate().error(R.mipmap.default_head).into(contentImgOne3Holder.tv_content_img_one_3);
                            } else if (model.getSort() == 2) {
                                contentImgOne3Holder.tv_content_img_two_3.setRoundRadius(15);
                                contentImgOne3Holder.tv_content_img_two_3.setType(RoundImageView.TYPE_ROUND);
                                Glide.with(mContext).load(model.getImgurl()).dontAnimate().error(R.mipmap.default_head).into(contentImgOne3Holder.tv_content_img_two_3);
                            } else if (model.getSort() == 3) {
                                contentImgOne3Holder.tv_content_img_three_3.setRoundRadius(15);
                                contentImgOne3Holder.tv_content_img_three_3.setType(RoundImageView.TYPE_ROUND);
                                Glide.with(mContext).load(model.getImgurl()).dontAnimate().error(R.mipmap.default_head).into(contentImgOne3Holder.tv_content_img_three_3);
                            }
                        }
                    }
                }
                // The avatar and tips line are filled after the pictures, with the same error
                // image and date-plus-type format as the single-image row.
                Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(contentImgOne3Holder.img_content_head_3);
                contentImgOne3Holder.tv_content_tips_3.setText(newsModel.getDatetime() + " " + newsModel.getType_name());
                if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
                    contentImgOne3Holder.tv_content_top_3.setVisibility(View.VISIBLE);
                } else {
                    contentImgOne3Holder.tv_content_top_3.setVisibility(View.GONE);
                }
                break;
            case TYPE_4:
                VideoHolder videoHolder = (VideoHolder) holder;
                setLongClick(videoHolder.item_layout, position, newsModel);
                videoHolder.tv_content_img_1.setText(newsModel.getTitle());
                // Both video images are rounded, but only img_video_bg receives a picture here,
                // loaded from imgurl with default_head as its error image.
                videoHolder.img_video_bg.setRoundRadius(15);
                videoHolder.img_video_bg.setType(RoundImageView.TYPE_ROUND);
                videoHolder.img_video_bg2.setRoundRadius(15);
                videoHolder.img_video_bg2.setType(RoundImageView.TYPE_ROUND);
                Glide.with(mContext).load(newsModel.getHead_portrait()).dontAnimate().error(R.drawable.default_head).into(videoHolder.tv_content_img_head_1);
                Glide.with(mContext).load(newsModel.getImgurl()).dontAnimate().error(R.drawable.default_head).into(videoHolder.img_video_bg);
                videoHolder.tv_content_img_tips_1.setText(newsModel.getDatetime() + " " + newsModel.getType_name());
                // The duration is shown exactly as the model gives it, with no formatting.
                videoHolder.tv_video_time.setText(newsModel.getDuration());
                if (!TextUtils.isEmpty(newsModel.getTop_ok()) && newsModel.getTop_ok().equals("1")) {
                    videoHolder.tv_content_img_top_1.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.tv_content_img_top_1.setVisibility(View.GONE);
                }
                videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the link, the title, datetime under "time" and micro_list_type 3;
                        // no news id is sent to the video screen.
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        intent.putExtra("webView_type", 1);
                        intent.putExtra("webView_title", newsModel.getTitle());
                        intent.putExtra("time", newsModel.getDatetime());
                        intent.putExtra("micro_list_type", 3);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_99:
                Advert2Holder adv2 = (Advert2Holder) holder;
                setLongClick(adv2.item_layout, position, newsModel);
                adv2.tv_content_img_1.setText(newsModel.getTitle());
                adv2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // The title is a fixed label string rather than the row's own title.
                        intent.putExtra("webView_title", "广告");
                        intent.putExtra("webView_url", newsModel.getHref_url());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_25:
                AnswerSingleHolder ansSingle = (AnswerSingleHolder) holder;
                setLongClick(ansSingle.item_layout, position, newsModel);
                ansSingle.tv_question_title.setText(newsModel.getTitle());
                String type_name = newsModel.getType_name();
                // The yen sign and a space prefix the price as given; for example, a price of 20
                // shows "¥ 20".
                ansSingle.tv_question_price.setText("\u00A5 " + newsModel.getPrice());
                // Issue, update time and type name are joined with bullet separators, giving a
                // line such as "A•B•C".
                ansSingle.tv_question_content.setText(newsModel.getIssue() + "•" + newsModel.getUpdatetime() + "•" + type_name);
                ansSingle.tv_question_number.setText(newsModel.getAnswer_count() + " 回答");
                ansSingle.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked when the row is tapped, not when it is bound, so
                        // signing in later takes effect without a rebind. Signed-out users go to
                        // LoginActivity with no extras.
                        if (AccountManager.instance().isLogin()) {
                            Intent intent = new Intent(mContext, AnswerDetailActivity.class);
                            intent.putExtra("delivery_id", newsModel.getId());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_26:
                AnswerMoreHolder ansMore = (AnswerMoreHolder) holder;
                // The header is a fixed label, and the "more" area opens QuestionActivity with no
                // extras.
                ansMore.tv_title_answer.setText("问答");
                ansMore.ll_answer_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, QuestionActivity.class));
                    }
                });
                // Captured final for the same reason as the columnist list. The tapped index is
                // read from it only after the login check passes.
                final List<AnswerIndexModel> list2 = newsModel.getQuestion();
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                ansMore.lRecyclerView_answer.setLayoutManager(linearLayoutManager2);
                final QuestionIndexAdapter adapter2 = new QuestionIndexAdapter(mContext);
                adapter2.setItemClickListener(new QuestionIndexAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (AccountManager.instance().isLogin()) {
                            AnswerIndexModel entity = list2.get(position);
                            Intent intent = new Intent(mContext, AnswerDetailActivity.class);
                            intent.putExtra("delivery_id", entity.getId());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // As with the column row, the inner adapter is always attached and filled only
                // for a non-empty question list.
                ansMore.lRecyclerView_answer.setAdapter(adapter2);
                if (list2 != null && list2.size() > 0) {
                    adapter2.add(list2);
                }
                break;
            case TYPE_27:
                Advert3Holder adv3 = (Advert3Holder) holder;
                // Unlike the column and question rows, the nested list gets its layout manager and
                // adapter only when there are adverts. With null or an empty list nothing is set
                // here, and the nested view keeps any adapter an earlier bind of the same holder
                // attached.
                List<NewsModel.AdvertModel> adverts = newsModel.getMore();
                if (adverts!=null&&adverts.size()>0){
                    LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext);
                    linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                    final Advert3Adapter adapter3 = new Advert3Adapter(mContext);
                    adv3.re_RecyclerView27.setLayoutManager(linearLayoutManager3);
                    adv3.re_RecyclerView27.setAdapter(adapter3);
                    // The adverts go into the fresh adapter only after it is attached to the
                    // nested list.
                    adapter3.update(adverts);
                }
                break;
            default:
                break;
        }
    }


    private void bindContentImgOneHolder(RecyclerView.ViewHolder holder, NewsModel newsModel) {
    }

    @Override
    public int getItemCount() {
        // news is created in the constructor; the null test just yields 0 for an absent list.
        return (null != news ? news.size() : 0);
    }

    /**
     * Appends after the current rows and redraws the whole list rather than only the inserted
     * range. A null or empty argument changes nothing and sends no notification.
     */
    public void add(List<NewsModel> consulting) {
        int count = news.size();
        if (consulting != null && consulting.size() > 0) {
            news.addAll(consulting);
            notifyDataSetChanged();
        }
    }

    /**
     * Always empties the list first, then refills it and notifies only when the new list has
     * items.
     */
    public void update(List<NewsModel> consulting) {
        news.clear();
        if (consulting != null && consulting.size() > 0) {
            news.addAll(consulting);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and notifies unconditionally, so the view drops every row at once.
     */
    public void clear() {
        news.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. A caller that changes it must call a notify
     * method itself for the view to follow.
     */
    public List<NewsModel> getNews() {
        return news;
    }

    /**
     * Callback contract for the host screen. update receives the pressed view, its bind-time
     * position and the row's id from setLongClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void update(View view,int position,int news_id);
    }
    /**
     * Installs a handler only when isLongClick is set. On a press with a listener present, the
     * view is tinted light_black_6, the adapter is told to redraw, and the listener gets the view,
     * the position captured at bind and the row id. Returning false reports the press as
     * unhandled, so the view's own click handling is not suppressed.
     */
    private void setLongClick(final View view, final int position, final NewsModel newsModel){
        if (isLongClick){
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        view.setBackgroundColor(mResources.getColor(R.color.light_black_6));
                        notifyDataSetChanged();
                        mItemClickListener.update(view,position,newsModel.getId());
                    }
                    return false;
                }
            });
        }
    }
    /**
     * Reverses the setLongClick tint by painting the view white, then redraws only that position.
     * Callers pass back the view and position they received in update.
     */
    public void updateItem(View view,int position){
        view.setBackgroundColor(mResources.getColor(R.color.white));
        notifyItemChanged(position);
    }


    /**
     * Views of the single-image row, looked up once when the holder is created. item_layout is the
     * target for setLongClick, and layout_market with its two texts forms the quote strip.
     */
    public class ContentImgOneHolder extends RecyclerView.ViewHolder {
        private TextView tv_content_img_1 ;
        private RoundImageView tv_content_img_head_1 ;
        private TextView tv_content_img_tips_1 ;
        private TextView tv_content_img_top_1 ;
        private RoundImageView tv_content_img_right_head_1 ;
        private View item_layout;
        private LinearLayout layout_market ;
        private TextView tv_market_title;
        private TextView tv_market_zf;

        public ContentImgOneHolder(View itemView) {
            super(itemView);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);
            tv_content_img_right_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_right_head_1);
            item_layout = (View) itemView.findViewById(R.id.item_layout);
            layout_market = (LinearLayout) itemView.findViewById(R.id.layout_market);
            tv_market_title = (TextView) itemView.findViewById(R.id.tv_market_title);
            tv_market_zf = (TextView) itemView.findViewById(R.id.tv_market_zf);
        }
    }

    /**
     * Views of the text-only row; tv_content_2 receives the icon span and the description text.
     */
    public class ContentOneHolder extends RecyclerView.ViewHolder {

        private TextView tv_content_2 ;
        private RoundImageView img_content_img_2 ;
        private TextView tv_content_tips_2 ;
        private TextView tv_content_top_2 ;

        private View item_layout;

        public ContentOneHolder(View itemView) {
            super(itemView);
            tv_content_2 = (TextView) itemView.findViewById(R.id.tv_content_2);
            img_content_img_2 = (RoundImageView) itemView.findViewById(R.id.img_content_img_2);
            tv_content_tips_2 = (TextView) itemView.findViewById(R.id.tv_content_tips_2);
            tv_content_top_2 = (TextView) itemView.findViewById(R.id.tv_content_top_2);
            item_layout = (View) itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * tv_content_img_1 is bound to this layout's tv_content_img_3 id, and the three numbered
     * images are filled by sort value during bind.
     */
    public class ContentImgOne3Holder extends RecyclerView.ViewHolder {

        private TextView tv_content_img_1;
        private RoundImageView tv_content_img_one_3 ;
        private RoundImageView tv_content_img_two_3;
        private RoundImageView tv_content_img_three_3;
        private RoundImageView img_content_head_3;
        private TextView tv_content_tips_3;
        private TextView tv_content_top_3;

        private View item_layout;

        public ContentImgOne3Holder(View itemView) {
            super(itemView);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_3);
            tv_content_img_one_3 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_one_3);
            tv_content_img_two_3 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_two_3);
            tv_content_img_three_3 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_three_3);
            img_content_head_3 = (RoundImageView) itemView.findViewById(R.id.img_content_head_3);
            tv_content_tips_3 = (TextView) itemView.findViewById(R.id.tv_content_tips_3);
            tv_content_top_3 = (TextView) itemView.findViewById(R.id.tv_content_top_3);
            item_layout = (View) itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Views of the video row: img_video_bg holds the cover and tv_video_time the duration text.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        RoundImageView img_video_bg ;
        RoundImageView img_video_bg2 ;
        RoundImageView tv_content_img_head_1 ;
        TextView tv_content_img_1 ;
        TextView tv_content_img_tips_1 ;
        TextView tv_content_img_top_1 ;
        TextView tv_video_time ;

        private View item_layout;

        public VideoHolder(View itemView) {
            super(itemView);
            img_video_bg = (RoundImageView) itemView.findViewById(R.id.img_video_bg);
            img_video_bg2 = (RoundImageView) itemView.findViewById(R.id.img_video_bg2);
            tv_content_img_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);
            tv_video_time = (TextView) itemView.findViewById(R.id.tv_video_time);
            item_layout = (View) itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * The title field here is bound to the tv_content_advert id.
     */
    public class Advert2Holder extends RecyclerView.ViewHolder {
        TextView tv_content_img_1 ;
        private View item_layout;

        public Advert2Holder(View itemView) {
            super(itemView);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_advert);
            item_layout = (View) itemView.findViewById(R.id.item_layout);
        }
    }
    /**
     * Views for one question: title, joined info line, answer count and price, plus item_layout
     * for long presses.
     */
    public class AnswerSingleHolder extends RecyclerView.ViewHolder {
        TextView tv_question_title ;
        TextView tv_question_content ;
        TextView tv_question_number ;
        TextView tv_question_price ;
        private View item_layout;

        public AnswerSingleHolder(View itemView) {
            super(itemView);
            tv_question_title = (TextView) itemView.findViewById(R.id.tv_question_title);
            tv_question_content = (TextView) itemView.findViewById(R.id.tv_question_content);
            tv_question_number = (TextView) itemView.findViewById(R.id.tv_question_number);
            tv_question_price = (TextView) itemView.findViewById(R.id.tv_question_price);
            item_layout = (View) itemView.findViewById(R.id.item_layout);
        }
    }
    /**
     * Header, "more" area and the nested horizontal list that QuestionIndexAdapter fills during
     * bind.
     */
    public class AnswerMoreHolder extends RecyclerView.ViewHolder {
        private TextView tv_title_answer;
        private LinearLayout ll_answer_more;
        private RecyclerView lRecyclerView_answer ;

        public AnswerMoreHolder(View itemView) {
            super(itemView);
            tv_title_answer = (TextView) itemView.findViewById(R.id.tv_title_answer);
            ll_answer_more = (LinearLayout) itemView.findViewById(R.id.ll_answer_more);
            lRecyclerView_answer = (RecyclerView) itemView.findViewById(R.id.lRecyclerView_answer);
        }
    }

    /**
     * img_content_special_4 and tv_content_title_3 are looked up here, though bind hides both.
     */
    public class SpecialHolder extends RecyclerView.ViewHolder {
        private TextView tv_content_title_3;
        private TextView tv_title_special;
        private RoundImageView img_content_special_3 ;
        private RoundImageView img_content_special_4 ;
        private LinearLayout ll_special_more ;
        private View item_layout;

        public SpecialHolder(View itemView) {
            super(itemView);
            tv_content_title_3 = (TextView) itemView.findViewById(R.id.tv_content_title_3);
            tv_title_special = (TextView) itemView.findViewById(R.id.tv_title_special);
            img_content_special_3 = (RoundImageView) itemView.findViewById(R.id.img_content_special_3);
            img_content_special_4 = (RoundImageView) itemView.findViewById(R.id.img_content_special_4);
            ll_special_more = (LinearLayout) itemView.findViewById(R.id.ll_special_more);
            item_layout = (View) itemView.findViewById(R.id.item_layout);
        }

    }
    /**
     * Reads the lRecyclerView_23 id because TYPE_51 inflates the same finance_item_special2 layout
     * as TYPE_23; here the view is cast to LRecyclerView.
     */
    public class Special2Holder extends RecyclerView.ViewHolder {
        private LRecyclerView lRecyclerView_51;

        public Special2Holder(View itemView) {
            super(itemView);
            lRecyclerView_51 = (LRecyclerView) itemView.findViewById(R.id.lRecyclerView_23);
        }

    }
    /**
     * Holds the views of both banner panels, fl_banner_type_2 and fl_banner_type_3, so one holder
     * can show either look chosen by banner_type.
     */
    public class AdvertHolder extends RecyclerView.ViewHolder {
        private RoundImageView img_advert_22;
        private TextView tv_content_img_1;
        private RoundImageView tv_content_img_head_1;
        private TextView tv_content_img_tips_1;
        private TextView tv_content_img_top_1;
        private RoundImageView tv_content_img_right_head_1;
        private FrameLayout fl_banner_type_2 ;
        private FrameLayout fl_banner_type_3 ;
        private TextView advert_2 ;
        private TextView advert_4 ;

        private View item_layout ;

        public AdvertHolder(View itemView) {
            super(itemView);
            img_advert_22 = (RoundImageView) itemView.findViewById(R.id.img_advert_22);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);
            tv_content_img_right_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_right_head_1);
            fl_banner_type_2 = (FrameLayout) itemView.findViewById(R.id.fl_banner_type_2);
            fl_banner_type_3 = (FrameLayout) itemView.findViewById(R.id.fl_banner_type_3);
            advert_2 = (TextView) itemView.findViewById(R.id.advert_2);
            advert_4 = (TextView) itemView.findViewById(R.id.advert_4);
            item_layout = (View) itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Uses the same layout as Special2Holder, but types the nested list as a plain RecyclerView,
     * which bind fills with SpecialItemAdapter.
     */
    public class Special3Holder extends RecyclerView.ViewHolder {
        private TextView tv_title_special;
        private RecyclerView lRecyclerView_23;
        private LinearLayout ll_special_more ;
        public Special3Holder(View itemView) {
            super(itemView);
            tv_title_special = (TextView) itemView.findViewById(R.id.tv_title_special);
            lRecyclerView_23 = (RecyclerView) itemView.findViewById(R.id.lRecyclerView_23);
            ll_special_more = (LinearLayout) itemView.findViewById(R.id.ll_special_more);
        }
    }

    /**
     * Holds only the nested horizontal advert list, which Advert3Adapter fills when the row has
     * adverts.
     */
    public class Advert3Holder extends RecyclerView.ViewHolder {
        RecyclerView re_RecyclerView27 ;

        public Advert3Holder(View itemView) {
            super(itemView);
            re_RecyclerView27 = (RecyclerView) itemView.findViewById(R.id.re_RecyclerView27);
        }
    }
}
