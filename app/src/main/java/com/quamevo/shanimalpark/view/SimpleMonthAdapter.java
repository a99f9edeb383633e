/*
 * Shows months as rows, each with a title, a Sunday-first weekday row and a 6 × 7 day grid, all
 * built from the shared DataModel. Each cell looks up its date in the model's list of priced days.
 * Listed days that have stock and are still on sale can be tapped; every other dated cell reports
 * a failure reason to the DatePickerController. Selection is held in first and last: in single
 * mode a tap is reported at once, otherwise a start tap and a checked end tap produce the whole
 * range.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * DayPickerView 的月份适配器：每行一个月（标题、星期、6 行 × 7 天）
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {

    /**
     * Sunday comes first to match the grid offset in onBindViewHolder, which counts from
     * Calendar.SUNDAY.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_DAY = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#BBBBBB");
    private static final int COLOR_TAG = Color.parseColor("#FF6600");
    private static final int COLOR_SELECTED = Color.parseColor("#2DB36B");

    private final Context mContext;
    private final DayPickerView.DataModel mModel;
    private final DatePickerController mController;
    // 多选时的起止日期
    private CalendarDay first, last;

    /**
     * 日历中的一天。month 从 0 开始；tag 是当天价格
     */
    public static class CalendarDay implements Serializable {
        public int year;
        public int month;
        public int day;
        private String tag;
        private int stock;
        // 原先选中的日期
        private boolean isToady;
        // 当日票是否已过停售时间
        private boolean isToadyCanBuy = true;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getStock() {
            return stock;
        }

        public void setIsToady(boolean isToady) {
            this.isToady = isToady;
        }

        public void setIsToadyCanBuy(boolean isToadyCanBuy) {
            this.isToadyCanBuy = isToadyCanBuy;
        }

        /**
         * 可以购买：有库存且未停售
         */
        boolean canSelect() {
            return stock > 0 && isToadyCanBuy;
        }

        /**
         * 不补零的 yyyy-M-d
         */
        public String getYYYYMMDD() {
            // The 0-based month is shifted up by one and no field is padded, so single-digit
            // months and days give a shorter string.
            return year + "-" + (month + 1) + "-" + day;
        }

        /**
         * Whole-day count used to compare and subtract dates; clear() removes the current time of
         * day that getInstance carries, so the value is the date's midnight whatever the hour of
         * the call.
         */
        long toDayNumber() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            return c.getTimeInMillis() / (24L * 3600 * 1000);
        }

        boolean same(int y, int m, int d) {
            return year == y && month == m && day == d;
        }
    }

    public SimpleMonthAdapter(Context context, DayPickerView.DataModel model, DatePickerController controller) {
        mContext = context;
        mModel = model;
        mController = controller;
    }

    @Override
    public int getItemCount() {
        return mModel.monthCount;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthHolder(mContext);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        // monthStart is a 0-based month that may pass 11: with monthStart 10 and position 3 the
        // sum is 13, so the year is yearStart + 1 and the month index is 1, shown as 2月.
        int month = mModel.monthStart + position;
        int year = mModel.yearStart + month / 12;
        month = month % 12;
        holder.title.setText(year + "年" + (month + 1) + "月");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // Number of blank cells before day 1 in the Sunday-first grid: a month that starts on a
        // Wednesday gives 4 − 1 = 3.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < holder.cells.length; i++) {
            TextView cell = holder.cells[i];
            // With offset 3, cell 3 holds day 1; 42 cells always suffice, since the largest case
            // is 6 leading blanks plus 31 days, or 37 cells.
            int d = i - offset + 1;
            // Holders are recycled across months, so any listener or selection colour left from an
            // earlier month is cleared first.
            cell.setOnClickListener(null);
            cell.setBackgroundColor(Color.TRANSPARENT);
            if (d < 1 || d > days) {
                cell.setText("");
                continue;
            }
            final CalendarDay day = findTag(year, month, d);
            // A listed day with a price shows ¥ and the price; anything else falls back to the
            // model's default label, which may be empty, leaving only the number.
            String tag = day != null && !TextUtils.isEmpty(day.getTag()) ? "¥" + day.getTag() : mModel.defTag;
            // Stock is checked before stop-sale, so a day that is both sold out and stopped shows
            // 售罄; an unlisted day keeps the default label but is still disabled below.
            if (day != null && day.stock <= 0) {
                tag = "售罄";
            } else if (day != null && !day.isToadyCanBuy) {
                tag = "停售";
            }
            cell.setText(TextUtils.isEmpty(tag) ? String.valueOf(d) : d + "\n" + tag);
            if (day != null && day.canSelect()) {
                boolean selected = isSelected(day);
                cell.setTextColor(selected ? Color.WHITE : COLOR_DAY);
                cell.setBackgroundColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
                if (!selected && !TextUtils.isEmpty(day.getTag())) {
                    cell.setTextColor(COLOR_TAG);
                }
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(day);
                    }
                });
            } else {
                cell.setTextColor(COLOR_DISABLED);
                // A listed day that cannot be bought reports CONTAIN_NO_SELECTED, while a date
                // missing from the list reports CONTAIN_INVALID.
                final boolean listed = day != null;
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mController.alertSelectedFail(listed ? DatePickerController.FailEven.CONTAIN_NO_SELECTED
                                : DatePickerController.FailEven.CONTAIN_INVALID);
                    }
                });
            }
        }
    }

    /**
     * Linear scan where the first matching entry wins; a null list leaves every date unlisted and
     * disabled.
     */
    private CalendarDay findTag(int year, int month, int day) {
        if (mModel.tags == null) {
            return null;
        }
        for (CalendarDay tag : mModel.tags) {
            if (tag.same(year, month, day)) {
                return tag;
            }
        }
        return null;
    }

    /**
     * Before any tap, the entry flagged isToady shows as selected; after that, the inclusive span
     * from first to last is highlighted, or first alone while the end tap is pending.
     */
    private boolean isSelected(CalendarDay day) {
        if (first == null) {
            return day.isToady;
        }
        long n = day.toDayNumber();
        long end = last == null ? first.toDayNumber() : last.toDayNumber();
        return n >= first.toDayNumber() && n <= end;
    }

    /**
     * 单选时直接回调；多选时第一次点为开始、第二次点为结束，再检查天数和中间日期
     */
    private void onDayClick(CalendarDay day) {
        if (mModel.mostDaysNum <= 1) {
            first = day;
            last = null;
            notifyDataSetChanged();
            mController.onDayOfMonthSelected(day);
            return;
        }
        // After a completed range, or before any tap, this tap becomes the new start and nothing
        // is reported yet.
        if (first == null || last != null) {
            first = day;
            last = null;
            notifyDataSetChanged();
            return;
        }
        long start = first.toDayNumber(), end = day.toDayNumber();
        // On this and every later failure, first is kept and last stays null, so the next tap is
        // tried again as the end; an end two days after the start counts 3.
        if (end < start) {
            mController.alertSelectedFail(DatePickerController.FailEven.END_MT_START);
            return;
        }
        int count = (int) (end - start + 1);
        if (count < mModel.leastDaysNum) {
            mController.alertSelectedFail(DatePickerController.FailEven.NO_REACH_LEAST_DAYS);
            return;
        }
        if (count > mModel.mostDaysNum) {
            mController.alertSelectedFail(DatePickerController.FailEven.NO_REACH_MOST_DAYS);
            return;
        }
        // Walks day by day through Calendar so the range may cross a month or year end; every day
        // must be listed and buyable, and a single gap aborts the whole range.
        List<CalendarDay> range = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(first.year, first.month, first.day);
        for (int i = 0; i < count; i++) {
            CalendarDay d = findTag(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            if (d == null || !d.canSelect()) {
                mController.alertSelectedFail(DatePickerController.FailEven.CONTAIN_NO_SELECTED);
                return;
            }
            range.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // last is set only after every check has passed, so a failed end tap leaves the highlight
        // unchanged.
        last = day;
        notifyDataSetChanged();
        mController.onDateRangeSelected(range);
    }

    /**
     * Builds the month view in code: a title, a 28 dp weekday row, then six 52 dp rows of seven
     * equal-weight cells stored row by row, so cells[r * 7 + k] matches index i in
     * onBindViewHolder.
     */
    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView[] cells = new TextView[42];

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = dp(context, 8);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, pad);
            title.setTextColor(COLOR_DAY);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            root.addView(title);
            LinearLayout week = row(context, root, dp(context, 28));
            for (String w : WEEK) {
                TextView tv = cell(context, week);
                tv.setText(w);
                tv.setTextColor(COLOR_DISABLED);
            }
            for (int r = 0; r < 6; r++) {
                LinearLayout line = row(context, root, dp(context, 52));
                for (int k = 0; k < 7; k++) {
                    cells[r * 7 + k] = cell(context, line);
                }
            }
        }

        private static LinearLayout row(Context context, LinearLayout root, int height) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return line;
        }

        private static TextView cell(Context context, LinearLayout line) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            line.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return tv;
        }

        private static int dp(Context context, int dp) {
            // Rounds to the nearest pixel: 8 dp at density 1.33 is 10.64, and adding 0.5 then
            // truncating gives 11.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
