/*
 * Lists the user's collected items in a one-column RecyclerView inside a pull-to-refresh layout.
 * Data flows through CollectPersenter, which reads the page and size back from this activity
 * through getPage and getSize and hands results to setList. On page 1, setList replaces the list;
 * on any other page, it appends, and it toggles an empty-state image. A pull-down waits 2000 ms,
 * resets to page 1 and fetches again. A load-more only closes its indicator after the delay.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MenuBean;
import com.quamevo.shanimalpark.persenter.CollectPersenter;
import com.quamevo.shanimalpark.refreshLayout.BGAMeiTuanRefreshViewHolder;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.view.CollectView;
import com.quamevo.shanimalpark.view.MyProcessDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 我的收藏
 */
public class MeCollectActivity extends BaseActivity<CollectView, CollectPersenter> implements CollectView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.rl_listview_collect)
    BGARefreshLayout rllistviewcollect;
    @BindView(R.id.rv_collect)
    RecyclerView rvcollect;
    @ViewInject(R.id.img_no)
    ImageView img_no;
    private MeCollectAdapter meCollectAdapter;
    private List<MenuBean> mlist;

    /**
     * Starts at 1, and only the refresh resets it, to 1, so every setList in this class takes the
     * replace branch.
     */
    private int page = 1;
    /**
     * Page size of 10, read by the presenter through getSize.
     */
    private int size = 10;
    private MyProcessDialog dialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_me_collection;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        setListener();
    }

    private void initView() {
        setTitle("我的收藏");
        rllistviewcollect.setDelegate(this);
        // The load-more footer is hidden, so loading more does not appear in the list.
        rllistviewcollect.setIsShowLoadingMoreView(false);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImageResource(R.mipmap.bga_refresh_mt_pull_down);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        rllistviewcollect.setRefreshViewHolder(refreshViewHolder);
        mlist = new ArrayList<>();
        meCollectAdapter = new MeCollectAdapter(this);
        meCollectAdapter.setList(mlist);
        rvcollect.setAdapter(meCollectAdapter);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvcollect.setLayoutManager(gridLayoutManager);
        dialog = new MyProcessDialog(this);
        // img_no is an xUtils view; the first page loads at start, later ones on pull-down.
        ViewUtils.inject(this, getWindow().getDecorView());
        // The fetch comes after ViewUtils.inject so img_no is already bound when setList sets its
        // visibility.
        presenter.getData();
    }

    private void setListener() {
        rvcollect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once the user starts dragging the list, any refresh or load-more indicator still
                // showing is closed.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    rllistviewcollect.endRefreshing();
                    rllistviewcollect.endLoadingMore();
                }
            }
        });
    }

    /**
     * 左上角返回
     */
    @Override
    protected void back() {
        finish();
    }

    @Override
    public CollectPersenter initPresenter() {
        return new CollectPersenter(this, this);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public void setList(List<MenuBean> list) {
        // With 10 items shown and page 1 returning 3, the list becomes those 3; on page 2 the 3
        // would be appended, giving 13.
        if (page == 1) {
            mlist.clear();
            mlist.addAll(list);
            // The adapter already holds this same list object; setting it and the adapter again
            // re-attaches them before the full redraw.
            meCollectAdapter.setList(mlist);
            rvcollect.setAdapter(meCollectAdapter);
            meCollectAdapter.notifyDataSetChanged();
        } else {
            mlist.addAll(list);
            meCollectAdapter.notifyDataSetChanged();
        }
        // The image shows when the list ends up empty and hides as soon as it has an item.
        if (mlist.size() == 0) {
            img_no.setVisibility(View.VISIBLE);
        } else {
            img_no.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //人为创造2000ms长的刷新服务请求
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resets to the first page so the result replaces the list rather than extending
                // it.
                page = 1;
                presenter.getData();
                // The indicator closes when the request is sent, not when its result arrives in
                // setList.
                rllistviewcollect.endRefreshing();
            }
        }, 2000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //人为创造2000ms长的加载服务请求
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // No data is requested and page is not advanced; the delay only closes the
                // load-more indicator.
                rllistviewcollect.endLoadingMore();
            }
        }, 2000);

        return true;
    }

    @Override
    public String getActivityName() {
        return "我的收藏Activity";
    }
}
