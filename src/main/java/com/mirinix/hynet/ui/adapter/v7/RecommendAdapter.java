/*
 * Feeds one mixed feed to a RecyclerView. Each RecommendModel.RecordsBean is shown as a post with
 * media and counters, a question, a news item, a video item, or a horizontal card of recommended
 * authors. getItemViewType maps the record's numeric type string to a layout, createViewHolder
 * inflates that layout, and onBindViewHolder repeats the same routing to cast and fill the holder,
 * so the switches must change together. The adapter owns the list and changes it only through add,
 * update, clear and remove, each of which calls notifyDataSetChanged. The isMyself, isFollow and
 * needClick flags are read at bind time, and one GSYVideoOptionBuilder field serves every video
 * row.
 */
package com.mirinix.hynet.ui.adapter.v7;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AuthorRecommendModel;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.CircleImgEntity;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.RecommendModel;
import com.mirinix.hynet.ui.AnswerDetailActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.NewsDetailActivity;
import com.mirinix.hynet.ui.TopicDatailsActivity;
import com.mirinix.hynet.ui.VideoActivity;
import com.mirinix.hynet.ui.WebViewActivity;
import com.mirinix.hynet.ui.adapter.CirclePicAdapter;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ScreenUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.FullyGridLayoutManager;
import com.mirinix.hynet.widget.MyImageSpan;
import com.mirinix.hynet.widget.RoundImageView;
import com.mirinix.hynet.widget.ScrollRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener mItemClickListener;
    /**
     * Receives clicks from the post rows' child views; while it is null, taps on those views do
     * nothing.
     */
    private OnItemClickListener onItemClickListener;
    private static final String TAG = "RecommendAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<RecommendModel.RecordsBean> news;
    private Resources mResources;
    /**
     * Screen width in pixels and a 10dp gap. Both stay 0 until the first image post is bound, and
     * they are then passed to CirclePicAdapter to size the grid.
     */
    private int width = 0;
    private int span = 0;
    /**
     * Insertion point of the author card. add and update draw it again each time, and it counts
     * from the start of the incoming batch, not from the start of the whole list.
     */
    private int index;
    /**
     * When true and an AuthorRecommendModel is supplied, add and update splice a
     * recommended-authors card into the incoming data.
     */
    private boolean isFollow;
    /**
     * True shows the delete icon and hides the follow button on post rows.
     */
    private boolean isMyself;
    private Random random;
    /**
     * When false, the topic prefix in post text is still colored but cannot be tapped.
     */
    private boolean needClick = true;

    public void setMyself(boolean myself) {
        isMyself = myself;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setNeedClick(boolean needClick) {
        this.needClick = needClick;
    }

    /**
     * View-type ids returned by getItemViewType. Apart from TYPE_CIRCLE, they equal the newsType
     * values that the inner bind switch compares against, and TYPE_25 also serves record type 4.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;
    private final int TYPE_4 = 4;
    private final int TYPE_6 = 6;
    private final int TYPE_25 = 25;
    private final int TYPE_100 = 100;
    private final int TYPE_CIRCLE = 0;

    /**
     * Keeps the context for inflation, resources, image loading and every startActivity call made
     * by the click handlers.
     */
    public RecommendAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mResources = mContext.getResources();
        news = new ArrayList<>();
    }

    /**
     * Returns the live backing list, not a copy; editing it directly needs a matching notify call.
     */
    public List<RecommendModel.RecordsBean> getDatas() {
        return news;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each call replaces the shared video option builder field, so a video row's bind uses the
     * most recently created builder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        return createViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The record is read fresh on each bind; inner listeners capture it as final, so they act
        // on the item this row showed when it was bound.
        final RecommendModel.RecordsBean newsModel = news.get(position);
        // Throws NumberFormatException when the record's type string is not an integer, just as
        // getItemViewType does.
        int type = Integer.valueOf(newsModel.getType());
        // Must agree with getItemViewType. Types 0 to 3 get a CircleViewHolder, type 4 gets an
        // AnswerSingleHolder, and anything else is dispatched on newsType; the casts below fail if
        // the two switches disagree.
        switch (type) {
            case 0://圈子
            case 1:
            case 2:
            case 3://问答
                final CircleEntity dataBean = newsModel.getSay();
                final CircleViewHolder circleViewHolder = (CircleViewHolder) holder;
                // The delete icon and the follow button take opposite states from isMyself; see
                // gzButton below.
                circleViewHolder.mIvDel.setVisibility(isMyself ? View.VISIBLE : View.GONE);
                // Glide's error drawable replaces the avatar when a non-null URL fails to load.
                if (dataBean.getCreatorImgUrl() != null) {
                    Glide.with(mContext).load(dataBean.getCreatorImgUrl()).dontAnimate()
                            .error(R.mipmap.default_head)
                            .into(((CircleViewHolder) holder).logoi);
                } else {
                    // Clearing first cancels any load still pending for the item this recycled row
                    // showed before; that load could otherwise finish later and overwrite the
                    // fallback image.
                    Glide.with(mContext).clear(((CircleViewHolder) holder).logoi);
                    ((CircleViewHolder) holder).logoi.setImageResource(R.drawable.temp_1);
                }
                circleViewHolder.titleV.setText(newsModel.getNickname());
                // With topic abc and content hello, detail is #abc#hello. The first topic length
                // plus 2 characters (5 here, covering both # marks) form the topic part, and the
                // rest is the body.
                String detail = "#" + dataBean.getTopicName() + "#" + dataBean.getContent();
                if (!TextUtils.isEmpty(dataBean.getTopicName())) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(detail);
                    // setSpan changes the builder in place and returns it, so builder, result and
                    // textBuilder are one object that carries all the spans.
                    SpannableStringBuilder result = setSpan(mContext, builder, 0, dataBean.getTopicName().length() + 2, R.color.friends_hynet_blue);
                    if (needClick) {  // 点击
                        // Tapping the topic part opens the topic screen with the topic id. The
                        // LinkMovementMethod set below is what lets the TextView pass taps on to a
                        // ClickableSpan.
                        result.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                mContext.startActivity(new Intent(mContext, TopicDatailsActivity.class)
                                        .putExtra("id", dataBean.getTopicId()));
                            }
                        }, 0, dataBean.getTopicName().length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    SpannableStringBuilder textBuilder = setSpan(mContext, result, dataBean.getTopicName().length() + 2, detail.length(), R.color.text_black);
                    circleViewHolder.textDetail.setMovementMethod(LinkMovementMethod.getInstance());
                    circleViewHolder.textDetail.setText(textBuilder);
                    circleViewHolder.textDetail.setVisibility(View.VISIBLE);
                } else {
                    circleViewHolder.textDetail.setText(dataBean.getContent());
                    // With no topic, the plain content is shown, and the view is hidden when the
                    // content is empty.
                    circleViewHolder.textDetail.setVisibility(TextUtils.isEmpty(dataBean.getContent()) ? View.GONE : View.VISIBLE);
                }
                // The time label shows createTime when it parses to a date, and is blank otherwise.
                Date date = DateUtil.strToDate(dataBean.getCreateTime());
                if (date != null) {
                    circleViewHolder.timeV.setText(DateUtil.getTimeFormatText(date));
                } else {
                    circleViewHolder.timeV.setText("");
                }

                // Hidden on the user's own posts; otherwise its label and background depend on
                // whether isFollow equals the string 1.
                circleViewHolder.gzButton.setVisibility(isMyself ? View.GONE : View.VISIBLE);
                if (dataBean.getIsFollow().equals("1")) {
                    circleViewHolder.gzButton.setText("已关注");
                    circleViewHolder.gzButton.setBackgroundResource(R.drawable.circle_is_follow_bg);
                } else {
                    circleViewHolder.gzButton.setText("加关注");
                    circleViewHolder.gzButton.setBackgroundResource(R.drawable.circle_not_follow_bg);
                }
                // Both icons switch on the string 1; any other value, including null, picks the
                // second icon.
                circleViewHolder.mIvDz.setImageResource(TextUtils.equals(dataBean.getIsThumbUp(), "1") ? R.drawable.icon_dz : R.drawable.icon_dz_2);
                circleViewHolder.mTvDz.setText("" + dataBean.getThumbUpNum());
                circleViewHolder.mIvPl.setImageResource(TextUtils.equals(dataBean.getIsComment(), "1") ? R.drawable.icon_message : R.drawable.icon_message_2);
                circleViewHolder.mTvPl.setText("" + dataBean.getCommentNum());
                circleViewHolder.mTvZf.setText(dataBean.getShareCount());
                // Type 3 rows get a prefix before the community label. That makes the text
                // non-empty, so the visibility check below keeps it shown.
                if (dataBean.getType().equals("3"))
                    circleViewHolder.mTvCommunityName.setText("问答·" + dataBean.getCommunityName());
                else
                    circleViewHolder.mTvCommunityName.setText(dataBean.getCommunityName());
                // Visibility follows the text actually set, which covers both branches above.
                circleViewHolder.mTvCommunityName.setVisibility(TextUtils.isEmpty(circleViewHolder.mTvCommunityName.getText()) ? View.GONE : View.VISIBLE);

                //初始化状态
                circleViewHolder.mRecyclerView.setVisibility(View.GONE);
                circleViewHolder.gsyVideoPlayer.setVisibility(View.GONE);
                circleViewHolder.mLayNotQuestion.setVisibility(View.VISIBLE);
                circleViewHolder.mLayIsQuestion.setVisibility(View.GONE);

                // Recycled rows keep the previous item's state, which is why media and the
                // question block are reset just above. Each case then turns on only what its type
                // needs; type 2 shows neither grid nor video.
                switch (dataBean.getType()) {
                    case "0":
                        if (!TextUtils.isEmpty(dataBean.getVideoUrl())) {
                            circleViewHolder.gsyVideoPlayer.setVisibility(View.VISIBLE);
                            // The layout params are cast to LinearLayout.LayoutParams, so the
                            // player's parent in the layout must be a LinearLayout.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) circleViewHolder.gsyVideoPlayer.getLayoutParams();
                            // Type 1 is drawn portrait. On a 1080px-wide screen, width =
                            // 1080*250/375 = 720 and height = 720*345/250 = 993 after integer
                            // division. Otherwise width = 1080*345/375 = 993 and height =
                            // 993*200/345 = 575, and the player is centred.
                            if (TextUtils.equals(dataBean.getVideoType(), "1")) {//竖屏
                                params.width = ScreenUtil.screenWidth() * 250 / 375;
                                params.height = params.width * 345 / 250;
                            } else {
                                params.width = ScreenUtil.screenWidth() * 345 / 375;
                                params.height = params.width * 200 / 345;
                                params.gravity = Gravity.CENTER;
                            }
                            circleViewHolder.gsyVideoPlayer.setLayoutParams(params);
                            // Rounded clipping uses view outlines, which exist only from API 21.
                            if (Build.VERSION.SDK_INT >= 21)
                                drawArc(circleViewHolder.gsyVideoPlayer);
                            // A new cover ImageView is built on each bind and handed to the player
                            // as its thumbnail; the placeholder shows until the cover loads.
                            ImageView imageView = new ImageView(mContext);
                            Glide.with(mContext).load(dataBean.getVideoCoverUrl()).placeholder(R.drawable.default_head).into(imageView);
                            Map<String, String> header = new HashMap<>();
                            header.put("ee", "33");
                            // Configures the shared builder and applies it to this row's player in
                            // one chain. The play tag and position tie the player to this adapter
                            // and this row, and touch gestures on the inline player are turned
                            // off.
                            gsyVideoOptionBuilder.setIsTouchWiget(false)
                                    .setThumbImageView(imageView)
                                    .setUrl(dataBean.getVideoUrl())
                                    .setVideoTitle("")
                                    .setCacheWithPlay(false)
                                    .setRotateViewAuto(true)
                                    .setLockLand(true)
                                    .setPlayTag(TAG)
                                    .setMapHeadData(new HashMap<>())
                                    .setShowFullAnimation(true)
                                    .setNeedLockFull(true)
                                    .setPlayPosition(position)
                                    .setVideoAllCallBack(new GSYSampleCallBack() {
                                        @Override
                                        public void onPrepared(String url, Object... objects) {
                                            super.onPrepared(url, objects);
                                            // 非全屏时静音播放
                                            if (!circleViewHolder.gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                                GSYVideoManager.instance().setNeedMute(true);
                                            }
                                        }

                                        @Override
                                        public void onQuitFullscreen(String url, Object... objects) {
                                            super.onQuitFullscreen(url, objects);
                                            GSYVideoManager.instance().setNeedMute(true);
                                        }

                                        @Override
                                        public void onEnterFullscreen(String url, Object... objects) {
                                            super.onEnterFullscreen(url, objects);
                                            GSYVideoManager.instance().setNeedMute(false);
                                            circleViewHolder.gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                                        }
                                    })
                                    .build(circleViewHolder.gsyVideoPlayer);
                            // The inline player hides its title and back button, and its
                            // fullscreen button is rewired to resolveFullBtn.
                            circleViewHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                            circleViewHolder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                            circleViewHolder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    resolveFullBtn(circleViewHolder.gsyVideoPlayer);
                                }
                            });
                        }
                        break;
                    case "1":
                        List<CircleImgEntity> networkImages = dataBean.getImgList();
                        // Measured once and cached in the fields; both being zero means they have
                        // not been measured yet.
                        if (width == 0 && span == 0) {
                            width = ScreenUtil.screenWidth();
                            span = ScreenUtil.dip2px(mContext, 10);
                        }
                        List<String> imgs = new ArrayList<>();
                        if (networkImages != null) {
                            for (int j = 0; j < networkImages.size(); j++) {
                                imgs.add(networkImages.get(j).getImgUrl());
                            }
                            try {
                                if (imgs.size() > 0) {
                                    circleViewHolder.mRecyclerView.setVisibility(View.VISIBLE);
                                    // The column count is the image count capped at 3: 2 images
                                    // give 2 columns, and 5 images give 3 columns over two rows.
                                    FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mContext,
                                            imgs.size() > 3 ? 3 : imgs.size());
                                    circleViewHolder.mRecyclerView.setLayoutManager(gridLayoutManager);
                                    circleViewHolder.mRecyclerView.setAdapter(new CirclePicAdapter(imgs,
                                            imgs.size() > 3 ? 3 : imgs.size(), width, span));
                                } else {
                                    circleViewHolder.mRecyclerView.setVisibility(View.GONE);
                                    circleViewHolder.mRecyclerView.setAdapter(null);
                                }
                            } catch (Exception e) {
                                // Any failure while building the grid leaves the row without an
                                // image grid instead of failing the bind.
                                circleViewHolder.mRecyclerView.setVisibility(View.GONE);
                                circleViewHolder.mRecyclerView.setAdapter(null);
                            }
                        } else {
                            // A null image list is treated the same as an empty one.
                            circleViewHolder.mRecyclerView.setVisibility(View.GONE);
                            circleViewHolder.mRecyclerView.setAdapter(null);
                        }
                        break;
                    case "3":
                        // Question posts swap the counter block for the question block.
                        circleViewHolder.mLayNotQuestion.setVisibility(View.GONE);
                        circleViewHolder.mLayIsQuestion.setVisibility(View.VISIBLE);
                        // An empty status shows the unsolved label. The text is blue only when it
                        // equals the solved label (已解决) and gray for any other value.
                        circleViewHolder.mTvSolveStatus.setText(TextUtils.isEmpty(dataBean.getSolveStatus()) ? "未解决" : dataBean.getSolveStatus());
                        circleViewHolder.mTvSolveStatus.setTextColor(mContext.getResources().getColor(
                                !TextUtils.equals(circleViewHolder.mTvSolveStatus.getText().toString(), "已解决") ?
                                        R.color.text_gray : R.color.friends_hynet_blue));
                        // An empty comment count reads as 0 answers.
                        circleViewHolder.mTvAnswerNum.setText(TextUtils.isEmpty(dataBean.getCommentNum()) ? " · 0回答 · " : " · " + dataBean.getCommentNum() + "回答 · ");
                        // An empty reward shows 0.
                        circleViewHolder.mTvRewardAmount.setText(TextUtils.isEmpty(dataBean.getRewardAmount()) ? "0" : dataBean.getRewardAmount());
                        break;
                    case "2":
                        break;
                }
                // One listener serves every tappable part. It passes on the tapped view, so the
                // outer listener can tell the parts apart, along with the position captured at
                // bind time. That position stays current because each mutator here calls
                // notifyDataSetChanged, which rebinds every row.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(v, position);
                    }
                };
                circleViewHolder.logoi.setOnClickListener(clickListener);
                circleViewHolder.mIvDel.setOnClickListener(clickListener);
                circleViewHolder.titleV.setOnClickListener(clickListener);
                circleViewHolder.gzButton.setOnClickListener(clickListener);
                circleViewHolder.mLayDz.setOnClickListener(clickListener);
                circleViewHolder.circleL.setOnClickListener(clickListener);
                circleViewHolder.mTvAnswerNum.setOnClickListener(clickListener);
                circleViewHolder.mLayPl.setOnClickListener(clickListener);
                circleViewHolder.mLayZf.setOnClickListener(clickListener);
                circleViewHolder.mTvCommunityName.setOnClickListener(clickListener);
                break;
            case 4://问答
                // Record type 4 and newsType 25 fill the same question layout in the same way.
                AnswerSingleHolder singleHolder = (AnswerSingleHolder) holder;
                singleHolder.tv_question_title.setText(newsModel.getContent());
                singleHolder.tv_question_price.setText("¥ " + newsModel.getPrice());
                singleHolder.tv_question_content.setText(newsModel.getNickname() + "•" + newsModel.getTime() + "•" + newsModel.getTypeName());
                singleHolder.tv_question_number.setText(newsModel.getCommentNumber() + " 回答");
                // Opens the answer detail with the record id when the user is logged in, and the
                // login screen otherwise; the check runs at tap time, not at bind time.
                singleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i;
                        if (AccountManager.instance().isLogin()) {
                            i = new Intent(mContext, AnswerDetailActivity.class);
                            i.putExtra("delivery_id", newsModel.getId());
                            mContext.startActivity(i);
                        } else {
                            i = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(i);
                        }
                    }
                });
                break;
            default:
                // Reached for record types other than 0 to 4, such as 5. A newsType not listed
                // here gets a ContentImgOneHolder from createViewHolder and no binding from this
                // switch.
                switch (newsModel.getNewsType()) {
                    case TYPE_1:
                        ContentImgOneHolder holder1 = (ContentImgOneHolder) holder;
                        holder1.tv_content_img_1.setText(newsModel.getContent());
                        Glide.with(mContext).load(newsModel.getImage()).dontAnimate().error(R.drawable.default_head).into(holder1.tv_content_img_head_1);
                        holder1.tv_content_img_tips_1.setText(newsModel.getTime() + " " + newsModel.getTypeName());
                        // Only a topOk of exactly 1 shows the top marker; the same rule applies in
                        // the other news layouts.
                        if (newsModel.getTopOk() == 1) {
                            holder1.tv_content_img_top_1.setVisibility(View.VISIBLE);
                        } else {
                            holder1.tv_content_img_top_1.setVisibility(View.GONE);
                        }
                        holder1.tv_content_img_right_head_1.setRoundRadius(15);
                        holder1.tv_content_img_right_head_1.setType(RoundImageView.TYPE_ROUND);
                        Glide.with(mContext).load(newsModel.getUrl()).signature(new ObjectKey("1")).dontAnimate().error(R.drawable.share_icon).into(holder1.tv_content_img_right_head_1);
                        // Opens the news detail screen with webView_type 1, plus the record's URL,
                        // id, newsType, title, details and cover.
                        holder1.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(mContext, NewsDetailActivity.class);
                                i.putExtra("webView_url", newsModel.getHrefUrl());
                                i.putExtra("webView_type", 1);
                                i.putExtra("news_id", newsModel.getId());
                                i.putExtra("news_type", newsModel.getNewsType());
                                i.putExtra("webView_title", newsModel.getContent());
                                i.putExtra("news_content", newsModel.getDetails());
                                i.putExtra("news_cover", newsModel.getUrl());
                                mContext.startActivity(i);
                            }
                        });
                        break;
                    case TYPE_2:
                        ContentOneHolder contentOneHolder = (ContentOneHolder) holder;
                        // A one-space string carries a 50x50 pixel image span, which draws the
                        // icon in place of the space.
                        SpannableString spannableString = new SpannableString(" ");
                        Drawable drawable = mResources.getDrawable(R.drawable.flash_head);
                        drawable.setBounds(0, 0, 50, 50);
                        MyImageSpan imageSpan = new MyImageSpan(drawable);
                        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        SpannableString spannableString1 = new SpannableString(newsModel.getContent());
                        spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, newsModel.getContent().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // The text is reset before appending, because a recycled row still holds
                        // the previous item's text.
                        contentOneHolder.tv_content_2.setText("");
                        contentOneHolder.tv_content_2.append(spannableString);
                        // Two spaces separate the icon from the content, which is colored black
                        // along its whole length.
                        contentOneHolder.tv_content_2.append(TextUtils.concat("  ", spannableString1));
                        contentOneHolder.tv_content_2.setEllipsize(TextUtils.TruncateAt.END);
                        Glide.with(mContext).load(newsModel.getImage()).dontAnimate().error(R.drawable.default_head).into(contentOneHolder.img_content_img_2);
                        contentOneHolder.tv_content_tips_2.setText(newsModel.getTime() + " " + newsModel.getTypeName());
                        if (newsModel.getTopOk() == 1) {
                            contentOneHolder.tv_content_top_2.setVisibility(View.VISIBLE);
                        } else {
                            contentOneHolder.tv_content_top_2.setVisibility(View.GONE);
                        }
                        // This layout opens a plain web view of hrefUrl with an empty title.
                        contentOneHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(mContext, WebViewActivity.class);
                                i.putExtra("webView_title", "");
                                i.putExtra("webView_url", newsModel.getHrefUrl());
                                mContext.startActivity(i);
                            }
                        });
                        break;
                    case TYPE_4:
                        VideoHolder videoHolder = (VideoHolder) holder;
                        videoHolder.tv_content_img_1.setText(newsModel.getContent());
                        videoHolder.img_video_bg.setRoundRadius(15);
                        videoHolder.img_video_bg.setType(RoundImageView.TYPE_ROUND);
                        videoHolder.img_video_bg2.setRoundRadius(15);
                        videoHolder.img_video_bg2.setType(RoundImageView.TYPE_ROUND);
                        Glide.with(mContext).load(newsModel.getImage()).dontAnimate().error(R.drawable.default_head).into(videoHolder.tv_content_img_head_1);
                        Glide.with(mContext).load(newsModel.getUrl()).dontAnimate().error(R.drawable.default_head).into(videoHolder.img_video_bg);
                        videoHolder.tv_content_img_tips_1.setText(newsModel.getTime() + " " + newsModel.getTypeName());
                        if (newsModel.getTopOk() == 1) {
                            videoHolder.tv_content_img_top_1.setVisibility(View.VISIBLE);
                        } else {
                            videoHolder.tv_content_img_top_1.setVisibility(View.GONE);
                        }
                        // Opens the video screen with the URL, title and time, and micro_list_type
                        // 3.
                        videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(mContext, VideoActivity.class);
                                i.putExtra("webView_url", newsModel.getHrefUrl());
                                i.putExtra("webView_type", 1);
                                i.putExtra("webView_title", newsModel.getContent());
                                i.putExtra("time",newsModel.getTime());
                                i.putExtra("micro_list_type",3);
                                mContext.startActivity(i);
                            }
                        });
                        break;
                    case TYPE_6:
                        ContentImgOne3Holder contentImgOne3Holder = (ContentImgOne3Holder) holder;
                        contentImgOne3Holder.tv_content_img_1.setText(newsModel.getContent());
                        final List<RecommendModel.ImgsBean> imgs = newsModel.getImgs();
                        // Each of the three image views opens the same news detail, with
                        // webView_type 2.
                        contentImgOne3Holder.tv_content_img_one_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(mContext, NewsDetailActivity.class);
                                i.putExtra("webView_url", newsModel.getHrefUrl());
                                i.putExtra("webView_type", 2);
                                i.putExtra("news_id", newsModel.getId());
                                i.putExtra("news_type", newsModel.getNewsType());
                                i.putExtra("webView_title", newsModel.getContent());
                                i.putExtra("news_content", newsModel.getDetails());
                                i.putExtra("news_cover", newsModel.getUrl());
                                mContext.startActivity(i);
                            }
                        });
                        contentImgOne3Holder.tv_content_img_two_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(mContext, NewsDetailActivity.class);
                                i.putExtra("webView_url", newsModel.getHrefUrl());
                                i.putExtra("webView_type", 2);
                                i.putExtra("news_id", newsModel.getId());
                                i.putExtra("news_type", newsModel.getNewsType());
                                i.putExtra("webView_title", newsModel.getContent());
                                i.putExtra("news_content", newsModel.getDetails());
                                i.putExtra("news_cover", newsModel.getUrl());
                                mContext.startActivity(i);
                            }
                        });
                        contentImgOne3Holder.tv_content_img_three_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(mContext, NewsDetailActivity.class);
                                i.putExtra("webView_url", newsModel.getHrefUrl());
                                i.putExtra("webView_type", 2);
                                i.putExtra("news_id", newsModel.getId());
                                i.putExtra("news_type", newsModel.getNewsType());
                                i.putExtra("webView_title", newsModel.getContent());
                                i.putExtra("news_content", newsModel.getDetails());
                                i.putExtra("news_cover", newsModel.getUrl());
                                mContext.startActivity(i);
                            }
                        });
                        // All three slots are cleared first so a recycled row does not show old
                        // images. Slots without a matching image stay empty, and images past the
                        // third are ignored.
                        Glide.with(mContext).clear(contentImgOne3Holder.tv_content_img_one_3);
                        Glide.with(mContext).clear(contentImgOne3Holder.tv_content_img_two_3);
                        Glide.with(mContext).clear(contentImgOne3Holder.tv_content_img_three_3);
                        if (imgs != null && imgs.size() > 0) {
                            for (int i = 0; i < imgs.size(); i++) {
                                RecommendModel.ImgsBean imgsBean = imgs.get(i);
                                // A null entry leaves its slot empty.
                                if (imgsBean != null) {
                                    switch (i) {
                                        case 0:
                                            contentImgOne3Holder.tv_content_img_one_3.setRoundRadius(15);
                                            contentImgOne3Holder.tv_content_img_one_3.setType(RoundImageView.TYPE_ROUND);
                                            Glide.with(mContext).load(imgsBean.getImgUrl()).dontAnimate()
                                                    .error(R.mipmap.default_head).into(contentImgOne3Holder.tv_content_img_one_3);
                                            break;
                                        case 1:
                                            contentImgOne3Holder.tv_content_img_two_3.setRoundRadius(15);
                                            contentImgOne3Holder.tv_content_img_two_3.setType(RoundImageView.TYPE_ROUND);
                                            Glide.with(mContext).load(imgsBean.getImgUrl()).dontAnimate()
                                                    .error(R.mipmap.default_head).into(contentImgOne3Holder.tv_content_img_two_3);
                                            break;
                                        case 2:
                                            contentImgOne3Holder.tv_content_img_three_3.setRoundRadius(15);
                                            contentImgOne3Holder.tv_content_img_three_3.setType(RoundImageView.TYPE_ROUND);
                                            Glide.with(mContext).load(imgsBean.getImgUrl()).dontAnimate()
                                                    .error(R.mipmap.default_head).into(contentImgOne3Holder.tv_content_img_three_3);
                                            break;
                                    }
                                }
                            }
                        }
                        Glide.with(mContext).load(newsModel.getImage()).dontAnimate().error(R.drawable.default_head).into(contentImgOne3Holder.img_content_head_3);
                        contentImgOne3Holder.tv_content_tips_3.setText(newsModel.getTime() + " " + newsModel.getTypeName());
                        if (newsModel.getTopOk() == 1) {
                            contentImgOne3Holder.tv_content_top_3.setVisibility(View.VISIBLE);
                        } else {
                            contentImgOne3Holder.tv_content_top_3.setVisibility(View.GONE);
                        }
                        break;
                    case TYPE_25:
                        AnswerSingleHolder singleHolder6 = (AnswerSingleHolder) holder;
                        singleHolder6.tv_question_title.setText(newsModel.getContent());
                        singleHolder6.tv_question_price.setText("¥ " + newsModel.getPrice());
                        singleHolder6.tv_question_content.setText(newsModel.getNickname() + "•" + newsModel.getTime() + "•" + newsModel.getTypeName());
                        singleHolder6.tv_question_number.setText(newsModel.getCommentNumber() + " 回答");
                        singleHolder6.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i;
                                if (AccountManager.instance().isLogin()) {
                                    i = new Intent(mContext, AnswerDetailActivity.class);
                                    i.putExtra("delivery_id", newsModel.getId());
                                    mContext.startActivity(i);
                                } else {
                                    i = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(i);
                                }
                            }
                        });
                        break;
                    case TYPE_100:
                        FollowViewHolder followViewHolder = (FollowViewHolder) holder;
                        // A new horizontal manager and a new adapter are made on every bind, so
                        // the author card never reuses list state from an earlier bind.
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        followViewHolder.mRecyclerViewAuthor.setLayoutManager(manager);
                        LikelyToLikeAdapter likelyToLikeAdapter = new LikelyToLikeAdapter(mContext);
                        followViewHolder.mRecyclerViewAuthor.setAdapter(likelyToLikeAdapter);
                        likelyToLikeAdapter.update(newsModel.getDateList());
                        likelyToLikeAdapter.setItemClickListener(new LikelyToLikeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, AuthorRecommendModel.DataBean bean, int position) {
                                // Sends status 2 when the author's follow value is not 1, and 1
                                // when it is; on success, attention flips the stored value between
                                // 1 and 2.
                                attention("" + bean.getId(), bean.getFollow() != 1 ? 2 : 1, likelyToLikeAdapter, position);
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Record types 0 to 3 share one layout and type 4 uses the question layout. Every other
        // type, including 5 for news and the author card, uses its newsType as the view type.
        switch (Integer.valueOf(news.get(position).getType())) {
            case 0://圈子
            case 1:
            case 2:
            case 3://问答
                return TYPE_CIRCLE;
            case 4:
                return TYPE_25;
            case 5://信息列表
                return news.get(position).getNewsType();
            default:
                // Unknown record types are laid out by newsType, as onBindViewHolder binds them.
                return news.get(position).getNewsType();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, though the constructor always creates it.
        return news != null ? news.size() : 0;
    }

    /**
     * Shared option builder. onCreateViewHolder replaces it, and each video bind applies it to a
     * player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * Inflates with attachToRoot false so RecyclerView can attach the view itself; any view type
     * not listed falls back to the single-image news layout.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, final ViewGroup viewGroup) {

        switch (viewType) {
            case TYPE_CIRCLE:
                View circleView = mInflater.inflate(R.layout.item_circle_detail_of_home_page, viewGroup, false);
                return new CircleViewHolder(circleView);
            case TYPE_1:
                View view = mInflater.inflate(R.layout.finance_item_content_img, viewGroup, false);
                return new ContentImgOneHolder(view);
            case TYPE_2:
                View view2 = mInflater.inflate(R.layout.finance_item_content, viewGroup, false);
                return new ContentOneHolder(view2);
            case TYPE_4:
                View view4 = mInflater.inflate(R.layout.finance_item_video, viewGroup, false);
                return new VideoHolder(view4);
            case TYPE_6:
                View view5 = mInflater.inflate(R.layout.finance_item_content_img3, viewGroup, false);
                return new ContentImgOne3Holder(view5);
            case TYPE_25:
                View viewAnswer = mInflater.inflate(R.layout.question_item, viewGroup, false);
                return new AnswerSingleHolder(viewAnswer);
            case TYPE_100:
                View followView = mInflater.inflate(R.layout.likely_to_like_author_layout, viewGroup, false);
                return new FollowViewHolder(followView);
            default:
                View view6 = mInflater.inflate(R.layout.finance_item_content_img, viewGroup, false);
                return new ContentImgOneHolder(view6);
        }
    }

    /**
     * Appends a page; a null or empty page is ignored and causes no refresh.
     */
    public void add(List<RecommendModel.RecordsBean> data) {
        if (data != null && data.size() > 0) {
            news.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Works like add, but when isFollow is on and a model is given, it first splices an author
     * card into the incoming page. The card has type 5 and newsType TYPE_100, which routes it to
     * FollowViewHolder.
     */
    public void add(List<RecommendModel.RecordsBean> data, AuthorRecommendModel recommendModel) {
        if (data != null && data.size() > 0) {
            if (isFollow && recommendModel != null) {
                random = new Random();
                // Each pass draws a new index, and only the last draw is kept, so index lands in
                // 0..size-1 of this page. With 10 records the card always sits before at least one
                // of them, never at the end of the page.
                for (int i = 0; i < data.size(); i++) {
                    index =  random.nextInt(data.size());
                }
                RecommendModel.RecordsBean recordsBean = new RecommendModel.RecordsBean();
                recordsBean.setType("5");
                recordsBean.setNewsType(TYPE_100);
                recordsBean.setDateList(recommendModel.getData());
                // Inserts into the caller's list, so that list must be mutable, and the caller
                // sees the card too.
                data.add(index, recordsBean);
            }
            news.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list. Clearing and notifying first empties the view even when the new
     * data is null or empty.
     */
    public void update(List<RecommendModel.RecordsBean> data, AuthorRecommendModel recommendModel) {
        news.clear();
        notifyDataSetChanged();
        if (data != null && data.size() > 0) {
            if (isFollow && recommendModel != null) {
                random = new Random();
                // One draw in 0..size-1: with 10 records, index 9 puts the card before the last
                // record, so it never lands at the end.
                index =  random.nextInt(data.size());
                RecommendModel.RecordsBean recordsBean = new RecommendModel.RecordsBean();
                recordsBean.setType("5");
                recordsBean.setNewsType(TYPE_100);
                recordsBean.setDateList(recommendModel.getData());
                data.add(index, recordsBean);
            }
            news.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list without adding any author card.
     */
    public void update(List<RecommendModel.RecordsBean> data) {
        news.clear();
        notifyDataSetChanged();
        if (data != null && data.size() > 0) {
            news.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        news.clear();
        notifyDataSetChanged();
    }

    /**
     * Positions follow the live list, and an out-of-range position throws
     * IndexOutOfBoundsException from ArrayList. The full refresh rebinds every row, so the
     * positions captured by click listeners stay correct.
     */
    public void remove(int position) {
        news.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 视频设置弧度
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawArc(final View view) {
        if (view.getClipToOutline()) {
            view.setClipToOutline(false);
        } else {
            view.setClipToOutline(true);
        }
        // The outline is a rounded rectangle the size of the view with a 5dp radius. It is
        // computed each time the outline is requested, so it follows resizes, and clipping is on
        // when the method returns.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {  //重写Outline轮廓方法
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtil.dip2px(mContext, 5)); //设置矩形有弧度的轮廓
            }
        });
        view.setClipToOutline(true);    //需要裁剪的地方setClipToOutline
    }

    /**
     * 给指定区间的文字设置颜色
     */
    private static SpannableStringBuilder setSpan(Context context, SpannableStringBuilder builder, int begin, int end, int color) {
        // Changes the given builder in place and returns it for chaining. With
        // INCLUSIVE_EXCLUSIVE, text inserted at begin takes the color and text inserted at end
        // does not.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer videoPlayer) {
        // Opens the row's player in the library's window fullscreen with both flags true;
        // onEnterFullscreen above then turns sound on.
        videoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Holds only the horizontal author list, filled by ButterKnife through its generated binding.
     */
    public static class FollowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerViewAuthor)
        RecyclerView mRecyclerViewAuthor;

        public FollowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife's generated binding fills every field at construction and fails if any id is
     * missing from the post layout.
     */
    public static class CircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDel)
        ImageView mIvDel;
        @BindView(R.id.logoi)
        RoundImageView logoi;
        @BindView(R.id.titleV)
        TextView titleV;
        @BindView(R.id.timeV)
        TextView timeV;
        @BindView(R.id.gzButton)
        TextView gzButton;
        @BindView(R.id.circleTitleL)
        LinearLayout circleTitleL;
        @BindView(R.id.text_detail)
        TextView textDetail;
        @BindView(R.id.video_item_player)
        StandardGSYVideoPlayer gsyVideoPlayer;
        @BindView(R.id.mRecyclerView)
        ScrollRecyclerView mRecyclerView;
        @BindView(R.id.circleL)
        LinearLayout circleL;
        @BindView(R.id.mLayDz)
        LinearLayout mLayDz;
        @BindView(R.id.mIvDz)
        ImageView mIvDz;
        @BindView(R.id.mTvDz)
        TextView mTvDz;
        @BindView(R.id.mLayPl)
        LinearLayout mLayPl;
        @BindView(R.id.mIvPl)
        ImageView mIvPl;
        @BindView(R.id.mTvPl)
        TextView mTvPl;
        @BindView(R.id.mLayZf)
        LinearLayout mLayZf;
        @BindView(R.id.mTvZf)
        TextView mTvZf;
        @BindView(R.id.mTvCommunityName)
        TextView mTvCommunityName;
        @BindView(R.id.mLayNotQuestion)
        LinearLayout mLayNotQuestion;
        @BindView(R.id.mLayIsQuestion)
        LinearLayout mLayIsQuestion;
        @BindView(R.id.mTvSolveStatus)
        TextView mTvSolveStatus;
        @BindView(R.id.mTvAnswerNum)
        TextView mTvAnswerNum;
        @BindView(R.id.mTvRewardAmount)
        TextView mTvRewardAmount;

        CircleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Filled with findViewById, so a missing id leaves the field null instead of failing when the
     * row is created.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        RoundImageView img_video_bg;
        RoundImageView img_video_bg2;
        RoundImageView tv_content_img_head_1;
        TextView tv_content_img_1;
        TextView tv_content_img_tips_1;
        TextView tv_content_img_top_1;
        TextView tv_video_time;

        public VideoHolder(View itemView) {
            super(itemView);
            img_video_bg =  (RoundImageView) itemView.findViewById(R.id.img_video_bg);
            img_video_bg2 =  (RoundImageView) itemView.findViewById(R.id.img_video_bg2);
            tv_content_img_head_1 =  (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);
            tv_video_time = (TextView) itemView.findViewById(R.id.tv_video_time);
        }
    }

    /**
     * Shared by record type 4 and newsType 25.
     */
    public class AnswerSingleHolder extends RecyclerView.ViewHolder {
        TextView tv_question_title;
        TextView tv_question_price;
        TextView tv_question_content;
        TextView tv_question_number;

        public AnswerSingleHolder(View itemView) {
            super(itemView);
            tv_question_title = (TextView) itemView.findViewById(R.id.tv_question_title);
            tv_question_content = (TextView) itemView.findViewById(R.id.tv_question_content);
            tv_question_number = (TextView) itemView.findViewById(R.id.tv_question_number);
            tv_question_price = (TextView) itemView.findViewById(R.id.tv_question_price);
        }
    }

    /**
     * The text field is read from id tv_content_img_3, not from an id matching the field's own
     * name.
     */
    public class ContentImgOne3Holder extends RecyclerView.ViewHolder {
        private TextView tv_content_img_1;
        private RoundImageView tv_content_img_one_3;
        private RoundImageView tv_content_img_two_3;
        private RoundImageView tv_content_img_three_3;
        private RoundImageView img_content_head_3;
        private TextView tv_content_tips_3;
        private TextView tv_content_top_3;

        public ContentImgOne3Holder(View itemView) {
            super(itemView);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_3);
            tv_content_img_one_3 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_one_3);
            tv_content_img_two_3 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_two_3);
            tv_content_img_three_3 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_three_3);
            img_content_head_3 = (RoundImageView) itemView.findViewById(R.id.img_content_head_3);
            tv_content_tips_3 = (TextView) itemView.findViewById(R.id.tv_content_tips_3);
            tv_content_top_3 = (TextView) itemView.findViewById(R.id.tv_content_top_3);
        }
    }


    public class ContentOneHolder extends RecyclerView.ViewHolder {
        private TextView tv_content_2;
        private RoundImageView img_content_img_2;
        private TextView tv_content_tips_2;
        private TextView tv_content_top_2;

        public ContentOneHolder(View itemView) {
            super(itemView);
            tv_content_2 = (TextView) itemView.findViewById(R.id.tv_content_2);
            img_content_img_2 = (RoundImageView) itemView.findViewById(R.id.img_content_img_2);
            tv_content_tips_2 = (TextView) itemView.findViewById(R.id.tv_content_tips_2);
            tv_content_top_2 = (TextView) itemView.findViewById(R.id.tv_content_top_2);
        }
    }


    public class ContentImgOneHolder extends RecyclerView.ViewHolder {
        private TextView tv_content_img_1;
        private RoundImageView tv_content_img_head_1;
        private TextView tv_content_img_tips_1;
        private TextView tv_content_img_top_1;
        private RoundImageView tv_content_img_right_head_1;

        public ContentImgOneHolder(View itemView) {
            super(itemView);
            tv_content_img_1 = (TextView) itemView.findViewById(R.id.tv_content_img_1);
            tv_content_img_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_head_1);
            tv_content_img_tips_1 = (TextView) itemView.findViewById(R.id.tv_content_img_tips_1);
            tv_content_img_top_1 = (TextView) itemView.findViewById(R.id.tv_content_img_top_1);
            tv_content_img_right_head_1 = (RoundImageView) itemView.findViewById(R.id.tv_content_img_right_head_1);
        }
    }

    /**
     * 关注或取消关注作者
     */
    private void attention(String id, int status, LikelyToLikeAdapter adapter,int position) {
        // The request runs on the IO scheduler, and the result is handled on the main thread,
        // where the inner adapter can be updated.
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), id,
                status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model model) {
                        // Only a reply message of ok counts as success. The tapped author's follow
                        // value then changes from 1 to 2, or from any other value to 1, and only
                        // that row is redrawn.
                        if (TextUtils.equals(model.getMsg(), "ok")) {
                            adapter.getDatas().get(position).setFollow(status == 1 ? 2:1);
                            adapter.notifyItemChanged(position);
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

    /**
     * Receives the tapped view and its adapter position; implementers tell the tapped parts apart
     * by the view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
