/*
 * Shows a single-column, pull-to-refresh list of videos with like and share actions on each row. A
 * presenter calls back into the view methods here with its results. Each resume requests the
 * current page window and the user's liked ids. setVideoList replaces the list that the adapter
 * shares, and setGreatVideosByUid turns the liked ids into Longs the adapter can match. Paging
 * keeps pageIndex at 1 and grows pageSize by 10, so each response replaces the whole list instead
 * of adding to it, and a like ends by re-fetching the liked ids.
 */
package com.quamevo.shanimalpark.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.GreatVideoBean;
import com.quamevo.shanimalpark.bean.VideoListBean;
import com.quamevo.shanimalpark.constants.Constants;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.persenter.WonderfulVideoListPersenter;
import com.quamevo.shanimalpark.refreshLayout.BGAMeiTuanRefreshViewHolder;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.utils.StatusBarUtil;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.quamevo.shanimalpark.view.EmptyRecyclerView;
import com.quamevo.shanimalpark.view.WonderfulVideoListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WonderfulVideoListActivity extends BaseActivity<WonderfulVideoListView, WonderfulVideoListPersenter> implements WonderfulVideoListView, WonderfulVideoListAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.rv_video_list)
    EmptyRecyclerView rvVideoList;
    @BindView(R.id.rl_videolist_refresh)
    BGARefreshLayout rlVideolistRefresh;
    private WonderfulVideoListAdapter adapter;
    /**
     * In every path shown, pageIndex stays 1; only pageSize changes, and a refresh resets it to
     * 10.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Total row count from the last list response; load-more compares it with the adapter's item
     * count.
     */
    private int maxRow = 0;
    /**
     * init hands this same list object to the adapter, so clearing and refilling it here is what
     * the adapter shows after notifyDataSetChanged.
     */
    private List<VideoListBean.DataBean> listbean;
    /**
     * Liked video ids as the response delivers them, held as Double and rounded to Long before
     * they reach the adapter.
     */
    private List<Double> greatedVideoIds = new ArrayList<>();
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
        rlVideolistRefresh.setDelegate(this);
        // The load-more view starts hidden; only onBGARefreshLayoutBeginLoadingMore turns it on,
        // and only while rows remain.
        rlVideolistRefresh.setIsShowLoadingMoreView(false);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImageResource(R.mipmap.bg_loading01);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bg_refresh_loading_refreshing);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bg_refresh_loading_refreshing);
        rlVideolistRefresh.setRefreshViewHolder(refreshViewHolder);
        listbean = new ArrayList<>();
        adapter = new WonderfulVideoListAdapter(this);
        adapter.setData(listbean);
        setEmptyView();
        rvVideoList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // A span count of 1 lays the grid out one row per line.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rvVideoList.setLayoutManager(manager);
        setListener();
    }



    /**
     * Adds the no-network layout to the RecyclerView's parent at full screen width and height and
     * registers it as the list's empty view. Tapping it starts a refresh, which reloads the first
     * page through onBGARefreshLayoutBeginRefreshing.
     */
    private void setEmptyView(){
        View v = ViewTool.inflateLayoutPixels(this, R.layout.layout_home_nonet, 750,1290);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        ((ViewGroup)rvVideoList.getParent()).addView(v, screenWidth, screenHeight);
        rvVideoList.setEmptyView(v, this, new EmptyRecyclerView.HomeNoNetOncilk() {
            @Override
            public void onItemNoNetClick() {
                rlVideolistRefresh.beginRefreshing();
            }
        });
    }

    /**
     * Runs on first display and on every return to the screen. It reuses the current pageSize, so
     * a list that load-more has grown is fetched again at the same length, and it refreshes the
     * liked ids as well.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getVideosList(pageIndex, pageSize);
        presenter.getGreatedVideosByUid();
    }

    private void setListener(){
        rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. Once the user starts dragging,
                // any refresh or load-more indicator still showing is closed.
                if (1 == newState) {
                    rlVideolistRefresh.endRefreshing();
                    rlVideolistRefresh.endLoadingMore();
                }
            }
        });
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public WonderfulVideoListPersenter initPresenter() {
        return new WonderfulVideoListPersenter(this,this);
    }

    /**
     * maxRow is stored here for the next load-more check. The list is replaced, not appended,
     * which matches the growing pageSize.
     */
    @Override
    public void setVideoList(VideoListBean baseBean) {
        maxRow = baseBean.getMaxRow();
        listbean.clear();
        listbean.addAll(baseBean.getData());
        adapter.notifyDataSetChanged();
    }

    /**
     * Both dialog callbacks are empty, so the prompt carries only the message and a confirm
     * button.
     */
    @Override
    public void setErrorStr(String str) {
        myDialog.showPromptdlg(str, "确定", "", new DialogImpl() {
            @Override
            public void cancle(String msg) {
            }

            @Override
            public void determine(String msg) {
            }
        });
    }

    @Override
    public void setGreatVideosByUid(GreatVideoBean greatVideoBean) {
        // When data is null, the previous liked ids and the heart icons they produced are left as
        // they were.
        if (greatVideoBean.getData() != null) {
            // Unchecked cast: the response data is taken to be a list of Double.
            List<Double> dataBeans = (List<Double>) greatVideoBean.getData();
            greatedVideoIds.clear();
            greatedVideoIds.addAll(dataBeans);
            List<Long> removedPoint = removeDecimalPoint(greatedVideoIds);
            adapter.setGreatedIds(removedPoint);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rounds each value, for example 42.0 becomes 42L. The adapter matches ids with List.contains
     * against a Long, and a Double never equals a Long, so without this step every heart would
     * stay grey.
     */
    private List<Long> removeDecimalPoint(List<Double> dataList){
        List<Long> removedPoint = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i ++) {
            removedPoint.add(Math.round(dataList.get(i)));
        }
        return removedPoint;
    }

    /**
     * The like response itself is not read. Re-fetching the liked ids updates the icons through
     * setGreatVideosByUid.
     */
    @Override
    public void setGreatVideo(GreatVideoBean greatVideoBean) {
        presenter.getGreatedVideosByUid();
    }

    /**
     * Resets to the first 10 rows. The refresh indicator closes after 2000 ms whether or not the
     * response has arrived, and any exception from endRefreshing is printed and swallowed.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageSize = 10;
        pageIndex = 1;
        presenter.getVideosList(pageIndex, pageSize);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    rlVideolistRefresh.endRefreshing();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    /**
     * Fetches a larger window while the server reports more rows than are shown. With maxRow 25
     * and 10 items shown, pageSize goes to 20, then to 30, which returns all 25. After that 25 is
     * not greater than 25, so the toast appears instead of a request.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (maxRow > adapter.getItemCount()) {
            pageSize = pageSize + 10;
            rlVideolistRefresh.setIsShowLoadingMoreView(true);
            presenter.getVideosList(pageIndex, pageSize);
            // As with refresh, the load-more indicator closes on a 2000 ms timer rather than on
            // the response.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlVideolistRefresh.endLoadingMore();
                }
            }, 2000);
        } else {
            rlVideolistRefresh.setIsShowLoadingMoreView(false);
            Toast.makeText(this, "已经到底了！", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * type is one of the adapter's OnItemClickListener codes; position is the adapter position
     * captured when the row was bound.
     */
    @Override
    public void onClick(int type, int position) {
        switch (type) {
            case WonderfulVideoListAdapter.OnItemClickListener.TODETAIL:
                Intent intent = new Intent(this, PlayVideoListActivity.class);
                intent.putExtra(Constants.VIDEOBEANINDEX, position);
                // The cast depends on listbean being the ArrayList created in init. The next
                // screen receives the whole list together with the tapped index.
                intent.putExtra(Constants.VIDEOBEANLIST, (Serializable) listbean);
                startActivity(intent);
                break;
            case WonderfulVideoListAdapter.OnItemClickListener.LIKE:
                // Liking needs a stored, non-empty user id. Without one, a login prompt is shown
                // and no request is sent.
                String data = Util.getDatalogin(this, "userid");
                if (data == null || TextUtils.isEmpty(data)) {
                    setErrorStr(getString(R.string.please_login_first));
                    return;
                } else {
                    int id = listbean.get(position).getId();
                    presenter.greatVideo(String.valueOf(id));
                }
                break;
            case WonderfulVideoListAdapter.OnItemClickListener.SHARE:
                // A null name, URL or cover becomes an empty string before being passed to the
                // share board.
                String videoName = listbean.get(position).getVideoName() == null ? "" : listbean.get(position).getVideoName();
                String videoUrl = listbean.get(position).getVideoUrl()  == null ? "" : listbean.get(position).getVideoUrl();
                String coverUrl = listbean.get(position).getVideoPic() != null ? listbean.get(position).getVideoPic().toString() : "";
                showShareBorard(videoName, videoUrl, coverUrl);
                break;
        }
    }

    @Override
    public String getActivityName() {
        return "精彩视频列表Activity";
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wonderful_video_list;
    }


}
