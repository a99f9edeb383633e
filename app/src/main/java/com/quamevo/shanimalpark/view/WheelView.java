package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的文字滚轮：显示 5 行，中间一行是选中项，上下拖动切换。
 */
public class WheelView extends View {

    private static final int VISIBLE = 5;
    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int center;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(30f);
        paint.setColor(0xFF333333);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(2f);
    }

    public void addData(String item) {
        data.add(item);
        invalidate();
    }

    /**
     * 下标超出范围时取最近的一项
     */
    public void setCenterItem(int index) {
        center = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    public String getCenterItem() {
        return data.isEmpty() ? "" : data.get(center);
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight() * VISIBLE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float top = (getHeight() - row) / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + row, getWidth(), top + row, linePaint);
        for (int i = 0; i < data.size(); i++) {
            float y = top + (i - center) * row + row / 2 - (paint.descent() + paint.ascent()) / 2;
            if (y < 0 || y > getHeight() + row) {
                continue;
            }
            paint.setAlpha(i == center ? 255 : 120);
            canvas.drawText(data.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((downY - event.getY()) / rowHeight());
                if (steps != 0) {
                    setCenterItem(center + steps);
                    downY = event.getY();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
