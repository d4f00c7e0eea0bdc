package com.mirinix.hynet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of small dots, one per page, with the current page's dot filled and the others outlined;
 * centred in the view. Set it up with initData and move it with setCurrentPage.
 */
public class XCircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int total;
    private int current;

    public XCircleIndicator(Context context) {
        this(context, null);
    }

    public XCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
        paint.setStrokeWidth(density);
    }

    /** @param total number of pages; @param current the page shown first */
    public void initData(int total, int current) {
        this.total = total;
        this.current = current;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (total * radius * 2 + Math.max(0, total - 1) * gap) + getPaddingLeft() + getPaddingRight() + 2;
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (total <= 0) return;
        float rowWidth = total * radius * 2 + (total - 1) * gap;
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < total; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, y, i == current ? radius : radius - paint.getStrokeWidth() / 2, paint);
            x += radius * 2 + gap;
        }
    }
}
