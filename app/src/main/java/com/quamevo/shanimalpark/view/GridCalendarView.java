/*
 * Builds a vertical layout in code: a year-month title, a row of seven weekday labels starting on
 * Sunday, and a MonthView for the month that is current at construction. The month stays fixed
 * once built; the two setters only forward data and the click callback to that MonthView.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

/**
 * 月历：标题（年月）、星期行和当月日期网格（MonthView）
 */
public class GridCalendarView extends LinearLayout {

    private final MonthView mMonthView;

    public GridCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives the 1-based month used in the title and
        // passed to MonthView.
        int month = today.get(Calendar.MONTH) + 1;

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setText(year + "年" + month + "月");
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(context);
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (String name : names) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            tv.setText(name);
            // Zero width with weight 1 splits the week row into seven equal columns.
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMonthView = new MonthView(context, year, month);
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        mMonthView.setCalendarInfos(calendarInfos);
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        mMonthView.setDateClick(dateClick);
    }
}
