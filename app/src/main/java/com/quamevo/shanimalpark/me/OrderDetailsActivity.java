/*
 * Shows one order's details and lets the user open a route to the order's location. onCreate reads
 * the order id from the launching intent and calls getorder, which sends the id and a stored token
 * to the server. The success callback parses the response into an OrderDetail, fills the header
 * views, loads the QR code URL into the WebView and gives the order's child items to
 * OrderDetails_Adapter for the list. The parsed order is kept in a field that the location
 * button's handler also reads; until a successful response arrives that field is null, and a tap
 * only shows a toast.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.OrderDetail;
import com.quamevo.shanimalpark.bean.ResultItem;
import com.quamevo.shanimalpark.map.RoutActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.NoScrollListView;

/***
 * 订单详情,带二维码的可以显示二维码
 */
public class OrderDetailsActivity extends MyBaseActivity {
    @BindView(R.id.orderdetails_list)
    NoScrollListView orderdetails_list;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_xtime)
    TextView tv_xtime;
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_uname)
    TextView tv_uname;
    @BindView(R.id.img_scan_url)
    WebView webView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back1)
    FrameLayout mBack1;
    @BindView(R.id.iv_order_locat)
    ImageView iv_order_locat;
    @BindView(R.id.orderdetails_codetxt)
    TextView mOrderdetailsCodetxt;
    @BindView(R.id.iv_order_locat_name)
    TextView mIvOrderLocatName;
    @BindView(R.id.orderdetails_codetxt_rl)
    RelativeLayout orderdetails_codetxt_rl;
    @BindView(R.id.img_scan_url_lin)
    LinearLayout img_scan_url_lin;
    /**
     * Stays null until a response with code 0 is parsed; the location click handler depends on it
     * for the coordinates.
     */
    private OrderDetail order;
    /**
     * Parsed from the "orderid" intent extra and sent back to the server as a body parameter
     * string.
     */
    private int orderid;
    /**
     * A new adapter is created on each successful load and set on the list view.
     */
    OrderDetails_Adapter details_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetails_view);
        ButterKnife.bind(this);
        mTitle.setText("订单详情");
        // The extra must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException for null or non-numeric text, so onCreate would not finish.
        orderid = Integer.parseInt(getIntent().getStringExtra("orderid"));
        // The request starts only after the bindings exist, because its callback writes straight
        // into the bound views.
        getorder();
        mBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_order_locat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both coordinates must be non-empty strings; they are then parsed as doubles, so
                // non-numeric text would throw NumberFormatException here.
                if (order != null && !TextUtils.isEmpty(order.getLatitude()) && !TextUtils.isEmpty(order.getLongitude())) {
                    LatLng llB = new LatLng(Double.parseDouble(order.getLatitude()), Double.parseDouble(order.getLongitude()));
                    // The distance runs from MyApplication.start to the order's point and is
                    // passed on to RoutActivity as a string.
                    String distance = CommonalUtil.getInstance(OrderDetailsActivity.this).getLatLngDistance(MyApplication.start, llB);
                    Intent i = new Intent(OrderDetailsActivity.this, RoutActivity.class);
                    // The coordinates go to RoutActivity as double extras under the upper-case
                    // keys LONGITUDE and LATITUDE.
                    i.putExtra("LONGITUDE", Double.parseDouble(order.getLongitude()));
                    i.putExtra("LATITUDE", Double.parseDouble(order.getLatitude()));
                    i.putExtra("DISTANCE", distance);
                    startActivity(i);
                } else {
                    Toast.makeText(OrderDetailsActivity.this, "经纬度数据为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public String getActivityName() {
        return "订单详情Activity";
    }

    /**
     * Posts orderid, a fixed "ch" value of 1 and the saved login token, then fills the screen from
     * the response on success.
     */
    private void getorder() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderid", orderid + "");
        params.addBodyParameter("ch", String.valueOf(1));
        // The token is read through Util.getDataOut under the key "logt".
        params.addBodyParameter("token", Util.getDataOut(OrderDetailsActivity.this, "logt"));
        // The full URL joins the host string resource with the order-details path resource.
        final String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getorderdetails));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    // The H5 JSON is turned back into text and parsed with a TypeReference so
                    // fastjson keeps the OrderDetail type inside ResultItem.
                    String data = bean.getH5Json().toString();
                    ResultItem<OrderDetail> entity = JSON.parseObject(data, new TypeReference<ResultItem<OrderDetail>>() {
                    });
                    // Only code 0 counts as success; any other code shows the description carried
                    // by the outer bean.
                    if (entity.getCode() == 0) {
                        order = entity.getData();
                        tv_code.setText("订单编号:" + order.getCode());
                        tv_xtime.setText("订单时间:" + order.getOrderDate());
                        tv_shopname.setText(order.getShopname());
                        tv_phone.setText(order.getPhone());
                        tv_idcard.setText(order.getIdcard());
                        // If any child has isCredential "1", both the QR caption row and the QR
                        // container are hidden, and nothing here shows them again.
                        for (OrderDetail.Orderc c : order.getChildren()) {
                            if ("1".equals(c.getIsCredential())) {
                                orderdetails_codetxt_rl.setVisibility(View.GONE);
                                img_scan_url_lin.setVisibility(View.GONE);
                            }
                        }
                        webView.loadUrl(order.getQrcode());
                        tv_uname.setText(order.getName());
                        // Shop type "3" gets the meal-pickup QR caption; every other value, null
                        // included, gets the ticket-pickup caption.
                        if ("3".equals(order.getShoptype())) {
                            mOrderdetailsCodetxt.setText("取餐二维码");
                        } else {
                            mOrderdetailsCodetxt.setText("取票二维码");
                        }
                        details_adapter = new OrderDetails_Adapter(OrderDetailsActivity.this);
                        details_adapter.setList(order.getChildren());
                        orderdetails_list.setAdapter(details_adapter);
                    } else {
                        Toast.makeText(OrderDetailsActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse errors and null fields are printed and reported to the user with a
                    // short message; views not yet filled keep their layout defaults.
                    e.printStackTrace();
                    Toast.makeText(OrderDetailsActivity.this, "订单数据异常", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(String msg) {
                // Network failures show the message passed in unchanged.
                Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
