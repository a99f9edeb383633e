/*
 * Shows a product's comments in pages of 10. onCreate reads the spuid extra, wires pull-to-refresh
 * to reset to page 1 and load-more to advance the page, then fetches page 1. getComment posts the
 * current page to the server. Its callback either replaces the list with a new adapter or appends
 * to the list that adapter already holds. The page counter moves before each request and steps
 * back when a request fails.
 */
package com.quamevo.shanimalpark.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CommentBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;

import java.util.List;

/**
 * 商品全部评价，下拉刷新、上拉加载下一页
 */
public class AllEvaluationActivity extends MyBaseActivity {
    private SmartRefreshLayout mRefreshLayout;
    private ListView mEvaluationLv;
    private String spuid;
    /**
     * 1-based page number, shared by refresh, load-more and the request callbacks.
     */
    private int page = 1;
    private int size = 10;
    /**
     * mAdapter holds this same list object, so appending here and calling notifyDataSetChanged is
     * enough to show the new rows.
     */
    private List<CommentBean.DataBean> mList;
    private PdListviewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allevaluation);
        ((TextView) findViewById(R.id.title)).setText("全部评价");
        findViewById(R.id.back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        spuid = getIntent().getStringExtra("spuid");
        mEvaluationLv = findViewById(R.id.evaluation_lv);
        mRefreshLayout = findViewById(R.id.evaluation_refreshLayout);
        setRefresh((ImageView) findViewById(R.id.rv_img), mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getComment();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request and undone in onFailure. A failed load of page 3
                // leaves page at 2, so the next pull asks for 3 again.
                page++;
                getComment();
            }
        });
        getComment();
    }

    /**
     * 第 1 页替换列表，之后的页追加
     */
    private void getComment() {
        RequestParams params = new RequestParams();
        // ch is always sent as "1", alongside the paging values and the product id.
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("size", String.valueOf(size));
        params.addBodyParameter("spuid", spuid);
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getCommentBySpuId));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Both indicators are stopped on every success, because the callback cannot tell
                // whether refresh or load-more started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                try {
                    CommentBean commentBean = new Gson().fromJson(bean.getH5Json(), CommentBean.class);
                    // A null list left by an earlier page also takes this branch, so the next page
                    // replaces the list instead of appending to it.
                    if (page == 1 || mList == null) {
                        mList = commentBean.getData();
                        mAdapter = new PdListviewAdapter(AllEvaluationActivity.this, mList);
                        mEvaluationLv.setAdapter(mAdapter);
                        if (mList == null || mList.size() == 0) {
                            Toast.makeText(AllEvaluationActivity.this, "暂无评价", Toast.LENGTH_SHORT).show();
                        }
                    } else if (commentBean.getData() != null) {
                        mList.addAll(commentBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A response that fails to parse is only logged, and the shown list is left
                    // untouched.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                // Page 1 is never decremented, so a failed refresh retries page 1.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                Toast.makeText(AllEvaluationActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public String getActivityName() {
        return "全部评价Activity";
    }
}
