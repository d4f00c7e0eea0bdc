/*
 * Shows circle posts (CircleEntity) in a RecyclerView, one item_circle_detail row each. Binding a
 * recycled row fills in the avatar, author, topic-prefixed text, relative time, follow state and
 * counts. It then switches on the post type to show an image grid ("1"), a muted inline video
 * ("0") or a question footer ("3"). Data comes in through add (append) or update (replace), and
 * each is followed by a full notifyDataSetChanged. Taps on a row's controls go to the single
 * OnItemClickListener along with the row position.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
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
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.CircleImgEntity;
import com.mirinix.hynet.ui.TopicDatailsActivity;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.utils.ScreenUtil;
import com.mirinix.hynet.widget.FullyGridLayoutManager;
import com.mirinix.hynet.widget.RoundImageView;
import com.mirinix.hynet.widget.ScrollRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleDetailAdapter extends RecyclerView.Adapter<CircleDetailAdapter.ViewHolder> implements View.OnClickListener {
    public static final String TAG = "CircleDetailAdapter";
    //网格长度自己测量
    private int width = 0;
    /**
     * width (the screen width in px) and span (10dp converted to px) are measured once, on the
     * first image post bound, and reused for every later grid.
     */
    private int span = 0;
    /**
     * One builder shared by every row. It is replaced on each onCreateViewHolder, and each video
     * bind reconfigures it just before build applies it to that row's player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    //是否相应点击跳转事件
    private boolean needClick = false;
    private LayoutInflater mInflater;

    private Context mContext;
    /**
     * Backing list. It starts empty, is never reassigned, and getmDatas hands out this same
     * object.
     */
    private List<CircleEntity> mDatas;

    public CircleDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
    }


    /**
     * The flag is read while binding, so it only affects rows bound after this call. When true,
     * the topic prefix becomes a link.
     */
    public void setNeedClick(boolean needClick) {
        this.needClick = needClick;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_circle_detail, parent, false);
        ViewHolder vh = new ViewHolder(view);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CircleEntity bean = mDatas.get(position);
        // Stores the row position as the row's tag. The adapter's onClick does not read it.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // With a null URL, any pending Glide request on the recycled view is cleared so an earlier
        // post's avatar cannot arrive late, and temp_1 is shown instead. A failed load shows
        // default_head.
        if (bean.getCreatorImgUrl() != null) {
            Glide.with(mContext)
                    .load(bean.getCreatorImgUrl())
                    .dontAnimate()
                    .error(R.mipmap.default_head)      //占位图片，加载失败时的图片
                    .into(holder.logoi);
        } else {
            Glide.with(mContext).clear(holder.logoi);
            holder.logoi.setImageResource((R.drawable.temp_1));
        }
        holder.titleV.setText(bean.getCreator());
        // Worked example: topic "abc" with content "hi" gives "#abc#hi" (7 chars). The range 0 to
        // 2+3=5 covers both '#' and the topic and is coloured blue; 5 to 7 is black.
        String textAll = "#" + bean.getTopicName() + "#" + bean.getContent();
        if (!TextUtils.isEmpty(bean.getTopicName())) {
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(textAll);
            SpannableStringBuilder style1 = setSpan(mContext, spannableBuilder, 0, 2 + bean.getTopicName().length(), R.color.friends_hynet_blue);
            if (needClick) {
                // The link uses the same range as the blue colour and passes the post's topic id
                // as the "id" extra.
                style1.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, TopicDatailsActivity.class).putExtra("id", bean.getTopicId()));
                    }
                }, 0, 2 + bean.getTopicName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // setSpan mutates and returns the builder it is given, so spannableBuilder, style1 and
            // style2 are one object that holds both colour spans.
            SpannableStringBuilder style2 = setSpan(mContext, style1, 2 + bean.getTopicName().length(), textAll.length(), R.color.text_black);
            // Without LinkMovementMethod a ClickableSpan receives no taps. It is set even when
            // needClick is false.
            holder.textDetail.setMovementMethod(LinkMovementMethod.getInstance());
            holder.textDetail.setText(style2);
            holder.textDetail.setVisibility(View.VISIBLE);
        } else {
            // With no topic the plain content is shown, and the text view is hidden when the
            // content is empty as well.
            holder.textDetail.setText(bean.getContent());
            holder.textDetail.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        }
        // If the time string doesn't parse, timeV is cleared.
        Date date = DateUtil.strToDate(bean.getCreateTime());
        if (date != null) {
            holder.timeV.setText(DateUtil.getTimeFormatText(date));
        } else {
            holder.timeV.setText("");
        }
        // "1" means followed. Text and background are both set on every bind, because a recycled
        // row keeps its previous look.
        if (bean.getIsFollow().equals("1")) {
            holder.gzButton.setText("已关注");
            holder.gzButton.setBackgroundResource(R.drawable.circle_is_follow_bg);
        } else {
            holder.gzButton.setText("加关注");
            holder.gzButton.setBackgroundResource(R.drawable.circle_not_follow_bg);
        }
        // TextUtils.equals accepts null, so a missing flag shows the unfilled icon.
        holder.mIvDz.setImageResource(TextUtils.equals(bean.getIsThumbUp(), "1") ? R.drawable.icon_dz : R.drawable.icon_dz_2);
        // Appending "" turns the count into text before it is shown.
        holder.mTvDz.setText(bean.getThumbUpNum() + "");
        holder.mIvPl.setImageResource(TextUtils.equals(bean.getIsComment(), "1") ? R.drawable.icon_message : R.drawable.icon_message_2);
        holder.mTvPl.setText(bean.getCommentNum() + "");
        holder.mTvZf.setText(bean.getShareCount());

        if (bean.getType().equals("3")) {
            holder.mTvCommunityName.setText("问答·" + bean.getCommunityName());
        } else {
            holder.mTvCommunityName.setText(bean.getCommunityName());
        }


        // Visibility depends on the raw community name, so a question post with an empty name
        // hides the whole label, including the "问答·" prefix.
        holder.mTvCommunityName.setVisibility(TextUtils.isEmpty(bean.getCommunityName()) ? View.GONE : View.VISIBLE);

        //        判断图片视频是否显示。
        holder.mRecyclerView.setVisibility(View.GONE);
        // Resets the row to its default look before the switch, since rows are recycled. Each case
        // then re-shows only its own parts, and any other type shows just the text and the normal
        // footer.
        holder.gsyVideoPlayer.setVisibility(View.GONE);
        holder.mLayNotQuestion.setVisibility(View.VISIBLE);
        holder.mLayIsQuestion.setVisibility(View.GONE);
        switch (bean.getType()) {
            case "1":
                //图
                List<CircleImgEntity> simpList = bean.getImgList();
                //                布局数据初始化
                if (width == 0 && span == 0) {
                    width = ScreenUtil.screenWidth();
                    int item_size = 10;
                    span = ScreenUtil.dip2px(mContext, item_size);
                }
                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < simpList.size(); i++) {
                    urlList.add(simpList.get(i).getImgUrl());
                }
                try {
                    if (urlList.size() > 0) {
                        holder.mRecyclerView.setVisibility(View.VISIBLE);
                        // Columns equal the image count capped at 3. Two images give 2 columns;
                        // five images give 3 columns over 2 rows. CirclePicAdapter receives the
                        // same count plus width and span.
                        int s = urlList.size() <= 3 ? urlList.size() : 3;
                        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mContext, s);
                        holder.mRecyclerView.setLayoutManager(fullyGridLayoutManager);
                        holder.mRecyclerView.setAdapter(new CirclePicAdapter(urlList, s, width, span));
                    } else {
                        holder.mRecyclerView.setVisibility(View.GONE);
                        holder.mRecyclerView.setAdapter(null);
                    }
                } catch (Exception e) {
                    // Any exception while building the grid hides it and detaches its adapter, so
                    // the rest of the row still binds.
                    holder.mRecyclerView.setVisibility(View.GONE);
                    holder.mRecyclerView.setAdapter(null);
                }
                break;

//            小视频
            case "0":
                // Without a video URL the player stays hidden from the reset above.
                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    holder.gsyVideoPlayer.setVisibility(View.VISIBLE);
                    // This cast requires the player's parent to be a LinearLayout.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.gsyVideoPlayer.getLayoutParams();
                    if (TextUtils.equals(bean.getVideoType(), "1")) {
//                    竖屏播放
                        linearParams.width = ScreenUtil.screenWidth() * 250 / 375;
                        // Vertical video, sized from a 375-wide design: width is 250/375 of the
                        // screen and height 345/250 of that width. A 1080 px screen gives 720 x
                        // 993, because integer division truncates.
                        linearParams.height = linearParams.width * 345 / 250;
                    } else {
                        // Horizontal video: width is 345/375 of the screen and height 200/345 of
                        // the width, so a 1080 px screen gives 993 x 575.
                        linearParams.width = ScreenUtil.screenWidth() * 345 / 375;
                        linearParams.height = linearParams.width * 200 / 345;
                        linearParams.gravity = Gravity.CENTER;
                    }
                    holder.gsyVideoPlayer.setLayoutParams(linearParams);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Rounded clipping relies on outlines, which only exist from API 21
                        // onward.
                        drawArc(holder.gsyVideoPlayer);
                    }
                    // A new ImageView is made on each bind to serve as the cover thumbnail, and
                    // Glide loads the cover into it.
                    ImageView imageView = new ImageView(mContext);
                    Glide.with(mContext)
                            .load(bean.getVideoCoverUrl())
                            .placeholder(R.drawable.default_head)
                            .into(imageView);
                    Map<String, String> map = new HashMap<>();
                    map.put("ee", "33");
                    // Loads this row's URL and position into the shared builder, then build
                    // applies it to this row's player. Settings include touch gestures off, no
                    // cache while playing, and auto-rotate with a landscape lock in fullscreen.
                    gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            .setUrl(bean.getVideoUrl())
                            .setVideoTitle("")
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(true)
                            .setLockLand(true)
                            .setPlayTag("CircleDetailAdapter")
                            .setMapHeadData(new HashMap<String, String>())
                            .setShowFullAnimation(true)
                            .setNeedLockFull(true)
                            .setPlayPosition(position)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    // Inline playback stays muted. Sound comes on only in
                                    // fullscreen: entering unmutes and leaving mutes again.
                                    if (!holder.gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                        //静音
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
                                    // The fullscreen title is taken from the first callback
                                    // argument, cast to String.
                                    holder.gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                                }
                            })
                            .build(holder.gsyVideoPlayer);
                    //隐藏标题
                    holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                    //隐藏返回键
                    holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                    //设置全屏按键功能
                    holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the player's own window fullscreen in place of the library's
                            // default button action.
                            resolveFullBtn(holder.gsyVideoPlayer);
                        }
                    });
                }
                break;

//            问答
            case "3":
                holder.mLayNotQuestion.setVisibility(View.GONE);
                holder.mLayIsQuestion.setVisibility(View.VISIBLE);
                // An empty status shows "未解决". The colour is then chosen from the displayed text,
                // blue only for "已解决".
                holder.mTvSolveStatus.setText(TextUtils.isEmpty(bean.getSolveStatus()) ? "未解决" : bean.getSolveStatus());
                holder.mTvSolveStatus.setTextColor(mContext.getResources().getColor(TextUtils.equals(holder.mTvSolveStatus.getText().toString(), "已解决") ? R.color.friends_hynet_blue : R.color.text_gray));
                // An empty comment count shows as " · 0回答 · ".
                holder.mTvAnswerNum.setText(TextUtils.isEmpty(bean.getCommentNum()) ? " · " + "0" + "回答 · " : " · " + bean.getCommentNum() + "回答 · ");
                holder.mTvRewardAmount.setText(TextUtils.isEmpty(bean.getRewardAmount()) ? "0" : bean.getRewardAmount());
                break;
        }
        // One listener per bind, holding the position of this bind. Every control forwards the
        // same position, so the receiver tells actions apart by the view passed in. Nothing
        // happens when no listener is set.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        };
        holder.logoi.setOnClickListener(listener);
        holder.titleV.setOnClickListener(listener);
        holder.gzButton.setOnClickListener(listener);
        holder.mLayDz.setOnClickListener(listener);
        holder.circleL.setOnClickListener(listener);
        holder.mTvAnswerNum.setOnClickListener(listener);
        holder.mLayPl.setOnClickListener(listener);
        holder.mLayZf.setOnClickListener(listener);
        holder.mTvCommunityName.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return (mDatas == null) ? 0 : mDatas.size();
    }

    public void add(List<CircleEntity> datas) {
        // A null or empty list is ignored. Otherwise the items are appended and every row is
        // redrawn.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void update(List<CircleEntity> datas) {
        // A null argument leaves the current data untouched, while an empty list clears it.
        if (mDatas != null && datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it show only after the caller
     * notifies the adapter.
     */
    public List<CircleEntity> getmDatas() {
        return mDatas;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * ButterKnife.bind fills the annotated fields through the generated binding class, which
         * needs them non-private.
         */
        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Clips the view to a rounded rectangle with a 5dp radius. The provider reads the view's size
     * each time the outline is computed, so it follows layout changes, and clipping ends up
     * enabled whatever its earlier state.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawArc(final View view) {
        if (view.getClipToOutline()) {
            view.setClipToOutline(false);
        } else {
            view.setClipToOutline(true);
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtil.dip2px(mContext, 5));
            }
        });
        view.setClipToOutline(true);

    }

    /**
     * Colours the range start to end (exclusive) of the builder it is given and returns that same
     * builder.
     */
    private static SpannableStringBuilder setSpan(Context context, SpannableStringBuilder textStr, int start, int
            end, int color) {
        textStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, end, Spanned
                .SPAN_INCLUSIVE_EXCLUSIVE);
        return textStr;
    }


    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Both boolean flags, for the action bar and the status bar, are passed as true.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Empty on purpose: it is the itemView click target, so row taps are swallowed.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Receives the tapped control and the row position it was bound with.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
