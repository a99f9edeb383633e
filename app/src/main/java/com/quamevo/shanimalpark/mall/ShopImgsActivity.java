/*
 * Shows every image of one shop in a three-column grid. onCreate sets up the title, the back
 * button and the grid, then posts the "shopid" extra to the shop image endpoint. Gson parses the
 * JSON reply, and the resulting list goes to a new ShopImgsAdapter. The adapter is attached only
 * after a reply parses, so the grid stays empty until then, and a network or parse failure shows
 * the shared failure dialog.
 */
package com.quamevo.shanimalpark.mall;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ShopImgsBean;

/**
 * 店铺全部图片（店铺信息页“更多”），按 3 列网格显示
 */
public class ShopImgsActivity extends MyBaseActivity {
    private RecyclerView mShopimgsRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopimgs);
        ((TextView) findViewById(R.id.title)).setText("店铺图片");
        findViewById(R.id.back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShopimgsRv = findViewById(R.id.shopimgs_rv);
        // The layout manager is set before any adapter arrives, because a RecyclerView without one
        // skips layout and shows nothing.
        mShopimgsRv.setLayoutManager(new GridLayoutManager(this, 3));
        getShopImgList(getIntent().getStringExtra("shopid"));
    }

    private void getShopImgList(String shopid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        // The id is whatever the "shopid" extra held when the screen started; "ch" is always sent
        // as 1.
        params.addBodyParameter("id", shopid);
        String url = getResources().getString(R.string.service_host_address) + getString(R.string.getShopImgList);
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // A body that does not parse into ShopImgsBean lands in the catch and shows
                    // the same message as a network failure.
                    ShopImgsBean bean = new Gson().fromJson(responseInfo.result.toString(), ShopImgsBean.class);
                    // A new adapter is built for each reply and wraps the parsed data list
                    // directly.
                    mShopimgsRv.setAdapter(new ShopImgsAdapter(ShopImgsActivity.this, bean.getData()));
                } catch (Exception e) {
                    e.printStackTrace();
                    myDialog.showToastdlg(getString(R.string.http_fail));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                myDialog.showToastdlg(getString(R.string.http_fail));
            }
        });
    }

    @Override
    public String getActivityName() {
        return "店铺图片Activity";
    }
}
