/*
 * Builds a ticket calendar from product JSON passed in the launching Intent, then returns the
 * chosen day to the caller. initView parses the JSON into a ProductDetailBean. It turns each
 * showtime entry into a CalendarDay that carries stock, a price tag and two flags, and hands that
 * list with a DataModel and a callback to DayPickerView. For entries whose date equals the
 * reference day, purchase depends on comparing the device clock with the stop-sell time, and the
 * outcome is also written to the shared isTodayTicket field. Picking a day puts its price, its
 * date and that field into the result Intent and finishes the activity.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ProductDetailBean;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.DatePickerController;
import com.quamevo.shanimalpark.view.DatePickerController.FailEven;
import com.quamevo.shanimalpark.view.DayPickerView;
import com.quamevo.shanimalpark.view.DayPickerView.DataModel;
import com.quamevo.shanimalpark.view.SimpleMonthAdapter.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarListviewActivity extends MyBaseActivity {

    DayPickerView dayPickerView;
    /**
     * Holds one CalendarDay per showtime entry, in server order, and becomes dataModel.tags once
     * the loop finishes.
     */
    List<CalendarDay> tags=new ArrayList<>();
    private ProductDetailBean mBean;
    /**
     * Every entry whose date matches the reference day writes this field, so with several matches
     * the last one decides; it stays false when none match. It is sent back unchanged whichever
     * day the user picks.
     */
    private boolean isTodayTicket=false;//当前日期是否是今日票

    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        initView();
        initData();
    }


    /**
     * 初始化view
     */
    private void initView() {

        // "showtimeList" carries the whole product response as JSON, not only the list.
        // "selectDate" is later compared character for character with unpadded year-month-day
        // strings.
        String  showtimeList = getIntent().getStringExtra("showtimeList");
        String selectDate = getIntent().getStringExtra("selectDate");//选择的日期
        // Both formatters pad with zeros ("2024-03-05", "09:05:00"), which is why entry dates are
        // zero-padded below before being compared with today or serviceDay.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss");
        // The device date is the reference day only for products that are not same-day tickets.
        String today = simpleDateFormat.format(new Date());
        mBean = new Gson().fromJson(showtimeList, ProductDetailBean.class);
        final String date = mBean.getData().getServicetime();
        // Only the first ten characters are kept; a servicetime shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String serviceDay = date.substring(0, 10);
        // The value is turned into text so the "1" check below can be made on its string form;
        // anything other than "1" takes the normal branch.
        String istodayStr = String.valueOf(mBean.getData().getIstoday());//0 正常，1当日票
        // The layout set in onCreate must contain dpv_calendar, or setParameter below is called on
        // null.
        dayPickerView = (DayPickerView) findViewById(R.id.dpv_calendar);

        DataModel dataModel = new DataModel();

        // With no entries, yearStart and monthStart keep DataModel's own values, while monthCount
        // is still set to 12.
        if (mBean.getData().getShowtimeList()!=null &&mBean.getData().getShowtimeList().size()>0){
            dataModel.yearStart = mBean.getData().getShowtimeList().get(0).getShowyear();
            // The padding below treats server months under 10 as single digits, so they run from
            // 1; one is subtracted here for the picker, the same as for each entry's CalendarDay.
            dataModel.monthStart = mBean.getData().getShowtimeList().get(0).getShowmonth()-1;

        }
        dataModel.monthCount = 12;
        dataModel.defTag = "";
        // These two fields are both set to 1, and onDateRangeSelected only shows a toast, so the
        // only path that returns a result is onDayOfMonthSelected.
        dataModel.leastDaysNum=1;
        dataModel.mostDaysNum=1;
        Log.d("集合长度",""+(mBean.getData().getShowtimeList()==null?0:mBean.getData().getShowtimeList().size()));

        if (mBean != null && mBean.getData().getShowtimeList()!=null && mBean.getData().getShowtimeList().size() > 0) {
            for (int i = 0; i < mBean.getData().getShowtimeList().size(); i++) {
                Log.d("循环值",i+"");
                // The day text is parsed with Integer.valueOf, so a non-numeric showdays throws
                // NumberFormatException; the month is lowered by one, as for the start month.
                CalendarDay calendarDay = new CalendarDay(mBean.getData().getShowtimeList().get(i).getShowyear(), mBean.getData().getShowtimeList().get(i).getShowmonth() - 1, Integer.valueOf(mBean.getData().getShowtimeList().get(i).getShowdays()));
              calendarDay.setStock(mBean.getData().getShowtimeList().get(i).getStock());
               // This key is not zero-padded: year 2024, month 3 and days "5" give "2024-3-5", and
               // isToady is set only if selectDate is exactly that string.
               if (isToday(mBean.getData().getShowtimeList().get(i).getShowyear()+"-"+mBean.getData().getShowtimeList().get(i).getShowmonth()+"-"+mBean.getData().getShowtimeList().get(i).getShowdays(),selectDate)){
                   calendarDay.setIsToady(true);
               }else {
                   calendarDay.setIsToady(false);
               }
                // For a same-day product each entry is matched against serviceDay from the server,
                // not the device date, and every entry gets its price tag whether it matches or
                // not.
                if ("1".equals(istodayStr)){
                    // Months 1 to 9 get a leading zero, and so do single-character days, so 2024,
                    // 3, "5" becomes "2024-03-05" to match serviceDay. The four inner branches
                    // differ only in this padding.
                    if(mBean.getData().getShowtimeList().get(i).getShowmonth()<10){
                        String monthStr="0"+String.valueOf(mBean.getData().getShowtimeList().get(i).getShowmonth());
                        if(mBean.getData().getShowtimeList().get(i).getShowdays().length()==1){
                            String dayStr="0"+mBean.getData().getShowtimeList().get(i).getShowdays();
                            if ( isToday(mBean.getData().getShowtimeList().get(i).getShowyear()+"-"+monthStr+"-"+dayStr,serviceDay)){
                                calendarDay.setTag(mBean.getData().getShowtimeList().get(i).getPrice());
                                // With no stop-sell time, the matching same-day entry stays
                                // buyable and isTodayTicket becomes true.
                                if (!TextUtils.isEmpty(mBean.getData().getStopsell())){
                                    //当前时间
                                    String eventTime =simpleDateFormat2.format(new Date());
                                    // The current device time and the stop-sell time are compared
                                    // as HH:mm:ss strings through Util. Only a result of 1 blocks
                                    // the sale; any other value allows it.
                                    int ss = Util.getTimeCompareSize(eventTime, mBean.getData().getStopsell(), "HH:mm:ss");
                                    if(ss==1){//当前时间大于截止时间--不可买
                                        calendarDay.setIsToadyCanBuy(false);
                                        isTodayTicket=false;
                                    }else {
                                        calendarDay.setIsToadyCanBuy(true);
                                        isTodayTicket=true;
                                    }
                                }else {
                                    calendarDay.setIsToadyCanBuy(true);
                                    isTodayTicket=true;
                                }

                            }else {
                                // Entries other than the service day are always buyable and leave
                                // isTodayTicket untouched.
                                calendarDay.setTag(mBean.getData().getShowtimeList().get(i).getPrice());
                                calendarDay.setIsToadyCanBuy(true);
                            }
                        }else {
                            // Here the day has two digits and only the month is padded: 2024, 3,
                            // "15" gives "2024-03-15".
                            if (  isToday(mBean.getData().getShowtimeList().get(i).getShowyear()+"-"+monthStr+"-"+mBean.getData().getShowtimeList().get(i).getShowdays(),serviceDay)){
                                calendarDay.setTag(mBean.getData().getShowtimeList().get(i).getPrice());
                                if (!TextUtils.isEmpty(mBean.getData().getStopsell())){
                                    //当前时间
                                    String eventTime =simpleDateFormat2.format(new Date());
                                    int ss = Util.getTimeCompareSize(eventTime, mBean.getData().getStopsell(), "HH:mm:ss");
                                    if(ss==1){//当前时间大于截止时间--不可买
                                        calendarDay.setIsToadyCanBuy(false);
                                        isTodayTicket=false;
                                    }else {
                                        calendarDay.setIsToadyCanBuy(true);
                                        isTodayTicket=true;
                                    }
                                }else {
                                    calendarDay.setIsToadyCanBuy(true);
                                    isTodayTicket=true;
                                }

                            }else {
                                calendarDay.setTag(mBean.getData().getShowtimeList().get(i).getPrice());
                                calendarDay.setIsToadyCanBuy(true);
                            }

                        }

                    }else {
                        if (mBean.getData().getShowtimeList().get(i).getShowdays().length()==1){
                            String dayStr="0"+mBean.getData().getShowtimeList().get(i).getShowdays();
                            // Months 10 to 12 need no padding, so only the day is padded: 2024,
                            // 11, "5" gives "2024-11-05".
                            if ( isToday(mBean.getData().getShowtimeList().get(i).getShowyear()+"-"+mBean.getData().getShowtimeList().get(i).getShowmonth()+"-"+dayStr,serviceDay)){
                                calendarDay.setTag(mBean.getData().getShowtimeList().get(i).getPrice());
                                if (!TextUtils.isEmpty(mBean.getData().getStopsell())){
                                    //当前时间
                                    String eventTime =simpleDateFormat2.format(new Date());
                                    int ss = Util.getTimeCompareSize(eventTime, mBean.getData().getStopsell(), "HH:mm:ss");
                                    if(ss==1){//当前时间大于截止时间--不可买
                                        calendarDay.setIsToadyCanBuy(false);
                                        isTodayTicket=false;
                                    }else {
                                        calendarDay.setIsToadyCanBuy(true);
                                        isTodayTicket=true;
                                    }
                                }else {
                                    calendarDay.setIsToadyCanBuy(true);
                                    isTodayTicket=true;

                                }
                            }else {
                                calendarDay.setTag(mBean.getData().getShowtimeList().get(i).getPrice());
                                calendarDay.setIsToadyCanBuy(true);
                            }
                        }else {
                            if (  isToday(mBean.getData().getShowtimeList().get(i).getShowyear()+"-"+mBean.getData().getShowtimeList().get(i).getShowmonth()+"-"+mBean.getData().getShowtimeList().get(i).getShowdays(),serviceDay)){
                                calendarDay.setTag(mBean.getData().getShowtimeList().get(i).getPrice());
                                if (!TextUtils.isEmpty(mBean.getData().getStopsell())){
                                    //当前时间
                                    String eventTime =simpleDateFormat2.format(new Date());
                                    int ss = Util.getTimeCompareSize(eventTime, mBean.getData().getStopsell(), "HH:mm:ss");
                                    if(ss==1){//当前时间大于截止时间--不可买
                                        calendarDay.setIsToadyCanBuy(false);
                                        isTodayTicket=false;
                                    }else {
                                        calendarDay.setIsToadyCanBuy(true);
                                        isTodayTicket=true;
                                    }
                                }else {
                                    calendarDay.setIsToadyCanBuy(true);
                                    isTodayTicket=true;
                                }
                            }else {
                                calendarDay.setTag(mBean.getData().getShowtimeList().get(i).getPrice());
                                calendarDay.setIsToadyCanBuy(true);
                            }

                        }


                    }


                }else {
                    // For a normal product every entry gets its price first, and matching is
                    // against the device date today instead of serviceDay.
                    calendarDay.setTag(mBean.getData().getShowtimeList().get(i).getPrice());
                    if(mBean.getData().getShowtimeList().get(i).getShowmonth()<10){
                        String monthStr="0"+String.valueOf(mBean.getData().getShowtimeList().get(i).getShowmonth());
                        if(mBean.getData().getShowtimeList().get(i).getShowdays().length()==1){
                            String dayStr="0"+mBean.getData().getShowtimeList().get(i).getShowdays();
                            if ( isToday(mBean.getData().getShowtimeList().get(i).getShowyear()+"-"+monthStr+"-"+dayStr,today)){
                                // Unlike the same-day branch, an empty stop-sell here makes
                                // today's entry unbuyable and clears isTodayTicket. Today can be
                                // bought only when a stop-sell time is set and the comparison does
                                // not return 1.
                                if (!TextUtils.isEmpty(mBean.getData().getStopsell())){
                                    //当前时间
                                    String eventTime =simpleDateFormat2.format(new Date());
                                    int ss = Util.getTimeCompareSize(eventTime, mBean.getData().getStopsell(), "HH:mm:ss");
                                    if(ss==1){//当前时间大于截止时间--不可买
                                        calendarDay.setIsToadyCanBuy(false);
                                        isTodayTicket=false;
                                    }else {
                                        calendarDay.setIsToadyCanBuy(true);
                                        isTodayTicket=true;
                                    }
                                }else {
                                    calendarDay.setIsToadyCanBuy(false);
                                    isTodayTicket=false;

                                }

                            }else {

                                // Any date other than today stays buyable, including earlier dates
                                // if the server lists them.
                                calendarDay.setIsToadyCanBuy(true);
                            }
                        }else {
                            if (  isToday(mBean.getData().getShowtimeList().get(i).getShowyear()+"-"+monthStr+"-"+mBean.getData().getShowtimeList().get(i).getShowdays(),today)){
                                if (!TextUtils.isEmpty(mBean.getData().getStopsell())){
                                    //当前时间
                                    String eventTime =simpleDateFormat2.format(new Date());
                                    int ss = Util.getTimeCompareSize(eventTime, mBean.getData().getStopsell(), "HH:mm:ss");
                                    if(ss==1){//当前时间大于截止时间--不可买
                                        calendarDay.setIsToadyCanBuy(false);
                                        isTodayTicket=false;
                                    }else {
                                        calendarDay.setIsToadyCanBuy(true);
                                        isTodayTicket=true;
                                    }
                                }else {
                                    calendarDay.setIsToadyCanBuy(false);
                                    isTodayTicket=false;
                                }
                            }else {
                                calendarDay.setIsToadyCanBuy(true);
                            }


                        }

                    }else {
                        // Months 10 to 12 are used as they are, and single-character days are
                        // padded before comparing with today.
                        if (mBean.getData().getShowtimeList().get(i).getShowdays().length()==1){
                            String dayStr="0"+mBean.getData().getShowtimeList().get(i).getShowdays();
                            if ( isToday(mBean.getData().getShowtimeList().get(i).getShowyear()+"-"+mBean.getData().getShowtimeList().get(i).getShowmonth()+"-"+dayStr,today)){
                                if (!TextUtils.isEmpty(mBean.getData().getStopsell())){
                                    //当前时间
                                    String eventTime =simpleDateFormat2.format(new Date());
                                    int ss = Util.getTimeCompareSize(eventTime, mBean.getData().getStopsell(), "HH:mm:ss");
                                    if(ss==1){//当前时间大于截止时间--不可买
                                        calendarDay.setIsToadyCanBuy(false);
                                        isTodayTicket=false;
                                    }else {
                                        calendarDay.setIsToadyCanBuy(true);
                                        isTodayTicket=true;
                                    }
                                }else {
                                    calendarDay.setIsToadyCanBuy(false);
                                    isTodayTicket=false;
                                }
                            }else {
                                calendarDay.setIsToadyCanBuy(true);
                            }
                        }else {
                            if (  isToday(mBean.getData().getShowtimeList().get(i).getShowyear()+"-"+mBean.getData().getShowtimeList().get(i).getShowmonth()+"-"+mBean.getData().getShowtimeList().get(i).getShowdays(),today)){
                                if (!TextUtils.isEmpty(mBean.getData().getStopsell())){
                                    //当前时间
                                    String eventTime =simpleDateFormat2.format(new Date());
                                    int ss = Util.getTimeCompareSize(eventTime, mBean.getData().getStopsell(), "HH:mm:ss");
                                    if(ss==1){//当前时间大于截止时间--不可买
                                        calendarDay.setIsToadyCanBuy(false);
                                        isTodayTicket=false;
                                    }else {
                                        calendarDay.setIsToadyCanBuy(true);
                                        isTodayTicket=true;
                                    }
                                }else {
                                    calendarDay.setIsToadyCanBuy(false);
                                    isTodayTicket=false;
                                }
                            }else {
                                calendarDay.setIsToadyCanBuy(true);
                            }

                        }


                    }

                }
              // This runs after every branch, so tags keeps exactly one entry per showtime, in
              // list order.
              tags.add(calendarDay);

            }
            //循环结束!
        }
       // It is assigned even when the loop did not run, which gives the picker an empty list.
       dataModel.tags = tags;
        // Of the three callbacks, only onDayOfMonthSelected sets a result; the other two show a
        // toast and leave the activity open.
        dayPickerView.setParameter(dataModel, new DatePickerController() {

            @Override
            public void onDayOfMonthSelected(CalendarDay day) {
                Intent intent = new Intent();
                // The extras are the picked day's tag (the price set in the loop), its date string
                // and the activity-wide isTodayTicket, which is not a value for the chosen day.
                // The caller receives them with RESULT_OK.
                intent.putExtra("dayPrice",day.getTag());
                intent.putExtra("date", day.getYYYYMMDD());
                intent.putExtra("isTodayTicket", isTodayTicket);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onDateRangeSelected(List<CalendarDay> selectedDays) {
                Toast.makeText(CalendarListviewActivity.this, "onDateRangeSelected", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void alertSelectedFail(FailEven evenEnum) {
                Toast.makeText(CalendarListviewActivity.this, "alertSelectedFail", Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void initData() {



    }

    /**
     * This is plain string equality, so "2024-3-5" and "2024-03-05" do not match; both arguments
     * must be built in the same format.
     */
    private boolean isToday(String current_date,String today){
        if (current_date.equals(today)){
            return true;
        }else
            return false;

    }

}
