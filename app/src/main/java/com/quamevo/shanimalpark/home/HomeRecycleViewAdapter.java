/*
 * Builds the home screen as a RecyclerView of nine fixed sections, one per position, each filled
 * from a list in the HomeData passed at construction. getItemViewType maps positions 0–8 to type
 * constants, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts it back
 * and passes it its list. The holders' click handlers route through getType, getType2 and
 * getWebUrl to open activities. Banner clicks store imgShortCut and shareContent in adapter fields
 * just before calling getType or getType2, which read them. A single HashMap collects the
 * parameters of every analytics event sent from the banner and the menu.
 */
package com.quamevo.shanimalpark.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.BaseFragmentActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.BannerBean;
import com.quamevo.shanimalpark.bean.HomeData;
import com.quamevo.shanimalpark.bean.HomeNewListBean;
import com.quamevo.shanimalpark.bean.HomeSpotBean;
import com.quamevo.shanimalpark.bean.MallMarkBean;
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.map.SpotlistActivity;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.SpacesItemDecoration;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeRecycleViewAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final HomeData homeData;
    /**
     * Receives menu grid clicks from MenuViewHolder with the chosen item's URL, name and position.
     */
    private HomeOncilk homeOncilk;
    /**
     * Analytics parameters shared by banner and menu clicks. Entries are only added or
     * overwritten, never removed, so an event carries keys left by earlier clicks of the other
     * kind.
     */
    private Map<String, String> map;
    /**
     * Set from the clicked banner item just before getType or getType2 runs. Only getType case 5
     * and getType2 copy it into the intent, and only when it is non-null.
     */
    private String imgShortCut;
    private String shareContent;

    /**
     * Callback for menu clicks. onMenuViewClick gets the final URL after MenuViewHolder has
     * applied its per-position overrides.
     */
    interface HomeOncilk {

        void onMenuViewClick(String url, String name, int position);

        void onItemClick();
    }
	
	/**
	 * homeData is kept by reference. Every list is read from it when a section binds, not copied
	 * here.
	 */
	public HomeRecycleViewAdapter(Context context, HomeData homeData, HomeOncilk oncilk) {
        mContext = context;
        this.homeData = homeData;
		this.homeOncilk = oncilk;
		map = new HashMap<>();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==BANNER){
            return new BannerViewHolder(mContext,ViewTool.inflateFragmentPixels(mContext,(R.layout.banner_viewpager),parent,750,1290));
        } else if (viewType==MENU){
            return new MenuViewHolder(mContext,ViewTool.inflateFragmentPixels(mContext,R.layout.layout_home_menu,parent,750,1290));
        }else if (viewType==THEATRE){
            // THEATRE pairs with OtherViewHolder, ANIMAL with TheatreViewHolder and SCENIC with
            // AnimalViewHolder. onBindViewHolder uses the same pairing, and its casts depend on
            // it.
            return new OtherViewHolder(mContext,ViewTool.inflateFragmentPixels(mContext,R.layout.layout_home_other,parent,750,1290));
        }else if (viewType==HOT_SALE){
            return new HotSaleHolder(mContext,ViewTool.inflateFragmentPixels(mContext,R.layout.layout_mall_shop2,parent,750,1290));
        }else if (viewType==WONDERFUL_VIDEO){
            // Four sections share layout_home_introduce, which is why their binding classes all
            // look up rv_home_introduce, tv_more, tv_title and img_title.
            return new WonderfulVideoHolder(mContext, ViewTool.inflateFragmentPixels(mContext, R.layout.layout_home_introduce, parent,750,1290));
        }else if (viewType==INTERACTION){
            return new AnimalInteractionViewHolder(mContext,ViewTool.inflateFragmentPixels(mContext,R.layout.layout_home_introduce,parent,750,1290));
        }else if (viewType==ANIMAL){
            return new TheatreViewHolder(mContext, ViewTool.inflateFragmentPixels(mContext, R.layout.layout_home_theatre, parent,750,1290));
        }else if (viewType==SCENIC){
            return new AnimalViewHolder(mContext, ViewTool.inflateFragmentPixels(mContext, R.layout.layout_home_introduce, parent,750,1290));
        }else if (viewType==PLAY){
            return new PlayViewHolder(mContext, ViewTool.inflateFragmentPixels(mContext, R.layout.layout_home_introduce, parent,750,1290));
        }
        // Not reached for positions 0–8, because getItemViewType returns one of the nine handled
        // types there.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == BANNER){
            ((BannerViewHolder)holder).setData(homeData.getBanner());
        }else if (getItemViewType(position) == MENU){
            ((MenuViewHolder)holder).setData(homeData.getMenuList());
        }else if (getItemViewType(position) == THEATRE){
            ((OtherViewHolder)holder).setData(homeData.getNewBeanList());
        }else if (getItemViewType(position) == HOT_SALE){
            ((HotSaleHolder)holder).setData(homeData.getHotSaleList());
        }else if (getItemViewType(position) == WONDERFUL_VIDEO){
            ((WonderfulVideoHolder)holder).setData(homeData.getVideoList());
        }else if (getItemViewType(position) == INTERACTION) {
            ((AnimalInteractionViewHolder)holder).setData(homeData.getAnimalInteractionList());
        }else if (getItemViewType(position) == ANIMAL){
            ((TheatreViewHolder)holder).setData(homeData.getTheatreList());
        }else if (getItemViewType(position) == SCENIC){
            ((AnimalViewHolder)holder).setData(homeData.getAnimalList());
        }else if (getItemViewType(position) == PLAY){
            ((PlayViewHolder)holder).setData(homeData.getPlayList());
        }
    }


    /**
     * Overwritten by every getItemViewType call and then returned, so it holds the type of the
     * most recently queried position.
     */
    public int currentType = 0;
    //0为BANNER栏、1为栏目、2为新闻资讯、3为热卖、4为精彩视频、5为动物互动、6为场馆介绍、7为动物展区、8为开心游乐
    public final static int BANNER = 0;
    public final static int MENU = 1;
    public final static int THEATRE = 2;
    public final static int HOT_SALE = 3;
    public final static int WONDERFUL_VIDEO = 4;
    public final static int INTERACTION = 5;
    public final static int ANIMAL = 6;
    public final static int SCENIC = 7;
    public final static int PLAY = 8;

    @Override
    public int getItemCount() {
        if (homeData.getBanner()!=null && homeData.getBanner().size()>0){
            return 9;
        }else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position){
            case BANNER:
                currentType = BANNER;
                break;
            case MENU:
                currentType = MENU;
                break;
            case THEATRE:
                currentType = THEATRE;
                break;
            case HOT_SALE:
                currentType = HOT_SALE;
                break;
            case WONDERFUL_VIDEO:
                currentType = WONDERFUL_VIDEO;
                break;
            case INTERACTION:
                currentType = INTERACTION;
                break;
            case ANIMAL:
                currentType = ANIMAL;
                break;
            case SCENIC:
                currentType = SCENIC;
                break;
            case PLAY:
                currentType = PLAY;
                break;
        }
        return currentType;
    }

    /**
     * Holds the image carousel at position 0. setData loads it and wires clicks that open the
     * target of the tapped banner.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        private final Context mContext;

        @BindView(R.id.banner)
        Banner banner;


        public BannerViewHolder(Context context, View view) {
            super(view);
            this.mContext = context;
            ButterKnife.bind(this,view);

        }

        /**
         * Collects only the image URL of each item, in list order. A list of three items gives a
         * carousel of three images with a 4000 ms delay.
         */
        public void setData(List<BannerBean.DataBean> bannerbean) {
            List<String> bannerList = new ArrayList<>();
            for (int i=0;i<bannerbean.size();i++){
                bannerList.add(bannerbean.get(i).getImg());
            }
            //设置图片
            banner.setImages(bannerList).setImageLoader(new GlideImageLoader()).start();
            //设置时间间隔
            banner.setDelayTime(4000);
            //设置监听
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Navigation happens only when BaseFragmentActivity.isFastClick() returns
                    // true.
                    if (BaseFragmentActivity.isFastClick()){
                        // The listener's position is treated as one-based: position 1 reads
                        // element 0, position 3 reads element 2.
                        BannerBean.DataBean dataBean = bannerbean.get(position-1);
						// These fields are written before the navigation call so that getType case
						// 5 and getType2 can attach them to the intent.
						imgShortCut = dataBean.getImgShortCut();
						shareContent = dataBean.getContent();
                        // The share type goes to getType2 with its share URL. Any other type goes
                        // to getType, which acts only on types 0 to 5.
                        if (dataBean.getType()==Constants.HOT_BANNER_SHARE_TYPE){
                            getType2(dataBean.getType(),dataBean.getUrl(),dataBean.getTitle().toString(),dataBean.getShareAnUrl());
                        }else {
                            // Types 0, 5 and 7 pass the item's url, and every other type passes
                            // its typeId as the target id.
                            getType(dataBean.getType(),(dataBean.getType()==5||dataBean.getType()==0||dataBean.getType()==7)?dataBean.getUrl():dataBean.getTypeId(),dataBean.getTitle().toString());
                        }
                    }
                    // The analytics event is recorded on every banner click, including clicks
                    // where isFastClick returned false.
                    map.put("bann_id",bannerbean.get(position-1).getTypeId());
                    map.put("bann_name",bannerbean.get(position-1).getTitle());
                    MobclickAgent.onEvent(mContext, "13", map);
                }
            });
        }
    }

    /**
     * Starts the screen for a banner or spot target. The meaning of Url depends on type: a web
     * address for 0 and 5, a shop, product, spot or editor id for 1 to 4. A type outside 0–5 opens
     * nothing.
     */
    private void getType(int type, String Url,String title) {
        switch (type) {
            // Opens the web page with the toMain flag, and without the share extras that case 5
            // adds.
            case 0:
                Intent intent0 = new Intent(mContext, WebActivity.class);
                intent0.putExtra("url", Url);
                intent0.putExtra("title", title);
                intent0.putExtra("toMain", true);
                mContext.startActivity(intent0);
                break;
            // Url carries a shop id here.
            case 1:
                //mall
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("shopid", Url);
                mContext.startActivity(intent);
                break;
            // Product details are opened through StartProductDetail with the id converted to a
            // string.
            case 2:
                //商品
                StartProductDetail.GetProdetails("" + Url, mContext);
                break;
            // TheatreViewHolder also uses this case, passing a scenic id and an empty title.
            case 3:
                //园内景点类
                Intent spoIntent = new Intent(mContext, SpotDetailsActivity.class);
                spoIntent.putExtra("spot_id", Url);
                mContext.startActivity(spoIntent);
                break;
            // Url is an editor id. getWebUrl fetches the page content asynchronously before any
            // screen opens.
            case 4:
                getWebUrl(Url);
                break;
            // Same as case 0, plus the share image and share text stored by the last banner click,
            // when those are non-null.
            case 5:
                Intent intent1 = new Intent(mContext, WebActivity.class);
                intent1.putExtra("url", Url);
                intent1.putExtra("title", title);
				if(imgShortCut!=null){
					intent1.putExtra("imgShortCut", imgShortCut.toString());
				}
				if(shareContent!=null){
					intent1.putExtra("shareContent", shareContent.toString());
				}
                intent1.putExtra("toMain", true);
                mContext.startActivity(intent1);
                break;
        }
    }

    /**
     * Handles only type 7, the banner share case. The pushurl argument becomes the title extra,
     * and the type itself is passed on so WebActivity receives it.
     */
    private void getType2(int type, String Url, String pushurl, String shareurl) {
        switch (type) {
            case 7:
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", Url);
                intent.putExtra("shareUrl", shareurl);
                intent.putExtra("title", pushurl);
                intent.putExtra("type", type);
				if(imgShortCut!=null){
					intent.putExtra("imgShortCut", imgShortCut.toString());
				}
				if(shareContent!=null){
					intent.putExtra("shareContent", shareContent.toString());
				}
                intent.putExtra("toMain", true);
                mContext.startActivity(intent);
                break;
        }
    }


    /**
     * POSTs the id to the getEditorById service and, when the reply's code is "0", opens
     * WebActivity with the returned content as url and the returned title. Any other code shows
     * the reply's desc as a toast, or a fixed message when desc is empty.
     */
    public void getWebUrl(String url) {
        RequestParams param = new RequestParams();
        param.addBodyParameter("ch", "1");
        param.addBodyParameter("key", "");
        param.addBodyParameter("id", url);
        // Builds the endpoint by appending the getEditorById path string to the
        // service_host_address string.
        String GetUrl = mContext.getResources().getString(R.string.service_host_address).concat(mContext.getString(R.string.getEditorById));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, GetUrl, param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> result) {
                // An empty response body does nothing: no screen opens and no toast is shown.
                if (!TextUtils.isEmpty(result.result.toString())) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(result.result.toString());
                        // optString returns an empty string when code is absent, so a missing code
                        // takes the error branch.
                        boolean codeequels = json.optString("code").equals("0");
                        if (codeequels) {
                            // data is read as a string and parsed again as an object, so it must
                            // hold a JSON object or a JSONException is thrown.
                            String data = json.getString("data");
                            JSONObject json1 = new JSONObject(data);
                            Intent intent1 = new Intent(mContext, WebActivity.class);
                            intent1.putExtra("url", json1.optString("content"));
                            intent1.putExtra("title", json1.optString("title"));
                            mContext.startActivity(intent1);
                        } else {
                            CharSequence descerr = TextUtils.isEmpty(json.optString("desc")) ? "数据异常" : json.optString("desc");
                            Toast.makeText(mContext, "" + descerr, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A transport failure shows the generic http_fail message, whatever error or msg
                // was returned.
                Toast.makeText(mContext, "" + mContext.getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加载网络图片
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // FIT_XY stretches each image to fill the slide without keeping its aspect ratio. A
            // light grey shows while loading and a darker grey on error.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path).diskCacheStrategy(MyApplication.strategy).placeholder(new ColorDrawable(Color.parseColor("#ededed"))).error(new ColorDrawable(Color.parseColor("#A9A5A4"))).into(imageView);
        }
    }

    /**
     * Shows the news list at position 2 (type THEATRE) as a vertical list.
     */
    public class OtherViewHolder extends RecyclerView.ViewHolder {

        private final Context mContext;
        @BindView(R.id.rv_hot) RecyclerView rv_hot;

        public OtherViewHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;
            ButterKnife.bind(this,itemView);
        }

        /**
         * A new LinearLayoutManager and a new HomeNewsListHotAdapter are created on every bind,
         * replacing the previous ones.
         */
        public void setData(List<HomeNewListBean.NewBean> newBeanList) {
            rv_hot.setLayoutManager(new LinearLayoutManager(mContext));
            HomeNewsListHotAdapter adapter = new HomeNewsListHotAdapter(mContext);
            adapter.setData(newBeanList);
            rv_hot.setAdapter(adapter);

        }
    }

    /**
     * Shows the menu grid at position 1 and reports taps through homeOncilk.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        private final Context mContext;
        @BindView(R.id.gv_channel) CustomGridView gridView;

        public MenuViewHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;
            ButterKnife.bind(this,itemView);
        }

        /**
         * The list is captured by the click listener, so each tap reads the item at the tapped
         * grid position.
         */
        public void setData(final List<HomeData.Menu> list) {
            final MenuGVAdapter menuGVAdapter = new MenuGVAdapter(mContext, list);
            gridView.setAdapter(menuGVAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomeData.Menu menu = list.get(position);
					// Positions 1, 7 and 2 replace the item's URL with a resource-based address
					// before it is reported. Position 1 gets host plus showtime, position 7 gets
					// host plus zoointroduce, and position 2 gets the annualcard string as is. The
					// change is written into the Menu object itself, so it persists in homeData.
					if (position == 1) {
						menu.setUrl(mContext.getResources().getString(R.string.service_host_address).concat(mContext.getResources().getString(R.string.showtime)));
					}else if (position == 7) {
						menu.setUrl(mContext.getResources().getString(R.string.service_host_address).concat(mContext.getResources().getString(R.string.zoointroduce)));
					}else if (position == 2) {
						menu.setUrl(mContext.getResources().getString(R.string.annualcard));
					}
                    // The callback receives the overridden URL for positions 1, 2 and 7 and the
                    // item's own URL for every other position.
                    homeOncilk.onMenuViewClick(menu.getUrl(),menu.getName(),position);
                    map.put("name",menu.getName());
                    map.put("position",position+"");
                    //友盟统计
                    MobclickAgent.onEvent(mContext, "14", map);
                }
            });
        }
    }


    /**
     * Shows the hot-sale strip at position 3. Its views are found with findViewById in the
     * constructor instead of through ButterKnife.
     */
    class HotSaleHolder extends RecyclerView.ViewHolder {

        private final Context mContext;
        private FrameLayout ll_top;
        private RecyclerView recyclerView;
        public HotSaleHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv);
            ll_top = (FrameLayout) itemView.findViewById(R.id.ll_top);
        }

        /**
         * Sets up a horizontal single-row list with a new HotSaleRvAdapter, and sets the strip
         * background, on every bind.
         */
        public void setData(List<MallMarkBean.DataBean> hotSaleList) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            HotSaleRvAdapter adapter = new HotSaleRvAdapter(mContext, hotSaleList);
            recyclerView.setAdapter(adapter);
            ll_top.setBackgroundResource(R.mipmap.bg_hot_sale);
        }
    }

    /**
     * Shows up to five spot tiles with images and names at position 6 (type ANIMAL), plus a "more"
     * link to the spot list.
     */
    class TheatreViewHolder extends RecyclerView.ViewHolder {

        private final Context mContext;
        @BindView(R.id.tv_theatre_title) TextView tv_theatre_title;
        @BindView(R.id.iv_theatre_01) ImageView iv_theatre_01;
        @BindView(R.id.tv_theatre_01) TextView tv_theatre_01;
        @BindView(R.id.iv_theatre_02) ImageView iv_theatre_02;
        @BindView(R.id.tv_theatre_02) TextView tv_theatre_02;
        @BindView(R.id.iv_theatre_03) ImageView iv_theatre_03;
        @BindView(R.id.tv_theatre_03) TextView tv_theatre_03;
        @BindView(R.id.iv_theatre_04) ImageView iv_theatre_04;
        @BindView(R.id.tv_theatre_04) TextView tv_theatre_04;
        @BindView(R.id.iv_theatre_05) ImageView iv_theatre_05;
        @BindView(R.id.tv_theatre_05) TextView tv_theatre_05;
        @BindView(R.id.tv_more) TextView tv_more;

        TheatreViewHolder(Context context, View view) {
            super(view);
            this.mContext = context;
            ButterKnife.bind(this, view);
        }

        /**
         * theatreList is captured by the click listeners, so each tile reopens the spot at its own
         * index.
         */
        public void setData(final List<HomeSpotBean.DataBean> theatreList) {
            tv_theatre_title.setText("场馆介绍");
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens SpotlistActivity with spotType "ic_jc" and logs event 25, only when
                    // isFastClick returns true.
                    if (BaseFragmentActivity.isFastClick()) {
                        Intent spot = new Intent(mContext, SpotlistActivity.class);
                        spot.putExtra("spotType", "ic_jc");
                        mContext.startActivity(spot);
                        //友盟统计
                        MobclickAgent.onEvent(mContext, "25");
                    }
                }
            });
            // Each slot is filled only when the list is long enough. With three items, slots 1–3
            // are filled and slots 4 and 5 are left untouched. Images are center-cropped and then
            // rounded with a GlideRoundTransform of 5.
            if (theatreList.size() > 0) {
                Glide.with(mContext)
                        .load(theatreList.get(0).getImg())
                        .diskCacheStrategy(MyApplication.strategy)
                        .placeholder(R.drawable.imageloading)
                        .error(R.drawable.imageerror)
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                        .into(iv_theatre_01);
                tv_theatre_01.setText(theatreList.get(0).getScenicname());
                iv_theatre_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BaseFragmentActivity.isFastClick()) {
                            // Routes through getType case 3, which opens SpotDetailsActivity with
                            // this spot's scenic id.
                            getType(3, theatreList.get(0).getScenicId(), "");
                            //友盟统计
                            MobclickAgent.onEvent(mContext, "24");
                        }
                    }
                });
            }
            if (theatreList.size() > 1) {
                Glide.with(mContext)
                        .load(theatreList.get(1).getImg())
                        .diskCacheStrategy(MyApplication.strategy)
                        .placeholder(R.drawable.imageloading)
                        .error(R.drawable.imageerror)
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                        .into(iv_theatre_02);
                tv_theatre_02.setText(theatreList.get(1).getScenicname());
                iv_theatre_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BaseFragmentActivity.isFastClick()) {
                            getType(3, theatreList.get(1).getScenicId(), "");
                            //友盟统计
                            MobclickAgent.onEvent(mContext, "24");
                        }
                    }
                });
            }
            if (theatreList.size() > 2) {
                Glide.with(mContext)
                        .load(theatreList.get(2).getImg())
                        .diskCacheStrategy(MyApplication.strategy)
                        .placeholder(R.drawable.imageloading)
                        .error(R.drawable.imageerror)
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                        .into(iv_theatre_03);
                tv_theatre_03.setText(theatreList.get(2).getScenicname());
                iv_theatre_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BaseFragmentActivity.isFastClick()) {
                            getType(3, theatreList.get(2).getScenicId(), "");
                            //友盟统计
                            MobclickAgent.onEvent(mContext, "24");
                        }
                    }
                });
            }
            if (theatreList.size() > 3) {
                Glide.with(mContext)
                        .load(theatreList.get(3).getImg())
                        .diskCacheStrategy(MyApplication.strategy)
                        .placeholder(R.drawable.imageloading)
                        .error(R.drawable.imageerror)
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                        .into(iv_theatre_04);
                tv_theatre_04.setText(theatreList.get(3).getScenicname());
                iv_theatre_04.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BaseFragmentActivity.isFastClick()) {
                            getType(3, theatreList.get(3).getScenicId(), "");
                            //友盟统计
                            MobclickAgent.onEvent(mContext, "24");
                        }
                    }
                });
            }
            if (theatreList.size() > 4) {
                Glide.with(mContext)
                        .load(theatreList.get(4).getImg())
                        .diskCacheStrategy(MyApplication.strategy)
                        .placeholder(R.drawable.imageloading)
                        .error(R.drawable.imageerror)
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                        .into(iv_theatre_05);
                tv_theatre_05.setText(theatreList.get(4).getScenicname());
                iv_theatre_05.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BaseFragmentActivity.isFastClick()) {
                            getType(3, theatreList.get(4).getScenicId(), "");
                            //友盟统计
                            MobclickAgent.onEvent(mContext, "24");
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the video grid at position 4 with two columns and a "more" link to the full video
     * list.
     */
    class WonderfulVideoHolder extends RecyclerView.ViewHolder {

        private final Context mContext;
        @BindView(R.id.rv_home_introduce) RecyclerView rv_home_play;
        @BindView(R.id.tv_more) TextView tv_more;
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.img_title) ImageView img_title;

        public WonderfulVideoHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;
            ButterKnife.bind(this, itemView);
            // Replaces the item's layout params with full width, wrap height and a bottom margin
            // of 60 divided by MyApplication.metrics, truncated to an int.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,0, (int) (60.0F/MyApplication.metrics));
            itemView.setLayoutParams(layoutParams);
            // The decoration is added once here, because each addItemDecoration call adds another
            // one, and setData runs on every bind.
            rv_home_play.addItemDecoration(new SpacesItemDecoration(5, 8, 5, 8));
        }

        public void setData(List<VideoListBean.DataBean> videoList) {
            tv_title.setText("精彩视频");
            img_title.setImageResource(R.mipmap.ic_jcsp);
            VideoRvAdapter adapter = new VideoRvAdapter(mContext,videoList);
            rv_home_play.setAdapter(adapter);
            // A new two-column GridLayoutManager and a new VideoRvAdapter are installed on every
            // bind.
            rv_home_play.setLayoutManager(new GridLayoutManager(mContext, 2));
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WonderfulVideoListActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Animal interaction section, four columns. "More" opens the spot list on its 动物互动
     * category.
     */
    class AnimalInteractionViewHolder extends RecyclerView.ViewHolder {

        private final Context mContext;
        @BindView(R.id.rv_home_introduce) RecyclerView rv_home_animal;
        @BindView(R.id.tv_more) TextView tv_more;
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.img_title) ImageView img_title;

        public AnimalInteractionViewHolder(Context context, View view) {
            super(view);
            this.mContext = context;
            ButterKnife.bind(this, view);
            // Added once per holder, so rebinding does not stack spacing.
            rv_home_animal.addItemDecoration(new SpacesItemDecoration(5, 8, 5, 8));
        }

        public void setData(List<HomeSpotBean.DataBean> data) {
            tv_title.setText("动物互动");
            img_title.setImageResource(R.mipmap.ic_hd);
            AnimalRecycleViewAdapter adapter = new AnimalRecycleViewAdapter(mContext,data);
            rv_home_animal.setAdapter(adapter);
            // Four columns, with a new AnimalRecycleViewAdapter built from the list on every bind.
            rv_home_animal.setLayoutManager(new GridLayoutManager(mContext, 4));
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BaseFragmentActivity.isFastClick()) {
                        Intent turn = new Intent(mContext, SpotlistActivity.class);
                        turn.putExtra("spotType", "动物互动");
                        mContext.startActivity(turn);
                        //友盟统计
                        MobclickAgent.onEvent(mContext, "25");
                    }
                }
            });
        }
    }

    /**
     * Shows the animal exhibit grid at position 7 (type SCENIC) in four columns. Its "more" link
     * opens the spot list with spotType "动物景点".
     */
    class AnimalViewHolder extends RecyclerView.ViewHolder {

        private final Context mContext;
        @BindView(R.id.rv_home_introduce) RecyclerView rv_home_animal;
        @BindView(R.id.tv_more) TextView tv_more;
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.img_title) ImageView img_title;

        public AnimalViewHolder(Context context, View view) {
            super(view);
            this.mContext = context;
            ButterKnife.bind(this, view);
            rv_home_animal.addItemDecoration(new SpacesItemDecoration(5, 8, 5, 8));
        }

        /**
         * Rebuilds the adapter and layout manager on each bind. The "more" click is gated by
         * isFastClick and logs event 25.
         */
        public void setData(List<HomeSpotBean.DataBean> data) {
            tv_title.setText("动物展区");
            img_title.setImageResource(R.mipmap.ic_dw);
            AnimalRecycleViewAdapter adapter = new AnimalRecycleViewAdapter(mContext,data);
            rv_home_animal.setAdapter(adapter);
            rv_home_animal.setLayoutManager(new GridLayoutManager(mContext, 4));
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BaseFragmentActivity.isFastClick()) {
                        Intent spot = new Intent(mContext, SpotlistActivity.class);
                        spot.putExtra("spotType", "动物景点");
                        mContext.startActivity(spot);
                        //友盟统计
                        MobclickAgent.onEvent(mContext, "25");
                    }
                }
            });
        }
    }

    /**
     * Shows the play grid at position 8 in two columns, with the same bottom-margin layout params
     * as WonderfulVideoHolder.
     */
    class PlayViewHolder extends RecyclerView.ViewHolder {

        private final Context mContext;
        @BindView(R.id.rv_home_introduce) RecyclerView rv_home_play;
        @BindView(R.id.tv_more) TextView tv_more;
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.img_title) ImageView img_title;

        public PlayViewHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;
            ButterKnife.bind(this, itemView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,0, (int) (60.0F/MyApplication.metrics));
            itemView.setLayoutParams(layoutParams);
            rv_home_play.addItemDecoration(new SpacesItemDecoration(5, 8, 5, 8));
        }

        /**
         * Builds a new PlayRecycleViewAdapter and a new two-column grid on each bind.
         */
        public void setData(List<HomeSpotBean.DataBean> data) {
            tv_title.setText("开心游乐");
            img_title.setImageResource(R.mipmap.ic_kx);
            PlayRecycleViewAdapter adapter = new PlayRecycleViewAdapter(mContext,data);
            rv_home_play.setAdapter(adapter);
            rv_home_play.setLayoutManager(new GridLayoutManager(mContext, 2));
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Not gated by isFastClick. Opens the spot list with spotType "游乐" and logs
                    // event 26.
                    Intent spot = new Intent(mContext, SpotlistActivity.class);
                    spot.putExtra("spotType", "游乐");
                    mContext.startActivity(spot);
                    //友盟统计
                    MobclickAgent.onEvent(mContext, "26");
                }
            });
        }
    }

    /**
     * Bridge object with a method that page JavaScript can call once the object is registered on a
     * WebView. It opens a news detail screen.
     */
    public class AnimalIntro{
		/**
		 * From API 17, only methods carrying this annotation are callable from JavaScript.
		 */
		@JavascriptInterface
		public void getDetail(String str){
			try {
				// str must be a JSON object with an "id" field. That id becomes the newdetail_id
				// extra.
				JSONObject json = new JSONObject(str);
				Intent intent=new Intent(mContext, HomeNewsDetailActivity.class);
				intent.putExtra("newdetail_id", json.getString("id"));
				mContext.startActivity(intent);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

}
