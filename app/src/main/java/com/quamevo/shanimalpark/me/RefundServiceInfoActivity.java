/*
 * Shows the details of one refund application. onCreate reads the order id from the "orderid"
 * Intent extra, then getorder posts it together with the stored login token to the apply-detail
 * endpoint. On success the reply's H5 JSON is parsed into ResultItem<ApplyDetail>. A non-zero code
 * shows the reply's description, while zero fills the order code, date, status, reason,
 * description and price views, with OrderStatus turning status and payment type into text.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bdutil.OrderStatus;
import com.quamevo.shanimalpark.bean.ApplyDetail;
import com.quamevo.shanimalpark.bean.ResultItem;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;

public class RefundServiceInfoActivity extends MyBaseActivity {


    TextView title;
    TextView tv_code;
    TextView tv_status;
    TextView tv_stime;
    TextView tv_price;
    TextView tv_reason;
    TextView tv_order_fail;
    /**
     * Parsed from a string extra in onCreate and sent back as text in the orderdetailid parameter.
     */
    private int orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rufundserviceinfo_view);
        ButterKnife.bind(this);
        title.setText("退款服务");
        // A missing or non-numeric extra makes Integer.parseInt throw NumberFormatException here,
        // before any request is sent.
        orderid=Integer.parseInt(getIntent().getStringExtra("orderid"));
        getorder();
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back1:
                finish();
                break;
        }
    }
    /**
     * 退订单，匹配数据
     */
    private void getorder() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderdetailid", orderid+"");
        params.addBodyParameter("ch", String.valueOf(1));
        // The token is whatever Util.getDataOut returns for the key logt.
        params.addBodyParameter("token", Util.getDataOut(this,"logt"));
        String address = getResources().getString(R.string.service_host_address).concat(getString(R.string.getapplydetail));
        NetUtils.getNetUtils().send(address, params, new NetUtils.NetBack() {
            @Override
            public void onFailure(String error) {
                Toast.makeText(RefundServiceInfoActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseBean bb) {
                try{
                    // The anonymous TypeReference keeps the generic argument, so data is parsed as
                    // ApplyDetail rather than a plain map.
                    ResultItem<ApplyDetail> resultItem =
                            JSON.parseObject(bb.getH5Json().toString(),
                                    new TypeReference<ResultItem<ApplyDetail>>() {
                                    });
                    // This code is the int inside the parsed JSON, separate from BaseBean's string
                    // code; on failure the toast shows bb's description.
                    if (resultItem.getCode() != 0) {
                        Toast.makeText(RefundServiceInfoActivity.this, bb.getDesc(), Toast.LENGTH_SHORT).show();
                    }else{
                        tv_code.setText("订单编号："+resultItem.getData().getGroupcode());
                        tv_stime.setText("申请时间："+resultItem.getData().getApplydate());
                        tv_status.setText(OrderStatus.ctoString(resultItem.getData().getStatus()));
                        tv_reason.setText(resultItem.getData().getReason());
                        tv_order_fail.setText(resultItem.getData().getDescription());
                        // Joins the payment-type text, "支付：", "￥" and the price, so a price of 20
                        // ends in "支付：￥20".
                        tv_price.setText(OrderStatus.ptoString(resultItem.getData().getPaytype())+"支付："+"￥"+resultItem.getData().getPrice());



                    }
                }catch (Exception e){
                    // Parse errors or missing data are only printed, and the detail views keep
                    // their layout text.
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public String getActivityName() {
        return "退款服务Activity";
    }
}
