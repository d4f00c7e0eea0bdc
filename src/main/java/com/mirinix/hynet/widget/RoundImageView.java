package com.mirinix.hynet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView drawn clipped to a circle (type 0, the default) or to a rectangle with rounded
 * corners (type 1, radius set by setRoundRadius in dp).
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int type = TYPE_CIRCLE;
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    /** @param type TYPE_CIRCLE (0) or TYPE_ROUND (1) */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    /** @param radiusDp corner radius for TYPE_ROUND, in dp */
    public void setRoundRadius(int radiusDp) {
        radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
