/*
 * Drives a four-row mall home screen: a banner header with search and shortcut buttons, a
 * horizontal hot-topic list, a vertical goods list, and a paged likes grid. getItemViewType maps
 * each fixed position to a row type, onCreateViewHolder inflates that row, and onBindViewHolder
 * keeps the latest holder in a field and calls its setData, which starts that row's network
 * requests. Responses arrive in callbacks that build child adapters and attach them to the views
 * the holder passed in. The refresh and load-more listeners reuse the stored holders, and
 * topick_page is the paging state shared by the likes grid's requests.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.AdsBean;
import com.quamevo.shanimalpark.bean.MallMarkBean;
import com.quamevo.shanimalpark.bean.TopicBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.NoScrolGridView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallRecycleViewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Reused for every search-click analytics event; each click overwrites the single "content"
     * entry before sending.
     */
    private Map<String, String> map;
    private ShopGVAdapter mShopGVAdapter;
    private GoodsRecycleViewAdapter mGoodsRecycleViewAdapter;
    private LikeGVAdapter adapter;//喜欢adapter
    /**
     * 为了方法解耦,定义了
     */
    private BBNViewHolder mBbnViewHolder;
    /**
     * These holder fields stay null until their row is first bound, so the refresh listeners can
     * only reload rows that have been bound at least once.
     */
    private ShopViewHolder mShopViewHolder;
    private GoodsViewHolder mGoodsViewHolder;
    private LikeViewHolder mLoveViewHolder;
    private List<AdsBean.DataBean.ListBean> mAds;
    //定义了Holer的类型----黑五轮播banner
    private final int BLACK_5_BANNER0 = 0;
    //定列表的类型
    private final int  SHOP_TYPE_GV = 1;
    //Goods...
    private final int DAPEIQS_GV3 = 2;
    //like...
    private final int DAPEIQS_GV4 = 3;

    /**
     * Written on each getItemViewType call but only ever read back as that call's return value.
     */
    private int currentType = BLACK_5_BANNER0;

    /**
     * 猜你喜欢分页数据
     */
    private List<TopicBean.DataBean> mList;
    /**
     * One-based page number for the likes grid, shared by refresh (reset to 1), load-more
     * (incremented) and the failure callbacks (rolled back).
     */
    private int topick_page=1;
    private int topick_size=10;
    /**
     * Topic ids of the first hot and first "now" entries, filled by getHomeGoods and passed to
     * TopicMoreActivity; they are null until the matching request has succeeded.
     */
    private String topicid_hot,topicid_now;

    /**
     * Registers refresh and load-more listeners on the given layout, so one SmartRefreshLayout
     * should back only one instance of this adapter.
     */
    public MallRecycleViewAdapter(final Context mContext, final SmartRefreshLayout mRefreshLayout) {
        this.mContext = mContext;
        this.mRefreshLayout = mRefreshLayout;
        map=new HashMap<>();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts the likes grid at page 1, and gettopicid then replaces its list
                // instead of appending to it.
                topick_page=1;
                // The try block keeps an exception from any setData call (for example a holder not
                // yet bound) from skipping finishRefresh below.
                try {
                    mBbnViewHolder.setData();
                    mShopViewHolder.setData();
                    mGoodsViewHolder.setData();
                    mLoveViewHolder.setData();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The indicator closes after 2000 ms whether or not the requests started above
                // have finished.
                mRefreshLayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request and is rolled back when the
                // request fails, so the next load-more asks for the same page again.
                topick_page++;
                try {
                    // Only the likes row is reloaded; getHomeGoods fetches its topic id again and
                    // then gettopicid asks for the new page.
                    mLoveViewHolder.setData();
                }catch (Exception e){
                    e.printStackTrace();
                }
                mRefreshLayout.finishLoadMore(2000);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false because RecyclerView attaches the row view
        // itself.
        if (viewType == BLACK_5_BANNER0){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mall_title,parent,false);
            return new BBNViewHolder(view);
        }else if (viewType == SHOP_TYPE_GV){

            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mall_shop,parent,false);
            return new ShopViewHolder(view);
        }else if (viewType == DAPEIQS_GV3){

            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mall_goods,parent,false);
            return new GoodsViewHolder(view);
        }else if (viewType == DAPEIQS_GV4){

            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mall_likes,parent,false);
            return new LikeViewHolder(view);
        }
        // getItemViewType only yields the four values handled above, so this null return is not
        // reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // The holder is stored on every bind so that refresh and load-more target the most recently
       // bound view. Each bind also restarts that row's network requests, except that the likes
       // row reuses its loaded list once it exists.
       if ((getItemViewType(position) == BLACK_5_BANNER0)) {
           mBbnViewHolder = (BBNViewHolder) holder;
           mBbnViewHolder.setData();
       }else if (getItemViewType(position) == SHOP_TYPE_GV){
           mShopViewHolder = (ShopViewHolder) holder;
           mShopViewHolder.setData();
       }else if (getItemViewType(position) == DAPEIQS_GV3){
           mGoodsViewHolder = (GoodsViewHolder) holder;
           mGoodsViewHolder.setData();
       }else if (getItemViewType(position) == DAPEIQS_GV4){
           mLoveViewHolder = (LikeViewHolder) holder;
           if (adapter == null) {
               mLoveViewHolder.setData();
           } else {
               mLoveViewHolder.like_gridView.setAdapter(adapter);
           }
       }
    }

    @Override
    public int getItemViewType(int position) {

       // Positions are fixed: 0 banner, 1 hot topics, 2 goods, 3 likes; any other position would
       // also map to the likes row.
       switch (position){
           case 0:
            currentType = BLACK_5_BANNER0;
            return currentType;

           case 1:
              currentType = SHOP_TYPE_GV ;
              return currentType;
           case 2:
                currentType = DAPEIQS_GV3;
                return currentType;
           case 3:
           default:
               currentType = DAPEIQS_GV4;
               return currentType;
       }
    }

    @Override
    public int getItemCount() {
        // The row count is constant; the lists that grow live inside the child adapters, not in
        // this adapter.
        return 4;
    }
    /**
     * 获取Banner 数据!
     * @param banner recycleview列表第一个元素
     */
    public void getBanner(final Banner banner){
        // Posts ch=1 and page=0 to the advert endpoint built from the host string plus the
        // queryadvert path.
        RequestParams params=new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("page", String.valueOf(0));
        String url=mContext.getResources().getString(R.string.service_host_address)+mContext.getString(R.string.queryadvert);
        MyApplication.hp.send(HttpRequest.HttpMethod.POST,url,params,new RequestCallBack<String>(){

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resolveBanner(banner, responseInfo.result.toString());
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure the banner falls back to a string cached under the key
                // "mallBanner", and stays as it was when nothing is cached.
                String data_local = Util.getDataOut(mContext, "mallBanner");
                if (!TextUtils.isEmpty(data_local)){
                    resolveBanner(banner, data_local);
                }
            }
        });

    }
    /**
     * 解析/赋值
     * @param banner recycleview第一个元素
     * @param data 获取到的数据
     */
    private void resolveBanner(Banner banner, String data) {
        try {
            // Both the live response and the cached fallback go through this same parse, so they
            // must share the AdsBean JSON shape.
            AdsBean ads = new Gson().fromJson(data, AdsBean.class);//数据解析
            List<AdsBean.DataBean> list = ads == null ? null : ads.getData();

            // mAds is reset to an empty list first, so missing or empty data yields a banner with
            // no images rather than keeping the previous ads.
            mAds = new ArrayList<>();
            if (list != null && list.size() > 0) {
                // Only the list of the first data entry is shown; any further entries are ignored.
                mAds = ads.getData().get(0).getList();
            }
            List<String> imgs=new ArrayList<String>();
            // imgs is built in the same order as mAds, so image index i and ad index i describe
            // the same advert.
            for (int i=0;i<mAds.size();i++){
                imgs.add(mAds.get(i).getImgurl());
            }


            banner.setImages(imgs).setImageLoader(new GlideImageLoader()).start();
            //设置轮播时间
            banner.setDelayTime(4000);
            //设置轮播样式（没有标题默认为无标题，详情看demo）
            banner.setBannerStyle(1);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    MobclickAgent.onEvent(mContext,"27");
                    // The click position is shifted with position-1 before indexing mAds, so
                    // position 1 opens the first ad; types other than 1 and 2 do nothing.
                    switch (mAds.get(position-1).getType()){
                        case 1:
                            Intent intent=new Intent(mContext,ShopDetailActivity.class);
                            // The numeric typeid is passed as a String extra, formed by appending
                            // an empty string.
                            intent.putExtra("shopid",mAds.get(position-1).getTypeid()+ "");

                            mContext.startActivity(intent);

                            break;
                        case 2:
                            StartProductDetail.GetProdetails(mAds.get(position-1).getTypeid()+ "",mContext);
                            break;
                    }
                }
            });
            //start()以上所有代码都必须在这方法之前，否则会没有效果哟
            banner.start();
      
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }
    /**
     *  首页款型分类(top6 ** top5* TOP4)
     * @param size top个数
     * @param mark 榜单id(22,23,9)
     */
    public void getHomeGoods(final RecyclerView recyclerViews, final NoScrolGridView grid, int size, final int mark){
        RequestParams params=new RequestParams();
        params.addBodyParameter("size", String.valueOf(size));
        params.addBodyParameter("mark", String.valueOf(mark));
        String url=mContext.getResources().getString(R.string.service_host_address)+mContext.getString(R.string.gettopicmark);
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack(){
            @Override
            public void onSuccess(BaseBean result) {
                try {
                    MallMarkBean mMarkBean=new Gson().fromJson(result.getH5Json(),MallMarkBean.class);
                    // Only code 0 updates the views; any other code is silently ignored.
                    if ( mMarkBean.getCode()==0){
                        List<MallMarkBean.DataBean> list =mMarkBean.getData();
                        if (mark==22){
                            //热门专题--6个
                            topicid_hot=list.get(0).getTopicid()+"";
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                            //设置RecyclerView 布局
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerViews.setLayoutManager(layoutManager);
                            // A new child adapter is created on every success, so each refresh
                            // replaces the hot list's adapter instead of updating it.
                            mShopGVAdapter=new ShopGVAdapter(mContext,list);
                            recyclerViews.setAdapter(mShopGVAdapter);
                        }else if (mark==23){
                            topicid_now=list.get(0).getTopicid()+"";
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                            //设置RecyclerView 布局
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerViews.setLayoutManager(layoutManager);
                             mGoodsRecycleViewAdapter=new GoodsRecycleViewAdapter(mContext,list);
                            recyclerViews.setAdapter( mGoodsRecycleViewAdapter);
                        }else if(mark==9){
                            // The likes grid needs two requests in sequence: this one supplies the
                            // topic id, and gettopicid then fetches the page of items for it.
                            gettopicid(grid,list.get(0).getTopicid());
                        }
                    }
                }catch (Exception e){
                    e .printStackTrace();

                }
            }

            @Override
            public void onFailure(String error) {
                // A failed mark-9 request during load-more rolls the page back, e.g. page 3
                // returns to 2, so the next load-more asks for page 3 again; page 1 is never
                // rolled back.
                if (mark == 9 && topick_page > 1) {
                    topick_page--;
                }
                Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
            }
        } );
    }
   /**
     * 获取推荐    列表数据
     */
    public void gettopicid(final NoScrolGridView grid_urlimg2, int topicid) {
        // The page is captured when the request is sent because topick_page may change before the
        // response arrives.
        final int page = topick_page;
        RequestParams params=new RequestParams();
        params.addBodyParameter("page", String.valueOf(topick_page));
        params.addBodyParameter("size", String.valueOf(topick_size));
        params.addBodyParameter("id", String.valueOf(topicid));
        String url=mContext.getResources().getString(R.string.service_host_address)+mContext.getString(R.string.gettopicid);
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack(){
            @Override
            public void onSuccess(BaseBean result) {
                try {
                    TopicBean topicBean=new Gson().fromJson(result.getH5Json(),TopicBean.class);
                    // A response for a page beyond the current one is dropped: after load-more
                    // reaches page 3 and a refresh resets topick_page to 1, a late page-3 reply
                    // fails 3 <= 1 and is ignored.
                    if (topicBean.getCode()==0 && page<=topick_page){
                       if(page==1){
                           // Page 1 replaces the whole list and builds a fresh adapter, which
                           // onBindViewHolder later reuses instead of reloading.
                           mList=topicBean.getData();
                           adapter = new LikeGVAdapter(mContext, mList);
                           grid_urlimg2.setAdapter(adapter);
                       }else{
                            // Later pages append to the existing list and notify the same adapter,
                            // so mList and adapter must already exist from a page-1 response.
                            mList.addAll(topicBean.getData());
                            adapter.notifyDataSetChanged();
                       }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String error) {
                // Rolls back only when the failed page is still the current one, so a failure from
                // an older request cannot undo a newer load-more.
                if (page > 1 && page == topick_page) {
                    topick_page--;
                }
                Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Banner 图片加载
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // FIT_XY stretches every banner image to fill the view, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);//全屏显示
            // While loading, the view shows the imageloading drawable and, if loading fails, the
            // imageerror drawable; disk caching follows the strategy held in MyApplication.
            Glide.with(context).load(path).diskCacheStrategy(MyApplication.strategy).placeholder(R.drawable.imageloading).error(R.drawable.imageerror).into(imageView);//错误占位图
        }
    }
    /**
     * 定义RecycleView 的不同holder
     * 1,轮播的Banner Holder
     */
    public class BBNViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private TextView title_tv;
        private RelativeLayout title_select, title_search;
        private LinearLayout title_ticket, title_dining;
        public BBNViewHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.mall_banner);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            title_select = (RelativeLayout) itemView.findViewById(R.id.title_select);
            title_search = (RelativeLayout) itemView.findViewById(R.id.title_search);
            title_ticket = (LinearLayout) itemView.findViewById(R.id.title_ticket);
            title_dining = (LinearLayout) itemView.findViewById(R.id.title_dining);
        }

        /**
         * Each call sends a new banner request and reattaches all four click listeners, replacing
         * those set by earlier calls.
         */
        public void setData() {
            getBanner(banner);
            title_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initPopupWindow();
                }
            });
            title_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    // The text currently in title_tv, possibly changed through the popup, is
                    // passed to SearchActivity as "search_title".
                    intent.putExtra("search_title", title_tv.getText().toString());
                    mContext.startActivity(intent);
                    map.put("content",title_tv.getText().toString());
                    MobclickAgent.onEvent(mContext,"s_serch",map);
                }
            });
            title_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext,"28");
                    Intent intent_ticket = new Intent(mContext, TicketActivity.class);
                    mContext.startActivity(intent_ticket);
                }
            });
            title_dining.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext,"29");
                    Intent intent_dining = new Intent(mContext, DiningActivity.class);
                    mContext.startActivity(intent_dining);
                }
            });
        }

        /**
         * 初始化PopupWindow
         */
        private void initPopupWindow() {
            View popupwindow = LayoutInflater.from(mContext).inflate(R.layout.mall_title_pop, null);
            // Both sizes are -2, which is WRAP_CONTENT, and the last argument makes the window
            // focusable.
            final PopupWindow popupWindow = new PopupWindow(popupwindow, -2, -2, true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());// 如果希望setOutsideTouchable()起作用的话

//必须先要设置PopupWindow的空背景
            popupWindow.setOutsideTouchable(true);

            final TextView tv_sp = (TextView) popupwindow.findViewById(R.id.tv_type_sp);
            final TextView tv_gys = (TextView) popupwindow.findViewById(R.id.tv_type_gys);

            // The popup drops down under title_select, offset 7 px right and 1 px down.
            popupWindow.showAsDropDown(title_select, 7, 1);


            tv_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing an option copies its label into title_tv, which later becomes the
                    // search title, and then closes the popup.
                    title_tv.setText(tv_sp.getText().toString());
                    MobclickAgent.onEvent(mContext,"34");
                    popupWindow.dismiss();
                }
            });
            tv_gys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    title_tv.setText(tv_gys.getText().toString());
                    MobclickAgent.onEvent(mContext,"35");
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 首页商铺列表
     */
    class ShopViewHolder extends RecyclerView.ViewHolder{
         private RecyclerView gridView;
         private TextView mall_tv_hot;
          public  ShopViewHolder(View itemView) {
              super(itemView);
              gridView=(RecyclerView)itemView.findViewById(R.id.grid_urlimg);
              mall_tv_hot=(TextView)itemView.findViewById(R.id.mall_tv_hot);

          }
          public void setData(){
              // Requests the top 6 entries of mark 22; the grid argument is null because this mark
              // only uses the RecyclerView.
              getHomeGoods(gridView,null,6,22);
              mall_tv_hot.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // topicid_hot is read when the button is clicked, so before the request
                      // succeeds the activity receives a null topic id.
                      Intent intent=new Intent(mContext, TopicMoreActivity.class);
                      intent.putExtra("topicid",topicid_hot);
                      intent.putExtra("topictitle","热门");
                      mContext.startActivity(intent);
                      MobclickAgent.onEvent(mContext,"30");
                  }
              });

          }
    }

    /**
     * 首页商品
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder{
         private RecyclerView rv_goods;
         private TextView mall_tv_now;
           public  GoodsViewHolder(View itemView) {
            super(itemView);
            rv_goods=(RecyclerView)itemView.findViewById(R.id.rv_goods);
            mall_tv_now=(TextView)itemView.findViewById(R.id.mall_tv_now);
        }
        public void setData(){
            // Requests the top 5 entries of mark 23; the "more" button below sends topicid_now in
            // the same way as the hot row.
            getHomeGoods(rv_goods,null,5,23);
            mall_tv_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, TopicMoreActivity.class);
                    intent.putExtra("topicid",topicid_now);
                    intent.putExtra("topictitle","今日特价");
                    mContext.startActivity(intent);
                    MobclickAgent.onEvent(mContext,"31");
                }
            });
        }
    }

    /**
     * 首页猜你喜欢
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        private NoScrolGridView like_gridView;

        public LikeViewHolder(View itemView) {
            super(itemView);
            like_gridView=(NoScrolGridView)itemView.findViewById(R.id.grid_urlimg2);

        }

        public void setData(){
            // Requests 4 entries of mark 9 only to get a topic id; the grid's actual items come
            // from gettopicid with page size topick_size.
            getHomeGoods(null,like_gridView,4,9);
        }

    }

}
