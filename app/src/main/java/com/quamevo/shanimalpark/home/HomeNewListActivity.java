/*
 * Shows a paged list of news items in a single column that grows as each page is fetched through
 * the presenter and appended; pull-down refresh is off and only load-more is used. init sets up
 * the refresh layout and adapter, then requests page 1. Replies arrive through setHomeNewsBean on
 * success or setErrorStr on failure. The fields page, maxRow and loadingMore are shared between
 * those callbacks and onBGARefreshLayoutBeginLoadingMore, which asks for the next page only when
 * no request is pending and fewer items are shown than maxRow reports.
 */
package com.quamevo.shanimalpark.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.HomeNewListBean;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.map.HomeNewsListAdapter;
import com.quamevo.shanimalpark.persenter.HomeNewListPersenter;
import com.quamevo.shanimalpark.refreshLayout.BGAMeiTuanRefreshViewHolder;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.utils.StatusBarUtil;
import com.quamevo.shanimalpark.view.HomeNewListView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewListActivity extends BaseActivity<HomeNewListView, HomeNewListPersenter> implements HomeNewListView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.rv_homenew_list)
    RecyclerView rv_homenew_list;
    @BindView(R.id.rl_homelist_refresh)
    BGARefreshLayout rl_homelist_refresh;

    private HomeNewsListAdapter homeNewsListAdapter;
    /**
     * The adapter is given this list once, and each page is appended to the same instance.
     */
    private List<HomeNewListBean.NewBean> listbean;

    @Override
    public void showLoading() {
        myDialog.showProgressDialog(getString(R.string.loding));
    }

    @Override
    public void hideLoading() {
        myDialog.hideProgressDialog();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE);
        //设置刷新
        rl_homelist_refresh.setDelegate(this);
        //禁止下拉刷新
        rl_homelist_refresh.setPullDownRefreshEnable(false);
        //是否添加更多刷新
        rl_homelist_refresh.setIsShowLoadingMoreView(true);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        //设置下拉刷新图片
        refreshViewHolder.setPullDownImageResource(R.mipmap.bga_refresh_mt_pull_down);
        //设置准备刷新的动画图片
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        //刷新中的动画图片
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        rl_homelist_refresh.setRefreshViewHolder(refreshViewHolder);


        // The list must exist and be given to the adapter before the first request, because
        // setHomeNewsBean appends into this same instance.
        listbean = new ArrayList<>();
        homeNewsListAdapter = new HomeNewsListAdapter(this);
        homeNewsListAdapter.setData(listbean);

        rv_homenew_list.setAdapter(homeNewsListAdapter);
        // A span count of 1 lays the items out as a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rv_homenew_list.setLayoutManager(manager);
        //给rv设置滑动事件
        setListener();

        //请求网络
        presenter.getNewList(page);

    }

    private void setListener() {
        rv_homenew_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting a drag closes a load-more indicator that is still showing.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {//手指拖动时
                    rl_homelist_refresh.endLoadingMore();
                }

            }
        });

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public HomeNewListPersenter initPresenter() {
        return new HomeNewListPersenter(this, this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_homenew_list;
    }

    @Override
    public String getActivityName() {
        return "上野动态列表Activity";
    }

    /**
     * Description 显示错误信息
     * @param errorStr 错误信息
     */
    @Override
    public void setErrorStr(String errorStr) {
        // Clearing the flag lets the next load-more gesture retry. Page is advanced only in
        // setHomeNewsBean, so the retry asks for the same page that failed.
        loadingMore = false;
        myDialog.showPromptdlg(errorStr, "确定", "", new DialogImpl() {
            @Override
            public void determine(String tag) {
                // Confirming any error prompt closes the list screen.
                HomeNewListActivity.this.finish();
            }

            @Override
            public void cancle(String tag) {

            }
        });
    }

    /**
     * Description 初始化数据
     */
    @Override
    public void setHomeNewsBean(HomeNewListBean listBean) {
        //统计总条数
        int maxRow=listBean.getMaxRow();
        // maxRow is the total row count across all pages and decides whether another page is
        // fetched.
        this.maxRow =maxRow;
        listbean.addAll(listBean.getData());
        // The whole list is rebound after each append, not just the new range.
        homeNewsListAdapter.notifyDataSetChanged();
        // Advanced only after a reply; no further page is requested while one is awaited.
        // After the first reply, page is 2.
        page++;
        loadingMore = false;
    }

    /**
     * Pages are numbered from 1.
     */
    private int page=1;
    /**
     * maxRow starts at 0. Before the first reply, the check 0 > 0 fails, so a load-more gesture
     * shows the end-of-list toast instead of sending a request.
     */
    private int maxRow=0;
    /**
     * Set when a page request is sent and cleared when its success or error reply arrives, so only
     * one page request is outstanding at a time.
     */
    private boolean loadingMore = false;
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //判断是否需要加载更多
        if (loadingMore) {
            // A request is already pending, so no second request is sent for the same page.
            return false;
        }
        // For example, if maxRow is 25 and 10 items are shown, 25 > 10 and the current page is
        // requested. Once the item count reaches 25, the else branch runs.
        if(maxRow>homeNewsListAdapter.getItemCount()){
            rl_homelist_refresh.setIsShowLoadingMoreView(true);
            loadingMore = true;
            presenter.getNewList(page);
            // The load-more indicator closes after a fixed 2000 ms, regardless of the reply.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_homelist_refresh.endLoadingMore();
                }
            }, 2000);
        }else {
            // The load-more view is hidden once every row is shown. It is shown again by the
            // branch above if maxRow later exceeds the item count.
            rl_homelist_refresh.setIsShowLoadingMoreView(false);
            Toast.makeText(this,"已经到底了！",Toast.LENGTH_LONG).show();
        }

        return true;
    }
}
