/*
 * Shows a scenic spot's detail screen. init reads spot_id from the launching intent, sets up the
 * two web views and the recommendation grid, and asks the presenter for details. The presenter
 * answers through the view callbacks: setSpotDetails fills the banner, texts and web views and
 * stores mDataBean, the coordinates and the distance, and getLikeDetails fills the grid. Click
 * listeners read that stored state to open the route screen, a product or shop page, or the image
 * viewer. Errors reach seterrorstr, whose confirm button closes the screen.
 */
package com.quamevo.shanimalpark.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MallData;
import com.quamevo.shanimalpark.bean.SpotDetailBean;
import com.quamevo.shanimalpark.image.ShowpicActivity;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.mall.ProductDetailActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.persenter.SpotDetailsPersenter;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.SpacesItemDecoration;
import com.quamevo.shanimalpark.view.SpotDetailsView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpotDetailsActivity extends BaseActivity<SpotDetailsView, SpotDetailsPersenter> implements SpotDetailsView {

    @BindView(R.id.banner_spotdetails)
    Banner bannerSpotdetails;

    @BindView(R.id.tv_spotdetails_name)
    TextView tvSpotdetailsName;
    @BindView(R.id.tv_spotdetails_type)
    TextView tvSpotdetailsType;
    @BindView(R.id.tv_spotdetails_distance)
    TextView tvSpotdetailsDistance;

    @BindView(R.id.wv_spotdetails_content)
    WebView wvSpotdetailsContent;

    @BindView(R.id.ll_spotdetail_rout)
    LinearLayout llSpotdetailRout;

    @BindView(R.id.view_time)
    View view_time;

    @BindView(R.id.lin_time)
    LinearLayout lin_time;

    @BindView(R.id.wv_spotdetails_time)
    WebView wvSpotdetailsTime;

    @BindView(R.id.ll_spotdetail_shop)
    LinearLayout llSpotdetailShop;

    @BindView(R.id.tv_go)
    TextView tvGo;

    @BindView(R.id.rv_spotdetail)
    RecyclerView rvSpotdetail;

    @BindView(R.id.tv_spotdetails_charge)
    TextView tvSpotdetailsCharge;
    @BindView(R.id.ll_spotdetail_like)
    LinearLayout llSpotdetailLike;

    @BindView(R.id.spot_lin)
    LinearLayout spot_lin;
    //景点id，上个界面用intent传过来
    String spot_id;
    /**
     * Coordinates and distance text are copied here by setSpotDetails so the route click can
     * forward them; until then they hold 0.0, 0.0 and null.
     */
    double latitude;
    double longitude;
    String distance;
    /**
     * Non-empty image paths of the spot, shown in the banner and sent to ShowpicActivity as a JSON
     * array.
     */
    private List<String> urlList;
    private LikeRecycleAdapter likeRecycleAdapter;
    /**
     * Stays empty unless the loaded spot carries a shop id; it is the id sent to the shop page and
     * reported in the analytics event.
     */
    String shop_id="";
    /**
     * Empty list handed to the adapter at creation; later results arrive through setData instead
     * of through this field.
     */
    private List<MallData.GoodsBean> goodsList = new ArrayList<>();

    private View view;
    /**
     * Last spot data received; the shop-row click reads it, which works because that row stays
     * GONE until this field is set.
     */
    private SpotDetailBean.DataBean mDataBean;
    @Override
    public SpotDetailsPersenter initPresenter() {
        return new SpotDetailsPersenter(this, this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_spotdetails;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is missing, and that value goes to the
        // presenter unchanged.
        spot_id = getIntent().getStringExtra("spot_id");
        presenter.getSpotDetails(spot_id);
        // Colour 0 is fully transparent, so the page background shows through the web view.
        wvSpotdetailsContent.setBackgroundColor(0);
        wvSpotdetailsContent.getSettings().setJavaScriptEnabled(true);
        wvSpotdetailsContent.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvSpotdetailsContent.setHorizontalScrollBarEnabled(false);
        //开放时间
        wvSpotdetailsTime.setBackgroundColor(0);
        wvSpotdetailsTime.getSettings().setJavaScriptEnabled(true);
        wvSpotdetailsTime.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvSpotdetailsTime.setHorizontalScrollBarEnabled(false);
        // The shop row, the recommendation section and the charge text start hidden; the callbacks
        // reveal the first two only when data supports them.
        llSpotdetailShop.setVisibility(View.GONE);
        llSpotdetailLike.setVisibility(View.GONE);
        tvSpotdetailsCharge.setVisibility(View.INVISIBLE);
        setYourLike();
        setListener();
    }

    private void setYourLike() {
        //A recyclerview Adapter
        likeRecycleAdapter = new LikeRecycleAdapter(this, goodsList);
        rvSpotdetail.setAdapter(likeRecycleAdapter);
        //创建一个layoutManager用于设置recyclerview的显示方式
        rvSpotdetail.setLayoutManager(new GridLayoutManager(this,2));
        rvSpotdetail.addItemDecoration(new SpacesItemDecoration(10, 10, 10, 10  ));
        rvSpotdetail.setNestedScrollingEnabled(false);
    }

    private void setListener() {
        llSpotdetailRout.setOnClickListener((view)->{
            // Each listener acts only when isFastClick() returns true.
            if (isFastClick()){
                Intent intent = new Intent(this, RoutActivity.class);
                intent.putExtra("LONGITUDE", longitude);
                intent.putExtra("LATITUDE", latitude);
                intent.putExtra("DISTANCE", distance);
                startActivity(intent);
            }

        });
        llSpotdetailShop.setOnClickListener((view)->{
            // A product id takes precedence over a shop id; with neither, nothing opens.
            if (isFastClick()){    //景点有商品id则跳商品详情页,否则有店铺id则跳店铺详情页
                if(mDataBean.getProid()!=null){
                    Intent intent_pro = new Intent(this,ProductDetailActivity.class);
                    intent_pro.putExtra("spuid",String.valueOf(mDataBean.getProid()));
                    // Only the product page is started with FLAG_ACTIVITY_NEW_TASK; the shop page
                    // uses a plain intent.
                    intent_pro.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_pro);
                }else if (mDataBean.getShopid()!=null){
                    Intent intent_shipdetail = new Intent(this, ShopDetailActivity.class);//跳店铺详情页
                    // Sends shop_id, the string copied from getShopid() in setSpotDetails, not the
                    // raw value.
                    intent_shipdetail.putExtra("shopid",shop_id);
                    startActivity(intent_shipdetail);
                }
            }
        });
        bannerSpotdetails.setOnBannerClickListener((position) ->{
            if (isFastClick()){
                Intent intent = new Intent();
                intent.putExtra("urlList", new Gson().toJson(urlList));
                // The banner position is shifted down by one before it is passed on, so position 1
                // becomes checkNum 0.
                intent.putExtra("checkNum", position - 1);
                intent.setClass(this, ShowpicActivity.class);
                startActivity(intent);
            }

        });
    }


    @Override
    protected void back() {
        finish();
    }


    @Override
    public void showLoading() {
        myDialog.showProgressDialog(getString(R.string.loding));
    }

    @Override
    public void hideLoading() {
        myDialog.hideProgressDialog();
    }
    @Override
    public void setSpotDetails(SpotDetailBean.DataBean dataBean) {
        if(dataBean!=null){
            mDataBean = dataBean;
            // shop_id keeps its previous value (initially empty) when this spot has no shop.
            if(dataBean.getShopid()!=null)shop_id = dataBean.getShopid().toString();
            // map_ekv comes from BaseActivity and is reused, so a key written by an earlier event
            // stays unless it is overwritten here.
            map_ekv.put("ScenicId",shop_id);
            map_ekv.put("ScenicName",dataBean.getScenicname());
            MobclickAgent.onEvent(this,"ScenicDetails",map_ekv);
            urlList = new ArrayList<>();
            for (int i = 0; i < dataBean.getImages().size(); i++) {
                // Empty paths become null so that one removeAll pass can drop them, e.g. ["a", "",
                // "b"] becomes [a, null, b] and then [a, b].
                urlList.add(dataBean.getImages().get(i).getPath().equals("") ? null : dataBean.getImages().get(i).getPath());
            }
            urlList.removeAll(new ArrayList<>(Arrays.asList((String) null)));
            // The banner is started only with at least one image; otherwise it is left
            // unconfigured.
            if (urlList.size() > 0) {
                bannerSpotdetails.setImages(urlList).setImageLoader(new GlideImageLoader()).start();
                bannerSpotdetails.setDelayTime(4000);
            }

            //景点 有商品or有店铺
            if(dataBean.getProid()!=null){
                llSpotdetailShop.setVisibility(View.VISIBLE);
                tvGo.setText("立即购买");
            }else if(dataBean.getShopid()!=null){
                llSpotdetailShop.setVisibility(View.VISIBLE);
                tvGo.setText("进店逛逛");
            }
            tvSpotdetailsName.setText(dataBean.getScenicname());
            // Only the exact string "1" selects the car-area badge; any other value, including
            // null, gets the walking-area badge.
            if ("1".equals(dataBean.getScenicarea())){
                tvSpotdetailsType.setBackgroundResource(R.mipmap.bg_cararea);
                tvSpotdetailsType.setText("车入区");
            }else {
                tvSpotdetailsType.setBackgroundResource(R.mipmap.bg_walkarea);
                tvSpotdetailsType.setText("步行区");
            }
            LatLng latLng = new LatLng(dataBean.getLatitude(), dataBean.getLongitude());
            // Distance from MyApplication.start to the spot, formatted by CommonalUtil; the same
            // text is shown and stored for the route screen.
            String distance1 = CommonalUtil.getInstance(SpotDetailsActivity.this).getLatLngDistance(MyApplication.start, latLng);
            tvSpotdetailsDistance.setText(distance1);
            latitude = dataBean.getLatitude();
            longitude = dataBean.getLongitude();
            distance = distance1;
            // A null or empty opening time hides the divider, the row and the web view together.
            if (TextUtils.isEmpty(dataBean.getOpentime())) {
                lin_time.setVisibility(View.GONE);
                view_time.setVisibility(View.GONE);
                wvSpotdetailsTime.setVisibility(View.GONE);
            } else {
                // The charset is given as the encoding so the HTML is decoded as UTF-8.
                wvSpotdetailsTime.loadDataWithBaseURL(null, dataBean.getOpentime(), "text/html", "UTF-8", null);
            }
            // The content page is loaded whether or not opening times exist.
            wvSpotdetailsContent.loadDataWithBaseURL(null, dataBean.getContent(), "text/html", "UTF-8", null);
        }else {
            // A null result only shows a toast; stored fields and views keep whatever they held
            // before.
            Toast.makeText(this,"数据为空",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getLikeDetails(List<MallData.GoodsBean> goodsList){
        // An empty list leaves the recommendation section hidden, as set in init.
        if(goodsList.size()>0) {
            llSpotdetailLike.setVisibility(View.VISIBLE);
            // setData replaces the adapter's list, and notifyDataSetChanged makes the grid redraw
            // all items.
            likeRecycleAdapter.setData(goodsList);
            likeRecycleAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void seterrorstr(String str) {
        // Only the confirm button acts, by closing this activity; cancel does nothing.
        myDialog.showPromptdlg(str, "确定", "", new DialogImpl() {

            @Override
            public void determine(String dialog) {
                SpotDetailsActivity.this.finish();
            }

            @Override
            public void cancle(String dialog) {
            }
        });
    }


    @Override
    public String getActivityName() {
        return "景点详情Activity";
    }


    /**
     * Loads banner images with Glide, cropped to fill the view, with a light grey placeholder
     * while loading, a darker grey on failure, and the app-wide disk cache strategy from
     * MyApplication.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(path).diskCacheStrategy(MyApplication.strategy).placeholder(new ColorDrawable(Color.parseColor("#ededed"))).error(new ColorDrawable(Color.parseColor("#A9A5A4"))).into(imageView);
        }
    }
}
