/*
 * Shows a paged list of orders for the "status" argument using OrderDsyAdapter. Every resume
 * resets to page 1 and sends a request, unless shareCount() returns true. Pull-to-refresh also
 * resets to page 1, and load-more asks for the next page. A page-1 response rebuilds mList
 * together with the shared priceMap and positionMap, and a later page appends to them. Tapping a
 * share button stores that row's group code in order_num. addCouponReceive then stores its result
 * code under that key in saved data.
 */
package com.quamevo.shanimalpark.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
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

public class OrderDsyListFragment extends MyBaseFragment {
    Unbinder unbinder;
    @BindView(R.id.orderlist_lv)
    ListView mOrderlistLv;
    private View mView;
    @BindView(R.id.orderlist_refreshLayout)
    SmartRefreshLayout mOrderlistRefreshLayout;
    @BindView(R.id.rv_img)
    ImageView mRvImg;
    @BindView(R.id.orderlist_ll)
    LinearLayout mOrderlistLl;
    @BindView(R.id.orderlist_tv)
    TextView mOrderlistTv;
    public MyDialog myDialog;

    private String status;

    /**
     * page starts at 1, and each request asks for size (10) orders.
     */
    private int page = 1;
    private int size = 10;

    private List<OrderListBean.DataBean.OrderlistBean> mList;

    private String shareGroupCode = "";//分享组code

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlist, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Views are re-injected, listeners re-set, and a request is sent
        // for page 1, which rebuilds the list.
        ViewUtils.inject(this, mView = getView());
        initView();
        page = 1;
        initData();
    }

    /**
     * Needs a "status" string in the arguments; it is sent with every request.
     */
    private void initView() {
        myDialog = new MyDialog(getActivity());
        status = getArguments().getString("status");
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
                // page is incremented before the request and rolled back on a failure; after an
                // empty page the next load-more asks for the page after it.
                page++;
                getorder();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides a progress dialog left by a request still running when the fragment is paused.
        myDialog.hideProgressDialog();
    }

    private void initData() {

        // A true result from shareCount() skips the page-1 request.
        if (shareCount()) {
            return;
        }
        getorder();
    }

    private void getorder() {
        // Both callbacks hide the dialog again.
        myDialog.showProgressDialog("数据加载中……");
        RequestParams params = new RequestParams();
        params.addBodyParameter("status", status);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("size", size + "");
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(), "logt"));
        // The endpoint is the host string resource followed by the getorder path resource.
        String ADRESS = getResources().getString(R.string.service_host_address).concat(getString(R.string.getorder));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, ADRESS, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                try {
                    myDialog.hideProgressDialog();
                    // Both refresh and load-more are finished, because either gesture may have
                    // started this request.
                    mOrderlistRefreshLayout.finishLoadMore();
                    mOrderlistRefreshLayout.finishRefresh();

                    Gson gson = new Gson();
                    OrderListBean orderListBean = gson.fromJson(responseInfo.result.toString(), OrderListBean.class);
                    // Any non-zero code hides the list and shows the empty text, whatever page was
                    // asked for.
                    if (orderListBean.getCode() != 0) {
                        mOrderlistLl.setVisibility(View.GONE);
                        mOrderlistTv.setVisibility(View.VISIBLE);
                        return;
                    }
                    // On a later page the rows already shown stay and page keeps its new value.
                    if (orderListBean.getData().size() == 0) {
                        if (page == 1) {
                            mOrderlistLl.setVisibility(View.GONE);
                            mOrderlistTv.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    if (page == 1) {
                        // A page-1 response always builds a new list, which reaches an existing
                        // adapter through setList.
                        mList = new ArrayList<>();
                        // Rows again after an earlier empty page 1 hid the list.
                        mOrderlistLl.setVisibility(View.VISIBLE);
                        mOrderlistTv.setVisibility(View.GONE);
                        // The response has groups, each holding its own order list, and they are
                        // flattened into mList in response order.
                        for (OrderListBean.DataBean dataBean : orderListBean.getData()) {
                            mList.addAll(dataBean.getOrderlist());
                        }
                        // The same map objects are emptied and refilled, and the adapter already
                        // holds them by reference, so passing them again changes nothing.
                        priceMap.clear();
                        positionMap.clear();
                        addToGroupMaps(0);
                        if (adapter == null) {
                            adapter = new OrderDsyAdapter(getActivity(), mList);
                            adapter.setPriceMap(priceMap);
                            adapter.setPositionMap(positionMap);
                            mOrderlistLv.setAdapter(adapter);

                        } else {
                            adapter.setPriceMap(priceMap);
                            adapter.setPositionMap(positionMap);
                            adapter.setList(mList);
                        }


                        // Turns a share tap into the group code of that row, which
                        // addCouponReceive later uses as its storage key.
                        adapter.setItemClickListener(position -> order_num = mList.get(position).getGroupcode());

                    } else {
                        // Later pages are appended, and their prices and last positions are added
                        // to priceMap and positionMap.
                        int start = mList.size();
                        for (OrderListBean.DataBean dataBean : orderListBean.getData()) {
                            mList.addAll(dataBean.getOrderlist());
                        }
                        addToGroupMaps(start);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // page 1 is never decremented, so a failed refresh stays on page 1.
                if (page > 1) {
                    page--;
                }
                mOrderlistRefreshLayout.finishLoadMore();
                mOrderlistRefreshLayout.finishRefresh();
                myDialog.hideProgressDialog();
            }
        });
    }

    /**
     * Created on the first non-empty page-1 response; a later page is only requested after the
     * list has been shown.
     */
    OrderDsyAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * code is the value saved when the coupon request fails.
     */
    private String order_num = "";
    private String code = "200";


    /**
     * Posts the saved user id and token. Both callbacks write under the key order_num, but only
     * when nothing is stored there yet or the stored value is "200". Example: empty → written,
     * "200" → overwritten, "0" → kept.
     */
    public void addCouponReceive() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("userids", Util.getDatalogin(getContext(), "userid"));
        params.addBodyParameter("token", Util.getDataOut(getContext(), "logt"));
        String ADRESS = getResources().getString(R.string.service_host_address).concat(getString(R.string.addCouponReceive));
        NetUtils.getNetUtils().send(ADRESS, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {

                String share_code_status = Util.getDataOut(getActivity(), order_num);
                if (TextUtils.isEmpty(share_code_status) || share_code_status.equals("200")) {
                    Util.saveDataInto(getActivity(), order_num, baseBean.getCode().toString());
                }
                if ("0".equals(baseBean.getCode())) {
                }
            }

            @Override
            public void onFailure(String error_mag) {
                String share_code_status = Util.getDataOut(getActivity(), order_num);
                if (TextUtils.isEmpty(share_code_status) || share_code_status.equals("200")) {
                    // The saved value becomes "200", so a later success can still replace it.
                    Util.saveDataInto(getActivity(), order_num, code);
                }
            }
        });
    }


    /**
     * Shared by reference with the adapter, which reads them to place the share button.
     */
    Map<String, Double> priceMap = new HashMap<>();
    Map<String,Integer> positionMap = new HashMap<>();//组号和位置的map

    /** Adds the rows of mList from start on to the group totals (priceMap) and last positions (positionMap). */
    private void addToGroupMaps(int start) {
        for (int i = start; i < mList.size(); i++) {
            String key = mList.get(i).getGroupcode();
            if (priceMap.containsKey(key)) {
                Double value = priceMap.get(key);
                value = Double.valueOf(mList.get(i).getPrice()) + value;
                priceMap.put(key, value);
            } else {
                priceMap.put(key, Double.valueOf(mList.get(i).getPrice()));
            }
            positionMap.put(key, i);
        }
    }

    @Override
    public String getFragmentName() {
        // A fixed display name returned for this fragment.
        return "我的订单待使用Fragment";
    }
}
