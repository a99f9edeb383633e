/*
 * Callbacks for a date picker: one for a single selected day, one for a selected range of days,
 * and one that reports a rejected selection with a FailEven reason.
 */
package com.quamevo.shanimalpark.view;

import java.util.List;

public interface DatePickerController {

    void alertSelectedFail(FailEven errType);

    void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day);


    void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> items);


    enum FailEven{
        //包含不可选日期
        CONTAIN_NO_SELECTED,
        //非法日期
        CONTAIN_INVALID,
        //未达最少天数
        NO_REACH_LEAST_DAYS,
        //已经到达最大天数限制
        NO_REACH_MOST_DAYS,
        //结束日期小于开始日期
        END_MT_START;
    }
}
