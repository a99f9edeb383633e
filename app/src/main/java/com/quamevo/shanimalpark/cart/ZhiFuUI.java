package com.quamevo.shanimalpark.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quamevo.payment.PaymentService;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.PayInfoPbject;
import com.quamevo.shanimalpark.utils.Util;

/**
 * 支付
 * Pays the order in the "payinfo" extra (order number and total), started from the order
 * confirmation and from unpaid orders. Once paid it opens PaySuccessful; otherwise the order stays
 * unpaid and the screen stays open.
 */
public class ZhiFuUI extends MyBaseActivity {

    private static final String PAY_NAME = "在线支付";
    private PayInfoPbject payInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu);
        payInfo = (PayInfoPbject) getIntent().getExtras().getSerializable("payinfo");
        ((TextView) findViewById(R.id.title)).setText("订单支付");
        ((TextView) findViewById(R.id.zhifu_order)).setText(payInfo.getOrderNun());
        ((TextView) findViewById(R.id.zhifu_money)).setText(payInfo.getTotalMoeny());
        findViewById(R.id.back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.zhifu_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        if (PaymentService.pay(payInfo.getOrderNun(), payInfo.getTotalMoeny()) != PaymentService.Status.PAID) {
            Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
            return;
        }
        // PaySuccessful reads the order number from "order_num" and keys its result code by it.
        Util.saveDataInto(this, "order_num", payInfo.getOrderNun());
        Intent intent = new Intent(this, PaySuccessful.class);
        intent.putExtra("name", PAY_NAME);
        intent.putExtra("money", payInfo.getTotalMoeny());
        startActivity(intent);
        finish();
    }

    @Override
    public String getActivityName() {
        return "支付Activity";
    }
}
