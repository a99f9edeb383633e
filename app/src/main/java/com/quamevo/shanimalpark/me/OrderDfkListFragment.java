/*
 * Shows the user's orders for the status passed in the fragment's arguments, one page at a time,
 * with OrderDfkAdapter drawing the rows. Each onResume rebuilds the dialog and the refresh
 * listeners and reloads from page 1. Pull-to-refresh resets page to 1, and load-more moves page
 * forward, before either one calls getorder. getorder posts status, page and size; on success it
 * replaces the adapter's list for page 1 or appends to the shared mList for later pages. page
 * steps back when a later page fails or returns a non-zero code, so the next load-more asks for
 * that page again.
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

import java.util.List;

public class OrderDfkListFragment extends MyBaseFragment {
    OrderDfkAdapter adapter;
    private List<OrderListBean.DataBean> mList;
    private View mView;
    public MyDialog myDialog;
    private int page = 1;
    /**
     * Page size sent with each request; page starts at 1.
     */
    private int size = 10;
    private String status;

    ListView mOrderlistLv;
    SmartRefreshLayout mOrderlistRefreshLayout;
    ImageView mRvImg;
    LinearLayout mOrderlistLl;
    TextView mOrderlistTv;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlist, container, false);
        // ButterKnife fills the five view fields through OrderDfkListFragment_ViewBinding, and
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ViewUtils.inject runs on every resume alongside the ButterKnife binding, and mView keeps
        // the root view.
        ViewUtils.inject(this, mView = getView());
        initView();
        page = 1;
        initData();
    }

    private void initView() {
        myDialog = new MyDialog(getActivity());
        Bundle arguments = getArguments();
        // The fragment must be created with arguments that hold status; a null Bundle throws here.
        status = arguments.getString("status");
        setRefresh(mRvImg, mOrderlistRefreshLayout);
        mOrderlistRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getorder();
            }
        });
        //加载更多
        mOrderlistRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request is sent, and getorder's failure paths step it
                // back.
                page = page + 1;
                getorder();
            }
        });
    }

    private void initData() {
        // When shareCount() returns true, the load is skipped.
        if (shareCount()) {
            return;
        }
        getorder();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the progress dialog so it does not stay on screen if a request is still running
        // when the fragment pauses.
        myDialog.hideProgressDialog();
    }

    private void getorder() {
        myDialog.showProgressDialog("数据加载中……");
        final RequestParams params = new RequestParams();
        params.addBodyParameter("status", status);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("size", size + "");
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(), "logt"));

        String url = getResources().getString(R.string.service_host_address)
                .concat(getString(R.string.getorder));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<Object>() {

                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        try {
                            // Both the refresh and the load-more animations are ended, whichever
                            // of them started this request.
                            myDialog.hideProgressDialog();
                            mOrderlistRefreshLayout.finishLoadMore();
                            mOrderlistRefreshLayout.finishRefresh();
                            String result = responseInfo.result.toString();
                            OrderListBean myorderBean = new Gson().fromJson(result, OrderListBean.class);
                            if (myorderBean.getCode() != 0) {
                                // Steps page back so the next load-more repeats this page. For
                                // example, a failed page 3 leaves page at 2, and the next
                                // load-more asks for 3 again. The empty-state text is shown even
                                // if earlier pages are on screen.
                                if (page > 1) {
                                    page = page - 1;
                                }
                                mOrderlistLl.setVisibility(View.GONE);
                                mOrderlistTv.setVisibility(View.VISIBLE);
                                return;
                            }
                            // An empty later page leaves both the list and the page number as they
                            // are.
                            if (myorderBean.getData().size() == 0) {
                                if (page == 1) {
                                    mOrderlistLl.setVisibility(View.GONE);
                                    mOrderlistTv.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if (page == 1) {
                                    mList = myorderBean.getData();
                                    // Rows again after an earlier empty page 1 hid the list.
                                    mOrderlistLl.setVisibility(View.VISIBLE);
                                    mOrderlistTv.setVisibility(View.GONE);
                                    // The adapter is created once and reused on every later page-1
                                    // load.
                                    if (adapter == null) {
                                        adapter = new OrderDfkAdapter(getActivity(), mList);
                                        mOrderlistLv.setAdapter(adapter);
                                    } else {
                                        adapter.setList(mList);
                                    }

                                } else {
                                    // Appends to the shared list in place, then gives it to the
                                    // existing adapter again.
                                    mList.addAll(myorderBean.getData());
                                    adapter.setList(mList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The same rollback as for a non-zero code, but the list and empty-state
                        // views keep their current visibility.
                        if (page > 1) {
                            page = page - 1;
                        }
                        mOrderlistRefreshLayout.finishLoadMore();
                        mOrderlistRefreshLayout.finishRefresh();
                        myDialog.hideProgressDialog();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they no longer point at the destroyed view tree.
        unbinder.unbind();
    }

    @Override
    public String getFragmentName() {
        return "我的订单代付款Fragment";
    }
}
