package com.mirinix.hynet.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The K-line chart of the quotation screens: BaseKChartView with a loading hint and a listener
 * told when the user drags to the oldest candle.
 */
public class KChartView extends BaseKChartView {

    private KChartRefreshListener mRefreshListener;
    private boolean mLoading;
    private boolean mLoadingMore;
    private final Paint mLoadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        mLoadingPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        mLoadingPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRefreshListener(KChartRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * Shows the loading hint in the middle of the chart until refreshEnd.
     */
    public void showLoading() {
        mLoading = true;
        invalidate();
    }

    /**
     * Ends loading: hides the hint, and the next drag to the oldest candle asks for more again.
     */
    public void refreshEnd() {
        mLoading = false;
        mLoadingMore = false;
        invalidate();
    }

    @Override
    protected void onLeftSide() {
        if (mRefreshListener != null && !mLoadingMore) {
            mLoadingMore = true;
            mRefreshListener.onLoadMoreBegin(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLoading) {
            canvas.drawText("加载中...", getWidth() / 2f, getHeight() / 2f, mLoadingPaint);
        }
    }

    public interface KChartRefreshListener {
        /**
         * The user dragged to the oldest candle; call refreshEnd when done.
         */
        void onLoadMoreBegin(KChartView chart);
    }
}
