/*
 * Shows the coupons the signed-in user can apply to a pending order and hands the chosen one back
 * to the caller. onCreate attaches an empty list to the adapter, then posts the order JSON from
 * the "param" extra together with the stored login token. A successful reply refills that same
 * list in place and notifies the adapter. Tapping a row ends the screen with RESULT_OK. Leaving
 * with the back button never calls setResult, so the caller receives the default canceled result.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CouponBean;
import com.quamevo.shanimalpark.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 * Started by the order confirmation (ShopcarConUI) for result 111 with the Bundle "param", the
 * order as JSON ([{shopid, prolist, money}]). Lists the user's coupons usable for that order and
 * returns the picked one as the Serializable "coupon".
 */
public class CouponChoiceActivity extends MyBaseActivity {

    /**
     * Shared by the adapter and the reply handler. It is cleared and refilled rather than
     * replaced, so the adapter keeps pointing at the same list object.
     */
    private List<CouponBean.DataBean> mList = new ArrayList<>();
    private CouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_choice);
        ((TextView) findViewById(R.id.title)).setText("选择优惠券");
        findViewById(R.id.back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_coupon_choice);
        adapter = new CouponAdapter(this, mList, "1");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // No header views are added to the ListView, so the click position is also the
                // index into mList.
                bundle.putSerializable("coupon", mList.get(position));
                intent.putExtras(bundle);
                // setResult has to come before finish for the caller to receive the coupon in
                // onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getData(getIntent().getExtras().getString("param"));
    }

    //可用优惠券
    private void getData(String param) {
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.usercpcslist));
        RequestParams params = new RequestParams();
        // The login token is read from local storage under the key "logt" and sent with the order
        // data.
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("param", param);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    CouponBean couponBean = new Gson().fromJson(responseInfo.result, CouponBean.class);
                    // Only code 0 counts as success. Any other code shows the server's desc text
                    // and leaves the list as it was.
                    if (couponBean.getCode() == 0) {
                        mList.clear();
                        mList.addAll(couponBean.getData());
                        adapter.notifyDataSetChanged();
                        // An empty successful list leaves the screen blank, with only a toast as
                        // feedback.
                        if (mList.size() == 0) {
                            Toast.makeText(CouponChoiceActivity.this, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CouponChoiceActivity.this, couponBean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A reply that fails to parse shows the same failure toast as a network error.
                    e.printStackTrace();
                    Toast.makeText(CouponChoiceActivity.this, getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(CouponChoiceActivity.this, getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public String getActivityName() {
        return "选择优惠券Activity";
    }
}
