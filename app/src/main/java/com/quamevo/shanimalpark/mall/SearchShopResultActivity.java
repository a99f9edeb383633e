/*
 * Shows a paged list of shops whose names match a keyword. The keyword comes first from the
 * launching intent and then from each edit of the search box. Pull-to-refresh, load-more and text
 * edits all reset or advance the shared page counter and call getshopbyname. That method posts the
 * page, size and keyword, then fills or extends the list. Replies are tagged with a list
 * generation so that stale ones are dropped, and tapping a row opens the shop detail screen with
 * that shop's id.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.SearchShopBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;

import java.util.List;

public class SearchShopResultActivity extends MyBaseActivity {
    ListView mSearchshopLv;
    SmartRefreshLayout mSearchshopRefreshLayout;
    ImageView mRvImg;
    EditText mSearchEd3;
    private List<SearchShopBean.DataBean> mList;
    private SearchShopAdapter mAdapter;
    /**
     * The page is 1-based and shared by all three triggers; it changes before each request is
     * sent.
     */
    private int page = 1;
    private int size = 10;
    private String keywords=null;
    /**
     * Generation counter for the list contents: each page-1 request increments it, each callback
     * captures it, and a reply is applied only if its captured value still matches.
     */
    private int listVersion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchshop);
        // Binding must run before initView, which dereferences the bound views and would otherwise
        // hit null fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
//        获取传过来的搜索关键字
        keywords = getIntent().getStringExtra("edtresult");

        setRefresh(mRvImg, mSearchshopRefreshLayout);

        mSearchshopRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getshopbyname();
            }
        });
        mSearchshopRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getshopbyname();
            }
        });

//        EditText的监听事件
        mSearchEd3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including a deletion, resets to page 1 and sends a new request, so
                // an emptied box searches with an empty keyword.
                keywords = s.toString();
                page=1;
                getshopbyname();
            }

        });

    }

    private void initData() {
        getshopbyname();
    }
    /*
        根据店铺名称查询商铺
     */
    public void getshopbyname() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("size", size + "");
        params.addBodyParameter("shopname", keywords);
        // Only a first-page request starts a new generation; load-more requests share the current
        // one so their replies are still appended.
        if (page == 1) {
            listVersion++;
        }
        // These are copied now because page and listVersion can change before the reply arrives;
        // for example, two quick edits send versions 2 and 3, and the reply for version 2 is then
        // dropped below.
        final int requestPage = page;
        final int requestVersion = listVersion;

        String url = getResources().getString(R.string.service_host_address).concat(
                getString(R.string.getshopbyname));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Any parse or null error is caught and only printed, leaving the shown list
                // unchanged.
                try {
                    // Both indicators are stopped before the version check, so a stale reply still
                    // ends the spinner.
                    mSearchshopRefreshLayout.finishLoadMore();
                    mSearchshopRefreshLayout.finishRefresh();
                    if (requestVersion != listVersion) {
                        return;
                    }
                    if ("0".equals(baseBean.getCode())) {
                        Gson gson = new Gson();
                        SearchShopBean searchShopBean = gson.fromJson(baseBean.getH5Json(), SearchShopBean.class);
                        // Page 1 replaces mList and builds a new adapter over it; later pages
                        // append to that same list and notify the adapter, relying on an earlier
                        // page-1 reply having set mList.
                        if (requestPage == 1) {
                            mList = searchShopBean.getData();
                            mAdapter = new SearchShopAdapter(SearchShopResultActivity.this, mList);
                            mSearchshopLv.setAdapter(mAdapter);
                        } else {
                            mList.addAll(searchShopBean.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                        /*
                            给ListView添加点击事件，跳转到店铺详情
                         */
                        mSearchshopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(SearchShopResultActivity.this, ShopDetailActivity.class);
                                // mList is read at tap time, so after a newer page-1 reply the
                                // position indexes the new list.
                                intent.putExtra("shopid",""+mList.get(position).getId());
                                startActivity(intent);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String error) {
                // Failure also stops both indicators; a failed load-more page is requested again next time.
                mSearchshopRefreshLayout.finishLoadMore();
                mSearchshopRefreshLayout.finishRefresh();
                // For example, if page 3 fails while page is still 3 in the current generation,
                // page becomes 2; a failure from an older generation, or after a further
                // load-more, leaves page alone.
                if (requestVersion == listVersion && requestPage == page && page > 1) {
                    page--;
                }

            }
        });
    }

    @Override
    public String getActivityName() {
        return "店铺搜索Activity";
    }

    /**
     * The view binding calls this from the back button; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

}
