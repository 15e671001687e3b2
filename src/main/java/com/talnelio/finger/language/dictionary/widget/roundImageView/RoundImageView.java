/*
 * Clips the view's drawing to a rounded rectangle whose corner radius, in pixels, is set through
 * setCornerRadius.
 */
package com.talnelio.finger.language.dictionary.widget.roundImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a rounded rectangle.
 */
public class RoundImageView extends ImageView {
    /**
     * Zero by default, which leaves the drawing unclipped, as in a plain ImageView.
     */
    private float cornerRadius;
    /**
     * The path and the rectangle are reused across draws, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            // The path is rebuilt on every draw from the current size, so it follows resizes; the
            // clip covers what ImageView.onDraw paints, the drawable, but not the background,
            // which View.draw paints before onDraw.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
