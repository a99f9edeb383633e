/*
 * Clips the image's drawn content to a rounded rectangle covering the whole view.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形图片（圆角 5dp）
 */
public class RoundRectImageView extends ImageView {

    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // The path is rebuilt on each draw from the current size, so a resize is picked up.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        // Only what super.onDraw paints is clipped; the background is drawn before onDraw and
        // keeps square corners.
        super.onDraw(canvas);
        canvas.restore();
    }
}
