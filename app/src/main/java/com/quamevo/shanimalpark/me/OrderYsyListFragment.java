/*
 * Shows one status-filtered list of the user's orders, with pull-to-refresh and paged load-more.
 * onResume reads the "status" argument, installs the refresh listeners and loads page 1; the
 * "refreshorder" event also reloads page 1. getorder posts status, page, size and the stored
 * token. It then flattens the orderlist of every returned data entry into mList, rebuilding the
 * list for page 1 or appending to it for later pages. Alongside mList it keeps priceMap and
 * positionMap keyed by group code, and hands mList and both maps to one OrderYsyAdapter that is
 * created once and then reused. The page counter is shared by both listeners and the event
 * handler, and the response handler reads it to tell a first page from a later one.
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
import android.widget.Toast;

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
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderYsyListFragment extends MyBaseFragment {

    /**
     * These five views are assigned by the ButterKnife binding in onCreateView and set back to
     * null by unbind.
     */
    ListView mOrderlistLv;
    SmartRefreshLayout mOrderlistRefreshLayout;
    ImageView mRvImg;
    LinearLayout mOrderlistLl;
    TextView mOrderlistTv;
    Unbinder unbinder;

    private View mView;
    /**
     * This is a 1-based page number, and it is sent as the "page" parameter.
     */
    private int page = 1;
    private int size = 10;
    public MyDialog myDialog;
    /**
     * mList stays null until the first successful non-empty page 1, and it is the same list object
     * the adapter holds.
     */
    private List<OrderListBean.DataBean.OrderlistBean> mList;
    private String status;
    private String shareGroupCode="";
    OrderYsyAdapter adapter ;

    /**
     * Sum of the parsed prices of the rows in mList, one entry per group code.
     */
    Map<String, Double> priceMap = new HashMap<>();
    /**
     * Index in mList of the last row that has each group code.
     */
    Map<String, Integer> positionMap = new HashMap<>();

    /** Adds the rows of mList from start on to the group totals (priceMap) and last positions (positionMap). */
    private void addToGroupMaps(int start) {
        // Example: rows A 10, A 5.5, B 3 from start 0 give priceMap A=15.5, B=3.0 and positionMap
        // A=1, B=2. A price that Double.valueOf cannot parse throws here, leaving the maps partly
        // updated; getorder's try catches it.
        for (int i = start; i < mList.size(); i++) {
            String groupCode = mList.get(i).getGroupcode();
            if (priceMap.containsKey(groupCode)) {
                Double aDouble = priceMap.get(groupCode);
                priceMap.put(groupCode, aDouble + Double.valueOf(mList.get(i).getPrice()));
            } else {
                priceMap.put(groupCode, Double.valueOf(mList.get(i).getPrice()));
            }
            positionMap.put(groupCode, i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlist, container, false);
        // The unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Unregistered in onDestroyView; CommentActivity posts "refreshorder" after a review.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * This runs on every resume: the view is injected again, a new dialog and new listeners are
     * installed, and the list restarts from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        mView = getView();
        ViewUtils.inject(this, mView);
        initView();
        page = 1;
        initData();
    }

    /**
     * This reloads from page 1, and the action value is ignored.
     */
    @Subscriber(tag = "refreshorder")
    public void refresh(int action) {
        page = 1;
        getorder();
    }

    private void initView() {
        myDialog = new MyDialog(getActivity());
        // The fragment must be created with an arguments Bundle; the "status" value is sent
        // unchanged with every request.
        status = getArguments().getString("status");
        setRefresh(mRvImg, mOrderlistRefreshLayout);

        // 下拉刷新
        mOrderlistRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response handler rebuild mList and the maps
                // instead of appending.
                page = 1;
                getorder();
            }
        });
        // 加载更多
        mOrderlistRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and a failed load-more steps it back.
                page++;
                getorder();
            }
        });

    }

    private void initData() {

        // When shareCount() returns true, no orders are requested on this resume.
        boolean hasShareGroup =shareCount();
        if (hasShareGroup)return;

        getorder();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Hides the progress dialog on pause, because the request's callbacks may only arrive
        // after the screen is paused.
        myDialog.hideProgressDialog();
    }

    /**
     * 我的订单
     */
    private void getorder() {
        // Each request shows the dialog, and both callbacks hide it.
        myDialog.showProgressDialog("数据加载中……");
        RequestParams params = new RequestParams();
        params.addBodyParameter("status", status);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("size", size + "");
        params.addBodyParameter("ch", String.valueOf(1));
        // The token is the stored "logt" value.
        params.addBodyParameter("token", Util.getDataOut(getActivity(), "logt"));
        String addres = getResources().getString(R.string.service_host_address) + getString(R.string.getorder);
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, addres, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                try {
                    myDialog.hideProgressDialog();
                    // Both indicators are finished, because the same callback serves
                    // pull-to-refresh, load-more and plain loads.
                    mOrderlistRefreshLayout.finishLoadMore();
                    mOrderlistRefreshLayout.finishRefresh();
                    // Malformed JSON throws here, and the catch below prints it.
                    OrderListBean bean = new Gson().fromJson(responseInfo.result.toString(), OrderListBean.class);
                    if (bean.getCode() == 0) {
                        if (bean.getData().size() == 0) {
                            if (page == 1) {
                                //显示暂无订单
                                mOrderlistLl.setVisibility(View.GONE);
                                mOrderlistTv.setVisibility(View.VISIBLE);
                            }
                            // On a later page an empty result leaves mList unchanged, and page
                            // keeps its advanced value.
                            return;
                        }

                        if (page == 1) {
                            // A fresh list drops the old rows, and the maps are cleared so they
                            // are rebuilt from index 0.
                            mList = new ArrayList<>();
                            // Rows again after an earlier empty page 1 hid the list.
                            mOrderlistLl.setVisibility(View.VISIBLE);
                            mOrderlistTv.setVisibility(View.GONE);

                            for (OrderListBean.DataBean dataBean : bean.getData()) {
                                mList.addAll(dataBean.getOrderlist());
                            }

                            priceMap.clear();
                            positionMap.clear();
                            addToGroupMaps(0);

                            // The adapter is created only on the first loaded page 1; afterwards
                            // it gets the new list and the maps through its setters.
                            if (adapter == null) {
                                adapter = new OrderYsyAdapter(getActivity(), mList);
                                adapter.setPriceMap(priceMap);
                                adapter.setPositionMap(positionMap);
                                mOrderlistLv.setAdapter(adapter);
                            } else {
                                adapter.setPriceMap(priceMap);
                                adapter.setPositionMap(positionMap);
                                adapter.setList(mList);
                            }

                            adapter.setItemClickListener(pi -> {
                            });

                        } else {
                            // The adapter holds mList and both maps itself, so appending, updating
                            // the maps for appended items and notifying is enough.
                            int start = mList.size();
                            for (OrderListBean.DataBean dataBean : bean.getData()) {
                                mList.addAll(dataBean.getOrderlist());
                            }
                            // Counting from the old size adds only the new rows. With 10 rows
                            // present and 10 appended, indices 10 to 19 are added, so earlier
                            // prices are not counted twice.
                            addToGroupMaps(start);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        //显示暂无订单
                        mOrderlistLl.setVisibility(View.GONE);
                        mOrderlistTv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mOrderlistRefreshLayout.finishLoadMore();
                mOrderlistRefreshLayout.finishRefresh();
                myDialog.hideProgressDialog();
                // Example: if loading page 3 fails, page drops back to 2, so the next load-more
                // asks for page 3 again. A failed page-1 load leaves page at 1.
                if (page > 1) page--;
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the five bound view fields, so no view is reached through them after this point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getFragmentName() {
        return "我的订单已使用Fragment";
    }


    /**
     * 推广领取优惠券
     */
    public void addCouponReceive() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("userids", Util.getDatalogin(getContext(), "userid"));
        params.addBodyParameter("token", Util.getDataOut(getContext(), "logt"));

        String url = getResources().getString(R.string.service_host_address) + getString(R.string.addCouponReceive);
        // Posts ch, the stored user id and the token. On failure the message returned by NetUtils
        // is shown as a short toast.
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

            @Override
            public void onSuccess(BaseBean result) {
                if ("0".equals(result.getCode())) {

                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
