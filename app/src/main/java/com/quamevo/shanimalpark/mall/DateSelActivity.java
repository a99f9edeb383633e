/*
 * Lets the user pick a year, month and day from a product's showtime schedule and hands the pick
 * back to the calling screen as intent extras. onCreate records today's date, then posts the
 * product id from the "spuid" extra. On success the response is parsed with Gson, the year and
 * month labels are filled from the entries at index_year and index_month, and the day grid is
 * built. The year and month grids share those indexes and rebuild the same mDaylist in place,
 * clearing any chosen day. Confirm returns year, month and day; cancel and back return empty
 * strings, and all three use RESULT_OK.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ProductDetailBean;
import com.quamevo.shanimalpark.view.NoScrolGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelActivity extends MyBaseActivity {

    // Bound in DateSelActivity_ViewBinding
    TextView mDateYearTv;
    TextView mDateMonthTv;
    GridView mDateGv;
    NoScrolGridView mPopYearGv;
    NoScrolGridView mPopMonthGv;

    /**
     * Positions into mShowtimeList and into the chosen year's showmonth list. Both start at 0, so
     * the first loaded year and month are shown. Picking a year resets the month to 0.
     */
    private int index_year = 0;
    private int index_month = 0;

    /**
     * Null until the request succeeds. The pop-up handlers are guarded by mDayAdapter, which is
     * set only after this list is assigned.
     */
    private List<ProductDetailBean.DataBean.ShowtimeListDtoBean> mShowtimeList;
    /**
     * This one list instance is held by mDayAdapter, so the handlers clear and refill it and then
     * call notifyDataSetChanged instead of building a new adapter.
     */
    private ArrayList<String> mDaylist;

    /**
     * Created only when the month grid is first opened, so it is null before that, which is why
     * the year handler checks it.
     */
    private PopDateMonthAdapter mMonthAdapter;
    private DateDayAdapter mDayAdapter;

    private int close_first = 16;
    private int close_second = 17;
    private int close_third = 15;
    private int close_third_second = 30;

    /**
     * These values are read once in initView and never refreshed, so the day filtering keeps using
     * the date the screen opened on.
     */
    private int system_year;   //系统当前-年
    private int system_month;  //系统当前-月
    private int system_day;    //系统当前-日
    private int system_hour;  //系统当前-时
    private int system_minute;  //系统当前-分

    /**
     * The values returned to the caller. A null day means no day has been tapped since the last
     * load or pick, and confirming is refused while it stays null.
     */
    private String year;
    private String month;
    private String day;

    ArrayList<String> close_list_one = new ArrayList<String>() {
        {
            add("3");
            add("4");
            add("5");
            add("6");
            add("9");
            add("10");
            add("11");
        }
    };
    ArrayList<String> close_list_two = new ArrayList<String>() {
        {
            add("7");
            add("8");
        }
    };

    ArrayList<String> close_list_three = new ArrayList<String>() {
        {
            add("12");
            add("1");
            add("2");
        }
    };


    @Override
    public String getActivityName() {
        return "时间选择Activity";
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initData starts the request, because the response callback writes
        // to the bound labels and grids.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_pop_layout);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        system_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, the range the showmonth ids are
        // compared against.
        system_month = calendar.get(Calendar.MONTH) + 1;
        system_day = calendar.get(Calendar.DAY_OF_MONTH);
        system_hour = calendar.get(Calendar.HOUR_OF_DAY);
        system_minute = calendar.get(Calendar.MINUTE);


    }

    private void initData() {
        GetProdetails();
    }

    /**
     * Called through the binding class for the four control views. Cancel sends RESULT_OK with
     * empty strings, not RESULT_CANCELED, so the caller must test for empty values.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date_year:
                initPopYear();
                break;
            case R.id.date_month:
                initPopMonth();
                break;
            case R.id.date_cancel:
                // The launching intent is reused as the result, so the extras it arrived with go
                // back along with the three keys.
                Intent cancel_intent = getIntent();
                cancel_intent.putExtra("year", "");
                cancel_intent.putExtra("month", "");
                cancel_intent.putExtra("day", "");
                setResult(RESULT_OK, cancel_intent);
                this.finish();
                break;
            case R.id.date_sure:
                showSelectedResult();
                break;
        }
    }

    /**
     * The year grid gets a new adapter over the whole showtime list each time it is opened.
     */
    private void initPopYear() {
        // Nothing to pick until the showtime list has loaded.
        if (mDayAdapter == null) {
            return;
        }

        mPopYearGv.setVisibility(View.VISIBLE);
        PopDateYearAdapter mPopDateYearAdapter = new PopDateYearAdapter(DateSelActivity.this, mShowtimeList);
        mPopYearGv.setAdapter(mPopDateYearAdapter);
        mPopYearGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A new year invalidates the old month and day. The month falls back to the year's
                // first entry and the day must be picked again.
                index_year = position;
                index_month = 0;
                day = null;
                TextView tv_year = (TextView) itemView.findViewById(R.id.date_tv);
                mDateYearTv.setText(tv_year.getText().toString());
                year = mShowtimeList.get(index_year).getShowyear() + "";
                mDateMonthTv.setText(mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() + "月");
                month = mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() + "";
                if (mMonthAdapter != null) {
                    mMonthAdapter.notifyDataSetChanged();
                }
                mDaylist.clear();
                // getName holds the day numbers joined by commas, for example "3,15,28". If today
                // is the 15th of that same year and month, 15 and 28 are kept. A later year or
                // later month keeps all three, and an earlier one keeps none. parseInt runs only
                // in the current month, and a non-numeric entry throws there uncaught.
                String[] days = mShowtimeList.get(index_year).getShowmonth().get(index_month).getName().split(",");
                for (int i = 0; i < days.length; i++) {
                    if (mShowtimeList.get(index_year).getShowyear() > system_year) {
                        mDaylist.add(days[i]);
                    } else if (mShowtimeList.get(index_year).getShowyear() == system_year) {
                        if (mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() > system_month) {
                            mDaylist.add(days[i]);
                        } else if (mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() == system_month) {
                            if (Integer.parseInt(days[i]) >= system_day) {
                                mDaylist.add(days[i]);
                            }
                        }
                    }
                }
                // The day grid's adapter holds mDaylist, so refreshing it shows the refilled list.
                mDayAdapter.notifyDataSetChanged();
                // The grid works as a pop-up and is hidden as soon as a choice is made.
                mPopYearGv.setVisibility(View.GONE);
            }
        });
    }

    private void initPopMonth() {
        // Nothing to pick until the showtime list has loaded.
        if (mDayAdapter == null) {
            return;
        }
        mPopMonthGv.setVisibility(View.VISIBLE);
        // The adapter is rebuilt on every open from the currently chosen year, so it reflects any
        // year picked since.
        mMonthAdapter = new PopDateMonthAdapter(DateSelActivity.this, mShowtimeList.get(index_year).getShowmonth());
        mPopMonthGv.setAdapter(mMonthAdapter);
        mPopMonthGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // index_year is left as is, so the month is looked up within the year already
                // chosen.
                index_month = position;
                day = null;
                TextView tv = (TextView) itemView.findViewById(R.id.date_tv);
                mDateMonthTv.setText(tv.getText().toString());
                month = mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() + "";
                mDaylist.clear();
                // The same filtering as the year handler: days before today are dropped, and only
                // in the current month is each day compared.
                String[] days = mShowtimeList.get(index_year).getShowmonth().get(index_month).getName().split(",");
                for (int i = 0; i < days.length; i++) {
                    if (mShowtimeList.get(index_year).getShowyear() > system_year) {
                        mDaylist.add(days[i]);
                    } else if (mShowtimeList.get(index_year).getShowyear() == system_year) {
                        if (mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() > system_month) {
                            mDaylist.add(days[i]);
                        } else if (mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() == system_month) {
                            if (Integer.parseInt(days[i]) >= system_day) {
                                mDaylist.add(days[i]);
                            }
                        }
                    }
                }
                mDayAdapter.notifyDataSetChanged();
                mPopMonthGv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts ch=1 and sid, the "spuid" extra, to the host plus the path taken from string
     * resources. The result is handled asynchronously in the callback below.
     */
    private void GetProdetails() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("sid", getIntent().getStringExtra("spuid"));
        String path = this.getResources().getString(R.string.service_host_address).concat(this.getString(R.string.getprodetailed));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, path,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A parse failure, a missing data object or an empty showtime or month
                        // list is caught and printed here. mDayAdapter then stays null, so the
                        // year and month buttons do nothing.
                        try {
                            Gson gson = new Gson();
                            ProductDetailBean mProductDetailBean = gson.fromJson(
                                    responseInfo.result.toString(), ProductDetailBean.class);
                            mShowtimeList = mProductDetailBean.getData().getShowtimeListDto();
                            // Created before the filtering loop fills it and before it is handed
                            // to the day adapter.
                            mDaylist = new ArrayList<>();
                            //初始化 时间列表
                            String days = mShowtimeList.get(index_year).getShowmonth().get(index_month).getName();
                            mDateYearTv.setText(mShowtimeList.get(index_year).getShowyear() + "年");
                            year = mShowtimeList.get(index_year).getShowyear() + "";
                            mDateMonthTv.setText(mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() + "月");
                            month = mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() + "";

                            String[] dys = days.split(",");
                            for (int i = 0; i < dys.length; i++) {
                                if (mShowtimeList.get(index_year).getShowyear() > system_year) {
                                    mDaylist.add(dys[i]);
                                } else if (mShowtimeList.get(index_year).getShowyear() == system_year) {
                                    if (mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() > system_month) {
                                        mDaylist.add(dys[i]);
                                    } else if (mShowtimeList.get(index_year).getShowmonth().get(index_month).getId() == system_month) {
                                        if (Integer.parseInt(dys[i]) >= system_day) {
                                            mDaylist.add(dys[i]);
                                        }
                                    }
                                }

                            }
                            // Assigned after the list is filled. Its non-null value is what
                            // enables the year and month pop-ups.
                            mDayAdapter = new DateDayAdapter(DateSelActivity.this, mDaylist);
                            mDateGv.setAdapter(mDayAdapter);
                            mDateGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                    mDayAdapter.setBackgroud();
                                    TextView mTextView = (TextView) itemView.findViewById(R.id.date_tv);
                                    mTextView.setTextColor(ContextCompat.getColor(DateSelActivity.this, R.color.title_green));
                                    // The day is taken from the tapped cell's text, so it matches
                                    // a string from the comma-separated list.
                                    day = mTextView.getText().toString();

                                }
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On failure nothing is loaded, the pop-ups stay disabled and year stays
                        // null.
                        Toast.makeText(DateSelActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Year and month are set on load and on each pick; only the day needs an explicit tap. While
     * day is null, a toast is shown and the screen stays open.
     */
    private void showSelectedResult() {
        try {
            Intent mIntent = getIntent();
            mIntent.putExtra("year", year);
            mIntent.putExtra("month", month);
            if (day == null) {
                Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
                return;
            } else {
                mIntent.putExtra("day", day);
            }
            setResult(RESULT_OK, mIntent);
            this.finish();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            Intent mIntent = getIntent();
            mIntent.putExtra("year", "");
            mIntent.putExtra("month", "");
            mIntent.putExtra("day", "");
            setResult(RESULT_OK, mIntent);
            this.finish();
            return true;
        } else {
            // 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }
    }
}
