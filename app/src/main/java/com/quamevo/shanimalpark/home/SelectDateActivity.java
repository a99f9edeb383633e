/*
 * Shows a grid month calendar filled with the CalendarInfo list from the launching intent's
 * select_date extra, and closes as soon as any date is tapped.
 */
package com.quamevo.shanimalpark.home;

import android.os.Bundle;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.CalendarInfo;
import com.quamevo.shanimalpark.view.GridCalendarView;
import com.quamevo.shanimalpark.view.MonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectDateActivity extends BaseActivity {

    private List<CalendarInfo> list;
    GridCalendarView gridCalendarView;

    @Override
    public void init(Bundle savedInstanceState) {
        list = getIntent().getParcelableArrayListExtra("select_date");
        Calendar.getInstance();
        // A missing extra gives null, so the calendar receives an empty list instead.
        if (list == null) {
            list = new ArrayList<>();
        }
        gridCalendarView = (GridCalendarView) findViewById(R.id.gridMonthView);
        gridCalendarView.setCalendarInfos(list);
        gridCalendarView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                    // The tapped year, month and day are neither used nor returned; the tap only
                    // closes the screen.
                    finish();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_select_date;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    protected void back() {

    }
}
