/*
 * Draws five stars, each gray with a left part filled in orange by clipping, from a float rating
 * kept between 0 and 5. setStar clamps and redraws; when clickable, touches turn the finger's x
 * into a rating rounded up to the step size and notify the listener only when it changes.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：setStar 显示分数；可点击时（setClickable(true)）按手指位置改分，并回调 OnRatingChangeListener
 */
public class RatingBar extends View {

    /**
     * 每次改变的步长：半颗或整颗星
     */
    public enum StepSize {
        Half(0.5f), Full(1f);

        /**
         * Increment a touch rating snaps to, and also its minimum.
         */
        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float count);
    }

    private static final int STAR_COUNT = 5;
    /**
     * Kept between 0 and STAR_COUNT by setStar.
     */
    private float star;
    private StepSize stepSize = StepSize.Half;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#FFB300"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        // Off by default, so the bar only displays until setClickable(true).
        setClickable(false);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int starSize = (int) (16 * density);
        // Five 16dp stars with 4dp gaps: at density 2 that is 5 * 32 + 4 * 8 = 192 px wide and 32
        // px high, as far as the parent's spec allows.
        int w = resolveSize(starSize * STAR_COUNT + (int) (4 * density) * (STAR_COUNT - 1), widthMeasureSpec);
        int h = resolveSize(starSize, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / STAR_COUNT;
        // Each star gets a fifth of the width, so the gaps come from the cell being wider than the
        // star, not from explicit spacing.
        float size = Math.min(cell, getHeight());
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * cell + (cell - size) / 2;
            float top = (getHeight() - size) / 2;
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // Fill fraction for star i: at rating 2.5, star 2 gets 0.5 and its left half is
            // filled; star 3 gets -0.5 and stays gray.
            float part = Math.min(1f, star - i);
            if (part > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * part, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2, cy = top + size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up, alternate outer and inner radius
            // to trace the five points.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // With width 200 and x = 70 this gives 1.75; with half steps ceil(3.5) * 0.5 = 2.0.
            float raw = event.getX() / getWidth() * STAR_COUNT;
            // 向上取到步长的整数倍，至少一个步长
            float value = (float) Math.ceil(raw / stepSize.step) * stepSize.step;
            // A touch at the far left still yields one step, and a drag past the right edge stops
            // at 5.
            value = Math.max(stepSize.step, Math.min(STAR_COUNT, value));
            if (value != star) {
                setStar(value);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(value);
                }
            }
        }
        // Returning true while clickable keeps the move and up events coming.
        return true;
    }
}
