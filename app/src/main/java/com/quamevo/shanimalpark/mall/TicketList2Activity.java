/*
 * Lists the products of one shop in a RecyclerView; the shop id arrives in the "shopid" intent
 * extra. onCreate binds views, clears the title and attaches TicketList2RvAdapter over
 * shopBeanList, then posts the product request. The response replaces the list contents and
 * notifies the adapter. Server errors and empty results appear as toasts, and a failed request
 * shows the shared HTTP-failure text in a dialog toast. The back button is wired by hand because
 * this screen's binding class registers no click listeners.
 */
package com.quamevo.shanimalpark.mall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ShopListBean3;
import com.quamevo.shanimalpark.mall.adapter.TicketList2RvAdapter;
import com.quamevo.shanimalpark.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class TicketList2Activity extends MyBaseActivity implements View.OnClickListener {

    TextView title;
    FrameLayout back1;
    TextView tvRightShape;
    TextView tvRight;
    ImageView ivRight;
    TextView searchCarNum;
    LinearLayout llRight;
    RelativeLayout rlTitle;
    ImageView pdShopimg;
    TextView shopName;

    ImageView shopXc;
    TextView shopSuggest;
    ImageView shopLication;
    TextView shopNum;
    Button shopFavorite;
    LinearLayout shopDetail;
    ImageView rvImg;
    RecyclerView shopRv;
    SmartRefreshLayout shopRefreshLayout;
    RatingBar shopRoatingbar;

    /**
     * Nothing in this class changes page or size, so each request asks for the first page of ten
     * items.
     */
    private int page = 1;
    private int size = 10;
    private String shopid;
    private TicketList2RvAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    private List<ShopListBean3.DataBean> shopBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list2);
        ButterKnife.bind(this);

        initView();
        // initRv runs before initData so the adapter exists before the request's callback can
        // notify it.
        initRv();
        initData();
        back1.setOnClickListener(this);
    }

    private void initRv() {
        shopRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TicketList2RvAdapter(shopBeanList);
        shopRv.setAdapter(adapter);
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent.
        shopid = getIntent().getStringExtra("shopid");
        getprobyshopid();
    }

    public void getprobyshopid() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("sid", shopid);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("size", "" + size);
        params.addBodyParameter("sortfield", "0");
        params.addBodyParameter("sorttype", "0");
        // userid is added only when the application holds a user bean; otherwise the same request
        // goes without it.
        if (BaseActivity.application.getUserBean() != null) {
            params.addBodyParameter("userid", BaseActivity.application.getUserBean().getUserId());
        }
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getprobyshopid));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty body returns before parsing, leaving the current list unchanged.
                if (TextUtils.isEmpty(responseInfo.result.toString())) {
                    return;
                }
                ShopListBean3 bean = new Gson().fromJson(responseInfo.result.toString(), ShopListBean3.class);
                if (bean.getCode() == 0) {
                    try {
                        List<ShopListBean3.DataBean> data = bean.getData();
                        // The list is cleared before the null check, so a code-0 response with no
                        // data empties the screen and shows the no-products toast.
                        shopBeanList.clear();
                        if (data != null && data.size() > 0) {
                            shopBeanList.addAll(data);
                        }
                        if (shopBeanList.size() == 0) {
                            Toast.makeText(TicketList2Activity.this, "暂无商品信息", Toast.LENGTH_SHORT).show();
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Any non-zero code shows the server's desc text and keeps the current list.
                    Toast.makeText(TicketList2Activity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                setErrorStr(getString(R.string.http_fail));
            }
        });
    }

    /**
     * Empty or null text is skipped so no blank toast appears; the text goes to the inherited
     * myDialog.
     */
    public void setErrorStr(String dlg_Text) {
        if(!TextUtils.isEmpty(dlg_Text))
            myDialog.showToastdlg(dlg_Text);
    }

    private void initView() {
        title.setText("");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back1) {
            finish();
        }
    }

    @Override
    public String getActivityName() {
        return "景点门票Activity2";
    }
}
