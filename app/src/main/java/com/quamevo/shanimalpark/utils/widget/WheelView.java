/*
 * Draws the adapter's items as rows of text around a fixed centre band marked by two lines, with
 * currentItem centred in it. Row height is 2.2 times the text size, and the measured height is
 * that times visibleItems. Dragging converts vertical distance into whole-row steps passed to
 * setCurrentItem. setCurrentItem clamps the index and notifies every registered listener whenever
 * the index changes, whether from touch or a direct call.
 */
package com.quamevo.shanimalpark.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级联动用的滚轮：显示 visibleItems 行，中间一行是当前项；上下拖动切换，
 * 手指拖动改变当前项时通知 OnWheelChangedListener。
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> adapter;
    /**
     * Index into the adapter, kept in range by setCurrentItem; it is reset to 0 without
     * notification when the adapter changes.
     */
    private int currentItem;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Y of the point from which steps are counted; it moves after each step, so movement is
     * measured incrementally.
     */
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setColor(0xFF333333);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2f);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public ArrayWheelAdapter<?> getViewAdapter() {
        return adapter;
    }

    /**
     * 换数据时当前项回到第一项
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Listeners are not called here, so code that depends on the selection must read
        // getCurrentItem after switching data.
        currentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamps to 0..count-1; for example, with 10 items, index 12 becomes 9 and -3 becomes 0.
        // An empty or missing adapter leaves the index untouched.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners run in registration order, after currentItem already holds the new value.
            for (OnWheelChangedListener listener : listeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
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
        // For example, 16 sp at density 2.0 is 32 px of text, giving a 70.4 px row.
        return paint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five visible rows of 70.4 px ask for 352 px, which the parent's spec may still cap or
        // override.
        int height = resolveSize((int) (rowHeight() * visibleItems), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        // The selection band is one row high and centred vertically: with a height of 352 and a
        // row of 70.4, it spans 140.8 to 211.2.
        float top = (getHeight() - row) / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + row, getWidth(), top + row, linePaint);
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // Each item sits (i - currentItem) rows from the band; subtracting half of ascent plus
            // descent centres the text baseline in its row.
            float y = top + (i - currentItem) * row + row / 2 - (paint.descent() + paint.ascent()) / 2;
            // Rows well outside the view are skipped, but every item is still visited, so drawing
            // cost grows with the list size.
            if (y < 0 || y > getHeight() + row) {
                continue;
            }
            // The current item is drawn opaque and all others at alpha 110.
            paint.setAlpha(i == currentItem ? 255 : 110);
            canvas.drawText(adapter.getItemText(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives a positive step count. The cast truncates, so 150 px with a
                // 70.4 px row gives 2 steps, and any distance under one row gives 0.
                int steps = (int) ((downY - event.getY()) / rowHeight());
                if (steps != 0) {
                    setCurrentItem(currentItem + steps);
                    // Resetting to the current finger position drops the leftover distance (here
                    // 9.2 px), so the next step needs a full row again.
                    downY = event.getY();
                }
                return true;
            default:
                // All other actions, including UP, go to the View default.
                return super.onTouchEvent(event);
        }
    }
}
