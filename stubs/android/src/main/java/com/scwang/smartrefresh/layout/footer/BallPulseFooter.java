// Replacement of SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout) for this project: the load-more
// footer, three balls that pulse while loading.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends View implements RefreshFooter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private ValueAnimator pulse;
    private float phase;

    public BallPulseFooter(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 1) {
            paint.setColor(colors[1]);
        } else if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        pulse = ValueAnimator.ofFloat(0f, 3f);
        pulse.setDuration(750);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        pulse.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        phase = 0;
        invalidate();
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 12f;
        float gap = radius * 3;
        for (int i = 0; i < 3; i++) {
            float grow = pulse == null ? 1f : 0.6f + 0.4f * (float) Math.abs(Math.cos(Math.PI * (phase - i) / 3));
            canvas.drawCircle(getWidth() / 2f + (i - 1) * gap, getHeight() / 2f, radius * grow, paint);
        }
    }
}
