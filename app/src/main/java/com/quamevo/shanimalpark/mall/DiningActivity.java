/*
 * Shows a paged, searchable list of restaurant shops together with a cart-count badge. onCreate
 * reads the "is_din" extra and wires the listeners. initData then sends the first list request and
 * the cart-count request, and onResume asks for the count again. Pull-to-refresh, load-more and
 * each edit of the search text all reset or advance the shared page counter and call
 * getRestaurantShopList, whose POST callback either replaces or extends mList and the adapter. The
 * back button and the back key share one exit path that can reopen MainActivity before finishing.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.DiningLvBean;
import com.quamevo.shanimalpark.cart.CartActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;

import java.util.List;

/** * 饮食店铺列表 **/

public class DiningActivity extends MyBaseActivity {

    /**
     * These views are assigned by DiningActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    ListView mDiningLv;
    SmartRefreshLayout mDiningRefreshLayout;
    ImageView mRvImg;
    EditText mSearchTitleEdt;
    TextView mSearchCarNum;
    /**
     * Page of the latest list request, starting at 1. Refresh and search set it back to 1,
     * load-more adds one, and a failed load-more takes it back.
     */
    private int page = 1;
    /**
     * Rows on screen. A page-1 response replaces this list, and later pages are appended to it.
     * The adapter holds this same list object.
     */
    private List<DiningLvBean.DataBean> mList;
    private DiningLvAdapter mAdapter;
    /**
     * Page size sent with every list request.
     */
    private int size = 10;
    /**
     * Current search text. It stays null until the search box first changes, and it is sent as
     * "shopname".
     */
    private String shopname = null;
    /**
     * Value of the "is_din" extra, or -1 when the extra is absent. A value of 1 makes leaving this
     * screen open MainActivity first.
     */
    private int is_din;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks its views up in
        // that content.
        setContentView(R.layout.activity_dining);
        ButterKnife.bind(this);
        try {
            // If reading the extra throws, the exception is ignored and is_din keeps its default
            // of 0.
            is_din = getIntent().getIntExtra("is_din", -1);
        } catch (Exception e) {

        }

        // Listeners are registered before initData sends the first request.
        initView();
        initData();
    }

    private void initView() {
        setRefresh(mRvImg, mDiningRefreshLayout);

        mDiningRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1, so its response replaces the list instead of
                // appending to it.
                page = 1;
                getRestaurantShopList();
            }
        });
        mDiningRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the next page. If that request fails, onFailure lowers page again so
                // the same page is retried.
                page++;
                getRestaurantShopList();

            }
        });

        mSearchTitleEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to the text reloads from page 1, filtered by the new text.
                shopname = s.toString();
                page = 1;
                getRestaurantShopList();
            }
        });


    }

    private void initData() {
        getRestaurantShopList();
        getCount();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first launch right after onCreate, and again when the user returns from
        // CartActivity, so the badge follows cart changes.
        getCount();
    }

    @Override
    public String getActivityName() {
        return "餐饮店铺列表Activity";
    }

    /**
     * Reached from the back and cart views through the binding class's click listeners.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                // With is_din 1, MainActivity is started with "selecttable" set to 1 before this
                // screen finishes. Any other value just finishes.
                if (is_din == 1) {
                    Intent intent = new Intent(DiningActivity.this, MainActivity.class);
                    intent.putExtra("selecttable", 1);
                    startActivity(intent);
                    is_din = 1;
                }
                finish();
                break;
            case R.id.search_car:
                // Stores "1" under "shopcar" through Util before the cart opens.
                Util.saveDataInto(DiningActivity.this, "shopcar", "1");
                Intent intent = new Intent(DiningActivity.this, CartActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取餐饮店铺列表
     */
    private void getRestaurantShopList() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        // Records the page at send time so the callback can tell whether page has moved since. For
        // example, if page 2 is requested and the user then refreshes (page is 1), the page-2
        // response has requestPage 2 and is dropped.
        final int requestPage = page;
        params.addBodyParameter("page", requestPage + "");
        params.addBodyParameter("size", size + "");
        params.addBodyParameter("shopname", shopname);
        String str = getResources().getString(R.string.service_host_address)
                + getString(R.string.getRestaurantShopList);
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, str, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // Both spinners are stopped before the staleness check, so they also end for
                    // responses that are dropped.
                    mDiningRefreshLayout.finishLoadMore();
                    mDiningRefreshLayout.finishRefresh();
                    if (requestPage != page) {
                        return;
                    }
                    DiningLvBean diningLvBean = new Gson().fromJson(responseInfo.result.toString(), DiningLvBean.class);
                    // Page 1 builds a new adapter around the fresh list. Later pages add to the
                    // list object the adapter already holds and notify it.
                    if (requestPage == 1) {
                        mList = diningLvBean.getData();
                        mAdapter = new DiningLvAdapter(DiningActivity.this, mList);
                        mDiningLv.setAdapter(mAdapter);
                    } else {
                        mList.addAll(diningLvBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }

                    // The listener is set again on every success. It reads mList at click time, so
                    // it follows the latest list.
                    mDiningLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(DiningActivity.this, ShopDetailActivity.class);
                            intent.putExtra("shopid", mList.get(position).getId() + "");
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Only a failed load-more that is still current rolls back. For example, if page 3
                // fails while page is still 3, page becomes 2 and the next load-more asks for 3
                // again. A failed page-1 request leaves page unchanged.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }

                mDiningRefreshLayout.finishLoadMore();
                mDiningRefreshLayout.finishRefresh();

            }
        });
    }

    /**
     * 获取购物车数量
     */
    public void getCount() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        // The token is the value stored under "logt" through Util.
        params.addBodyParameter("token", Util.getDataOut(DiningActivity.this, "logt"));
        String str = getResources().getString(R.string.service_host_address)
                + getString(R.string.getCount);
        NetUtils.getNetUtils().send(str, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    // Only code "0" changes the badge: a sum of 0 hides it, and any other sum is
                    // shown as text. Other codes, and failures, leave the badge as it was.
                    if ("0".equals(bean.getCode())) {
                        if (bean.getSum() == 0) {
                            mSearchCarNum.setVisibility(View.GONE);
                        } else {
                            mSearchCarNum.setVisibility(View.VISIBLE);
                            mSearchCarNum.setText(bean.getSum() + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back key-down leaves the screen the same way as the back button and is consumed by
        // returning true. Any other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (is_din == 1) {
                Intent intent = new Intent(DiningActivity.this, MainActivity.class);
                intent.putExtra("selecttable", 1);
                startActivity(intent);
                is_din = 1;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
