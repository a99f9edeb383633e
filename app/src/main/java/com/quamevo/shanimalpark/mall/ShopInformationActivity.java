/*
 * Shows one shop's details and lets the user favorite it, route to it, browse its images or jump
 * to the shopping cart. onCreate binds the views, reads the shop id from the intent, then fires
 * two POST requests: one for the shop's basic info and one for its image list. Their callbacks
 * fill the views when replies arrive. Clicks from five views all go through onViewClicked. The
 * location click reads the detail field, which only the info callback sets. The favorite button's
 * selected state stands for "favorited" and is flipped only when the collect or uncollect request
 * returns code "0".
 */
package com.quamevo.shanimalpark.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ShopDetail;
import com.quamevo.shanimalpark.bean.ShopImgsBean;
import com.quamevo.shanimalpark.map.RoutActivity;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.RatingBar;

/**
 * Des：店铺信息Activity
 */
public class ShopInformationActivity extends MyBaseActivity {
    /**
     * The view fields below are filled by ShopInformationActivity_ViewBinding during
     * ButterKnife.bind and set back to null by its unbind, so they are null before onCreate binds
     * them.
     */
    ImageView mIvRight;
    ImageView mShopifoShopimg;
    TextView mShopifoName;
    RatingBar mShopifoRoatingbar;
    TextView mShopifoSuggest;
    Button mShopifoFavorite;
    RecyclerView mShopifoRv;
    TextView mShopifoTv;
    /**
     * Last parsed shop-info reply. It stays null until queryshopinfo succeeds, and it may hold a
     * reply whose getData() is null.
     */
    private ShopDetail detail;
    /**
     * Shop id taken from the launching intent. Every request here sends it, and it is passed on to
     * ShopImgsActivity.
     */
    private String shopid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopinformation);
        // Binding has to happen before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        initView();
        // initData runs after initView because both requests send shopid, which initView reads.
        initData();
    }

    private void initView() {
        // The rating bar only displays the shop's rating; taps on it are not taken as input.
        mShopifoRoatingbar.setClickable(false);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setBackground(ContextCompat.getDrawable(this, R.mipmap.car_black));
        try {
            // getStringExtra returns null when the extra is absent, so shopid may be null and
            // requests then go out with no id.
            shopid = getIntent().getStringExtra("shopid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // The two requests run independently, and their callbacks may arrive in either order.
        queryshopinfo();
        getShopImgList();
    }

    /**
     * Dispatches by view id. The binding class sets this as the click handler for iv_right,
     * shopifo_favorite, back1, shopifo_lication and shopifo_more.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back1:
                finish();
                break;
            case R.id.iv_right:
                // Stores "shopcar" = "1", then opens MainActivity with selecttable 3. What these
                // values mean is up to MainActivity.
                Util.saveDataInto(this, "shopcar", "1");
                Intent i = new Intent(this, MainActivity.class);
                i.putExtra("selecttable", 3);
                startActivity(i);
                break;
            case R.id.shopifo_lication:
                // This reads detail, which is set only in the success callback of queryshopinfo.
                if (detail == null || detail.getData() == null) {
                    break;
                }
                // Latitude and longitude arrive as strings and are parsed here on every click.
                LatLng endLatLng = new LatLng(Double.parseDouble(detail.getData().getLatitude()), Double.parseDouble(detail.getData().getLongitude()));
                // Computes the distance from MyApplication.start to the shop, which RoutActivity
                // receives as a String extra.
                String distance = CommonalUtil.getInstance(this).getLatLngDistance(MyApplication.start, endLatLng);
                Intent intent = new Intent(this, RoutActivity.class);
                intent.putExtra("LONGITUDE", Double.parseDouble(detail.getData().getLongitude()));
                intent.putExtra("LATITUDE", Double.parseDouble(detail.getData().getLatitude()));
                intent.putExtra("DISTANCE", distance);
                startActivity(intent);
                break;
            case R.id.shopifo_more:
                Intent i_more = new Intent(this, ShopImgsActivity.class);
                // Forwards the same shop id so the image screen can load its own list.
                i_more.putExtra("shopid", shopid);
                startActivity(i_more);
                break;
            case R.id.shopifo_favorite:
                try {
                    // Both a user bean and a non-empty stored "logt" token are needed. Without
                    // them the user sees a toast, LoginActivity opens and the method returns
                    // before any request. If the check itself throws, the error is printed and the
                    // toggle still goes ahead.
                    if (BaseActivity.application.getUserBean() == null || TextUtils.isEmpty(Util.getDataOut(this, "logt"))) {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, LoginActivity.class));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A selected button means the shop is already favorited, so this click removes it.
                // Otherwise the click adds it. The button itself changes only inside the request
                // callbacks.
                if (mShopifoFavorite.isSelected()) {
                    delFavorite();
                } else {
                    setFavorite();
                }
                break;
        }
    }

    /**
     * 方法描述：获取商铺图片
     */
    private void getShopImgList() {
        RequestParams params = new RequestParams();
        // Every request in this class sends "ch" = "1".
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("id", shopid);
        // The URL is the host string resource followed by the endpoint-path resource.
        String url = getResources().getString(R.string.service_host_address) + getString(R.string.getShopImgList);
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String temp = responseInfo.result.toString();
                    Gson gson = new Gson();
                    // Any exception from here on, such as a null result or unparsable JSON, is
                    // printed and the RecyclerView is left without an adapter.
                    ShopImgsBean shopImgsBean = gson.fromJson(temp, ShopImgsBean.class);
                    LinearLayoutManager ms = new LinearLayoutManager(ShopInformationActivity.this);
                    // The shop images scroll horizontally.
                    ms.setOrientation(LinearLayoutManager.HORIZONTAL);
                    //设置LinearLayoutManager
                    mShopifoRv.setLayoutManager(ms);
                    ShopImgsAdapter adapter = new ShopImgsAdapter(ShopInformationActivity.this, shopImgsBean.getData());
                    mShopifoRv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure nothing is shown and the image strip stays empty.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 方法描述：查询店铺基本信息
     */
    private void queryshopinfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("id", shopid);
        // Unlike the image request, this one also sends the stored "logt" token.
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        String url = getResources().getString(R.string.service_host_address) + getString(R.string.queryshopinfo);
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String temp = responseInfo.result.toString();
                    Gson gson = new Gson();
                    // detail is assigned before any view is filled. If getData() is null, the next
                    // line throws into the outer catch and detail stays non-null with null data.
                    // This is why the location click checks both.
                    detail = gson.fromJson(temp, ShopDetail.class);
                    mShopifoName.setText(detail.getData().getName());
                    // goodrate arrives as a string, for example "4.5", which becomes 4.5f. If
                    // parsing throws, only the rating is left unset.
                    try {
                        mShopifoRoatingbar.setStar(Float.parseFloat(detail.getData().getGoodrate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mShopifoSuggest.setText(detail.getData().getMarketingscope());
                    // The favorite button's initial selected state comes from the reply's iskeep
                    // flag.
                    mShopifoFavorite.setSelected(detail.getData().isIskeep());
                    mShopifoTv.setText(detail.getData().getBewrite());
                    Picasso.with(ShopInformationActivity.this).load(detail.getData().getImgurl())
                            .config(Bitmap.Config.ARGB_8888).into(mShopifoShopimg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure detail stays null, so location clicks do nothing.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 方法描述：收藏店铺
     */
    private void setFavorite() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        params.addBodyParameter("shopId", shopid);
        String url = getResources().getString(R.string.service_host_address) + getString(R.string.coollectShop);
        // Posts shopId and token to the collect endpoint.
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    // The server's description is toasted for every reply, but only code "0" marks
                    // the button selected.
                    Toast.makeText(ShopInformationActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    if (bean.getCode().equals("0")) {
                        mShopifoFavorite.setSelected(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On a network failure the error text is shown and the button state is left as it
                // was.
                Toast.makeText(ShopInformationActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 方法描述：取消收藏店铺
     */
    private void delFavorite() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        params.addBodyParameter("shopId", shopid);
        String url = getResources().getString(R.string.service_host_address) + getString(R.string.delCollectShop);
        // Mirrors setFavorite against the uncollect endpoint.
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    Toast.makeText(ShopInformationActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    if (bean.getCode().equals("0")) {
                        // Only code "0" clears the selected state, so a refused request leaves the
                        // shop shown as favorited.
                        mShopifoFavorite.setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On a network failure the error text is shown and the button stays selected.
                Toast.makeText(ShopInformationActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public String getActivityName() {
        return "店铺信息Activity";
    }
}
