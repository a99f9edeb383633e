/*
 * Loads everything the home screen shows. Each loader posts a form request to the service host
 * plus an endpoint path taken from string resources, parses the JSON reply and hands the result to
 * HomeView, sending a nonzero code to setErrorStr. Most loaders save the raw reply under a fixed
 * key on success and read it back when the request fails, so the screen can still show the last
 * good data. getHomeData checks the network, downloads spots and categories into the local
 * database only while the category table is empty, then loads the banner. getMenuData builds eight
 * fixed menu entries and starts a chain of requests that fills in their links one at a time.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.BannerBean;
import com.quamevo.shanimalpark.bean.HomeData;
import com.quamevo.shanimalpark.bean.HomeNewListBean;
import com.quamevo.shanimalpark.bean.HomeNewsBean;
import com.quamevo.shanimalpark.bean.HomeSpotBean;
import com.quamevo.shanimalpark.bean.MallMarkBean;
import com.quamevo.shanimalpark.bean.MenuDataBean;
import com.quamevo.shanimalpark.bean.ShopBean;
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.HomeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: HomePersenter
 */
public class HomePersenter extends BasePresenter<HomeView>{

    /**
     * Context used for string resources, the network check, the database helper and the Util save
     * and read calls.
     */
    private Context con;
    private HomeView homeView;//视图层
    private DBUtils dbUtils;//数据库
    /**
     * Reusable row buffer. getSpotList fills it with spot rows, writes them, clears it, then
     * refills it with category rows; each row must line up with the column array passed with it.
     */
    private List<String[]> spotLis;//景点添加数据用
    /**
     * Used in this class only for the network check in getHomeData.
     */
    public CommonalUtil commonalUtil;//通用utils
    /**
     * One parser shared by most callbacks; getSpotList and the hot-sale success path create their
     * own instead.
     */
    private Gson gson=new Gson();
    /**
     * Scratch holder for cached text in the failure callbacks; each callback assigns it and reads
     * it right away, so its value between calls carries no meaning.
     */
    private String info;

    /**
     * The view is stored here and used directly by every callback; dbUtils comes from
     * DBUtils.getInstance(con) rather than from a new object.
     */
    public HomePersenter(Context con , HomeView homeView) {
        this.con = con;
        this.homeView = homeView;
        dbUtils = DBUtils.getInstance(con);
        spotLis = new ArrayList<>();
        commonalUtil = new CommonalUtil(con);

    }

    /**
     * Columns read from T_CATEGOUR by getHomeData; getSpotList uses the same four names as
     * columnName2 when it writes that table.
     */
    private String columnName[] = {
            "ID","NAME","CODE","SORT"
    };
    /**
     * Result of the last category query; getHomeData only checks its size.
     */
    private List<String[]> list = null;
    /**
     * 分类表为空时从网络加载景点数据，然后加载banner
     */
    public void getHomeData(){
        // Loading is shown before the network check, so both the early return and the normal path
        // hide it again.
        homeView.showLoading();
        // Without a network nothing is requested: the view gets an empty error string and the
        // method returns before touching the database.
        if(!commonalUtil.isNetworkAvailable(con)){
            homeView.setErrorStr("");
            homeView.hideLoading();
            return;
        }
        // An empty category table is the sign that spot data was never stored; once getSpotList
        // has stored at least one category, later calls skip the spot request.
        list = dbUtils.queryList("T_CATEGOUR", columnName, null, null);
        if (list.size() == 0) {
            getSpotList();
        }
        // The banner is requested on every call, whether or not spots are fetched; the two
        // requests run independently and either may finish first.
        getHomeBanner();
        // Runs as soon as the requests are handed to the HTTP client, not after their callbacks.
        homeView.hideLoading();
    }

    /**
     * 加载景点数据
     * 数据请求成功后需要清空spotlist和数据库相应的表
     */
    public void getSpotList() {

        // The spot list request sends ch=1 and state=1 as POST form fields.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("state", "1");
        // The URL is the host string followed by the endpoint path string; every other loader
        // builds its URL the same way.
        String host = con.getString(R.string.service_host_address);
        host=host.concat(con.getString(R.string.getSpotList));


        // The send is asynchronous: onSuccess and onFailure run later, so getHomeData continues
        // before the tables are written.
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, host, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {

                try {

                    ShopBean spotBean = new Gson().fromJson(response.result, ShopBean.class);
                    // Code 0 means success; any other code shows the server's desc, and the +""
                    // turns a null desc into the text null.
                    if (spotBean.getCode() == 0) {
                        // A successful spot download sets the shared MyApplication online flag;
                        // onFailure sets it back to false.
                        MyApplication.isNet = true;
                        List<ShopBean.DataBean.ScenicBean> scenicList = spotBean.getData().getScenic();
                        // Eleven columns for T_SPOT. The values built below follow exactly this
                        // order, so adding or moving a column means changing both lists together.
                        String columnName[] = {
                                "ID", "NAME", "IMAGE_URL", "TYPE", "TYPECODE", "CAR_WALK", "LONGITUDE", "LATITUDE", "IS_CHARGE", "ATTRIBUTE", "RESERVE1"
                        };

                        // Cleared first so rows left from an earlier call are not written again.
                        spotLis.clear();
                        for (int i = 0; i < scenicList.size(); i++) {
                            // Each scenic entry becomes one row, with numbers turned into text by
                            // +"" (id 12 becomes "12"). IsCharge is mapped to an empty string when
                            // null or empty, while a null in a field joined with +"" would be
                            // stored as the four letters null.
                            spotLis.add(new String[]{scenicList.get(i).getId() + "", scenicList.get(i).getScenicname(), scenicList.get(i).getImg(), scenicList.get(i).getTypeName(),
                                    scenicList.get(i).getType(), scenicList.get(i).getScenicarea(),
                                    scenicList.get(i).getLongitude() + "",
                                    scenicList.get(i).getLatitude() + "",
                                    TextUtils.isEmpty(scenicList.get(i).getIscharge()) ? "" : scenicList.get(i).getIscharge(),//是否收费
                                    scenicList.get(i).getProperty() + "",//景点属性
                                    scenicList.get(i).getMp3url() + ""
                            });
                        }
                        // The whole T_SPOT table is emptied and rewritten, so it matches the
                        // latest successful reply; a failed or nonzero reply leaves the old rows
                        // in place.
                        dbUtils.delete("T_SPOT", null, null);
                        dbUtils.insertMorelines(columnName, spotLis, "T_SPOT");//插入数据库用
                        // Cleared again so the spot rows do not go into the category insert below.
                        spotLis.clear();

                        List<ShopBean.DataBean.TypeBean> typeList = spotBean.getData().getType();
                        String[] columnName2 = {
                                "ID", "NAME", "CODE", "SORT"
                        };
                        // Category fields are copied as returned, one row of ID, NAME, CODE, SORT
                        // for each type entry.
                        for (int i = 0; i < typeList.size(); i++) {
                            spotLis.add(new String[]{typeList.get(i).getId(), typeList.get(i).getName(), typeList.get(i).getCode(), typeList.get(i).getSort()});
                        }
                        // T_CATEGOUR is replaced last, so the empty-table check in getHomeData
                        // passes only after this callback has already written the spot rows.
                        dbUtils.delete("T_CATEGOUR", null, null);
                        dbUtils.insertMorelines(columnName2, spotLis, "T_CATEGOUR");
                        // The view is told the data is ready only after both tables are rewritten.
                        homeView.setIsNet();
                    } else {
                        // A nonzero code leaves both tables and the online flag unchanged.
                        homeView.setErrorStr(spotBean.getDesc()+"");
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed reply is only logged; neither table is touched and the view gets
                    // no error.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                try{
                    // A failed spot request only clears the online flag; the database keeps its
                    // old rows and no error reaches the view.
                    MyApplication.isNet = false;
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 主页banner
     * 网络请求
     */
    public void getHomeBanner() {
        // The banner request sends only ch=1.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        String host = con.getResources().getString(R.string.service_host_address);
        host = host.concat(con.getString(R.string.getAppBanner));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, host, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                // Any non-empty body is parsed and saved whatever its code, so the cached copy may
                // hold an error reply, which resolveBanner would show again as an error after a
                // later failure.
                if(!TextUtils.isEmpty(response.result.toString())){
                    //将服务器获取的数据保存到本地
                    resolveBanner(response.result.toString());
                    Util.saveDataInto(con,"homeBanner", response.result.toString());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Falls back to the last saved banner reply, if there is one, so the banner can
                // still show offline.
                info= Util.getDataOut(con,"homeBanner");
                if(!TextUtils.isEmpty(info)){
                    //有数据的情况下才去解析
                    resolveBanner(info);
                }else{
                    // With no cached copy the view gets the generic HTTP failure text.
                    homeView.setErrorStr(con.getString(R.string.http_fail));
                }

            }
        });

    }

    /**
     * 设置首页Banner数据
     * @param result
     */
    private void resolveBanner(String result) {
        try {
            // Shared by the fresh reply and the cached copy, so both are checked the same way:
            // code 0 passes the bean to the view, anything else shows desc.
            BannerBean bean=gson.fromJson(result,BannerBean.class);
            if(bean.getCode()==0){
                homeView.setHomeBanner(bean);
            }else{
                homeView.setErrorStr(bean.getDesc()+"");
            }
        } catch (JsonSyntaxException e) {
            // Bad JSON is only logged; the view receives neither a banner nor an error.
            e.printStackTrace();
        }
    }
    /**
     * 网络获取字符串请求
     * 按顺序依次请求各菜单的链接
     */
    private void httpMenuData(String url){
        // One step of the menu link chain: the url picks which menu entry the reply's data fills
        // and which endpoint is requested next. It writes into menuList by index, so getMenuData
        // must have filled all eight entries first or get() would throw.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    if(!TextUtils.isEmpty(responseInfo.result.toString())){
                        // The reply's data field is taken as the link for the menu entry chosen
                        // below.
                        MenuDataBean menuDataBean = gson.fromJson(responseInfo.result.toString(), MenuDataBean.class);
                        // These branches form a chain. Each success stores one link and requests
                        // the next, so links fill in the order introduce, instruction, ticknotice,
                        // getTime, guiService. The first keyword found in the url wins, so a new
                        // endpoint whose path contains an earlier keyword would be handled as that
                        // step.
                        if(url.contains("introduce")){
                            // Index 6 is the 园区介绍 entry, added seventh in getMenuData; the next
                            // step asks for the instruction link.
                            menuList.get(6).setUrl(menuDataBean.getData());
                            String host = con.getResources().getString(R.string.service_host_address);
                            host = host.concat(con.getString(R.string.instruction));
                            httpMenuData(host);
                        }else if(url.contains("instruction")){
                            // Index 7 is 游园须知, the last entry in the list.
                            menuList.get(7).setUrl(menuDataBean.getData());
                            String host = con.getResources().getString(R.string.service_host_address);
                            host = host.concat(con.getString(R.string.ticknotice));
                            httpMenuData(host);
                        }else if(url.contains("ticknotice")){
                            // Index 0 is 票务中心, the first entry.
                            menuList.get(0).setUrl(menuDataBean.getData());
                            String host = con.getResources().getString(R.string.service_host_address);
                            host = host.concat(con.getString(R.string.getTime));
                            httpMenuData(host);
                        }else if(url.contains("getTime")){
                            // Index 1 is 场馆时间; after it the chain moves on to guiService.
                            menuList.get(1).setUrl(menuDataBean.getData());
                            String host = con.getResources().getString(R.string.service_host_address);
                            host = host.concat(con.getString(R.string.guiService));
                            httpMenuData(host);
                        }else if (url.contains("guiService")) {
                            //加载完所有的链接给视图层，支付菜单使用固定的线上url
                            menuList.get(5).setUrl("https://alipay.ymiot.net/SCPay/Index/?parkKey=YOUR_PARK_KEY");
                            // The final step ignores the guiService reply's data. Index 5 (开放时间)
                            // has just received the fixed link, and the same list object goes to
                            // the view a second time; entries 2, 3 and 4 get no link from this
                            // chain.
                            homeView.setHomeMenu(menuList);
                        } else{
                            // A url that matches none of the keywords ends the chain; only code
                            // 700 is reported, and any other code is dropped without a message.
                            if(menuDataBean.getCode() == 700){
                                homeView.setErrorStr(menuDataBean.getDesc()+"");
                            }
                        }

                    }
                } catch (JsonSyntaxException e) {
                    // A parse error or a missing resource stops the chain at this step with no
                    // message, so the later entries keep no link.
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed step also ends the chain; entries filled so far keep their links and
                // later ones stay unset.
                homeView.setErrorStr(con.getString(R.string.http_fail));
            }
        });

    }

    /**
     * 获取首页顶部菜单
     */
    private List<HomeData.Menu> menuList = new ArrayList<>();
    /**
     * Rebuilds the fixed list of eight entries, whose order sets the indexes httpMenuData writes
     * to: 0 票务中心, 1 场馆时间, 2 年卡服务, 3 美食餐饮, 4 优惠活动, 5 开放时间, 6 园区介绍, 7 游园须知.
     */
    public void getMenuData() {
        // Cleared so a repeat call yields exactly eight entries again; the chain's indexes assume
        // this list and no more.
        menuList.clear();
        HomeData.Menu menu = new HomeData.Menu();
        menu.setName("票务中心");
        menu.setDrawableId(R.mipmap.ic_pwzx);
        menuList.add(menu);

        HomeData.Menu me1 = new HomeData.Menu();
        me1.setName("场馆时间");
        me1.setDrawableId(R.mipmap.ic_bysj);
        menuList.add(me1);

        HomeData.Menu me2 = new HomeData.Menu();
        me2.setName("年卡服务");
        me2.setDrawableId(R.mipmap.ic_nkfw);
        menuList.add(me2);

        HomeData.Menu me3 = new HomeData.Menu();
        me3.setName("美食餐饮");
        me3.setDrawableId(R.mipmap.ic_ms);
        menuList.add(me3);

        HomeData.Menu me4 = new HomeData.Menu();
        me4.setName("优惠活动");
        me4.setDrawableId(R.mipmap.ic_yh);
        menuList.add(me4);

        HomeData.Menu me5 = new HomeData.Menu();
        me5.setName("开放时间");
        me5.setDrawableId(R.mipmap.ic_tcsf);
        menuList.add(me5);

        HomeData.Menu me6 = new HomeData.Menu();
        me6.setName("园区介绍");
        me6.setDrawableId(R.mipmap.ic_yqjs);
        menuList.add(me6);

        HomeData.Menu me7 = new HomeData.Menu();
        me7.setName("游园须知");
        me7.setDrawableId(R.mipmap.ic_yyxz);
        menuList.add(me7);
        // The view gets the names and icons at once; the links arrive later through the chain,
        // which updates these same Menu objects.
        homeView.setHomeMenu(menuList);

        //从园区介绍开始依次请求菜单链接
        String host = con.getResources().getString(R.string.service_host_address);
        host = host.concat(con.getString(R.string.introduce));
        // The chain has to start at introduce, because each step only knows its successor.
        httpMenuData(host);
    }

    /**
     * 获取最新新闻
     */

    public void getNews() {
        // Latest news request; successful replies are cached under homenews.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        String url = con.getResources().getString(R.string.service_host_address);
        url =  url.concat(con.getString(R.string.getLastNews));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(!TextUtils.isEmpty(responseInfo.result.toString())){
                    try {
                        HomeNewsBean homeNewsBean = gson.fromJson(responseInfo.result.toString(), HomeNewsBean.class);
                        // Only a code 0 reply is cached, so the fallback below always reads the
                        // last successful reply.
                        if(homeNewsBean.getCode()==0){
                            if(!TextUtils.isEmpty(responseInfo.result.toString())){
                                //保存数据
                                Util.saveDataInto(con,"homenews",responseInfo.result.toString());
                            }
                            homeView.setNews(homeNewsBean);
                        }else if(homeNewsBean.getCode() == 700){
                            // Code 700 gets a fixed message instead of the server's desc.
                            homeView.setErrorStr("无数据");
                        }else{
                            homeView.setErrorStr(homeNewsBean.getDesc()+"");
                        }
                    } catch (Exception e) {
                        // Any exception here, not only a JSON error, is logged and its text is
                        // shown through setErrorStr.
                        Log.e("错误", ""+e.toString());
                        homeView.setErrorStr(""+e.toString());
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The cached news is parsed without a code check, which matches the rule that only
                // code 0 replies are saved.
                info=Util.getDataOut(con,"homenews");
                if(!TextUtils.isEmpty(info)) {
                        //如果本地有数据才去解析数据
                        HomeNewsBean homeNewsBean = gson.fromJson(info, HomeNewsBean.class);
                        homeView.setNews(homeNewsBean);
                    }else{
                        homeView.setErrorStr(con.getString(R.string.http_fail));
                    }
            }


        });

    }

    /**
     * Hot news list: posts ch=1 and state=1, caches code 0 replies under newsListHot and falls
     * back to that copy on failure.
     */
    public void getNewsListHot() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("state", "1");
        String url = con.getResources().getString(R.string.service_host_address);
        url =  url.concat(con.getString(R.string.getNewsListHot));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                if(!TextUtils.isEmpty(responseInfo.result.toString())){
                    try {
                        HomeNewListBean homeNewListBean = gson.fromJson(responseInfo.result.toString(), HomeNewListBean.class);
                        if(homeNewListBean.getCode()==0){
                            if(!TextUtils.isEmpty(responseInfo.result.toString())){
                                //保存数据
                                Util.saveDataInto(con,"newsListHot",responseInfo.result.toString());
                            }
                            homeView.setHomeNewListHot(homeNewListBean);
                        }else{
                            homeView.setErrorStr(homeNewListBean.getDesc()+"");
                        }
                    } catch (JsonSyntaxException e) {
                        // Parse errors are only logged, with nothing sent to the view.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                info=Util.getDataOut(con,"newsListHot");
                if(!TextUtils.isEmpty(info)){
                    HomeNewListBean homeNewListBean = gson.fromJson(info, HomeNewListBean.class);
                    homeView.setHomeNewListHot(homeNewListBean);
                }else{
                    homeView.setErrorStr(con.getString(R.string.http_fail));
                }

            }
        });

    }

    /**
     * 热卖商品
     */
    public void getHomeHotSale(int size,int mark) {
        // Hot-sale goods: size and mark are sent as decimal text, so size 4 and mark 2 post size=4
        // and mark=2.
        RequestParams params = new RequestParams();
        params.addBodyParameter("size", size+"");
        params.addBodyParameter("mark", mark+"");
        String url = con.getResources().getString(R.string.service_host_address);
        // The cache key homehotsale does not include size or mark, so after a failure the last
        // saved reply is shown even if it was fetched with other values.
        url=url.concat(con.getString(R.string.gettopicmark));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(!TextUtils.isEmpty(responseInfo.result.toString())){
                    try {
                        MallMarkBean markBean = new Gson().fromJson(responseInfo.result.toString(), MallMarkBean.class);
                        if (markBean.getCode() == 0) {
                            if(!TextUtils.isEmpty(responseInfo.result.toString())){
                                //保存数据
                                Util.saveDataInto(con,"homehotsale",responseInfo.result.toString());
                            }
                            // Only the data list is handed to the view, not the whole bean.
                            List<MallMarkBean.DataBean> markBeanData = markBean.getData();
                            homeView.setHomeHotSale(markBeanData);
                        }else{
                            homeView.setErrorStr(markBean.getDesc()+"");
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                info=Util.getDataOut(con,"homehotsale");
                if(!TextUtils.isEmpty(info)) {
                    MallMarkBean markBean = gson.fromJson(info, MallMarkBean.class);
                    // The cached copy's data list is checked for null here; when it is null
                    // nothing is shown and no error is raised.
                    if(markBean.getData()!=null){
                        homeView.setHomeHotSale(markBean.getData());
                    }
                }else{
                    homeView.setErrorStr(con.getString(R.string.http_fail));
                }

            }
        });

    }
    /**
     * 园区视频
     */
    public void getVideosListHot() {
        // Park videos: posts ch=1 and videoStatus=1, with the same cache pattern under
        // videosListHot.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("videoStatus", "1");
        String url = con.getResources().getString(R.string.service_host_address);
        url =  url.concat(con.getString(R.string.getVideosListHot));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(!TextUtils.isEmpty(responseInfo.result.toString())){
                    try {
                        VideoListBean videoListBean = gson.fromJson(responseInfo.result.toString(), VideoListBean.class);
                        if(videoListBean.getCode()==0){
                            if(!TextUtils.isEmpty(responseInfo.result.toString())){
                                //保存数据
                                Util.saveDataInto(con,"videosListHot",responseInfo.result.toString());
                            }
                            homeView.setVideoListHot(videoListBean);
                        }else{
                            homeView.setErrorStr(videoListBean.getDesc()+"");
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                info=Util.getDataOut(con,"videosListHot");
                // Cached videos are shown as saved, without checking their code again.
                if(!TextUtils.isEmpty(info)){
                    VideoListBean videoListBean = gson.fromJson(info, VideoListBean.class);
                    homeView.setVideoListHot(videoListBean);
                }else{
                    homeView.setErrorStr(con.getString(R.string.http_fail));
                }

            }
        });

    }

    /**
     * 公园演出
     */
    public void getHomeTheatre() {
        // getHomeTheatre, getHomePlay, getHomeAnimal and getHomeInteraction call the same
        // getAppRcmdScenic endpoint and differ only in type, cache key and view setter: type 1
        // theatre, 3 play, 2 animal, 4 interaction.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        // type 1 selects the theatre list; its cache key is hometheatre.
        params.addBodyParameter("type", "1");
        String url = con.getResources().getString(R.string.service_host_address);
        url =  url.concat(con.getString(R.string.getAppRcmdScenic));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(!TextUtils.isEmpty(responseInfo.result.toString())){
                    try {
                        HomeSpotBean homeSpotBean = gson.fromJson(responseInfo.result.toString(), HomeSpotBean.class);
                        if(homeSpotBean.getCode()==0){
                            if(!TextUtils.isEmpty(responseInfo.result.toString())){
                                //保存数据
                                Util.saveDataInto(con,"hometheatre",responseInfo.result.toString());
                            }
                            homeView.setHomeTheatre(homeSpotBean);
                        }else{
                            homeView.setErrorStr(homeSpotBean.getDesc()+"");
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                info=Util.getDataOut(con,"hometheatre");
                if(!TextUtils.isEmpty(info)){
                    HomeSpotBean homeSpotBean = gson.fromJson(info, HomeSpotBean.class);
                    homeView.setHomeTheatre(homeSpotBean);
                }else{
                    homeView.setErrorStr(con.getString(R.string.http_fail));
                }

            }
        });

    }

    /**
     * 亲子游玩
     */
    public void getHomePlay() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        // type 3, cached under homeplay and shown with setHomePlay.
        params.addBodyParameter("type", "3");
        String url = con.getResources().getString(R.string.service_host_address);
        url =  url.concat(con.getString(R.string.getAppRcmdScenic));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(!TextUtils.isEmpty(responseInfo.result.toString())){
                    try {
                        HomeSpotBean homeSpotBean = gson.fromJson(responseInfo.result.toString(), HomeSpotBean.class);
                        if(homeSpotBean.getCode()==0){
                            if(!TextUtils.isEmpty(responseInfo.result.toString())){
                                //保存数据
                                Util.saveDataInto(con,"homeplay",responseInfo.result.toString());
                            }
                            homeView.setHomePlay(homeSpotBean);
                        }else{
                            homeView.setErrorStr(homeSpotBean.getDesc()+"");
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Each of the four lists has its own key, so one type's cache never stands in for
                // another.
                info=Util.getDataOut(con,"homeplay");
                if(!TextUtils.isEmpty(info)){
                    HomeSpotBean homeSpotBean = gson.fromJson(info, HomeSpotBean.class);
                    homeView.setHomePlay(homeSpotBean);
                }else{
                    homeView.setErrorStr(con.getString(R.string.http_fail));
                }

            }
        });

    }

    /**
     * 动物乐园
     */
    public void getHomeAnimal() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        // type 2, cached under homeanimal; a failed request with a saved homeanimal reply still
        // calls setHomeAnimal with that saved bean.
        params.addBodyParameter("type", "2");
        String url = con.getResources().getString(R.string.service_host_address);
        url =  url.concat(con.getString(R.string.getAppRcmdScenic));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(!TextUtils.isEmpty(responseInfo.result.toString())){
                    try {
                        HomeSpotBean homeSpotBean = gson.fromJson(responseInfo.result.toString(), HomeSpotBean.class);
                        if(homeSpotBean.getCode()==0){
                            if(!TextUtils.isEmpty(responseInfo.result.toString())){
                                //保存数据
                                Util.saveDataInto(con,"homeanimal",responseInfo.result.toString());
                            }
                            homeView.setHomeAnimal(homeSpotBean);
                        }else{
                            homeView.setErrorStr(homeSpotBean.getDesc()+"");
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                info=Util.getDataOut(con,"homeanimal");
                if(!TextUtils.isEmpty(info)){
                    HomeSpotBean homeSpotBean = gson.fromJson(info, HomeSpotBean.class);
                    homeView.setHomeAnimal(homeSpotBean);
                }else{
                    homeView.setErrorStr(con.getString(R.string.http_fail));
                }


            }
        });

    }

    /**
     * 人与动物互动
     */
    public void getHomeInteraction() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        // type 4, cached under homeanimalinter and shown with setHomeAnimalInteraction.
        params.addBodyParameter("type", "4");
        String url = con.getResources().getString(R.string.service_host_address);
        url =  url.concat(con.getString(R.string.getAppRcmdScenic));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(!TextUtils.isEmpty(responseInfo.result.toString())){
                    try {
                        HomeSpotBean homeSpotBean = gson.fromJson(responseInfo.result.toString(), HomeSpotBean.class);
                        if(homeSpotBean.getCode()==0){
                            if(!TextUtils.isEmpty(responseInfo.result.toString())){
                                //保存数据
                                Util.saveDataInto(con,"homeanimalinter",responseInfo.result.toString());
                            }
                            homeView.setHomeAnimalInteraction(homeSpotBean);
                        }else{
                            homeView.setErrorStr(homeSpotBean.getDesc()+"");
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                info=Util.getDataOut(con,"homeanimalinter");
                if(!TextUtils.isEmpty(info)){
                    HomeSpotBean homeSpotBean = gson.fromJson(info, HomeSpotBean.class);
                    homeView.setHomeAnimalInteraction(homeSpotBean);
                }else{
                    homeView.setErrorStr(con.getString(R.string.http_fail));
                }
            }
        });

    }

    /**
     * 首页爆款活动专区
     */
    public void getTopicShop() {
        // Topic shop area: no cache, and the reply is read with org.json instead of Gson.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        String url = con.getResources().getString(R.string.service_host_address);
        url =  url.concat(con.getString(R.string.gettopicshop));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(!TextUtils.isEmpty(responseInfo.result.toString())){
                    try {
                        JSONObject jo = new JSONObject(responseInfo.result.toString());
                        // optString returns text, so a numeric 0 and a string "0" both match; a
                        // missing code gives an empty string and falls to the error branch.
                        if(jo.optString("code").equals("0")){
                            // The data field is passed on as raw text for the view to parse;
                            // optString gives an empty string when data is absent.
                            homeView.setTopicShop(jo.optString("data"));
                        }else{
                            homeView.setErrorStr("数据异常");
                        }
                    } catch (JSONException e) {
                        // Invalid JSON is only logged, with nothing sent to the view.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // With no cache, the only fallback is the generic failure text.
                homeView.setErrorStr(con.getString(R.string.http_fail));
            }
        });
    }

}
