/*
 * Builds the park's home screen as a single-column list of sections, fed by a presenter. init sets
 * up pull-to-refresh, the list and a full-screen no-network view, then asks the presenter for home
 * data. A banner result with items fans out into requests for the menu, news, video, interaction,
 * theatre, animal and play sections, and the news result then asks for hot-sale goods. Each
 * callback stores its list in the shared HomeData object and refreshes one fixed adapter position:
 * 0 banner, 1 menu, 2 news, 3 hot sale, 4 video, 5 interaction, 6 theatre, 7 animal, 8 play. Menu
 * clicks open activities chosen by tag.
 */
package com.quamevo.shanimalpark.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quamevo.shanimalpark.BaseFragment;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.BannerBean;
import com.quamevo.shanimalpark.bean.HomeData;
import com.quamevo.shanimalpark.bean.HomeNewListBean;
import com.quamevo.shanimalpark.bean.HomeNewsBean;
import com.quamevo.shanimalpark.bean.HomeSpotBean;
import com.quamevo.shanimalpark.bean.MallMarkBean;
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.mall.DiningActivity;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.mall.TicketActivity;
import com.quamevo.shanimalpark.persenter.HomePersenter;
import com.quamevo.shanimalpark.refreshLayout.BGAMeiTuanRefreshViewHolder;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.quamevo.shanimalpark.view.EmptyRecyclerView;
import com.quamevo.shanimalpark.view.HomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 首页
 */
public class HomeFragment extends BaseFragment<HomeView, HomePersenter>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, HomeView, HomeRecycleViewAdapter.HomeOncilk {


    @BindView(R.id.rl_listview_refresh)
    BGARefreshLayout rlListviewRefresh;
    @BindView(R.id.rv_home)
    EmptyRecyclerView rvHome;

    private HomeRecycleViewAdapter homeRecycleAdapter;

    /**
     * This one HomeData instance is shared with the adapter, and callbacks change it in place
     * before notifying a position, so assigning a new object here would leave the adapter reading
     * the old one.
     */
    private HomeData homeData;
    /**
     * Reused across banner results: resetBannerData clears and refills it, and this same list
     * object is handed to homeData.
     */
    private List<BannerBean.DataBean> bannerDataList = new ArrayList<>();
    private View view;
    private MainActivity mainActivity;
    /**
     * Static, so every instance of this fragment shares the flag; onMenuViewClick sets it for tag
     * 5 and the next setHomeBanner call clears it.
     */
    private static Boolean isPark=false;//打开菜单5的页面后，下一次轮播图回调被跳过

    @Override
    public void init(Bundle mSaveInstanseState) {
        // The cast needs the host to be MainActivity, because setIsNet forwards to it.
        mainActivity = (MainActivity) getActivity();
        //设置刷新
        initView();
        setListener();
    }

    private void initView() {
        // Beginning a pull-to-refresh calls back into onBGARefreshLayoutBeginRefreshing, which
        // reloads the home data.
        rlListviewRefresh.setDelegate(this);
        //是否添加更多刷新
        rlListviewRefresh.setIsShowLoadingMoreView(false);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        //设置下拉刷新图片
        refreshViewHolder.setPullDownImageResource(R.mipmap.bg_loading01);
        //设置准备刷新的动画图片
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bg_refresh_loading_refreshing);
        //刷新中的动画图片
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bg_refresh_loading_refreshing);
        rlListviewRefresh.setRefreshViewHolder(refreshViewHolder);
        //创建布局管理器
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        rvHome.setLayoutManager(manager);

        //home数据对象
        homeData = new HomeData();

        // The adapter reads its sections from homeData and calls back into this fragment for item
        // and menu clicks.
        homeRecycleAdapter = new HomeRecycleViewAdapter(getActivity(), homeData, this);


        //按750x1290的画布比例加载无网络时的空布局
        view = ViewTool.inflateLayoutPixels(getActivity(), R.layout.layout_home_nonet, 750, 1290);

        // The screen size in pixels is used to size the no-network view so it covers the whole
        // display.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        ((ViewGroup) rvHome.getParent()).addView(view, screenWidth, screenHeight);
        // The retry lambda starts a pull-to-refresh, which reaches
        // onBGARefreshLayoutBeginRefreshing and so calls getHomeData again.
        rvHome.setEmptyView(view, getActivity(), () -> rlListviewRefresh.beginRefreshing());
        rvHome.setAdapter(homeRecycleAdapter);
        //初始化数据
        presenter.getHomeData();
    }


    private void setListener() {
        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once the user starts dragging, any refresh or load-more indicator that is still
                // showing is closed.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {//手指拖动时
                    rlListviewRefresh.endRefreshing();
                    rlListviewRefresh.endLoadingMore();
                }

            }
        });
    }

    @Override
    public HomePersenter initPresenter() {
        return new HomePersenter(getActivity(), this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public String getFragmentName() {
        return "动物园首页";
    }

    /**
     * Description 设置菜单数据
     */
    @Override
    public void setHomeMenu(List<HomeData.Menu> menuList) {
        // A null or empty menu list leaves the stored menu and the list row untouched.
        if (menuList != null && menuList.size() > 0) {
            homeData.setMenuList(menuList);
            homeRecycleAdapter.notifyItemChanged(1);
        }
    }

    /**
     * Description 设置轮播图数据
     */
    @Override
    public void setHomeBanner(BannerBean banerList) {
        // The flag is used up once: the first banner result after the tag-5 page is dropped, and
        // none of the section requests below are sent for that load.
        if (isPark){
            isPark=false;
            return;
        }
        // The other sections are requested only from here, so a banner response with no items
        // reloads nothing else.
        if (banerList != null && banerList.getData().size() > 0) {
            //分解banner和share_info
            resetBannerData(banerList);
            homeData.setAds(bannerDataList);
            homeRecycleAdapter.notifyItemChanged(0);

            //得到菜单数据
            presenter.getMenuData();
            //得到今日上新
            presenter.getNewsListHot();

            //获取景点动态视频
            presenter.getVideosListHot();

            //获取互动秀
            presenter.getHomeInteraction();

            //获取精彩演出
            presenter.getHomeTheatre();

            //获取园区动物
            presenter.getHomeAnimal();

            //获取亲子乐园
            presenter.getHomePlay();


        }
    }

    /**
     * Items of type 6 are kept out of the banner and written instead to the share_title,
     * share_imgShortCut, share_content and share_url entries; every other item is added in order.
     * Example: types [1, 6, 2] give a banner list of the type-1 and type-2 items.
     */
    private void resetBannerData(BannerBean banerList) {
        bannerDataList.clear();
        for (BannerBean.DataBean dataBean : banerList.getData()) {
            if (dataBean.getType() == 6) {
                Util.saveDataInto(getContext(), "share_title", dataBean.getTitle());
                Util.saveDataInto(getContext(), "share_imgShortCut", dataBean.getImgShortCut());
                Util.saveDataInto(getContext(), "share_content", dataBean.getContent());
                Util.saveDataInto(getContext(), "share_url", dataBean.getUrl());
            } else {
                bannerDataList.add(dataBean);
            }
        }
    }

    @Override
    public void setNews(HomeNewsBean homeNewsBean) {

    }

    @Override
    public void setHomeTheatre(HomeSpotBean homeSpotBean) {
        // The theatre section updates only when the response has at least one item.
        if (homeSpotBean != null && homeSpotBean.getData().size() > 0) {
            homeData.setTheatreList(homeSpotBean.getData());
            homeRecycleAdapter.notifyItemChanged(6);
        }
    }

    @Override
    public void setHomeNewListHot(HomeNewListBean homeNewListBean) {
        if (homeNewListBean != null && homeNewListBean.getData() != null) {
            List<HomeNewListBean.NewBean> listBeans = homeNewListBean.getData();
            // At most two items are shown. Five items become the first two through subList, one
            // item is kept as is, and an empty list leaves the old news in place, though position
            // 2 is still refreshed.
            if (listBeans.size() > 2) homeData.setNewBeanList(listBeans.subList(0, 2));
            else if (listBeans.size() > 0) homeData.setNewBeanList(listBeans);
            homeRecycleAdapter.notifyItemChanged(2);
        }
        //获取今日特惠商品
        presenter.getHomeHotSale(20, 24);

    }

    @Override
    public void setHomeHotSale(List<MallMarkBean.DataBean> list) {
        if (list != null && list.size() > 0) {
            homeData.setHotSaleList(list);
            homeRecycleAdapter.notifyItemChanged(3);
        }
    }

    @Override
    public void setVideoListHot(VideoListBean videoListBean) {
        if (videoListBean != null && videoListBean.getData().size() > 0) {
            homeData.setVideoList(videoListBean.getData());
            homeRecycleAdapter.notifyItemChanged(4);
        }
    }

    @Override
    public void setHomePlay(HomeSpotBean homeSpotBean) {
        if (homeSpotBean != null && homeSpotBean.getData().size() > 0) {
            homeData.setPlayList(homeSpotBean.getData());
            homeRecycleAdapter.notifyItemChanged(8);
        }
    }

    @Override
    public void setHomeAnimal(HomeSpotBean homeSpotBean) {
        if (homeSpotBean != null && homeSpotBean.getData().size() > 0) {
            homeData.setAnimalList(homeSpotBean.getData());
            homeRecycleAdapter.notifyItemChanged(7);
        }
    }

    @Override
    public void setHomeAnimalInteraction(HomeSpotBean homeSpotBean) {
        if (homeSpotBean != null && homeSpotBean.getData().size() > 0) {
            homeData.setAnimalInteractionList(homeSpotBean.getData());
            homeRecycleAdapter.notifyItemChanged(5);
        }
    }


    /**
     * Description 错误信息
     */
    @Override
    public void setErrorStr(String msg) {
        // An empty message is the no-network case: the banner data is set to null and position 0
        // refreshed. Any other message is shown in a dialog.
        if ("".equals(msg)) {//无网络问题
            homeData.setAds(null);
            homeRecycleAdapter.notifyItemChanged(0);

        } else myDialog.showToastdlg(msg);
    }

    @Override
    public void setTopicShop(String orgId) {
        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        // The shop detail screen receives the org id under the "shopid" key.
        intent.putExtra("shopid", orgId);
        startActivity(intent);
    }

    @Override
    public void setIsNet() {
        mainActivity.setIsNet();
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //下拉刷新-刷新数据
        presenter.getHomeData();
        // The refresh indicator closes after a fixed 2000 ms, however long the presenter's
        // responses take.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlListviewRefresh.endRefreshing();
            }
        }, 2000);


    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more is hidden in initView, so this returns true without loading anything.
        return true;
    }


    @Override
    public void onItemClick() {//点击热门话题中的商品
        presenter.getTopicShop();
    }


    //首页菜单点击
    @Override
    public void onMenuViewClick(String href, String title, int tag) {
        // Tag dispatch: 10 opens the news list, 0 tickets, 4 a fixed share page, 3 dining, and 5 a
        // web page with isPark set. Tags 1, 7 and 2 open a web page with toMain true, and any
        // other tag opens a web page without toMain. Example: tag 7 opens WebActivity with href,
        // title and toMain true.
        if (tag == 10) {//动态列表
            startActivity(new Intent(getActivity(), HomeNewListActivity.class));
        } else if (tag == 0) {//门票预约
            startActivity(new Intent(getContext(), TicketActivity.class));
        } else if (tag == 4) {//下单分享页面
            Intent intent = new Intent(getActivity(), WebActivity.class);
            // This branch ignores href and title and passes a fixed URL, title, image and share
            // text.
            intent.putExtra("url", "http://share.example/promo/tenYuan.html?from=singlemessage");
            intent.putExtra("title", "示例乐园下单分享有礼");
            intent.putExtra("imgShortCut", "http://img.example/promo/1560324306616BNW7.jpg");
            intent.putExtra("shareContent", "示例乐园官方APP下单分享有福利");
            intent.putExtra("toMain", true);
            startActivity(intent);
        } else if (tag == 3) {//餐饮
            Intent intent = new Intent(getActivity(), DiningActivity.class);
            getActivity().startActivity(intent);
        } else if (tag == 5) {
            // The flag is set before the page opens so that the banner result from the next home
            // reload is skipped.
            isPark = true;
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", href);
            intent.putExtra("title", title);
            intent.putExtra("toMain", true);
            getActivity().startActivity(intent);
        } else if (tag == 1 || tag == 7 || tag == 2) {
            Intent intent = new Intent();
            intent.putExtra("url", href);
            intent.putExtra("title", title);
            intent.putExtra("toMain", true);
            intent.setClass(getActivity(), WebActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("url", href);
            intent.putExtra("title", title);
            intent.setClass(getActivity(), WebActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public int getStatusBarHeight() {
        return 0;
    }
}
