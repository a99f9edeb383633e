/*
 * Shows the user's followed stores in a one-column list with pull-to-refresh. The presenter
 * fetches data using getPage and getSize, then delivers results through setList. Page 1 replaces
 * the list and any other page appends to it. An empty result hides the list and shows a
 * placeholder image. Loading more is turned off, and a row tap only builds a page URL and shows it
 * in a toast.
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
import com.quamevo.shanimalpark.bean.CollectStoreBean;
import com.quamevo.shanimalpark.persenter.AttentionStorePersenter;
import com.quamevo.shanimalpark.refreshLayout.BGAMeiTuanRefreshViewHolder;
import com.quamevo.shanimalpark.refreshLayout.BGARefreshLayout;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.AttentionStoreView;

import java.util.ArrayList;
import java.util.List;

public class AttentionStoreFragment extends BaseFragment<AttentionStoreView, AttentionStorePersenter> implements BGARefreshLayout.BGARefreshLayoutDelegate,AttentionStoreView, AttentionStoreAdapter.Onclick {
    @BindView(R.id.rl_listview_attention)
    BGARefreshLayout rlattention;
    @BindView(R.id.rv_attention)
    RecyclerView recyclerView;
    @BindView(R.id.img_on)
    ImageView no_img;
    /**
     * Read by the presenter through getPage; refresh sets it back to 1, which makes setList
     * replace rather than append.
     */
    int page = 1;
    int size = 10;



    private AttentionStoreAdapter storeAdapter;
    private List<CollectStoreBean> mList;
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        setLisener();
    }

    @Override
    public AttentionStorePersenter initPresenter() {
        return new AttentionStorePersenter(getActivity(),this);
    }

    @Override
    public String getFragmentName() {
        return "我的关注——商品";
    }

    @Override
    public int getStatusBarHeight() {
        return 0;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_attention;
    }

    public void initView()
    {
        rlattention.setDelegate(this);
        rlattention.setIsShowLoadingMoreView(false);
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.bga_refresh_mt_pull_down);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        rlattention.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // The list must exist and be handed to the adapter before the first fetch, because setList
        // clears and fills this same object.
        mList = new ArrayList<>();
        storeAdapter = new AttentionStoreAdapter(getActivity(),this);
        storeAdapter.setList(mList);
        recyclerView.setAdapter(storeAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(layoutManager);
        // Starts the first load as soon as the views are set up.
        presenter.getStoreData();

    }

    private void setLisener()
    {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView's dragging state, so any running refresh or load-more
                // indicator is stopped when the user starts to drag the list.
                switch (newState)
                {
                    case 1:
                        rlattention.endRefreshing();
                        rlattention.endLoadingMore();
                        break;
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        // Waits 2000 ms on a Handler for the calling thread, then reloads from page 1. The
        // indicator is ended right after the fetch is requested, not when setList later delivers
        // the data.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                presenter.getStoreData();
                rlattention.endRefreshing();
            }
        },2000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, which matches the hidden
        // load-more view.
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
    public void setList(final List<CollectStoreBean> brandss) {
        // Example: page 1 with 10 records leaves mList at 10; with page set to 2, a further 4
        // records would make 14.
        if (page == 1)
        {
            mList.clear();
            mList.addAll(brandss);
            // Passes the same list object again; the change only shows after the notify below.
            storeAdapter.setList(mList);
        }else {
            mList.addAll(brandss);
        }
        storeAdapter.notifyDataSetChanged();
        // The empty-state image and the list are shown one at a time, depending on the merged
        // size.
        if (mList.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            no_img.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.GONE);
            no_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setToask(String desc) {
        // Concatenating with "" shows a null message as the text "null" instead of failing.
        Toast.makeText(getActivity(),""+desc,Toast.LENGTH_LONG).show();
    }

    @Override
    public void setOnItemClicks(View view, String id, int position) {
        // The URL points to a bundled HTML asset and carries the store id, a fixed ch of 1, and
        // the value stored under "logt"; it is only shown in a toast together with the position.
        String uel = "file:///android_asset/h5/ShopMain.html?id="+id+"&ch="+1+"&token="+Util.getDataOut(getActivity(),"logt");
        Toast.makeText(getActivity(),position+"跳转到相应的店铺"+uel,Toast.LENGTH_LONG).show();
    }
}
