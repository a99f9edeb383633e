/*
 * Runs the home screen: a recycler list backed by one shared HomeData model, plus header views
 * (banner carousel, menu grid, hot-news line, hot-sale strip) and a five-page tabbed pager.
 * Loading starts with presenter.getHomeData when the fragment is created and on every
 * pull-to-refresh. The presenter answers through the HomeView callbacks. A non-empty banner
 * response is what fires the follow-up requests for menu, news, videos, interaction, theatre,
 * animals and play. Each section callback stores its list in HomeData, hands it to the matching
 * pager page and notifies one fixed recycler row, so row indexes, page order and the titles array
 * must stay in step. Taps on banners, menu cells and hot-sale rows map a type or grid position to
 * an activity, mostly WebActivity with url and title extras.
 */
package com.quamevo.shanimalpark.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.BaseFragment;
import com.quamevo.shanimalpark.BaseFragmentActivity;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.BannerBean;
import com.quamevo.shanimalpark.bean.HomeData;
import com.quamevo.shanimalpark.bean.HomeNewListBean;
import com.quamevo.shanimalpark.bean.HomeNewsBean;
import com.quamevo.shanimalpark.bean.HomeSpotBean;
import com.quamevo.shanimalpark.bean.MallMarkBean;
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.cart.CartActivity;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.home.homefragment.HomeAnimalShowFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeHappyPlayFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeInteractionFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeIntroduceFragment;
import com.quamevo.shanimalpark.home.homefragment.HomeVedioFragment;
import com.quamevo.shanimalpark.home.homefragment.MyViewPager;
import com.quamevo.shanimalpark.mall.DiningActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.mall.TicketActivity;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.persenter.HomePersenter;
import com.quamevo.shanimalpark.refreshLayout.BGAMeiTuanRefreshViewHolder;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.quamevo.shanimalpark.view.EmptyRecyclerView;
import com.quamevo.shanimalpark.view.HomeView;
import com.quamevo.shanimalpark.view.MyRefreshHead;
import com.quamevo.shanimalpark.view.RoundRectImageView;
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

/**
 * Implements the presenter's HomeView callbacks, two refresh-layout listeners and the recycler
 * adapter's click callbacks; presenter and myDialog come from BaseFragment.
 */
public class NewHomeFragment extends BaseFragment<HomeView, HomePersenter> implements BGARefreshLayout.BGARefreshLayoutDelegate, HomeView, HomeRecycleViewAdapter.HomeOncilk, OnRefreshListener {

    /**
     * Two pull-to-refresh containers are wired: this one reports through onRefresh,
     * rlListviewRefresh through onBGARefreshLayoutBeginRefreshing, and both end in
     * presenter.getHomeData.
     */
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView rvHome;
    BGARefreshLayout rlListviewRefresh;

    Banner homeBanner;
    CustomGridView gridView;
    SlidingTabLayout mTablayout;
    MyViewPager vpContent;
    /**
     * scienceText shows the first hot-news title, and knowMoreButton opens that item; both are set
     * in setHomeNewListHot.
     */
    TextView scienceText, knowMoreButton;
    LinearLayout errorLayout;
    FrameLayout addViewFrameLayout;
    /**
     * Holds the hot-sale rows; setHomeHotSale empties and refills it on each non-empty response.
     */
    LinearLayout addViewLayout;

    ImageButton buttonCart; //购物车

    /**
     * A single model instance, handed to homeRecycleAdapter at construction; the section callbacks
     * change it in place and then notify only the row they touched.
     */
    private HomeData homeData;

    private MyPagerAdapter2 mAdapter;

    private View view;

    HomeVedioFragment homeVedioFragment;
    HomeInteractionFragment homeInteractionFragment;
    HomeIntroduceFragment homeIntroduceFragment;
    HomeAnimalShowFragment homeAnimalShowFragment;
    HomeHappyPlayFragment homeHappyPlayFragment;

    /**
     * Index i of fragments is the page shown under titles[i]; initView fills both with five
     * entries in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private String[] titles = new String[5];

    private HomeRecycleViewAdapter homeRecycleAdapter;

    /**
     * Reused across responses: resetBannerData clears and refills it, then it becomes both the ads
     * list and the banner's image source.
     */
    private List<BannerBean.DataBean> bannerDataList = new ArrayList<>();
    private List<MallMarkBean.DataBean> dataList;
    /**
     * One HashMap is reused for every analytics event, so keys put for a banner click are still
     * present when a menu click event is sent, and the reverse.
     */
    private Map<String, String> map;
    private HotSaleRvAdapter hotSaleRvAdapter;
    private List<HomeData.Menu> menuList;

    /**
     * Static, so it is shared by every instance of this fragment in the process. The position 5
     * menu tap sets it, and the next setHomeBanner call clears it and returns at once. That one
     * banner response, and all the section requests it would start, are dropped.
     */
    private static Boolean isPark = false;

    private MainActivity mainActivity;

    String imgShortCut;
    String shareContent;

    @Override
    public void init(Bundle savedInstanceState) {
        // Throws ClassCastException if the host is any other activity; setIsNet forwards to this
        // reference.
        mainActivity = (MainActivity) getActivity();

        // initView also starts the first data load, so the presenter callbacks can arrive once it
        // returns.
        initView();
        setListener();
    }

    private void initView() {
        map = new HashMap<>();
        dataList = new ArrayList<>();

        // BGA refresh and load-more events go to the two onBGARefreshLayout methods below.
        rlListviewRefresh.setDelegate(this);
        homeBanner.setIndicatorGravity(5);

        refreshLayout.setRefreshHeader(new MyRefreshHead(getContext()));
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The pages are built once and kept in fragments. The set* callbacks call setData on these
        // exact instances, so the pager must serve these objects, which MyPagerAdapter2.getItem
        // does.
        homeVedioFragment = new HomeVedioFragment();
        homeInteractionFragment = new HomeInteractionFragment();
        homeIntroduceFragment = new HomeIntroduceFragment();
        homeAnimalShowFragment = new HomeAnimalShowFragment();
        homeHappyPlayFragment = new HomeHappyPlayFragment();
        fragments.add(homeVedioFragment);
        fragments.add(homeInteractionFragment);
        fragments.add(homeIntroduceFragment);
        fragments.add(homeAnimalShowFragment);
        fragments.add(homeHappyPlayFragment);


        titles[0] = "精彩视频";
        titles[1] = "动物互动";
        titles[2] = "剧场";
        titles[3] = "动物展区";
        titles[4] = "开心游玩";


        mAdapter = new MyPagerAdapter2(getChildFragmentManager());
        vpContent.setAdapter(mAdapter);
        // A limit equal to the page count (5) keeps every page alive from any selected page, so
        // data passed through setData is not lost when pages go off screen.
        vpContent.setOffscreenPageLimit(titles.length);
        // The pager itself makes its pages only at its first layout, which never comes while the home tab is
        // hidden (the main screen opened on another tab); they are made here, so the setData calls find them.
        mAdapter.startUpdate(vpContent);
        for (int i = 0; i < fragments.size(); i++) {
            mAdapter.instantiateItem(vpContent, i);
        }
        mAdapter.finishUpdate(vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Builds one tab per title. getTitleView(i) in the resizing block below needs those tabs,
        // so this call comes first.
        mTablayout.setViewPager(vpContent, titles);
        mTablayout.setIndicatorColor(Color.parseColor("#18B159"));

        // On large or odd-sized screens the tab strip gets a fixed 30dp height and smaller titles.
        // px2dip(25) turns 25 pixels into a dp count, which setTextSize then takes as sp.
        if (CommonalUtil.printResolution(getNewHomeFragmentContext()) > 400 || CommonalUtil.isStrangeSize(getNewHomeFragmentContext())) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    CommonalUtil.dip2px(getNewHomeFragmentContext(), 30));
            // The fresh LayoutParams replace the ones from the layout file, so any margins set
            // there are lost.
            mTablayout.setLayoutParams(linearParams);

            for (int i = 0; i < titles.length; i++) {
                mTablayout.getTitleView(i).setTextSize(CommonalUtil.px2dip(getNewHomeFragmentContext(), 25));
            }

        }

        //Shopping cart
        buttonCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getNewHomeFragmentContext(), CartActivity.class);
                getNewHomeFragmentContext().startActivity(intent);
            }
        });

        // Only pull-down is used on this layout; the load-more footer stays hidden.
        rlListviewRefresh.setIsShowLoadingMoreView(false);
        BGAMeiTuanRefreshViewHolder meituanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meituanRefreshViewHolder.setPullDownImageResource(R.mipmap.bg_loading01);
        meituanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bg_refresh_loading_refreshing);
        meituanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bg_refresh_loading_refreshing);
        rlListviewRefresh.setRefreshViewHolder(meituanRefreshViewHolder);


        // A grid with one span lays items out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rvHome.setLayoutManager(gridLayoutManager);
        homeData = new HomeData();
        homeRecycleAdapter = new HomeRecycleViewAdapter(getActivity(), homeData, this);
        // The no-network view is built once and serves as the recycler's empty view for the
        // fragment's lifetime.
        view = ViewTool.inflateLayoutPixels(getActivity(), R.layout.layout_home_nonet, 750, 1290);


        // The display size in pixels read here is the size given to the empty view, which is added
        // to the recycler's parent rather than to the recycler.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        ((ViewGroup) rvHome.getParent()).addView(view, width, height);
        // The empty view's retry action starts the BGA refresh, which calls
        // onBGARefreshLayoutBeginRefreshing and reloads the home data.
        rvHome.setEmptyView(view, getActivity(), () -> rlListviewRefresh.beginRefreshing());
        rvHome.setAdapter(homeRecycleAdapter);
        // First load; results come back through setHomeBanner, setErrorStr and the other HomeView
        // methods.
        presenter.getHomeData();


    }

    /**
     * finishRefresh(2000) closes the header two seconds later whatever happens to the request; the
     * data arrives separately through the callbacks.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新数据
        presenter.getHomeData();
        refreshLayout.finishRefresh(2000);

    }


    /**
     * When the user starts dragging the list, both the BGA header and footer states are ended, so
     * neither stays open during a manual scroll.
     */
    private void setListener() {

        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    //开始拖动
                    rlListviewRefresh.endRefreshing();
                    rlListviewRefresh.endLoadingMore();
                }
            }
        });
    }


    @Override
    public HomePersenter initPresenter() {
        // The presenter gets the host activity and this fragment as its view.
        return new HomePersenter(getActivity(), this);
    }


    /**
     * A null or empty menu keeps the previous one. Recycler row 1 is the menu row; setMenuData
     * also rebuilds the header grid from the same list.
     */
    @Override
    public void setHomeMenu(List<HomeData.Menu> menuList) {
        if (menuList != null && menuList.size() > 0) {
            homeData.setMenuList(menuList);
            homeRecycleAdapter.notifyItemChanged(1);
            setMenuData(menuList);
        }
    }

    /**
     * Entry point of every refresh cycle. Only a non-null banner with at least one entry hides the
     * error layout and starts the follow-up requests. For example, three entries where one has
     * type 6 give two banner images, save the share data, and still fire all seven requests. If
     * every entry is type 6, the banner is set with an empty list but the requests still run.
     */
    @Override
    public void setHomeBanner(BannerBean bannerBean) {
        if (isPark) {
            isPark = false;
            return;
        }
        if (bannerBean != null && bannerBean.getData().size() > 0) {
            errorLayout.setVisibility(View.GONE);
            // Must run before setAds and setBannerData so that both see the list with share
            // entries removed.
            resetBannerData(bannerBean);

            homeData.setAds(bannerDataList);
            setBannerData(bannerDataList);
            homeRecycleAdapter.notifyItemChanged(0);

            // Each request answers through its own callback. The news result in turn requests the
            // hot-sale list, and that result requests the video list again.
            presenter.getMenuData();

            presenter.getNewsListHot();
            presenter.getVideosListHot();
            presenter.getHomeInteraction();
            presenter.getHomeTheatre();
            presenter.getHomeAnimal();
            presenter.getHomePlay();

        }
    }

    /**
     * Type 6 entries are saved as share title, image, content and url through Util.saveDataInto,
     * overwriting earlier values. Every other entry is kept for display, in response order.
     */
    private void resetBannerData(BannerBean bannerBean) {
        bannerDataList.clear();
        for (BannerBean.DataBean data : bannerBean.getData()) {
            if (data.getType() == 6) {//type==6认定为分享首页消息
                Util.saveDataInto(getContext(), "share_title", data.getTitle());
                Util.saveDataInto(getContext(), "share_imgShortCut", data.getImgShortCut());
                Util.saveDataInto(getContext(), "share_content", data.getContent());
                Util.saveDataInto(getContext(), "share_url", data.getUrl());
            } else {//不是分享首页消息，展示首页banner
                bannerDataList.add(data);
            }
        }
    }

    /**
     * Theatre data goes to the third pager page and recycler row 6. A null or empty response
     * leaves the old data in place.
     */
    @Override
    public void setHomeTheatre(HomeSpotBean resp) {//剧场---精彩推荐
        if (resp != null && resp.getData().size() > 0) {
            homeIntroduceFragment.setData(resp.getData());
            homeData.setTheatreList(resp.getData());
            homeRecycleAdapter.notifyItemChanged(6);
        }
    }


    /**
     * The click listener captures this response's list, so each new response rebinds the button to
     * its own first item. getHomeHotSale(20, 24) is requested even when the response is null or
     * empty.
     */
    @Override
    public void setHomeNewListHot(HomeNewListBean homeNewListBean) {
        if (homeNewListBean != null) {
            List<HomeNewListBean.NewBean> data = homeNewListBean.getData();
            if (data != null && data.size() > 0) {
                scienceText.setText(data.get(0).getTitle());
                knowMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getNewHomeFragmentContext(), HomeNewsDetailActivity.class);
                        // The item id is sent as a string extra even though getId returns a
                        // non-string value.
                        intent.putExtra("newdetail_id", String.valueOf(data.get(0).getId()));
                        getNewHomeFragmentContext().startActivity(intent);
                    }
                });
            }
        }

        presenter.getHomeHotSale(20, 24);

    }

    /**
     * Rebuilds the strip from scratch with one inflated row per item, in response order. A null or
     * empty list keeps the previous rows and skips the follow-up video request.
     */
    @Override
    public void setHomeHotSale(List<MallMarkBean.DataBean> data) {
        if (data != null && data.size() > 0) {
            if (addViewLayout.getChildCount() > 0) {
                addViewLayout.removeAllViews();
            }

            for (int i = 0; i < data.size(); i++) {
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Inflated with no parent, so the XML root's layout params are ignored; the next
                // line sets them by hand.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.mall_rel2, null);
                linearLayout.setLayoutParams(layoutParams1);
                RoundRectImageView managerimg = (RoundRectImageView) linearLayout.findViewById(R.id.mall_hotimg);
                TextView managerTv = (TextView) linearLayout.findViewById(R.id.mall_hottitle);
                TextView titlemanagerTv = (TextView) linearLayout.findViewById(R.id.mall_hotprice);
                managerTv.setText(data.get(i).getName());
                LinearLayout linearLayout1 = (LinearLayout) linearLayout.findViewById(R.id.mall_ll);

                ImageView leftLeaf = (ImageView) linearLayout.findViewById(R.id.leftLeaf);
                ImageView rightLeaf = (ImageView) linearLayout.findViewById(R.id.rightLeaf);

                // Starting a Glide load can throw, for example once the activity is destroyed. The
                // exception is printed and the row is still added, only without its image.
                try {
                    Glide.with(getNewHomeFragmentContext())
                            .load(data.get(i).getImg())
                            .error(R.drawable.imageerror)
                            .into(managerimg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A price of zero falls back to the old price: price 0 with oldPrice 39.9 shows
                // 39.9 formatted by the app's decimal format.
                if (data.get(i).getPrice() == 0) {
                    titlemanagerTv.setText(MyApplication.mDecimalFormat.format(data.get(i).getOldPrice()));
                } else {
                    titlemanagerTv.setText(MyApplication.mDecimalFormat.format(data.get(i).getPrice()));
                }

                // Copied into a local so each row's listener keeps its own product id. The click
                // target is the inner mall_ll layout, not the whole row.
                int spuid = data.get(i).getSpuid();
                linearLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartProductDetail.GetProdetails("" + spuid, getNewHomeFragmentContext());
                    }
                });
                addViewLayout.addView(linearLayout);
                // Rows alternate leaf decorations: items 0, 2 and 4 show the left leaf, items 1
                // and 3 the right.
                if (i % 2 == 0) {
                    leftLeaf.setVisibility(View.VISIBLE);
                    rightLeaf.setVisibility(View.GONE);
                } else {
                    leftLeaf.setVisibility(View.GONE);
                    rightLeaf.setVisibility(View.VISIBLE);
                }
            }

            presenter.getVideosListHot();
        }
    }

    /**
     * Videos go to the first pager page and recycler row 4. Per refresh this can be reached twice,
     * from setHomeBanner and from setHomeHotSale.
     */
    @Override
    public void setVideoListHot(VideoListBean videoListBean) {
        if (videoListBean != null && videoListBean.getData().size() > 0) {
            homeVedioFragment.setData(videoListBean.getData());
            homeData.setVideoList(videoListBean.getData());
            homeRecycleAdapter.notifyItemChanged(4);
        }
    }


    /**
     * Play data fills the fifth pager page and recycler row 8.
     */
    @Override
    public void setHomePlay(HomeSpotBean homePlayBean) {
        if (homePlayBean != null && homePlayBean.getData().size() > 0) {
            homeHappyPlayFragment.setData(homePlayBean.getData());
            homeData.setPlayList(homePlayBean.getData());
            homeRecycleAdapter.notifyItemChanged(8);
        }
    }

    /**
     * Does nothing; the hot-news line is filled by setHomeNewListHot instead.
     */
    @Override
    public void setNews(HomeNewsBean homeNewsBean) {

    }

    /**
     * Animal data fills the fourth pager page and recycler row 7.
     */
    @Override
    public void setHomeAnimal(HomeSpotBean homeAnimalBean) {//动物展区--热销动物
        if (homeAnimalBean != null && homeAnimalBean.getData().size() > 0) {
            homeAnimalShowFragment.setData(homeAnimalBean.getData());
            homeData.setAnimalList(homeAnimalBean.getData());
            homeRecycleAdapter.notifyItemChanged(7);
        }
    }


    //动物互动
    @Override
    public void setHomeAnimalInteraction(HomeSpotBean resp) {
        // Interaction data fills the second pager page and recycler row 5; empty or null responses
        // are ignored.
        if (resp != null && resp.getData().size() > 0) {
            homeInteractionFragment.setData(resp.getData());
            homeData.setAnimalInteractionList(resp.getData());
            homeRecycleAdapter.notifyItemChanged(5);
        }
    }

    /**
     * An empty string clears the banner: ads become null and row 0 is redrawn. Any other value,
     * null included, is passed to the toast dialog.
     */
    @Override
    public void setErrorStr(String errorStr) {
        if ("".equals(errorStr)) {
            homeData.setAds(null);
            homeRecycleAdapter.notifyItemChanged(0);
        } else {
            myDialog.showToastdlg(errorStr);
        }


    }


    /**
     * Second half of the topic click: onItemClick asks the presenter, which answers here with the
     * shop id to open.
     */
    @Override
    public void setTopicShop(String shopid) {
        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        intent.putExtra("shopid", shopid);
        startActivity(intent);
    }

    /**
     * Forwards to the host activity through the reference cast in init.
     */
    @Override
    public void setIsNet() {
        mainActivity.setIsNet();
    }


    /**
     * Serves the prebuilt pages from fragments instead of creating new ones. initView calls
     * instantiateItem on it directly before the first layout.
     */
    private class MyPagerAdapter2 extends FragmentPagerAdapter {

        public MyPagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for a position, so every lookup yields the same page
            // object that the set* callbacks feed.
            return fragments != null ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Ties a page view to its fragment through getView, the same test FragmentPagerAdapter
            // applies.
            return view == ((Fragment) object).getView();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by page position; the count comes from fragments, so both arrays
            // must keep equal length.
            return titles[position];
        }
    }

    /**
     * Loading and hiding both go through the base class's dialog helper.
     */
    @Override
    public void showLoading() {
        myDialog.showProgressDialog(getString(R.string.loding));
    }

    @Override
    public void hideLoading() {
        myDialog.hideProgressDialog();
    }

    /**
     * Reloads data and closes the header two seconds later. The Handler posts to the thread that
     * called this method, which is the main thread for layout callbacks.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.getHomeData();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlListviewRefresh.endRefreshing();
            }
        }, 2000);
    }

    /**
     * Load-more is unused here: the footer is hidden in initView and nothing is fetched.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return true;
    }

    /**
     * Topic taps ask the presenter for a shop id, which comes back through setTopicShop.
     */
    @Override
    public void onItemClick() {
        //专题
        presenter.getTopicShop();
    }

    /**
     * Same routing as the grid listener in setMenuData, but url and title are used exactly as
     * passed, with no rewriting for positions 1, 2, 5 and 7. Position 10 opens the news list, 0
     * tickets, 3 dining, 4 and 6 fixed web pages. Positions 1, 2, 5 and 7 open the given url with
     * toMain set; any other position opens it without toMain.
     */
    @Override
    public void onMenuViewClick(String url, String title, int pos) {

        if (pos == 10) {
            Intent intent = new Intent(getActivity(), HomeNewListActivity.class);
            startActivity(intent);
        } else {
            if (pos == 0) {//门票
                Intent intent = new Intent(getContext(), TicketActivity.class);
                startActivity(intent);
            } else if (pos == 4) {
                //十元大礼
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "http://wildpark.example/app/tenYuan.html?from=singlemessage");
                intent.putExtra("title", "欢乐森林园");
                intent.putExtra("imgShortCut", "http://images.wildpark.example/park/1560324306616BNW7.jpg");
                intent.putExtra("shareContent", "欢乐森林园官方APP下单分享有福利");
                intent.putExtra("toMain", true);
                startActivity(intent);
            } else if (pos == 3) {//园内餐饮
                Intent intent = new Intent(getActivity(), DiningActivity.class);
                getActivity().startActivity(intent);
            } else if (pos == 5) {
                // Arms the static flag, so the next banner response is skipped as described on
                // isPark.
                isPark = true;
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("toMain", true);
                getActivity().startActivity(intent);
            } else if (pos == 1 || pos == 7 || pos == 2) {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("toMain", true);
                intent.setClass(getActivity(), WebActivity.class);
                startActivity(intent);
            } else if (pos == 6) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://wildpark.example/html/zooIntroduce/zooIntroduce.html");
                intent.putExtra("title", "欢乐森林园");
                intent.putExtra("toMain", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.setClass(getActivity(), WebActivity.class);
                startActivity(intent);
            }
        }

    }


    /**
     * Banner image loader: stretches each image to the view with FIT_XY, uses the app-wide disk
     * cache strategy, and shows one solid color while loading and another on error.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path).diskCacheStrategy(MyApplication.strategy).placeholder(new ColorDrawable(Color.parseColor("#ededed"))).error(new ColorDrawable(Color.parseColor("#A9A5A4"))).into(imageView);


        }
    }


    /**
     * Image URLs are collected in the same order as list, so a click position maps back to its
     * entry.
     */
    public void setBannerData(List<BannerBean.DataBean> list) {
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).getImg());
        }
        homeBanner.setImages(imgList)
                .setImageLoader(new GlideImageLoader())
                .start();
        homeBanner.setDelayTime(4000);
        homeBanner.setOnBannerClickListener(new OnBannerClickListener() {//点击事件二
            @Override
            public void OnBannerClick(int position) {//banner
                //快速点击设置
                if (BaseFragmentActivity.isFastClick()) {
                    // Click positions are treated as 1-based, so position 1 reads list index 0.
                    // Navigation runs only when isFastClick returns true, while the analytics
                    // event below is sent on every click. The share image and text are stored
                    // before routing because getType and getType2 read them from the fields.
                    BannerBean.DataBean dataBean = list.get(position - 1);
                    imgShortCut = dataBean.getImgShortCut();
                    shareContent = dataBean.getContent();
                    if (dataBean.getType() == Constants.HOT_BANNER_SHARE_TYPE) {
                        getType2(dataBean.getType(), dataBean.getUrl(), dataBean.getTitle().toString(), dataBean.getShareAnUrl());
                    } else {
                        // Types 0, 5 and 7 pass the entry's url; every other type passes typeId in
                        // the url slot. For example, type 3 sends typeId as the spot_id extra.
                        getType(dataBean.getType(), dataBean.getType() == 5 || dataBean.getType() == 0 || dataBean.getType() == 7 ? dataBean.getUrl() : dataBean.getTypeId(), dataBean.getTitle().toString());
                    }
                }


                // Uses typeId and title of the clicked entry, recorded as event "13" with the
                // shared map.
                map.put("bann_id", list.get(position - 1).getTypeId());
                map.put("bann_name", list.get(position - 1).getTitle());
                MobclickAgent.onEvent(getActivity(), "13", map);

            }
        });
    }


    /**
     * Routes by banner type: 0 opens a web page, 1 a shop detail, 2 a product detail, 3 a spot
     * detail, 4 fetches rich text by id, and 5 opens a web page with share extras. Any other type
     * matches no case and nothing happens.
     */
    private void getType(int type, String url, String title) {
        switch (type) {
            case 0:
                //外跳web页
                Intent intent0 = new Intent(getActivity(), WebActivity.class);
                intent0.putExtra("url", url);
                intent0.putExtra("title", title);
                intent0.putExtra("toMain", true);
                getActivity().startActivity(intent0);
                break;
            case 1:
                //专题id
                Intent intent1 = new Intent(getActivity(), ShopDetailActivity.class);
                intent1.putExtra("shopid", url);
                getActivity().startActivity(intent1);
                break;
            case 2:
                //商品id
                StartProductDetail.GetProdetails("" + url, getActivity());
                break;
            case 3:
                //景点id
                Intent intent = new Intent(getActivity(), SpotDetailsActivity.class);
                intent.putExtra("spot_id", url);
                getActivity().startActivity(intent);
                break;
            case 4:
                //园内富文本
                getWebUrl(url);
                break;
            case 5:
                //带分享信息的web页
                Intent intent6 = new Intent(getActivity(), WebActivity.class);
                intent6.putExtra("url", url);
                intent6.putExtra("title", title);
                // The share extras are left out when the last clicked banner had none, so the web
                // page gets no image or text to share.
                if (imgShortCut != null) {
                    intent6.putExtra("imgShortCut", imgShortCut.toString());
                }
                if (shareContent != null) {
                    intent6.putExtra("shareContent", shareContent.toString());
                }
                intent6.putExtra("toMain", true);
                getActivity().startActivity(intent6);
                break;
        }
    }


    /**
     * Handles only type 7, adding the share url and the type itself to the usual web extras; any
     * other value does nothing.
     */
    private void getType2(int type, String url, String title, String shareUrl) {
        switch (type) {
            case 7:
                //跳转分享页
                Intent intent4 = new Intent(getActivity(), WebActivity.class);
                intent4.putExtra("url", url);
                intent4.putExtra("shareUrl", shareUrl);
                intent4.putExtra("title", title);
                intent4.putExtra("type", type);
                if (imgShortCut != null) {
                    intent4.putExtra("imgShortCut", imgShortCut.toString());
                }
                if (shareContent != null) {
                    intent4.putExtra("shareContent", shareContent.toString());
                }
                intent4.putExtra("toMain", true);
                getActivity().startActivity(intent4);
                break;
        }
    }


    /**
     * Posts the id to the host address plus the editor path, then opens the returned content as
     * the page url. The data field is JSON text and is parsed a second time.
     */
    public void getWebUrl(String webId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("key", "");
        params.addBodyParameter("id", webId);

        String contentUrl = getActivity().getResources().getString(R.string.service_host_address).concat(getActivity().getString(R.string.getEditorById));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, contentUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response can arrive after the fragment is detached, when getActivity returns
                // null; returning here avoids building intents with no context.
                if (getActivity() == null) {
                    return;
                }

                // An empty body does nothing and shows no message.
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                        // On a code other than "0" the desc text is shown, or a fixed fallback
                        // when desc is empty; malformed JSON is only printed.
                        if (jsonObject.optString("code").equals("0")) {//网络状态码0表示请求成功
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject2 = new JSONObject(data);

                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", jsonObject2.optString("content"));
                            intent.putExtra("title", jsonObject2.optString("title"));
                            getActivity().startActivity(intent);
                        } else {
                            //请求异常
                            Toast.makeText(getActivity(), TextUtils.isEmpty(jsonObject.optString("desc")) ? "数据异常" : jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), getActivity().getString(R.string.http_fail), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Each menu response installs a new adapter and listener. The listener reads from this call's
     * list, not from the menuList field.
     */
    public void setMenuData(List<HomeData.Menu> menuList) {
        MenuGVAdapter menuGVAdapter = new MenuGVAdapter(getNewHomeFragmentContext(), menuList);
        gridView.setAdapter(menuGVAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeData.Menu menu = menuList.get(position);
                // The url rewrites for positions 1, 7, 2 and 5 change the Menu object itself, so
                // the new url stays in this list after the tap.
                if (position == 1) {
                    menu.setUrl(getActivity().getResources().getString(R.string.service_host_address).concat(getActivity().getResources().getString(R.string.showtime)));
                } else if (position == 7) {//统一跳转到wap端园区简介
                    menu.setUrl(getActivity().getResources().getString(R.string.service_host_address).concat(getActivity().getResources().getString(R.string.zoointroduce)));
                } else if (position == 2) {
                    menu.setUrl(getActivity().getResources().getString(R.string.annualcard));
                } else if (position == 5) {
                    menu.setUrl(getActivity().getResources().getString(R.string.service_host_address).concat(getActivity().getResources().getString(R.string.openTime)));
                }


                // Position routing mirrors onMenuViewClick: 10 news list, 0 tickets, 4 and 6 fixed
                // pages, 3 dining, 5 sets isPark. Positions 1, 2 and 7 open the rewritten url with
                // toMain; all others open the menu url without it.
                if (position == 10) {
                    Intent intent_data = new Intent(getActivity(), HomeNewListActivity.class);
                    startActivity(intent_data);
                } else {
                    if (position == 0) {
                        Intent intent_data = new Intent(getContext(), TicketActivity.class);
                        startActivity(intent_data);
                    } else if (position == 4) {
                        //十元大礼
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", "http://wildpark.example/app/tenYuan.html?from=singlemessage");
                        intent.putExtra("title", "欢乐森林园");
                        intent.putExtra("imgShortCut", "http://images.wildpark.example/park/1560324306616BNW7.jpg");
                        intent.putExtra("shareContent", "欢乐森林园官方APP下单分享有福利");
                        intent.putExtra("toMain", true);
                        startActivity(intent);
                    } else if (position == 6) {
                        //园区简介
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", "https://wildpark.example/html/zooIntroduce/zooIntroduce.html");
                        intent.putExtra("title", "欢乐森林园");
                        intent.putExtra("toMain", true);
                        startActivity(intent);
                    } else if (position == 3) {//园内餐饮
                        Intent intent = new Intent(getActivity(), DiningActivity.class);
                        getActivity().startActivity(intent);
                    } else if (position == 5) {
                        isPark = true;
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", menu.getUrl());
                        intent.putExtra("title", menu.getName());
                        intent.putExtra("toMain", true);
                        getActivity().startActivity(intent);
                    } else if (position == 1 || position == 7 || position == 2) {//均统一跳转为wap端
                        Intent intent = new Intent();
                        intent.putExtra("url", menu.getUrl());
                        intent.putExtra("title", menu.getName());
                        intent.putExtra("toMain", true);
                        intent.setClass(getActivity(), WebActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("url", menu.getUrl());
                        intent.putExtra("title", menu.getName());
                        intent.setClass(getActivity(), WebActivity.class);
                        startActivity(intent);
                    }
                }

                // Recorded as event "14"; the map still carries any banner keys from earlier
                // clicks.
                map.put("name", menu.getName());
                map.put("position", position + "");
                MobclickAgent.onEvent(getActivity(), "14", map);
            }
        });
    }

    /**
     * Returns a fixed label for this screen.
     */
    @Override
    public String getFragmentName() {
        return "动物园首页";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.new_fragment_home;
    }

    // 返回一个fragment绑定的activity
    private FragmentActivity getNewHomeFragmentContext() {
        // Returns null before attach and after detach, like getActivity.
        return getActivity();
    }

    /**
     * This screen reports a status bar height of zero to the base class.
     */
    @Override
    public int getStatusBarHeight() {
        return 0;
    }
}
