/*
 * Shows paged product search results for the keyword passed in "edtresult". Requests carry page,
 * size and the keyword. Pull-to-refresh and edits in the search box restart at page 1, and
 * load-more asks for the next page. requestSeq lets only the latest request's callback act. A
 * page-1 response replaces the list and adapter, while later pages are appended. A failed
 * load-more rolls the page number back.
 */
package com.quamevo.shanimalpark.mall;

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
import com.quamevo.shanimalpark.bean.SearchProductBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.StartProductDetail;

import java.util.List;

public class SearchProductResultActivity extends MyBaseActivity {

    ListView mSearchproductLv;
    SmartRefreshLayout mSearchproductRefreshLayout;
    ImageView mRvImg;
    EditText mSearchEd3;

    /**
     * Page numbers start at 1, and each request asks for size (10) items.
     */
    private int page = 1;
    private int size = 10;
    private SearchProductAdapter mAdapter;
    /**
     * Null until the first successful page-1 response; the adapter and the item-click handler
     * share this list.
     */
    private List<SearchProductBean.DataBean> mList;
    private String keywords = null;
    /**
     * Incremented for each request; a callback whose seq no longer matches is ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchproduct);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        keywords = getIntent().getStringExtra("edtresult");
        //下拉刷新和上拉加载
        setRefresh(mRvImg, mSearchproductRefreshLayout);
        mSearchproductRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                page = 1;
                getprobyname();
            }
        });
        mSearchproductRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载
                page++;
                getprobyname();
            }
        });

        //检测输入框内容变化
        mSearchEd3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a new page-1 query. The sequence check drops answers to the
                // earlier keystrokes.
                keywords = s.toString();
                page = 1;
                getprobyname();
            }
        });
    }

    private void initData() {
        getprobyname();
    }

    @Override
    public String getActivityName() {
        return "商品搜索Activity";
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * 获取搜索消息
     */
    public void getprobyname() {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.addBodyParameter("ch", "1");
        mRequestParams.addBodyParameter("page", page + "");
        mRequestParams.addBodyParameter("size", size + "");
        mRequestParams.addBodyParameter("proname", keywords);
        // The page is captured now, because page may change before the answer arrives.
        final int requestPage = page;
        // For example, typing "c" then "ca" sends seq 2 and 3. If the reply to 2 arrives after 3
        // was sent, requestSeq is already 3, so that reply is dropped.
        final int seq = ++requestSeq;
        String url = (getResources().getString(R.string.service_host_address));
        url = url.concat(getString(R.string.getprobyname));
        NetUtils.getNetUtils().send(url, mRequestParams, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean arg0) {
                // A stale reply returns without stopping the refresh animations; the callback for
                // the current request does that.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    // Both indicators are finished whichever gesture started the request.
                    mSearchproductRefreshLayout.finishLoadMore();
                    mSearchproductRefreshLayout.finishRefresh();
                    // Only code "0" changes the list; any other code just stops the indicators.
                    if ("0".equals(arg0.getCode())) {
                        SearchProductBean mSearchProductBean = new Gson().fromJson(arg0.getH5Json(), SearchProductBean.class);
                        // Page 1 replaces the list and sets a new adapter, so results for an old
                        // keyword do not remain.
                        if (requestPage == 1) {
                            mList = mSearchProductBean.getData();
                            mAdapter = new SearchProductAdapter(SearchProductResultActivity.this, mList);
                            mSearchproductLv.setAdapter(mAdapter);
                        } else {
                            // Appends to the list from an earlier page-1 response and refreshes
                            // the existing adapter.
                            mList.addAll(mSearchProductBean.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                        // The click handler reads mList when a row is tapped, so appended rows
                        // open their own product details too.
                        mSearchproductLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                //商品详情
                                StartProductDetail.GetProdetails(mList.get(position).getId()+"",SearchProductResultActivity.this);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String strMsg) {
                if (seq != requestSeq) {
                    return;
                }
                // Only load-more pages are rolled back; page 1 stays 1.
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
                mSearchproductRefreshLayout.finishLoadMore();
                mSearchproductRefreshLayout.finishRefresh();
            }
        });
    }
}
