/*
 * A custom View that measures itself for five default-sized stars but computes the star size from
 * its actual size at draw and touch time. Each star is drawn as an empty path and then a filled
 * copy clipped to its share of the rating. Touches map the x position to a star index and go
 * through setStar, which clamps the value, redraws and notifies the listener.
 */
package com.mirinix.hynet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars in a row, filled up to the current rating (a fraction fills part of a star). While
 * clickable (the default) a touch sets the rating to the star under the finger, from 1 to 5.
 * Every change, by touch or by setStar, is reported to the OnRatingChangeListener.
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(RatingBar ratingBar, float rating);
    }

    private static final int STAR_COUNT = 5;
    private static final int FILLED = 0xFFFFB400;
    private static final int EMPTY = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int defaultStarSize;
    private final int spacing;
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The default star is 24 dp with a 6 dp gap. For example, at density 2 these are 48 px and
        // 12 px.
        defaultStarSize = (int) (24 * density);
        spacing = (int) (6 * density);
        // Clickable by default, so touches set the rating. Calling setClickable(false) makes the
        // bar display-only, through the check in onTouchEvent.
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /** Sets the rating (clamped to 0..5) and reports it to the listener. */
    public void setStar(float star) {
        rating = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
        if (onRatingChangeListener != null) onRatingChangeListener.onRatingChange(this, rating);
    }

    public float getStar() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with no padding, this wants 5 * 48 + 4 * 12 = 288 px by 48 px.
        int width = STAR_COUNT * defaultStarSize + (STAR_COUNT - 1) * spacing + getPaddingLeft() + getPaddingRight();
        int height = defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * spacing) / (float) STAR_COUNT;
        // The star side is the smaller of the width share and the content height, and at least 1
        // px. For example, 300 px wide with 12 px gaps gives (300 - 48) / 5 = 50.4, but a 48 px
        // content height caps it at 48.
        return Math.max(1, Math.min(byWidth, getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        buildStar(size);
        // Centres the row of stars vertically in the content height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(EMPTY);
            canvas.drawPath(star, paint);
            // The fill for star i is clamped to 0..1. For example, rating 3.5 gives star 3 a half
            // fill and star 4 none.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // The clip is undone by the restore below, so it never limits the next star.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(FILLED);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    /** A five-pointed star filling a size x size square. */
    private void buildStar(float size) {
        star.reset();
        float c = size / 2;
        for (int i = 0; i < 10; i++) {
            // Ten vertices alternate between the outer radius and 0.4 of it, spaced 36° apart,
            // starting at -90° so the first point is at the top.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? c : c * 0.4f;
            float x = c + (float) (r * Math.cos(angle));
            float y = c + (float) (r * Math.sin(angle));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or not clickable, the touch falls back to plain View handling and the
        // rating does not change.
        if (!isEnabled() || !isClickable()) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // For example, with 48 px stars, 12 px gaps and no padding, x = 130 gives 130 / 60
                // = 2.16, which truncates to 2 and becomes star 3. The clamp maps touches past
                // either end to 1 or 5.
                int index = (int) ((event.getX() - getPaddingLeft()) / (starSize() + spacing)) + 1;
                index = Math.max(1, Math.min(STAR_COUNT, index));
                // Only a real change calls setStar, so dragging within one star does not notify
                // the listener again.
                if (index != rating) setStar(index);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stops a scrolling parent from taking over the gesture, so dragging sideways
                    // keeps adjusting the rating.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            default:
                return true;
        }
    }
}
