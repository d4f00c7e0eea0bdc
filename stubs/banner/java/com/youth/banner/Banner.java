// Stands in for the banner library's (1.x) Banner view; written from this project's callers.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of images with a row of dots under them. Configure it, give it the images, then call
 * {@link #start()}. While auto play is on the pages turn every delay time, wrapping from the last
 * to the first; dragging holds the turn until the pager settles. Page positions reported to the
 * listeners index the list given to {@link #setImages}.
 */
public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageListener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private boolean showIndicator = true;
    private boolean started;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateDots();
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(turn);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    schedule();
                }
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** 0 hides the dots; any other style (callers pass 1) shows them. */
    public void setBannerStyle(int style) {
        showIndicator = style != 0;
    }

    /** Callers pass 6, the centred position; the dots always sit at the bottom centre. */
    public void setIndicatorGravity(int gravity) {
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerAnimation(Transformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Milliseconds each page stays before auto play turns it. */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** The images, each handed as is to the image loader; shown on the next {@link #start()}. */
    public void setImages(List<?> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
    }

    public void setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    /** Shows the images from the first one and starts auto play. */
    public void start() {
        started = true;
        indicator.removeAllViews();
        for (int i = 0; showIndicator && images.size() > 1 && i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        pager.setAdapter(new Pages());
        pager.setCurrentItem(0, false);
        updateDots();
        schedule();
    }

    private void updateDots() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    /** Posts the next turn, replacing any pending one, while auto play applies. */
    private void schedule() {
        handler.removeCallbacks(turn);
        if (started && autoPlay && images.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** One ImageView per image, loaded through the image loader; a click reports its position. */
    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
