/*
 * Shows the user's orders for one status as a single-column list with pull-to-refresh. The status
 * code comes from the "type" intent extra, defaults to "-1" and picks the title. The status and
 * page are handed to MeOrderPersenter, which answers through showOrderList or showFail. A
 * "refreshorder" EventBus event or a pull-down reloads the list, and loading more is turned off.
 * The activity registers on EventBus in init and unregisters in onDestroy.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.GsonOrder;
import com.quamevo.shanimalpark.persenter.MeOrderPersenter;
import com.quamevo.shanimalpark.refreshLayout.BGAMeiTuanRefreshViewHolder;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.view.MeAllOrderView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MeAllOrderActivity extends BaseActivity<MeAllOrderView, MeOrderPersenter> implements MeAllOrderView, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.rl_me_allorder)
    BGARefreshLayout rlmeallorder;
    @BindView(R.id.rv_me_order)
    RecyclerView rvmeorder;
    @BindView(R.id.wuleirong_img)
    ImageView wuleirongimg;
    private MeAllOrderAadpter meAllOrderAadpter;
    /**
     * Passed to the adapter through setData, so clearing or filling it changes what the list shows
     * once the adapter is notified.
     */
    private List<GsonOrder> list;
    private String state;
    /**
     * Page number sent to the presenter; showOrderList replaces the list contents only when it is
     * 1.
     */
    private int page = 1;
    private int size = 10;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_me_allorder;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("我的订单");
        init();
        setOnClick();
    }

    /**
     * Reloads with the current page and status; only the tag matters, and the int payload does not
     * affect the request.
     */
    @Subscriber(tag = "refreshorder")
    public void refresh(int i) {
        presenter.setDate(page, size);
        presenter.getListData(state);
    }

    private void init() {
        // Registered before the first request so refreshorder events arrive from now on; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
        rlmeallorder.setDelegate(this);
        // Hides the load-more footer. onBGARefreshLayoutBeginLoadingMore also returns false, so
        // paging by scroll does not start.
        rlmeallorder.setIsShowLoadingMoreView(false);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImageResource(R.mipmap.bga_refresh_mt_pull_down);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // 设置刷新控件样式
        rlmeallorder.setRefreshViewHolder(refreshViewHolder);
        list = new ArrayList<>();
        // 初始化适配器
        meAllOrderAadpter = new MeAllOrderAadpter(this, getWindowManager());
        meAllOrderAadpter.setData(list);
        rvmeorder.setAdapter(meAllOrderAadpter);
        // A span count of 1 lays the orders out in one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvmeorder.setLayoutManager(gridLayoutManager);
        state = getIntent().getStringExtra("type");
        // A missing extra is treated as the all-orders status "-1".
        if (state == null) {
            state = "-1";
        }
        // Codes with no branch here keep the title set in init(Bundle).
        if (state.equals("-1")) {
            setTitle("全部订单");
        } else if (state.equals("0")) {
            setTitle("待付款");

        } else if (state.equals("1")) {
            setTitle("待发货");

        } else if (state.equals("2")) {
            setTitle("待收货");

        } else if (state.equals("99")) {
            setTitle("待评价");

        } else if (state.equals("9")) {
            setTitle("退款/售后");

        }
        // The first load uses page 1 and size 10, so the reply replaces the empty list.
        presenter.setDate(page, size);
        presenter.getListData(state);
    }

    private void setOnClick() {
        rvmeorder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any drag by the user stops refresh and load-more indicators that are still
                // showing.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    rlmeallorder.endRefreshing();
                    rlmeallorder.endLoadingMore();
                }
            }
        });
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public MeOrderPersenter initPresenter() {
        return new MeOrderPersenter(this, this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The reload waits 2000 ms. The indicator is ended right after getListData returns, not
        // when its reply is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                // Resets to the first page so the next showOrderList replaces the contents.
                page = 1;
                presenter.setDate(page, size);
                presenter.getListData(state);
                rlmeallorder.endRefreshing();
            }
        }, 2000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void showOrderList(List<GsonOrder> list) {
        // On page 1 the reply replaces the contents. An empty reply hides the list and shows the
        // empty-state image instead.
        if (page == 1) {
            this.list.clear();
            this.list.addAll(list);
            if (this.list.size() > 0) {
                rvmeorder.setVisibility(View.VISIBLE);
                wuleirongimg.setVisibility(View.GONE);
                meAllOrderAadpter.setData(this.list);
                meAllOrderAadpter.notifyDataSetChanged();
            } else {
                rvmeorder.setVisibility(View.GONE);
                wuleirongimg.setVisibility(View.VISIBLE);
            }
        } else {
            this.list.addAll(this.list);
            meAllOrderAadpter.notifyDataSetChanged();

        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFail(String s) {
        // Failure messages from the presenter are shown as long toasts.
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getActivityName() {
        return "我的订单Activity";
    }
}
