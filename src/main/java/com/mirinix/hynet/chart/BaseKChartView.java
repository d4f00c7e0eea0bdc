/*
 * Turns a scroll offset and a scale into a window of candle indices and maps both ways between
 * index and x. xOf places a candle, rawIndexAt and indexAt find the one under an x, and maxOffset
 * and setOffset keep the offset in range. onDraw recomputes the price range from the candles in
 * that window on every frame, and yOf needs that range, so it only gives sound results during or
 * after a draw. Gestures change the offset, scale or selection and then invalidate. The adapter's
 * observer clamps them again when the data changes, and subclasses learn that the oldest candle
 * was reached through onLeftSide.
 */
package com.mirinix.hynet.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.mirinix.hynet.R;
import com.mirinix.hynet.chart.formatter.DateFormatter;
import com.mirinix.hynet.model.KLineEntity;
import com.mirinix.hynet.ui.adapter.KChartAdapter;

import java.util.Locale;

/**
 * Draws the candles of a KChartAdapter, oldest on the left, over a grid with the prices on its
 * rows and the dates under its columns. Dragging sideways scrolls back in time, pinching scales
 * the candles, and a long press selects the candle under the finger until it is lifted.
 */
public class BaseKChartView extends View {

    /**
     * Bounds for mScale; with 8 dp per candle at scale 1, a candle is between 4 dp and 24 dp wide.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 3f;

    private KChartAdapter mAdapter;
    private DateFormatter mDateTimeFormatter = new DateFormatter();
    private OnSelectedChangedListener mOnSelectedChangedListener;
    /**
     * Kept at 1 or more by the setters, since onDraw divides by both counts.
     */
    private int mGridRows = 4;
    private int mGridColumns = 4;
    private boolean mScaleEnable = true;
    private boolean mScrollEnable = true;

    private final float mDensity;
    /**
     * Strip above the grid where the selected candle's prices are written.
     */
    private final float mTopHeight;
    /**
     * Strip below the grid where the dates are written.
     */
    private final float mDateHeight;
    private float mScale = 1f;
    /** How far the chart is scrolled back from its newest candle, in pixels. */
    private float mOffsetX;
    /**
     * Padded high and low of the visible candles, set by onDraw on every frame and read by yOf.
     */
    private float mMax;
    private float mMin;
    /**
     * True from a long press until the finger is lifted or the gesture is cancelled; while set,
     * drags select candles instead of scrolling.
     */
    private boolean mLongPress;
    /**
     * Index of the selected candle, or -1 for none.
     */
    private int mSelectedIndex = -1;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRiseColor;
    private final int mFallColor;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    /**
     * Because the offset is measured back from the newest candle, items added before the oldest
     * one leave the visible candles where they were; only the clamp and a selection now past the
     * end need fixing.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mSelectedIndex >= getCount()) {
                mSelectedIndex = -1;
            }
            setOffset(mOffsetX);
            invalidate();
        }
    };

    public BaseKChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mGridPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        mGridPaint.setStrokeWidth(1);
        mTextPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        mTextPaint.setTextSize(10 * mDensity);
        mSelectPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        mSelectPaint.setStrokeWidth(1);
        mCandlePaint.setStrokeWidth(mDensity);
        mRiseColor = getResources().getColor(R.color.k_chat_text_red);
        mFallColor = getResources().getColor(R.color.k_chat_text_green);
        mTopHeight = 14 * mDensity;
        mDateHeight = 18 * mDensity;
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

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A move that is more vertical than horizontal returns false without disallowing
                // interception, so a scrolling parent still gets it; during a long press or a
                // pinch the drag is ignored.
                if (mLongPress || !mScrollEnable || mScaleDetector.isInProgress()
                        || Math.abs(distanceX) < Math.abs(distanceY)) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Dragging to the right (negative distance) reveals older candles.
                setOffset(mOffsetX - distanceX);
                // mOffsetX > 0 leaves out the case where all candles fit and maxOffset is 0.
                // Example: 100 candles of 16 px in an 800 px view give maxOffset 800; a rightward
                // drag that reaches 800 calls onLeftSide, and so does each further rightward drag.
                if (distanceX < 0 && mOffsetX > 0 && mOffsetX >= maxOffset()) {
                    onLeftSide();
                }
                invalidate();
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleEnable) {
                    return false;
                }
                // Example: scale 2.8 and a pinch factor of 1.2 give 3.36, which is clamped to 3.
                // setOffset follows because the new candle width changes maxOffset.
                mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                setOffset(mOffsetX);
                invalidate();
                return true;
            }
        });
    }

    /**
     * Moves the observer from the old adapter to the new one and shows the newest candles with
     * nothing selected; a null adapter leaves an empty grid.
     */
    public void setAdapter(KChartAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        mOffsetX = 0;
        mSelectedIndex = -1;
        invalidate();
    }

    public KChartAdapter getAdapter() {
        return mAdapter;
    }

    public void setDateTimeFormatter(DateFormatter dateTimeFormatter) {
        mDateTimeFormatter = dateTimeFormatter;
        invalidate();
    }

    public void setGridRows(int gridRows) {
        mGridRows = Math.max(1, gridRows);
        invalidate();
    }

    public void setGridColumns(int gridColumns) {
        mGridColumns = Math.max(1, gridColumns);
        invalidate();
    }

    public void setScaleEnable(boolean scaleEnable) {
        mScaleEnable = scaleEnable;
    }

    public void setScrollEnable(boolean scrollEnable) {
        mScrollEnable = scrollEnable;
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        mOnSelectedChangedListener = listener;
    }

    /**
     * Called when a drag reaches the oldest candle.
     */
    protected void onLeftSide() {
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * 8 dp per candle at scale 1, body and gap included.
     */
    private float candleWidth() {
        return 8 * mDensity * mScale;
    }

    /** The offset at which the oldest candle touches the left edge. */
    private float maxOffset() {
        // Zero while all candles fit. Example: density 2 and scale 1 give 16 px candles; 100 of
        // them in an 800 px view give 1600 - 800 = 800.
        return Math.max(0, getCount() * candleWidth() - getWidth());
    }

    private void setOffset(float offset) {
        mOffsetX = Math.max(0, Math.min(maxOffset(), offset));
    }

    /** Candles start at the left edge while they fit, and end at the right edge once they do not. */
    private float xOf(int index) {
        // Example, with the numbers above and offset 0: candle 99 is centred at 99.5 * 16 - 800 =
        // 792 and ends at the right edge, 800; at offset 800, candle 0 is centred at 8.
        return (index + 0.5f) * candleWidth() - (maxOffset() - mOffsetX);
    }

    /** The index of the candle at x, which may lie outside the adapter's range. */
    private int rawIndexAt(float x) {
        // The inverse of xOf before rounding: with offset 0, x = 0 gives floor(800 / 16) = 50, the
        // oldest visible candle.
        return (int) Math.floor((x + maxOffset() - mOffsetX) / candleWidth());
    }

    private int indexAt(float x) {
        // Clamped to the first or last candle, so a finger past either end selects that end; with
        // no candles it returns 0, which callers must check.
        return Math.max(0, Math.min(getCount() - 1, rawIndexAt(x)));
    }

    private float yOf(float value) {
        float bottom = getHeight() - mDateHeight;
        // Linear map from mMin at the grid's bottom to mMax at its top; onDraw pads the range so
        // that mMax > mMin and the division is not by zero.
        return bottom - (value - mMin) / (mMax - mMin) * (bottom - mTopHeight);
    }

    private void select(float x) {
        int index = indexAt(x);
        // Returns early for an unchanged index, so the listener hears only of changes, and for an
        // empty adapter, where indexAt would still give 0.
        if (getCount() == 0 || index == mSelectedIndex) {
            return;
        }
        mSelectedIndex = index;
        invalidate();
        if (mOnSelectedChangedListener != null) {
            mOnSelectedChangedListener.onSelectedChanged(this, mAdapter.getItem(index), index);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width changes maxOffset, so the offset is clamped again.
        setOffset(mOffsetX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Long-press dragging and release are handled here because the gesture detector reports
        // neither; lifting clears the selection.
        if (action == MotionEvent.ACTION_MOVE && mLongPress) {
            select(event.getX());
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mLongPress) {
            mLongPress = false;
            mSelectedIndex = -1;
            invalidate();
        }
        // The scale detector sees each event first, so isInProgress is current when onScroll
        // checks it; returning true keeps the rest of the gesture coming to this view.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float bottom = getHeight() - mDateHeight;
        for (int i = 0; i <= mGridRows; i++) {
            float y = mTopHeight + (bottom - mTopHeight) * i / mGridRows;
            canvas.drawLine(0, y, width, y, mGridPaint);
        }
        for (int i = 0; i <= mGridColumns; i++) {
            float x = width * i / mGridColumns;
            canvas.drawLine(x, mTopHeight, x, bottom, mGridPaint);
        }
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Only the candles in the window set the price range, so the vertical scale follows
        // scrolling and zooming.
        int start = indexAt(0);
        int end = indexAt(width);
        mMax = -Float.MAX_VALUE;
        mMin = Float.MAX_VALUE;
        for (int i = start; i <= end; i++) {
            KLineEntity point = mAdapter.getItem(i);
            mMax = Math.max(mMax, point.getHighPrice());
            mMin = Math.min(mMin, point.getLowPrice());
        }
        // Adds 5% of the range on each side; a flat range gets 0.1% of the price, at least 0.0001,
        // instead. Example: high 6.9 and low 6.8 give 6.905 and 6.795; a flat 6.5 gives 6.5065 and
        // 6.4935.
        float padding = mMax > mMin ? (mMax - mMin) * 0.05f : Math.max(Math.abs(mMax) * 0.001f, 0.0001f);
        mMax += padding;
        mMin -= padding;

        // The body is 70% of the candle width, leaving a gap between neighbours.
        float half = candleWidth() * 0.35f;
        for (int i = start; i <= end; i++) {
            KLineEntity point = mAdapter.getItem(i);
            float x = xOf(i);
            // Close equal to open counts as rising.
            mCandlePaint.setColor(point.getClosePrice() >= point.getOpenPrice() ? mRiseColor : mFallColor);
            canvas.drawLine(x, yOf(point.getHighPrice()), x, yOf(point.getLowPrice()), mCandlePaint);
            float top = yOf(Math.max(point.getOpenPrice(), point.getClosePrice()));
            float low = yOf(Math.min(point.getOpenPrice(), point.getClosePrice()));
            // At least 1 px tall, so a candle whose open equals its close still shows a body.
            canvas.drawRect(x - half, top, x + half, Math.max(low, top + 1), mCandlePaint);
        }

        float textSize = mTextPaint.getTextSize();
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i <= mGridRows; i++) {
            float y = mTopHeight + (bottom - mTopHeight) * i / mGridRows;
            float value = mMax - (mMax - mMin) * i / mGridRows;
            // The top label goes below its line to stay inside the view, and the others sit just
            // above theirs; values step down from mMax at the top to mMin at the bottom.
            canvas.drawText(formatValue(value), 2 * mDensity, i == 0 ? y + textSize : y - 2 * mDensity, mTextPaint);
        }
        float dateY = bottom + (mDateHeight + textSize) / 2 - 2 * mDensity;
        for (int i = 0; i <= mGridColumns; i++) {
            float x = width * i / mGridColumns;
            // The last column's x equals the width, one pixel past the last visible candle; width
            // - 1 keeps it on that candle. Columns with no candle under them, as when the candles
            // do not fill the view, get no date.
            int index = rawIndexAt(Math.min(x, width - 1));
            if (index < 0 || index >= count) {
                continue;
            }
            // Edge labels are aligned inward so they are not cut off.
            mTextPaint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == mGridColumns ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(mDateTimeFormatter.format(mAdapter.getDate(index)), x, dateY, mTextPaint);
        }

        // Draws a crosshair at the selected candle's close, with its date and its open, high, low
        // and close prices in the top strip.
        if (mLongPress && mSelectedIndex >= 0 && mSelectedIndex < count) {
            KLineEntity point = mAdapter.getItem(mSelectedIndex);
            float x = xOf(mSelectedIndex);
            float y = yOf(point.getClosePrice());
            canvas.drawLine(x, mTopHeight, x, bottom, mSelectPaint);
            canvas.drawLine(0, y, width, y, mSelectPaint);
            canvas.drawCircle(x, y, 3 * mDensity, mSelectPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mDateTimeFormatter.format(mAdapter.getDate(mSelectedIndex))
                    + "  开 " + formatValue(point.getOpenPrice()) + "  高 " + formatValue(point.getHighPrice())
                    + "  低 " + formatValue(point.getLowPrice()) + "  收 " + formatValue(point.getClosePrice()),
                    2 * mDensity, textSize, mTextPaint);
        }
    }

    /**
     * Two decimals from 100 up, four below (exchange rates).
     */
    static String formatValue(float value) {
        // Locale.US keeps a dot as the decimal separator. Example: 1234.5 gives "1234.50" and 6.5
        // gives "6.5000".
        return String.format(Locale.US, Math.abs(value) >= 100 ? "%.2f" : "%.4f", value);
    }

    /**
     * Told when a long press selects another candle: point is the adapter's item at index.
     */
    public interface OnSelectedChangedListener {
        void onSelectedChanged(BaseKChartView view, Object point, int index);
    }
}
