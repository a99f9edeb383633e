/*
 * Shows the payment result, filling the two text views from the "name" and "money" intent extras
 * and hiding the back button. On creation it asks the server for the coupon status and saves the
 * returned provider time and status in local storage. It also stores the default code under the
 * saved order number key. The order button opens the order list after a 5 second delay, and the
 * home button opens MainActivity at once. Both finish this screen, and the delayed launch is
 * cancelled in onDestroy. addCouponReceive posts a coupon claim and stores the server's reply code
 * under that same order number key.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CouponStatusBean;
import com.quamevo.shanimalpark.me.OrderListActrivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MyDialog;

public class PaySuccessful extends MyBaseActivity {

    @BindView(R.id.back1)
    FrameLayout mBack1;
    @BindView(R.id.pas_je)
    TextView mPasJe;
    @BindView(R.id.pas_zf)
    TextView mPasZf;
    @BindView(R.id.title)
    TextView mTitle;
    private String order_num = "";
    /**
     * The default code, stored under the order number key at start-up and again if the coupon
     * claim request fails.
     */
    private String code = "200";
    MyDialog myDialog;
    /**
     * Runs the delayed launch of the order list. It lives on the main thread, so the posted work
     * can start an activity.
     */
    private final Handler mHandler = new Handler();

    @Override
    public String getActivityName() {
        return "支付成功Activity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payseccessful);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending launch of the order list so that it cannot run after this screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //查询优惠券领取状态
    private void getCouponStatus() {

        String serviceUrl = getResources().getString(R.string.service_host_address) + getString(R.string.getCouponStatus);

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();

        params.addBodyParameter("ch", "1");
        // The request sends only ch=1, and the body is parsed with Gson into CouponStatusBean.
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, serviceUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    Gson gson = new Gson();
                    CouponStatusBean couponStatusBean = gson.fromJson(result, CouponStatusBean.class);
                    // Only code "0" with data present saves the provider time and the status, both
                    // as strings. Any other reply leaves the stored values as they were.
                    if (couponStatusBean.getCode().equals("0")) {
                        CouponStatusBean.DataBean data = couponStatusBean.getData();
                        if (data != null) {
                            Util.saveDataInto(PaySuccessful.this, "PROVIDERTIME", String.valueOf(data.getProviderTime()));
                            Util.saveDataInto(PaySuccessful.this, "coupon_status", String.valueOf(data.getStatus()));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initView() {
        //接收上个界面的数据
        Intent intent = getIntent();
        String sta = intent.getStringExtra("name");
        String price = intent.getStringExtra("money");
        // The order number comes from local storage rather than the intent, so an earlier screen
        // must have saved it under "order_num".
        order_num = Util.getDataOut(this, "order_num");
        mTitle.setText("支付成功");
        mBack1.setVisibility(View.GONE);
        mPasZf.setText(sta);
        mPasJe.setText(price);
        // The response arrives later, so the coupon_status read below holds whatever an earlier
        // response saved, if any.
        getCouponStatus();
        Util.saveDataInto(this, order_num, code);
        myDialog = new MyDialog(PaySuccessful.this);

        /**
         * 领取优惠券的两个条件：1.未领取（coupon_status为0）2.未赠送（has_tickets为false）
         */
        String status = Util.getDataOut(this, "coupon_status");
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("0")) {
                String hasTickets = Util.getDataOut(this, "has_tickets");
                // The money extra is parsed as a number. For example, "99" gives 99.0, which fails
                // the 120 test and takes the 88 branch.
                Double aDouble = Double.valueOf(price);
                if (aDouble >= 120) {
                } else if (aDouble >= 88) {
                    if (!TextUtils.isEmpty(hasTickets)) {
                        if (hasTickets.equals("false")) {
                        }
                    }
                }
            }
        }
    }


    /**
     * 领取优惠券
     */
    public void addCouponReceive() {
        // The claim sends ch, the logged-in userid as userids and the stored token.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("userids", Util.getDatalogin(this, "userid"));
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        String serviceUrl = getResources().getString(R.string.service_host_address) + getString(R.string.addCouponReceive);

        NetUtils.getNetUtils().send(serviceUrl, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                //以订单号为键储存返回码
                Util.saveDataInto(PaySuccessful.this, order_num, bean.getCode().toString());
                if ("0".equals(bean.getCode())) {

                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the default code replaces any earlier entry for this order.
                Util.saveDataInto(PaySuccessful.this, order_num, code);
            }
        });
    }

    @OnClick({R.id.pays_dd, R.id.pays_fh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pays_dd:
                // Clearing pending callbacks first means repeated taps within 5 seconds restart a
                // single delayed launch instead of scheduling several.
                mHandler.removeCallbacksAndMessages(null);
                // After 5000 ms, opens the order list with index "1" and closes this screen.
                mHandler.postDelayed(() -> {
                    Intent intent = new Intent(PaySuccessful.this, OrderListActrivity.class);
                    intent.putExtra("index", "1");
                    startActivity(intent);
                    finish();
                }, 5000);
                break;
            case R.id.pays_fh:
                // Goes home immediately with no delay, closing this screen.
                Intent intent = new Intent(PaySuccessful.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
