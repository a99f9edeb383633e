/*
 * Lists the user's collected goods in a single-column RecyclerView with pull-to-refresh. init sets
 * up the refresh layout and the adapter, then asks the presenter for data. Results come back
 * through setList, and page and size are exposed through getPage and getSize. setList replaces the
 * shared list on page 1, appends on other pages, then shows either the list or an empty-state
 * image.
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

import com.quamevo.shanimalpark.BaseFragment;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CollectGoodsBean;
import com.quamevo.shanimalpark.persenter.AttentionGoodPersenter;
import com.quamevo.shanimalpark.refreshLayout.BGAMeiTuanRefreshViewHolder;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.AttentionGoodView;

import java.util.ArrayList;
import java.util.List;

public class AttentionGoodFragment extends BaseFragment<AttentionGoodView, AttentionGoodPersenter> implements BGARefreshLayout.BGARefreshLayoutDelegate, AttentionGoodView, AttentionGoodAdapter.Click {

    @BindView(R.id.rl_listview_attention)
    BGARefreshLayout rlattention;
    @BindView(R.id.rv_attention)
    RecyclerView recyclerView;
    @BindView(R.id.img_on)
    ImageView no_img;
    private List<CollectGoodsBean> mList;
    private AttentionGoodAdapter goodAdapter;

    /**
     * Page 1 means a fresh load; each pull-to-refresh resets it to 1, and size stays at 10.
     */
    int page = 1;
    int size = 10;


    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        setLisener();
    }

    public void initView() {
        rlattention.setDelegate(this);
        // The load-more footer is hidden, and the load-more callback below starts no request.
        rlattention.setIsShowLoadingMoreView(false);
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.bga_refresh_mt_pull_down);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        rlattention.setRefreshViewHolder(meiTuanRefreshViewHolder);

        // The adapter shares this one list instance, so setList can change it in place and then
        // just notify.
        mList = new ArrayList<>();
        goodAdapter = new AttentionGoodAdapter(getActivity(), this);
        goodAdapter.setList(mList);
        recyclerView.setAdapter(goodAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The first request is sent only after the adapter is attached, because results arrive
        // through setList, which uses mList and goodAdapter.
        presenter.getGoodsData();

    }

    @Override
    public AttentionGoodPersenter initPresenter() {
        return new AttentionGoodPersenter(getActivity(), this);
    }

    private void setLisener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Starting a drag ends any running refresh or load-more animation.
                        rlattention.endRefreshing();
                        rlattention.endLoadingMore();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // After a 2000 ms delay the page goes back to 1 and the data is requested again; the
        // refresh indicator closes right after the request is issued, not when its result arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                presenter.getGoodsData();
                rlattention.endRefreshing();
            }
        }, 2000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returns false and issues no request, so page is never raised here.
        return false;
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
    public void setList(List<CollectGoodsBean> list) {
        // On page 1 the old rows are dropped, so a refresh replaces them instead of duplicating
        // them; other pages append. Example: with 10 rows shown, a refresh that returns 4 leaves
        // 4.
        if (page == 1) {
            mList.clear();
            mList.addAll(list);
            goodAdapter.setList(mList);
        } else {
            mList.addAll(list);
        }
        goodAdapter.notifyDataSetChanged();
        // An empty result hides the list and shows the no-data image.
        if (mList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            no_img.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            no_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setToast(String msg) {
        Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setOnItemClicks(View view, String id, int pos) {
        // Builds a product-details URL from local assets with the item id, ch=1 and a stored value
        // read under the key logt, then only shows the position and URL in a long toast without
        // opening the page.
        String url = "file:///android_asset/h5/ProductDetails.html?sid=" + id + "&ch=" + 1 + "&token=" + Util.getDataOut(getActivity(), "logt");
        Toast.makeText(getActivity(), pos + "跳转到" + url + "对应的界面", Toast.LENGTH_LONG).show();

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public String getFragmentName() {
        return "我的关注";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_attention;
    }

    @Override
    public int getStatusBarHeight() {
        return 0;
    }
}
