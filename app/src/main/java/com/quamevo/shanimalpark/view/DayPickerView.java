/*
 * A vertical RecyclerView whose content comes from SimpleMonthAdapter. Nothing is shown until
 * setParameter supplies the DataModel and the DatePickerController.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.List;

/**
 * 按月纵向排列的日历：每月一屏，日期下显示价格标签；选中结果通过 DatePickerController 回调
 */
public class DayPickerView extends RecyclerView {

    /**
     * 日历参数。monthStart 从 0 开始；tags 是有价格/库存的日期，不在其中的日期不可选
     */
    public static class DataModel {
        /**
         * These defaults are read from the clock when a DataModel is created, so by default the
         * calendar starts at the current month and runs for 12 months.
         */
        public int yearStart = Calendar.getInstance().get(Calendar.YEAR);
        public int monthStart = Calendar.getInstance().get(Calendar.MONTH);
        public int monthCount = 12;
        // 选择天数的下限和上限，都为 1 时是单选
        public int leastDaysNum = 1;
        public int mostDaysNum = 1;
        // tags 里没有价格时显示的标签
        public String defTag;
        public List<SimpleMonthAdapter.CalendarDay> tags;
    }

    public DayPickerView(Context context) {
        super(context);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setParameter(DataModel dataModel, DatePickerController controller) {
        // Each call installs a new layout manager and a new adapter, replacing the previous ones.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        setAdapter(new SimpleMonthAdapter(getContext(), dataModel, controller));
    }
}
