/*
 * Shows a paged list of after-sales orders for the status passed in the fragment arguments. Each
 * resume rebinds views, sets pull-to-refresh and load-more listeners, resets page to 1 and asks
 * the server. getorder posts status, page, size, a channel value and the stored token, then parses
 * the JSON into OrderListBean. Page 1 replaces mList and later pages append to it, both handed to
 * one OrderShAdapter; an empty first page or a nonzero code shows the empty-state text instead of
 * the list.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseFragment;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.OrderListBean;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderShListFragment extends MyBaseFragment {
    private View mView;
    ListView mOrderlistLv;
    SmartRefreshLayout mOrderlistRefreshLayout;
    ImageView mRvImg;
    LinearLayout mOrderlistLl;
    TextView mOrderlistTv;
    Unbinder unbinder;
    /**
     * One-based page index sent to the server; refresh resets it to 1, load-more adds 1, and a
     * failed request with page above 1 steps it back.
     */
    private int page = 1;
    /**
     * Rows requested per page.
     */
    private int size = 10;
    private String status;
    /**
     * Orders shown so far, built by flattening each DataBean's orderlist; rebuilt on page 1 and
     * appended to on later pages.
     */
    private List<OrderListBean.DataBean.OrderlistBean> mList;
    OrderShAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlist, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mView is set to the fragment's root view here, before the xUtils injection runs on it.
        ViewUtils.inject(this, mView = getView());
        initView();
        // Every return to the foreground reloads from the first page.
        page = 1;
        initData();
    }

    private void initView() {
        myDialog = new MyDialog(getActivity());

        Bundle bundle = this.getArguments();
        // Arguments must be set on the fragment; the status string read here is sent with every
        // request.
        status = bundle.getString("status");

        setRefresh(mRvImg, mOrderlistRefreshLayout);

        mOrderlistRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getorder();
            }
        });
        mOrderlistRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves forward before the request and is rolled back in
                // onFailure.
                page = page + 1;
                getorder();
            }
        });
    }

    private void initData() {
        // When shareCount returns true, no request is sent.
        if (shareCount()) return;
        getorder();
    }

    public MyDialog myDialog;

    @Override
    public void onPause() {
        super.onPause();
        // Hides a loading dialog that may still be showing if the fragment leaves before the
        // response arrives.
        myDialog.hideProgressDialog();
    }

    private void getorder() {
        myDialog.showProgressDialog("数据加载中……");
        RequestParams params = new RequestParams();
        params.addBodyParameter("status", status);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("size", "" + size);
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(), "logt"));
        // The endpoint is the host address resource followed by the getorder path resource.
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getorder));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> response) {
                try {
                    myDialog.hideProgressDialog();
                    // Both the refresh and the load-more indicators are stopped, whichever gesture
                    // started the request.
                    mOrderlistRefreshLayout.finishLoadMore();
                    mOrderlistRefreshLayout.finishRefresh();
                    OrderListBean data = new Gson().fromJson(response.result.toString(), OrderListBean.class);
                    // A nonzero code hides the list and shows the empty text, whatever the page.
                    if (data.getCode() != 0) {
                        mOrderlistLl.setVisibility(View.GONE);
                        mOrderlistTv.setVisibility(View.VISIBLE);

                    } else {
                        // An empty later page leaves the shown rows alone; only an empty page 1
                        // switches to the empty text.
                        if (data.getData().size() == 0) {
                            if (page == 1) {
                                mOrderlistLl.setVisibility(View.GONE);
                                mOrderlistTv.setVisibility(View.VISIBLE);
                            }
                        } else {

                            if (page == 1) {
                                mList = new ArrayList<>();
                                // Rows again after an earlier empty page 1 hid the list.
                                mOrderlistLl.setVisibility(View.VISIBLE);
                                mOrderlistTv.setVisibility(View.GONE);
                                for (OrderListBean.DataBean db : data.getData()) {
                                    mList.addAll(db.getOrderlist());
                                }

                                // The adapter is created once and then reused, so the ListView
                                // keeps the same adapter across refreshes.
                                if (adapter == null) {
                                    adapter = new OrderShAdapter(getActivity(), mList);
                                    mOrderlistLv.setAdapter(adapter);
                                } else {
                                    adapter.setList(mList);
                                }
                            } else {
                                // Later pages append to the same mList, and the existing adapter
                                // is given the list again.
                                for (OrderListBean.DataBean db : data.getData()) {
                                    mList.addAll(db.getOrderlist());
                                }
                                // Later pages extend the list built by an earlier page-1 response,
                                // and setList then redraws it.
                                adapter.setList(mList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Undoes the increment made by load-more so the same page is requested again next
                // time; page 1 is never decremented.
                if (page > 1) page = page - 1;
                mOrderlistRefreshLayout.finishLoadMore();
                mOrderlistRefreshLayout.finishRefresh();
                myDialog.hideProgressDialog();
            }
        });
    }

    @Override
    public String getFragmentName() {
        return "我的订单售后Fragment";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }
}
