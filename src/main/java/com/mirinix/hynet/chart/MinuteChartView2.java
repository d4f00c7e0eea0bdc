/*
 * initData filters the points, fixes the time range and derives a price range centred on the
 * reference price. onDraw and the long-press selection then place each point with xOf, by its
 * time, and yOf, by its price, so where a point is drawn depends on when it falls, not on its
 * place in the list. Until initData has set a price range, only the grid is drawn.
 */
package com.mirinix.hynet.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mirinix.hynet.chart.entity.IMinuteLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The minute (time-sharing) chart of one session: the price line over a 4 x 4 grid, spread along
 * the session's time range, with a dashed reference price in the middle of a price axis that is
 * symmetric about it. A long press marks the point under the finger until it is lifted.
 */
public class MinuteChartView2 extends View {

    private static final int GRID_ROWS = 4;
    private static final int GRID_COLUMNS = 4;

    /** The points that have a price, in the order given. */
    private final List<IMinuteLine> mPoints = new ArrayList<>();
    private long mStartTime;
    private long mEndTime;
    private String mStartLabel = "";
    private String mEndLabel = "";
    /**
     * Price of the dashed line; the axis runs the same distance above and below it.
     */
    private float mRefPrice;
    /**
     * Set by initData; both are 0 before it, which makes onDraw stop after the grid.
     */
    private float mMax;
    private float mMin;
    /**
     * True from a long press until the finger is lifted or the gesture is cancelled.
     */
    private boolean mLongPress;
    /**
     * Index into mPoints of the marked point, or -1 for none.
     */
    private int mSelectedIndex = -1;

    private final float mDensity;
    private final float mTopHeight;
    private final float mDateHeight;
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRefPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final GestureDetector mGestureDetector;

    public MinuteChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTopHeight = 14 * mDensity;
        mDateHeight = 18 * mDensity;
        mGridPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        mTextPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        mTextPaint.setTextSize(10 * mDensity);
        mLinePaint.setColor(Color.rgb(0x4A, 0x90, 0xE2));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(mDensity);
        mRefPaint.setColor(Color.rgb(0xBB, 0xBB, 0xBB));
        mRefPaint.setStyle(Paint.Style.STROKE);
        mRefPaint.setPathEffect(new DashPathEffect(new float[]{4 * mDensity, 4 * mDensity}, 0));
        mSelectPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLongPress = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                select(e.getX());
            }
        });
    }

    /**
     * Shows one session.
     *
     * @param data       the session's minute slots in time order; a slot whose price is 0 has no
     *                   trade yet and is neither kept nor drawn
     * @param startTime  one end of the time axis, in the unit of the points' dates
     * @param endTime    the other end
     * @param startLabel written under the left end of the time axis
     * @param endLabel   written under the right end
     * @param refPrice   the reference price drawn as the dashed middle line
     */
    public void initData(Collection<? extends IMinuteLine> data, Date startTime, Date endTime,
                         String startLabel, String endLabel, float refPrice) {
        // Earlier points are dropped, so each call replaces the session.
        mPoints.clear();
        if (data != null) {
            for (IMinuteLine point : data) {
                // Slots without a date are skipped too, since xOf reads the date.
                if (point != null && point.getDate() != null && point.getPrice() != 0) {
                    mPoints.add(point);
                }
            }
        }
        // The two ends may come in either order; neither may be null.
        mStartTime = Math.min(startTime.getTime(), endTime.getTime());
        mEndTime = Math.max(startTime.getTime(), endTime.getTime());
        mStartLabel = startLabel == null ? "" : startLabel.trim();
        mEndLabel = endLabel == null ? "" : endLabel.trim();
        mRefPrice = refPrice;
        float span = 0;
        for (IMinuteLine point : mPoints) {
            // The axis half-height is the largest distance of any price from the reference.
            span = Math.max(span, Math.abs(point.getPrice() - refPrice));
        }
        // Adds 10% to that. Example: reference 6.50 and prices from 6.45 to 6.58 give 0.08, then
        // 0.088, so the axis runs from 6.412 to 6.588. With no points, or all of them at the
        // reference, it falls back to 0.1% of the reference, at least 0.0001, so that mMax > mMin.
        span = span > 0 ? span * 1.1f : Math.max(Math.abs(refPrice) * 0.001f, 0.0001f);
        mMax = refPrice + span;
        mMin = refPrice - span;
        // Indices into the old list no longer apply.
        mSelectedIndex = -1;
        invalidate();
    }

    private float xOf(IMinuteLine point) {
        // A zero-length range would divide by zero, so every point goes to the left edge.
        if (mEndTime <= mStartTime) {
            return 0;
        }
        // Example: a range of 9,000,000 ms and a point 4,500,000 ms after its start land at half
        // the width; points outside the range land outside the view.
        return (point.getDate().getTime() - mStartTime) * (float) getWidth() / (mEndTime - mStartTime);
    }

    private float yOf(float price) {
        float bottom = getHeight() - mDateHeight;
        // Because the axis is symmetric, the reference price maps to the middle of the grid.
        return bottom - (price - mMin) / (mMax - mMin) * (bottom - mTopHeight);
    }

    private void select(float x) {
        // Linear scan for the point whose x is nearest the finger; on a tie the earlier point
        // wins, and with no points the result stays -1.
        int nearest = -1;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < mPoints.size(); i++) {
            float d = Math.abs(xOf(mPoints.get(i)) - x);
            if (d < distance) {
                distance = d;
                nearest = i;
            }
        }
        // Redraws only when the choice changes.
        if (nearest != mSelectedIndex) {
            mSelectedIndex = nearest;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Long-press dragging and release are handled here because the gesture detector reports
        // neither; lifting clears the mark.
        if (action == MotionEvent.ACTION_MOVE && mLongPress) {
            select(event.getX());
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mLongPress) {
            mLongPress = false;
            mSelectedIndex = -1;
            invalidate();
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float bottom = getHeight() - mDateHeight;
        for (int i = 0; i <= GRID_ROWS; i++) {
            float y = mTopHeight + (bottom - mTopHeight) * i / GRID_ROWS;
            canvas.drawLine(0, y, width, y, mGridPaint);
        }
        for (int i = 0; i <= GRID_COLUMNS; i++) {
            float x = width * i / GRID_COLUMNS;
            canvas.drawLine(x, mTopHeight, x, bottom, mGridPaint);
        }
        // True before initData, when both are 0.
        if (mMax <= mMin) {
            return;
        }
        // With a symmetric axis this line lies on the middle grid row.
        float middle = yOf(mRefPrice);
        canvas.drawLine(0, middle, width, middle, mRefPaint);

        float textSize = mTextPaint.getTextSize();
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Top, middle and bottom labels show the axis maximum, the reference and the minimum.
        canvas.drawText(BaseKChartView.formatValue(mMax), 2 * mDensity, mTopHeight + textSize, mTextPaint);
        canvas.drawText(BaseKChartView.formatValue(mRefPrice), 2 * mDensity, middle - 2 * mDensity, mTextPaint);
        canvas.drawText(BaseKChartView.formatValue(mMin), 2 * mDensity, bottom - 2 * mDensity, mTextPaint);
        float dateY = bottom + (mDateHeight + textSize) / 2 - 2 * mDensity;
        canvas.drawText(mStartLabel, 0, dateY, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mEndLabel, width, dateY, mTextPaint);

        // The path is reused between frames; reset drops the previous frame's line.
        mPath.reset();
        // Points are joined in list order, not sorted by time.
        for (int i = 0; i < mPoints.size(); i++) {
            IMinuteLine point = mPoints.get(i);
            if (i == 0) {
                mPath.moveTo(xOf(point), yOf(point.getPrice()));
            } else {
                mPath.lineTo(xOf(point), yOf(point.getPrice()));
            }
        }
        canvas.drawPath(mPath, mLinePaint);

        // initData sets mSelectedIndex back to -1 whenever it replaces mPoints, so the index fits
        // the current list.
        if (mLongPress && mSelectedIndex >= 0) {
            IMinuteLine point = mPoints.get(mSelectedIndex);
            float x = xOf(point);
            float y = yOf(point.getPrice());
            canvas.drawLine(x, mTopHeight, x, bottom, mSelectPaint);
            canvas.drawLine(0, y, width, y, mSelectPaint);
            canvas.drawCircle(x, y, 3 * mDensity, mSelectPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(BaseKChartView.formatValue(point.getPrice()), 2 * mDensity, textSize, mTextPaint);
        }
    }
}
