/*
 * Shows one flash item passed in the starting intent and lets the user share a snapshot of it.
 * onCreate reads the serialized item under "data", then initView fills in the avatar, formatted
 * time, optional title, HTML content and up to three images. Each share button renders the scroll
 * view into a bitmap through getBitmapByView and hands it, with the content text, to the sharing
 * library for one target platform. The bitmap is cached in mBitmap across shares and recycled in
 * onDestroy.
 */
package com.mirinix.hynet.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.FlashModel;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.widget.RoundImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareFlashActivity extends BaseActivity {

    @BindView(R.id.tv_title_share_text_title)
    TextView title;
    @BindView(R.id.img_head)
    RoundImageView roundImageView;
    @BindView(R.id.tv_share_time)
    TextView tv_share_time;
    @BindView(R.id.tv_title_share_text)
    TextView tv_title_share_text;
    @BindView(R.id.img_flash_1)
    ImageView img_flash_1;
    @BindView(R.id.img_flash_2)
    ImageView img_flash_2;
    @BindView(R.id.img_flash_3)
    ImageView img_flash_3;
    @BindView(R.id.ll_share_1)
    LinearLayout ll_share_1;
    @BindView(R.id.ll_share_2)
    LinearLayout ll_share_2;
    @BindView(R.id.ll_share_3)
    LinearLayout ll_share_3;
    @BindView(R.id.sl_layout)
    ScrollView sl_layout;

    private String TAG = ShareFlashActivity.class.getSimpleName();

    /**
     * Must be present, because initView reads its fields directly.
     */
    private FlashModel.Flash data;
    /**
     * Snapshot of the scroll view, made on the first share and reused by later shares until
     * onDestroy recycles it.
     */
    private Bitmap mBitmap;

    /**
     * Raw HTML content of the item: the text view shows it parsed, while shares send this raw
     * string.
     */
    private String contentDesc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_flash);
        ButterKnife.bind(this);

        // Must come after the bind call and before initView, which reads every field of the item.
        data = (FlashModel.Flash) getIntent().getSerializableExtra("data");

        initView();
    }

    private void initView() {
        roundImageView.setType(RoundImageView.TYPE_CIRCLE);
        // The avatar falls back to default_head if loading fails, and dontAnimate skips the fade
        // so the image appears at once.
        Glide.with(this).load(data.getImage())
                .dontAnimate().error(R.drawable.default_head).into(roundImageView);
        Log.d(TAG, "标题===" + data.getTimestamp());
        tv_share_time.setText(DateUtil.dateToStamp4(data.getTimestamp()));

        Log.d(TAG, "标题id===" + data.getId());
        // An empty or null title hides the title view completely instead of leaving a blank line.
        if (TextUtils.isEmpty(data.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(data.getTitle());
            title.setVisibility(View.VISIBLE);
        }
        contentDesc = data.getContent();
        tv_title_share_text.setText(Html.fromHtml(contentDesc));
        // Shows one, two or three image slots to match the list size and hides the rest; for size
        // 2, img_flash_1 and img_flash_2 load while img_flash_3 is hidden. Lists longer than three
        // fill only the first three slots.
        if (data.getImageArr() != null && data.getImageArr().size() > 0) {
            int size = data.getImageArr().size();
            // All three slots are shown first, and the size branches then hide the unused ones.
            img_flash_1.setVisibility(View.VISIBLE);
            img_flash_2.setVisibility(View.VISIBLE);
            img_flash_3.setVisibility(View.VISIBLE);
            if (1 == size) {
                img_flash_2.setVisibility(View.GONE);
                img_flash_3.setVisibility(View.GONE);
                Glide.with(this).load(data.getImageArr().get(0).getImgurl())
                        .dontAnimate().error(R.drawable.share_icon).into(img_flash_1);
            } else if (2 == size) {
                img_flash_3.setVisibility(View.GONE);
                Glide.with(this).load(data.getImageArr().get(0).getImgurl())
                        .dontAnimate().error(R.drawable.share_icon).into(img_flash_1);
                Glide.with(this).load(data.getImageArr().get(1).getImgurl())
                        .dontAnimate().error(R.drawable.share_icon).into(img_flash_2);
            } else {
                Glide.with(this).load(data.getImageArr().get(0).getImgurl())
                        .dontAnimate().error(R.drawable.share_icon).into(img_flash_1);
                Glide.with(this).load(data.getImageArr().get(1).getImgurl())
                        .dontAnimate().error(R.drawable.share_icon).into(img_flash_2);
                Glide.with(this).load(data.getImageArr().get(2).getImgurl())
                        .dontAnimate().error(R.drawable.share_icon).into(img_flash_3);
            }
        } else {
            img_flash_1.setVisibility(View.GONE);
            img_flash_2.setVisibility(View.GONE);
            img_flash_3.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.ll_share_1)
    void ll_share_1() {
        // The three share buttons differ only in target platform; all send the same text and the
        // same snapshot.
        share(contentDesc, getBitmapByView(sl_layout), SHARE_MEDIA.SINA);
    }

    @OnClick(R.id.ll_share_2)
    void ll_share_2() {
        share(contentDesc, getBitmapByView(sl_layout), SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.ll_share_3)
    void ll_share_3() {
        share(contentDesc, getBitmapByView(sl_layout), SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @OnClick(R.id.tv_close)
    void tv_close() {
        finish();
    }

    private void share(String content, final Bitmap b, SHARE_MEDIA share_media) {
        if (null == b) {
            Log.e(TAG, "bitmap is null");
        }
        UMImage image = new UMImage(this, b);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        new ShareAction(this)
                .withText(content)
                .withMedia(image)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Only success gives feedback: onStart and onCancel do nothing, and errors
                        // are only logged.
                        ToastUtil.getInstance(ShareFlashActivity.this).showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        t.printStackTrace();
                        Log.d(TAG, String.valueOf(t.getMessage()));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                })
                .share();
    }

    public Bitmap getBitmapByView(ScrollView scrollView) {
        // Only the first call draws, and later calls return the cached bitmap.
        if (null == mBitmap) {
            int h = 0;
            // The height sums the children's full heights, so content scrolled off screen is
            // included; one 2400-pixel child gives a bitmap 2400 pixels tall. Children get a white
            // background because RGB_565 has no alpha channel, so transparent areas would come out
            // black.
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // RGB_565 takes two bytes per pixel, half of ARGB_8888; a 1080 by 2400 snapshot needs
            // about 5.2 MB.
            mBitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(mBitmap);
            scrollView.draw(canvas);
        }

        return mBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBitmap != null) {
            // Frees the snapshot's pixel memory and clears the field so nothing reuses the
            // recycled bitmap.
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
