/*
 * Confirms a cart order before payment. It reads the cart, contact details, amount and optional
 * year-card upgrade data from the launching intent, then shows them above a per-shop product list.
 * Tapping the coupon row first serializes per-shop totals into orderJson for the coupon chooser,
 * and the chooser's result updates the discount, the payable price and zyconponid. Submitting
 * works only while the agreement button is selected. It flattens the cart into one orderparams
 * string and posts it, and code 0 in the response opens the payment screen with the returned order
 * number and the shown payable price.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quamevo.shanimalpark.view.CustomListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CartList;
import com.quamevo.shanimalpark.bean.CouponBean;
import com.quamevo.shanimalpark.bean.CouponsBean;
import com.quamevo.shanimalpark.bean.PayInfoPbject;
import com.quamevo.shanimalpark.bean.Prolist;
import com.quamevo.shanimalpark.bean.Shops;
import com.quamevo.shanimalpark.bean.Skuscd;
import com.quamevo.shanimalpark.bean.Spuscd;
import com.quamevo.shanimalpark.me.CouponChoiceActivity;
import com.quamevo.shanimalpark.me.OrderListActrivity;
import com.quamevo.shanimalpark.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 确认订单
 */
public class ShopcarConUI extends MyBaseActivity {

    // Views are bound by ShopcarConUI_ViewBinding
    TextView mTitle;
    TextView mShopTvName;
    TextView mShopTvPhone;
    TextView mShopTvId;
    CustomListView mShopconLv;
    LinearLayout shop_ll;
    Button mShopconBtnAgreement;
    TextView mShopconPrice;
    TextView mShopcarconPrice;
    TextView couponTv;
    LinearLayout coupon;

    /**
     * Cart from the "list" extra; initData, flageOrderData, addProduct and setNeedToShareFlag all
     * dereference it and its shop list.
     */
    private CartList list;
    /**
     * Undiscounted total as text; onActivityResult parses it with Double.valueOf, so it must hold
     * a decimal number once a coupon is chosen.
     */
    private String amount;
    private ShopStoreAdapter adapter;
    private String mInformationName;
    private String mInformationPhone;
    private String mInformationId;
    private String zyconponid = "0";
    /**
     * Rounded to two decimals in onActivityResult and written as delmoney into every shop segment
     * of orderparams.
     */
    private double actfacevalue = 0;//优惠券面值
    /**
     * Starts as an empty DataBean so addProduct can read getCouponid before any coupon is picked;
     * the chooser's result replaces it.
     */
    private CouponBean.DataBean bean = new CouponBean.DataBean();
    /**
     * JSON array of per-shop totals, rebuilt by flageOrderData on each coupon tap and handed to
     * the chooser as "param".
     */
    private String orderJson;
    /**
     * Real-name rows from "RealNameList"; getSerializableExtra yields null when the extra is
     * absent, and add checks for that before calling SplicingParams.
     */
    ArrayList<String[]> lists;
    /**
     * When true, add also sends skuid as sourceId and upOrderId as sourceOrderId.
     */
    private boolean isYearCardUp = false;
    private String skuid = null;
    private String upOrderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testshopcarcon);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // writes into the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitle.setText("确认订单");

        Intent intent = getIntent();
        lists = (ArrayList<String[]>) intent.getSerializableExtra("RealNameList");
        Serializable list2 = intent.getSerializableExtra("list");
        list = (CartList) list2;
        mInformationName = intent.getStringExtra("mInformationName");
        mInformationPhone = intent.getStringExtra("mInformationPhone");
        mInformationId = intent.getStringExtra("mInformationId");
        amount = intent.getStringExtra("amount");
        isYearCardUp = intent.getBooleanExtra("yearCardUp", false);
        skuid = intent.getStringExtra("skuid");
        upOrderId = intent.getStringExtra("orderid");

        // Both prices start at the undiscounted amount; only mShopcarconPrice changes with a
        // coupon, and that is the value passed on to payment.
        mShopconPrice.setText(amount);
        mShopcarconPrice.setText(amount);
        // The agreement starts accepted, so submitting works unless the user toggles it off.
        mShopconBtnAgreement.setSelected(true);
        mShopTvName.setText(mInformationName);
        mShopTvPhone.setText(mInformationPhone);
        mShopTvId.setText(mInformationId);
    }

    private void initData() {
        adapter = new ShopStoreAdapter(this, list);
        mShopconLv.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back1:
                finish();
                break;
            case R.id.ll_coupon:
                // orderJson is rebuilt before launch so the chooser sees the current cart; request
                // code 111 is what onActivityResult matches.
                flageOrderData();
                Intent intent = new Intent(this, CouponChoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("param", orderJson);
                intent.putExtras(bundle);
                startActivityForResult(intent, 111);
                break;
            case R.id.shopcar_bal:
                if (!mShopconBtnAgreement.isSelected()) {
                    Toast.makeText(ShopcarConUI.this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                } else {
                    addProduct();
                    // Runs right after the request is sent rather than after its response, so the
                    // flag is stored whatever the server answers.
                    setNeedToShareFlag();

                }
                break;
            case R.id.shopcon_btn_agreement:
                if (mShopconBtnAgreement.isSelected()) {
                    mShopconBtnAgreement.setSelected(false);
                } else {
                    mShopconBtnAgreement.setSelected(true);
                }
                break;
            case R.id.shopcon_tv_agreement:
                Intent intent_ = new Intent(this, AgreementWeb.class);
                intent_.putExtra("title", "用户协议");
                intent_.putExtra("type", "213");
                startActivity(intent_);
                break;
        }
    }


    private void setNeedToShareFlag() {
        // Every shop writes the same key; the loop stops at the ticket shop, so the stored flag is
        // true whenever any shop in the list is the ticket shop.
        for (Shops shops : list.getShops()) {
            if (shops.getShopid() == 409) {
                Util.saveDataInto(ShopcarConUI.this, "has_tickets", "true");
                break;
            } else {
                Util.saveDataInto(ShopcarConUI.this, "has_tickets", "false");

            }
        }

    }


    /**
     * For each shop it sums count × price over every sku into money and adds one Prolist per sku
     * with the spu id, that sku's line total and its usetime. Amounts use "#.00": 2 skus at 35.5
     * give "71.00", while 0.5 gives ".50" with no leading zero. Null spu or sku lists add nothing,
     * and null shops yield "[]".
     */
    private void flageOrderData() {
        List<CouponsBean> couponsBeans = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("#.00");//格式化小数点
        orderJson = null;
        if (list.getShops() != null) {
            for (int g = 0; g < list.getShops().size(); g++) {
                CouponsBean couponsBean = new CouponsBean();
                List<Prolist> prolists = new ArrayList<>();
                List<Spuscd> spuscds = null;
                spuscds = list.getShops().get(g).getSpuscd();
                double money = 0;
                if (spuscds != null) {
                    for (int k = 0; k < spuscds.size(); k++) {
                        List<Skuscd> skuscds = null;
                        skuscds = spuscds.get(k).getSkuscd();
                        if (skuscds != null) {
                            for (int i = 0; i < skuscds.size(); i++) {
                                double totalMoney = spuscds.get(k).getTotalmoney();
                                money += spuscds.get(k).getSkuscd().get(i).getCount() * spuscds.get(k).getSkuscd().get(i).getPrice();
                                int spuId = spuscds.get(k).getId();

                                double price = spuscds.get(k).getSkuscd().get(i).getPrice();
                                String strPrice = df.format(price * spuscds.get(k).getSkuscd().get(i).getCount());
                                String usetime = spuscds.get(k).getSkuscd().get(i).getUsetime();

                                prolists.add(new Prolist(spuId, strPrice, usetime));
                            }
                        }
                    }
                }
                couponsBean.setShopid(list.getShops().get(g).getShopid());
                couponsBean.setProlist(prolists);
                couponsBean.setMoney(df.format(money));
                couponsBeans.add(couponsBean);
            }
        }
        orderJson = JSONArray.toJSONString(couponsBeans);
    }


    /**
     * Builds orderparams as one segment per shop: comma-separated key:value pairs, then each sku
     * as "~"-separated fields ending in "|". Cart-item ids go into a comma list sent as scids.
     * Totals here are raw doubles, so 2 × 35.5 appears as "totalmoney:71.0".
     */
    private void addProduct() {
        StringBuilder sb = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        //多个店铺
        for (int i = 0; i < list.getShops().size(); i++) {
            double totalMoney = 0;
            //多个产品
            for (int k = 0; k < list.getShops().get(i).getSpuscd().size(); k++) {
                for (Skuscd skuscd : list.getShops().get(i).getSpuscd().get(k).getSkuscd()) {
                    totalMoney += skuscd.getCount() * skuscd.getPrice();
                }
            }
            // couponid comes from bean, so before a coupon is chosen it is whatever the empty
            // DataBean returns; the discount goes in delmoney, not in totalmoney.
            sb.append("shopid:" + list.getShops().get(i).getShopid() + ",totalmoney:" + totalMoney + ",delmoney:" + actfacevalue + ",freightmoney:" + "0.00" + ",couponid:" + bean.getCouponid() + ",activityid:" + "0" + ",isinvoice:" + 0 + ",remark:" + "0" + ",");
            for (int j = 0; j < list.getShops().get(i).getSpuscd().size(); j++) {
                for (Skuscd skuscd : list.getShops().get(i).getSpuscd().get(j).getSkuscd()) {
                    sb.append("skuid:" + skuscd.getId() + "~" + "procount:" + skuscd.getCount() + "~" + "packageid:" + 0 + "~marketid:0" + "~spuid:" + list.getShops().get(i).getSpuscd().get(j).getId() + "~spikeid:0" + "~type:" + skuscd.getProtype() + "~usrtime:" + skuscd.getUsetime());
                    sb.append("|");
                    ids.append(skuscd.getShopcartproid() + ",");
                }
            }
            // ";" is added only between shops, while every sku entry, the last one included, still
            // ends with "|".
            if (list.getShops().size() - 1 != i) {
                //追加;
                sb.append(";");
            }
        }
        String id = ids.toString();
        // Strips the trailing comma. With no skus it stays empty, and the server answers why.
        id = id.isEmpty() ? id : id.substring(0, id.length() - 1);
        String all_orderparams = sb.toString();
        add(all_orderparams, id);
    }

    /**
     * Posts the order form built from service_host_address plus the add path, with fixed zeros for
     * address, delivery, date, time, invoice and beans. In the callback, code 0 opens ZhiFuUI, 100
     * opens the order list at index "1" and logs event "41", and any other code toasts desc.
     */
    private void add(String all_orderparams, String id) {
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.add));
        RequestParams requestParams = new RequestParams();
        final HttpUtils httpUtils = new HttpUtils();
        requestParams.addBodyParameter("ch", String.valueOf(1));
        requestParams.addBodyParameter("token", Util.getDataOut(ShopcarConUI.this, "logt"));
        requestParams.addBodyParameter("orderparams", all_orderparams);
        requestParams.addBodyParameter("receiveaddrid", String.valueOf(0));

        requestParams.addBodyParameter("disptype", String.valueOf(0));
        requestParams.addBodyParameter("datetype", String.valueOf(0));
        requestParams.addBodyParameter("timetype", String.valueOf(0));
        requestParams.addBodyParameter("invoicetype", String.valueOf(0));
        requestParams.addBodyParameter("beans", "0");
        requestParams.addBodyParameter("zyconponid", zyconponid);
        requestParams.addBodyParameter("scids", id);
        requestParams.addBodyParameter("realname", mInformationName);
        requestParams.addBodyParameter("phone", mInformationPhone);
        requestParams.addBodyParameter("idcode", mInformationId);
        if (isYearCardUp) {
            requestParams.addBodyParameter("sourceId", skuid);
            requestParams.addBodyParameter("sourceOrderId", upOrderId);
        }
        // credentials is sent only when real-name rows exist; otherwise the field is left out.
        if (lists != null && lists.size() > 0) {
            requestParams.addBodyParameter("credentials", SplicingParams());
        }

        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = JSON.parseObject(responseInfo.result);
                    int code = jsonObject.getIntValue("code");
                    if (code == 0) {
                        PayInfoPbject payInfoPbject = new PayInfoPbject();
                        payInfoPbject.setOrderNun(jsonObject.getString("data"));
                        // The payable total is read from the screen, so it already includes any
                        // coupon applied in onActivityResult.
                        payInfoPbject.setTotalMoeny(mShopcarconPrice.getText().toString().trim());
                        Intent intent = new Intent(ShopcarConUI.this, ZhiFuUI.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("payinfo", payInfoPbject);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // RESULT_OK tells the launching screen an order was created before this
                        // one closes.
                        setResult(RESULT_OK);
                        finish();

                    } else if (100 == code) {
                        Intent intent = new Intent(ShopcarConUI.this, OrderListActrivity.class);
                        intent.putExtra("index", "1");
                        startActivity(intent);
                        MobclickAgent.onEvent(ShopcarConUI.this, "41");
                        finish();
                    } else {
                        Toast.makeText(ShopcarConUI.this, jsonObject.getString("desc"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A parse error or missing field is only printed, leaving the screen as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network or HTTP failure only toasts, and the user can submit again.
                Toast.makeText(ShopcarConUI.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 实名制拼接参数
     *
     * @return String
     */
    private String SplicingParams() {
        // Groups rows by elements 3 and 4 joined with a comma, mapping each key to its {name, id}
        // pairs. Rows ["A","X1",…,"7","2"] and ["B","X2",…,"7","2"] give
        // {"7,2":[{"name":"A","id":"X1"},{"name":"B","id":"X2"}]}. Every row needs at least five
        // elements, and key order follows HashMap iteration.
        Map<String, List<Map<String, String>>> map = new HashMap<>();
        Set<String> set = new HashSet<>();
        for (String[] lists : lists) {
            set.add(lists[3] + "," + lists[4]);
        }

        for (String key : set) {// 根据key 做每个产品的实名制map

            // 对应产品下 多个分组 （List）
            List<Map<String, String>> mapList = new ArrayList<>();
            for (String[] nlists : lists) {
                Map<String, String> mapUser = new HashMap<>();
                if (key.equals(nlists[3] + "," + nlists[4])) {
                    // 真实姓名
                    mapUser.put("name", nlists[0]);
                    // 身份证号
                    mapUser.put("id", nlists[1]);
                    mapList.add(mapUser);
                }
            }
            map.put(key, mapList);
        }

        return JSON.toJSONString(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser keeps the previous coupon, discount and price.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 111) {
            DecimalFormat df = new DecimalFormat("#.00");//格式化小数点
            // The result must carry a "coupon" extra, or the cast and getActface fail.
            bean = (CouponBean.DataBean) data.getExtras().getSerializable("coupon");
            // Rounds by formatting and parsing back, e.g. 10.456 becomes 10.46.
            actfacevalue = Double.valueOf(df.format(bean.getActface()));
            couponTv.setText("-￥" + df.format(actfacevalue));
            // Payable price is amount minus discount, floored at 0.00: amount 50 with a 20 coupon
            // shows "30.00", and with a 60 coupon it shows "0.00".
            if (Double.valueOf(amount) - actfacevalue > 0) {
                mShopcarconPrice.setText(df.format(Double.valueOf(amount) - actfacevalue));
            } else {
                mShopcarconPrice.setText("0.00");
            }
            // Only use type 3 sets zyconponid; otherwise it goes back to "0". The coupon
            // id still reaches orderparams through bean.
            if (3 == bean.getCouponusetype()) {
                zyconponid = "" + bean.getCouponid();
            } else {
                zyconponid = "0";
            }
        }


    }

    @Override
    public String getActivityName() {
        return "确认订单Activity";
    }
}
