/*
 * Draws the 26 letters in equal cells that fill the padded height, and maps a touch's y position
 * back to a cell. touchIndex, the one highlighted cell or -1 for none, is shared by drawing, touch
 * handling and setTouchIndex, and every change to it calls invalidate so onDraw repaints.
 */
package com.mirinix.hynet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index bar: the letters drawn top to bottom in equal cells. Touching or sliding over a
 * letter highlights it and reports it to the listener; setTouchIndex highlights a letter without
 * reporting it (used to follow the list's scroll position).
 */
public class WordsNavigation extends View {

    public interface onWordsChangeListener {
        void wordsChange(String words);
    }

    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchIndex = -1;
    private onWordsChangeListener listener;

    public WordsNavigation(Context context) {
        this(context, null);
    }

    public WordsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        this.listener = listener;
    }

    /** Highlights the given letter; an unknown letter clears the highlight. */
    public void setTouchIndex(String word) {
        int index = -1;
        for (int i = 0; i < WORDS.length; i++) {
            // The letters are distinct, so at most one matches; a null or unknown word leaves
            // index at -1.
            if (WORDS[i].equals(word)) index = i;
        }
        if (index != touchIndex) {
            touchIndex = index;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a width of twice the text size and 1.5 text sizes of height per letter; with a
        // 36px text size that is 72 by 1404 plus padding, and resolveSize lets the parent's spec
        // cap or replace these.
        int width = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (paint.getTextSize() * 1.5f * WORDS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float cellHeight() {
        // For example a padded height of 1300px gives 50px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) WORDS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(i == touchIndex ? 0xFF2860B0 : 0xFF666666);
            paint.setFakeBoldText(i == touchIndex);
            // Centres each glyph in its cell: ascent is negative, so subtracting half of ascent
            // plus descent moves the baseline below the cell centre by half the text's height.
            float y = getPaddingTop() + cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(WORDS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With no top padding and 50px cells, y = 130 gives cell 2, C; the clamp below
                // makes a finger above the bar pick A and one below it pick Z.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                index = Math.max(0, Math.min(WORDS.length - 1, index));
                // A move reports only on entering a new cell, but each down reports again, so
                // tapping the same letter twice still notifies the listener.
                if (index != touchIndex || event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchIndex = index;
                    invalidate();
                    if (listener != null) listener.wordsChange(WORDS[index]);
                }
                return true;
            default:
                // Returns true for every action to keep receiving the gesture; up and cancel leave
                // the highlight where it is.
                return true;
        }
    }
}
