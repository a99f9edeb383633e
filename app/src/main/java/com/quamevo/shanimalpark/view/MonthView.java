/*
 * Draws one month as square cells seven to a row, Sunday first, and turns taps back into day
 * numbers. Measuring, drawing and hit testing all recompute firstColumn and daysInMonth from
 * Calendar, so they agree on the layout. Descriptions are looked up by year, month and day in the
 * list from setCalendarInfos.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一个月的日期网格（7列），有说明的日期在数字下方显示说明；点击日期回调 IDateClick（月份从1开始）
 */
public class MonthView extends View {

    private int mYear;
    /**
     * mMonth is 1-based; only the Calendar calls subtract one.
     */
    private int mMonth;
    private List<CalendarInfo> mCalendarInfos = new ArrayList<>();
    private IDateClick mDateClick;
    private final Paint mDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();

    public MonthView(Context context, int year, int month) {
        super(context);
        mYear = year;
        mMonth = month;
        float density = context.getResources().getDisplayMetrics().density;
        mDayPaint.setTextAlign(Paint.Align.CENTER);
        mDayPaint.setTextSize(16 * density);
        mDayPaint.setColor(Color.BLACK);
        mDesPaint.setTextAlign(Paint.Align.CENTER);
        mDesPaint.setTextSize(10 * density);
        mDesPaint.setColor(Color.parseColor("#18B159"));
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        mCalendarInfos = calendarInfos == null ? new ArrayList<CalendarInfo>() : calendarInfos;
        invalidate();
    }

    public void setDateClick(IDateClick dateClick) {
        mDateClick = dateClick;
    }

    /**
     * 本月1日前的空格数（周日为第一列）
     */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.set(mYear, mMonth - 1, 1);
        // Calendar numbers Sunday as 1 through Saturday as 7, so this yields 0 to 6 leading
        // blanks; a month starting on Wednesday gets 3.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.set(mYear, mMonth - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        // Ceiling division of used cells by seven: a 31-day month starting in column 5 needs (5 +
        // 31 + 6) / 7 = 6 rows.
        return (firstColumn() + daysInMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cells are square, so the height is one cell width per row.
        int cell = width / 7;
        setMeasuredDimension(width, cell * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cellW = getWidth() / 7;
        int cellH = cellW;
        int first = firstColumn();
        for (int day = 1; day <= daysInMonth(); day++) {
            int index = first + day - 1;
            float cx = (index % 7) * cellW + cellW / 2f;
            float top = (index / 7) * cellH;
            String des = getDes(day);
            // With a description the number moves up from 60% to 45% of the cell height to make
            // room below it.
            canvas.drawText(String.valueOf(day), cx, top + cellH * (des == null ? 0.6f : 0.45f), mDayPaint);
            if (des != null) {
                canvas.drawText(des, cx, top + cellH * 0.8f, mDesPaint);
            }
            canvas.drawLine(0, top + cellH, getWidth(), top + cellH, mLinePaint);
        }
    }

    private String getDes(int day) {
        for (CalendarInfo info : mCalendarInfos) {
            if (info.year == mYear && info.month == mMonth && info.day == day) {
                // An entry with null text gives "" rather than null, so the number still moves up
                // over an empty line.
                return info.des == null ? "" : info.des;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event is what lets the later up event reach this view.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int cell = getWidth() / 7;
            // Columns are clamped to 6 since width / 7 may leave spare pixels: at width 1000 a
            // cell is 142 px and x = 995 gives 7. Rows are not clamped; the day range check below
            // drops those taps.
            int index = ((int) event.getY() / cell) * 7 + Math.min((int) event.getX() / cell, 6);
            int day = index - firstColumn() + 1;
            if (day >= 1 && day <= daysInMonth() && mDateClick != null) {
                mDateClick.onClickOnDate(mYear, mMonth, day);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);
    }
}
