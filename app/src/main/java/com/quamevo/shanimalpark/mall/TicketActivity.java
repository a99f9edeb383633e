/*
 * Shows the ticket-centre shop list from the server in a RecyclerView, with four fixed shortcut
 * images that open the first four shops and a cart button with an item-count badge. onCreate reads
 * the is_tic extra, binds views, sets up the adapter over dataBeanList and posts the shop-list
 * request. onResume refreshes the cart badge each time the screen comes to the front. The
 * shop-list response fills dataBeanList, which both the adapter and the row-click handler read by
 * position, and copies the first four ids into shopid_01 to shopid_04 for the shortcuts. When
 * is_tic is 1, both the title back button and the hardware back key open the main screen's tab 1
 * before finishing.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.TicketBean;
import com.quamevo.shanimalpark.cart.CartActivity;
import com.quamevo.shanimalpark.inter.OnItemClickListener;
import com.quamevo.shanimalpark.mall.adapter.TicketRVAdapter;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
* 上海野生动物园票务中心
* */
public class TicketActivity extends MyBaseActivity implements OnItemClickListener {

    /**
     * Assigned by TicketActivity_ViewBinding when ButterKnife.bind runs in onCreate; they are null
     * before that call and after unbind.
     */
    TextView mSearchCarNum;
    TextView tvRight;
    TextView tvRightShape;
    LinearLayout llRight;
    FrameLayout back1;
    RelativeLayout rlTitle;
    RecyclerView ticketRv;
    ImageView titleBack;
    TextView mTitle;
    ImageView mIvRight;
    TextView mTicketTv1;
    TextView mTicketTv2;
    TextView mTicketTv3;
    ImageView ticketImg2;
    ImageView ticketImg1;
    ImageView ticketI;
    ImageView ticketImg3;
    LinearLayout greenCart;

    private TicketRVAdapter adapter;
    //门票中心 Id
    private String shopid_01;
    private String shopid_02;
    private String shopid_03;
    private String shopid_04;
    /**
     * Shared with TicketRVAdapter, which is built over this same list, so the list is cleared and
     * refilled in place rather than replaced, followed by notifyDataSetChanged.
     */
    private List<TicketBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * -1 when the launching intent has no is_tic extra; only the value 1 changes back navigation.
     */
    private int is_tic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        // Must run before initView, which writes to mTitle and mIvRight and would otherwise hit
        // null fields.
        ButterKnife.bind(this);
        try {
            is_tic = getIntent().getIntExtra("is_tic", -1);
        } catch (Exception e) {
        }
        // initView attaches the adapter before initData sends the request, so the adapter exists
        // when the response callback notifies it.
        initView();
        initData();
    }

    private void initView() {
        mTitle.setText("上海野生动物园票务中心");
        mIvRight.setVisibility(View.VISIBLE);
        initRv();
    }

    private void initRv() {
        ticketRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TicketRVAdapter(dataBeanList, this);
        ticketRv.setAdapter(adapter);

        greenCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.saveDataInto(TicketActivity.this, "shopcar", "1");
                Intent intent = new Intent(TicketActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        getticketcenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first show and again on every return from another screen, such as
        // the cart, so the badge reflects changes made there.
        getCount();
    }

    /**
     * Receives clicks from the binding class for iv_right, back1 and the four shortcut images;
     * iv_right matches no case, so its clicks do nothing here. The images do not map to ids in
     * name order: ticket_img2 opens shopid_01, ticket_img1 opens shopid_02, ticket_img3 opens
     * shopid_03 and ticket_i opens shopid_04.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back1:
                // Same return path as the hardware back key in onKeyDown.
                if (is_tic == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("selecttable", 1);
                    startActivity(intent);
                    is_tic = 1;
                }
                finish();
                break;
            case R.id.ticket_img2:
                Intent intent2 = new Intent(TicketActivity.this, ShopDetailActivity.class);
                intent2.putExtra("shopid", shopid_01);
                startActivity(intent2);
                break;
            case R.id.ticket_img1:
                Intent intent1 = new Intent(TicketActivity.this, ShopDetailActivity.class);
                intent1.putExtra("shopid", shopid_02);
                startActivity(intent1);
                break;
            case R.id.ticket_i:
                Intent intent4 = new Intent(TicketActivity.this, ShopDetailActivity.class);
                intent4.putExtra("shopid", shopid_04);
                startActivity(intent4);
                break;
            case R.id.ticket_img3:
                Intent intent3 = new Intent(TicketActivity.this, ShopDetailActivity.class);
                intent3.putExtra("shopid", shopid_03);
                startActivity(intent3);
                break;
        }
    }


    /**
     * Posts ch=1 to the ticket-centre endpoint through the shared xUtils client; a failed request
     * is ignored and leaves the list as it was.
     */
    private void getticketcenter() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getticketcenter));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    TicketBean bean = new Gson().fromJson(responseInfo.result.toString(), TicketBean.class);
                    // An unparsable, null or empty response keeps the previous list and the
                    // previous shortcut ids.
                    if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                        return;
                    }
                    dataBeanList.clear();
                    dataBeanList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    // The shortcut images open the first four shops of the ticket centre.
                    String[] ids = new String[4];
                    // Bounded by both lengths. With two shops of ids 7 and 9, ids becomes {"7",
                    // "9", null, null}, so shopid_03 and shopid_04 stay null and ticket_img3 and
                    // ticket_i then pass a null shopid extra.
                    for (int i = 0; i < ids.length && i < dataBeanList.size(); i++) {
                        ids[i] = String.valueOf(dataBeanList.get(i).getId());
                    }
                    shopid_01 = ids[0];
                    shopid_02 = ids[1];
                    shopid_03 = ids[2];
                    shopid_04 = ids[3];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Sends the login token stored under the key "logt" and shows the returned sum on the cart
     * badge; a code other than "0" or a failed request leaves the badge as it was.
     */
    public void getCount() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getCount));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    if ("0".equals(bean.getCode())) {
                        // A sum of 0 hides the badge instead of showing "0".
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
            public void onFailure(String str) {

            }
        });
    }


    /**
     *拦截到用户点击返回键的事件，返回上一界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is handled; returning true stops the default back
        // handling, since finish has already been called.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (is_tic == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("selecttable", 1);
                startActivity(intent);
                is_tic = 1;
            }
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void OnClick(int type, int position, View view) {
        // position indexes dataBeanList directly, so it must come from the adapter built over this
        // list.
        TicketBean.DataBean bean = dataBeanList.get(position);
        int shoptype = bean.getShoptype();
        // Dining shops open DiningActivity without passing the shop id. Attraction shops (type 0)
        // open the ticket list for that shop, and every other type opens the shop detail page.
        if (shoptype == 3) {//餐饮
            Intent intent = new Intent(this, DiningActivity.class);
            startActivity(intent);
            return;

        }else if (shoptype == 0){//景点
            Intent intent = new Intent(this, TicketListActivity.class);
            intent.putExtra("shopid", String.valueOf(bean.getId()));
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("shopid", String.valueOf(bean.getId()));
            startActivity(intent);
        }
    }

    @Override
    public String getActivityName() {
        return "上海野生动物园票务中心Activity";
    }
}
