/*
 * Shows one of the user's favorites lists in a swipe-menu list inside a pull-to-refresh layout:
 * products when the "type" argument is "0", shops for any other value. Pages of 10 are fetched
 * from the selectCollect endpoint on each resume, pull-down and load-more. Page 1 replaces the
 * list and its adapter, and later pages are appended to the same list the adapter holds. Swiping a
 * row offers one action that sends a delete request and drops the row when the reply code is "0".
 * Tapping a row opens product or shop details, and a RESULT_OK coming back removes the row at the
 * position stored in index.
 */
package com.quamevo.shanimalpark.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.MyBaseFragment;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CollectionBean;
import com.quamevo.shanimalpark.mall.ShopDetailActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.utils.Util;

import java.util.List;

/**
 * 我的收藏页面共用的Fragment
 */
public class CollectionFragment extends MyBaseFragment {


    /**
     * These three views are filled by CollectionFragment_ViewBinding during onCreateView and set
     * back to null in onDestroyView, so they are only usable between those two calls.
     */
    SwipeMenuListView mCollectionRlv;
    SmartRefreshLayout mCollectionRefreshLayout;
    ImageView mRvImg;
    Unbinder unbinder;
    View mView;
    /**
     * Read from the "type" argument in initView; "0" selects mList_product and a_adapter, and any
     * other value selects mList_Shop and b_adapter.
     */
    private String type;
    /**
     * This is the same list object a_adapter holds, so removing or appending here and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<CollectionBean.DataBean> mList_product;
    Collection_a_Adapter a_adapter;
    Collection_b_Adapter b_adapter;
    /**
     * Sent with every list request; pageindex is 1-based and names the page the next request asks
     * for.
     */
    private int pagesize = 10;
    private int pageindex = 1;
    /**
     * This is the same list object b_adapter holds, kept in step the same way as mList_product.
     */
    private java.util.List<com.quamevo.shanimalpark.bean.CollectionBean.DataBean> mList_Shop;
    /**
     * Position of the last tapped row, which onActivityResult removes on RESULT_OK.
     */
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; ButterKnife.bind then fills the view
        // fields, and the returned Unbinder is kept for onDestroyView.
        View view = inflater.inflate(R.layout.collection_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mView = getView();
        // Runs before the first load in onResume, because that load needs type and the refresh
        // listeners set here.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including return from the shop detail screen, from page 1 so
        // the shown pages are replaced, not appended again.
        pageindex = 1;
        initData();
    }

    private void initView() {
        setRefresh(mRvImg, mCollectionRefreshLayout);
        mCollectionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageindex = 1;
                selectCollect();
            }
        });
        mCollectionRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request and lowered again if the request
                // fails or returns a non-zero code.
                pageindex++;
                selectCollect();
            }
        });

        // Needs an arguments bundle; if the "type" key is absent, type is null and the later
        // type.equals calls fail.
        type = getArguments().getString("type");
        // Each row gets a single 90 dp action, so the menu index reported to onMenuItemClick is 0
        // for it.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                openItem.setBackground(new ColorDrawable(Color.parseColor("#C5D942")));
                openItem.setWidth(dp2px(90));
                openItem.setTitle("取消收藏");
                openItem.setTitleSize(14);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        mCollectionRlv.setMenuCreator(creator);
        mCollectionRlv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // This index is the menu item's index and shadows the fragment's index field.
                switch (index) {
                    case 0:
                        if (type.equals("0")) {
                            //删除产品
                            delCollectSpu(position);
                        } else {
                            delFavorite(position);
                        }
                        break;
                }
                // With false, SwipeMenuListView closes the open menu after the click.
                return false;
            }
        });
        mCollectionRlv
                .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

                    @Override
                    public void onSwipeStart(int position) {
                        Log.d("位置:" + position, "开始侧滑...");
                    }

                    @Override
                    public void onSwipeEnd(int position) {
                        Log.d("位置:" + position, "侧滑结束.");
                    }
                });

    }

    private void initData() {
        selectCollect();

    }

    /**
     * Posts type, page size, the current page, ch=1 and the stored token, then handles the reply
     * asynchronously in the callbacks below.
     */
    private void selectCollect() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);
        params.addBodyParameter("pagesize", "" + pagesize);
        // The page is captured at send time, so the callback judges the reply by the page it asked
        // for, even if a refresh has reset pageindex in the meantime.
        final int requestedPage = pageindex;
        params.addBodyParameter("pageindex", "" + pageindex);
        params.addBodyParameter("ch", "1");
        // The token is read from stored data under "logt", as in delCollectSpu and delFavorite.
        params.addBodyParameter("token", Util.getDataOut(getActivity(), "logt"));
        String url = getResources().getString(R.string.service_host_address)
                .concat(getString(R.string.selectCollect));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                CollectionBean collectionBean = null;
                try {
                    // Both spinners are stopped before anything else, so neither keeps running on
                    // a non-zero code or a parse error.
                    mCollectionRefreshLayout.finishRefresh();
                    mCollectionRefreshLayout.finishLoadMore();
                    // Parsing happens before the code check; any exception from it or from the
                    // steps below is caught and only printed.
                    collectionBean = new Gson().fromJson(bean.getH5Json().toString(), CollectionBean.class);
                    if ("0".equals(bean.getCode())) {
                        // Page 1 replaces the list and builds a new adapter. For example, a
                        // pull-down after three loaded pages swaps the 30 rows for the new first
                        // 10.
                        if (requestedPage == 1) {
                            if (type.equals("0")) {
                                mList_product = collectionBean.getData();
                                a_adapter = new Collection_a_Adapter(getActivity(), mList_product);
                                mCollectionRlv.setAdapter(a_adapter);
                            } else {
                                mList_Shop = collectionBean.getData();
                                b_adapter = new Collection_b_Adapter(getActivity(), mList_Shop);
                                mCollectionRlv.setAdapter(b_adapter);
                            }
                        } else {
                            // Later pages append to the list the current adapter already holds,
                            // which requires that page 1 was loaded for this type first.
                            if (type.equals("0")) {
                                mList_product.addAll(collectionBean.getData());
                                a_adapter.notifyDataSetChanged();
                            } else {
                                mList_Shop.addAll(collectionBean.getData());
                                b_adapter.notifyDataSetChanged();
                            }
                        }

                        // The listener is set again after each successful reply, and it reads the
                        // list fields at click time, so it sees the latest list.
                        mCollectionRlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                index = position;
                                if (type.equals("0")) {
                                    //跳转至产品详情
                                    StartProductDetail.GetProdetails(mList_product.get(position).getSpuid() + "", getActivity());
                                } else {
                                    //跳转至店铺详情
                                    Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                                    intent.putExtra("shopid", mList_Shop.get(position).getShopid() + "");
                                    // Request code 1; onActivityResult checks only resultCode.
                                    startActivityForResult(intent, 1);
                                }
                            }
                        });

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                try {
                    mCollectionRefreshLayout.finishRefresh();
                    mCollectionRefreshLayout.finishLoadMore();
                    // Only a failed load-more whose page is still current is rolled back. For
                    // example, load-more raises 2 to 3, the request fails, and pageindex returns
                    // to 2, so the next load-more asks for 3 again; page-1 failures and counters
                    // already reset by a refresh are left unchanged.
                    if (requestedPage > 1 && pageindex == requestedPage) {
                        pageindex--;
                    }
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK removes the row at the last tapped position from the list of the current type;
        // other result codes change nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (type.equals("0")) {
                    mList_product.remove(index);
                    a_adapter.notifyDataSetChanged();
                } else {
                    mList_Shop.remove(index);
                    b_adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void delFavorite(int position) {
        // The item is captured when the request is sent and removed by reference on success, so a
        // row that shifts position while the request is pending does not cause a different row to
        // be removed.
        final CollectionBean.DataBean item = mList_Shop.get(position);
        final RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(),
                "logt"));
        params.addBodyParameter("shopId",
                mList_Shop.get(position).getShopid() + "");
        String url = getResources().getString(R.string.service_host_address)
                .concat(getString(R.string.delCollectShop));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    // The server's description is shown for any code, and only code "0" removes
                    // the row.
                    Toast.makeText(getActivity(), bean.getDesc(),
                            Toast.LENGTH_SHORT).show();
                    if (bean.getCode().equals("0")) {
                        //删除该条数据并刷新列表
                        mList_Shop.remove(item);
                        b_adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void delCollectSpu(int position) {
        // The product row is captured up front and removed by reference on success, as in
        // delFavorite.
        final CollectionBean.DataBean item = mList_product.get(position);
        RequestParams params = new RequestParams();
        params.addBodyParameter("spuId",
                mList_product.get(position).getSpuid() + "");
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("token", Util.getDataOut(getActivity(), "logt"));
        String url = getResources().getString(R.string.service_host_address)
                .concat(getString(R.string.delCollectSpu));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    Toast.makeText(getActivity(), bean.getDesc(),
                            Toast.LENGTH_SHORT).show();
                    if (bean.getCode().equals("0")) {
                        mList_product.remove(item);
                        a_adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public int dp2px(float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 90 dp at density 2.75 gives
        // 247.5 + 0.5 = 248.
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null; calling it a second time throws.
        unbinder.unbind();
    }


    @Override
    public String getFragmentName() {
        return "收藏Fragment";
    }
}
