/*
 * Hosts the four order tabs (awaiting payment, awaiting use, used, after-sale) as fragments in a
 * ViewPager, with status "0" to "3" passed in each fragment's arguments. The tab selected at start
 * comes from the "index" intent extra. Tab clicks arrive through onViewClicked via
 * OrderListActrivity_ViewBinding, and page changes move the indicator and the selected tab. Each
 * resume fetches the coupon status into stored data, and once the shared share counter is past 5
 * it also reloads the per-tab badge counts with getCount. An "action.updateCount" broadcast, sent
 * by the refund flow in OrderDsyList_A_Adapter, also triggers getCount while the activity lives.
 */
package com.quamevo.shanimalpark.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nineoldandroids.view.ViewHelper;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseFragmentActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CouponStatusBean;
import com.quamevo.shanimalpark.bean.GsonCount;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表Activity
 */

public class OrderListActrivity extends MyBaseFragmentActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through OrderListActrivity_ViewBinding; null before
     * that and after unbind.
     */
    TextView mTitle;
    /**
     * Bar under the tabs; its width is the distance it moves per page.
     */
    View mIndicater;
    ViewPager mOrderViewPager;
    TextView mOrderPay;
    TextView mOrderNotused;
    TextView mOrderUsed;
    TextView mOrderAftersale;
    /**
     * Badge views for the four tab counts, hidden whenever a count is zero or less.
     */
    TextView mOrderPayNum;
    TextView mOrderNotusedNum;
    TextView mOrderUsedNum;
    TextView mOrderAftersaleNum;

    private List<Fragment> frags;
    /**
     * Currently selected tab, 0 to 3; it also indexes tabs, so an out-of-range extra fails at the
     * first setSelected.
     */
    private int index = 0;
    private TextView[] tabs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Increments the shared Constants.SHARECOUNTER and returns true while it is 5 or less.
     * Otherwise it sets the counter to 100 and returns false, so within this method every later
     * call goes from 100 to 101 and back and returns false.
     */
    public boolean shareCount() {
        Constants.SHARECOUNTER += 1;
        if (Constants.SHARECOUNTER <= 5) {
            return true;
        } else {
            Constants.SHARECOUNTER = 100;
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, whatever the counter says.
        getCouponStatus();
        // True means the badge reload is skipped for this resume.
        if (shareCount())
            return;
        initData();
    }

    private void getCouponStatus() {
        String path = getResources().getString(R.string.service_host_address).concat(getString(R.string.getCouponStatus));
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, path, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            CouponStatusBean countBean = new Gson().fromJson(responseInfo.result, CouponStatusBean.class);
                            String code = countBean.getCode();

                            // Only code "0" with a data object stores anything; both values are
                            // kept as strings under "PROVIDERTIME" and "coupon_status".
                            if (code.equals("0")) {
                                CouponStatusBean.DataBean data = countBean.getData();
                                if (data != null) {
                                    Util.saveDataInto(OrderListActrivity.this, "PROVIDERTIME", String.valueOf(data.getProviderTime()));
                                    Util.saveDataInto(OrderListActrivity.this, "coupon_status",
                                            String.valueOf(data.getStatus()));
                                }
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Failures are only logged, and the stored values stay as they were.
                        Log.d("7770", s);
                    }

                }

        );
    }

    private void initView() {
        mTitle.setText("我的订单");
        // The launching intent must carry "index" as a decimal string; a missing or non-numeric
        // value makes parseInt throw and the screen fails to open.
        index = Integer.parseInt(getIntent().getStringExtra("index"));
        frags = new ArrayList<>();
        OrderDfkListFragment fragment0 = new OrderDfkListFragment();//待付款
        Bundle bundle = new Bundle();
        bundle.putString("status", "0");
        fragment0.setArguments(bundle);

        OrderDsyListFragment fragment1 = new OrderDsyListFragment();//待使用
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "1");
        fragment1.setArguments(bundle1);

        OrderYsyListFragment fragment2 = new OrderYsyListFragment();//已使用
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "2");
        fragment2.setArguments(bundle2);

        OrderShListFragment fragment3 = new OrderShListFragment();//售后
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "3");
        fragment3.setArguments(bundle3);
        frags.add(fragment0);
        frags.add(fragment1);
        frags.add(fragment2);
        frags.add(fragment3);
        tabs = new TextView[]{mOrderPay, mOrderNotused, mOrderUsed, mOrderAftersale};
        mOrderViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps all four fragments attached, so switching tabs
        // does not rebuild them.
        mOrderViewPager.setOffscreenPageLimit(frags.size());
        mOrderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                int width = mIndicater.getWidth();
                // The offset is whole pages plus the scroll fraction, in indicator widths. For
                // example, width 200 on page 1 scrolled halfway gives 200*1 + 200*0.5 = 300.
                float tranX = width * i + width * v;
                ViewHelper.setTranslationX(mIndicater, tranX);
            }

            @Override
            public void onPageSelected(int i) {
                // Clears the old tab before index moves, so only one tab shows as selected.
                tabs[index].setSelected(false);
                index = i;
                tabs[index].setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Marks the starting tab directly, since the listener only updates tabs when a page is
        // selected.
        tabs[index].setSelected(true);
        mOrderViewPager.setCurrentItem(index);
        try {
            // Registered here and unregistered in onDestroy, so the receiver lives exactly as long
            // as the activity.
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.updateCount");
            broadcastReceiver = new UpdateUIBroadcastReceiver();
            registerReceiver(broadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        getCount();
    }

    /**
     * Target of the binding's click listeners. The four tabs switch pages by position, which
     * onPageSelected then reflects in the tabs, and back1 closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back1:
                finish();
                break;
            case R.id.order_pay:
                mOrderViewPager.setCurrentItem(0);
                break;
            case R.id.order_notused:
                mOrderViewPager.setCurrentItem(1);
                break;
            case R.id.order_used:
                mOrderViewPager.setCurrentItem(2);
                break;
            case R.id.order_aftersale:
                mOrderViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Posts the token and ch=1. On code 0 it shows each tab's badge with its count or hides it;
     * failures and other codes leave the badges as they were.
     */
    public void getCount() {

        String path = getResources().getString(R.string.service_host_address).concat("/api/app/order/getorderCount");
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        params.addBodyParameter("ch", "1");
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, path, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            GsonCount gsonCount = new Gson().fromJson(responseInfo.result, GsonCount.class);
                            if (gsonCount.getCode() == 0) {
                                // The checks map dfk, dsy, ysy and sh to the pay, not-used, used
                                // and after-sale badges in that order.
                                if (gsonCount.getData().getDfk() > 0) {
                                    mOrderPayNum.setVisibility(View.VISIBLE);
                                    mOrderPayNum.setText(gsonCount.getData().getDfk() + "");
                                } else
                                    mOrderPayNum.setVisibility(View.GONE);

                                if (gsonCount.getData().getDsy() > 0) {
                                    mOrderNotusedNum.setVisibility(View.VISIBLE);
                                    mOrderNotusedNum.setText(gsonCount.getData().getDsy() + "");
                                } else
                                    mOrderNotusedNum.setVisibility(View.GONE);

                                if (gsonCount.getData().getYsy() > 0) {
                                    mOrderUsedNum.setVisibility(View.VISIBLE);
                                    mOrderUsedNum.setText(gsonCount.getData().getYsy() + "");
                                } else {
                                    mOrderUsedNum.setVisibility(View.GONE);
                                }

                                if (gsonCount.getData().getSh() > 0) {
                                    mOrderAftersaleNum.setVisibility(View.VISIBLE);
                                    mOrderAftersaleNum.setText(gsonCount.getData().getSh() + "");
                                } else
                                    mOrderAftersaleNum.setVisibility(View.GONE);


                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }

                }

        );


    }

    /**
     * Serves the prepared fragments from frags by position.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return frags.get(position);
        }

        @Override
        public int getCount() {
            return frags.size();
        }

        /**
         * Left empty, so this adapter never destroys or detaches a page that leaves the kept
         * range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }


    /***定义广播变量*/
    private UpdateUIBroadcastReceiver broadcastReceiver;

    /**
     * Reloads the badge counts whenever an "action.updateCount" broadcast arrives.
     */
    private class UpdateUIBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                getCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Unregisters the receiver registered in initView so no broadcast reaches a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        /** 注销广播 **/

        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public String getActivityName() {
          return "我的订单Activity";
    }
}
