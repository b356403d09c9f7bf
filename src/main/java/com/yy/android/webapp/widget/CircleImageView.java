/*
 * The view redraws its image through a clip path rebuilt on each draw. A path either spans the
 * full circle of the shorter side or rounds the corners of the whole view.
 */
package com.yy.android.webapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a circle, or, after isCircle(false), to a rectangle with rounded corners.
 */
public class CircleImageView extends ImageView {

    private boolean circle = true;
    /** Corner radius in pixels, used when not a circle. */
    private float cornerRadius;
    /**
     * These are kept as fields and reset on each draw, so onDraw allocates nothing.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void isCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    /** radiusDp: the corner radius in dp. */
    public void setCornerRadius(int radiusDp) {
        // For example, 8 dp at a density of 2.75 gives 22 px.
        this.cornerRadius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (circle) {
            // For a 200x100 view, the circle is centred at (100, 50) with radius 50, so the sides
            // outside it are clipped.
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // save and restore keep the clip from applying to anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
