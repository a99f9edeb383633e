/*
 * Shows a paged, searchable list of products for the topic id passed in the launching intent, plus
 * a shopping-cart count badge. Pull-to-refresh, load-more and every edit of the search box all
 * call gettopicid, which posts the shared page, size, topic id and keyword fields; page 1 results
 * replace the list and adapter, and later pages append to it. Each request takes a new sequence
 * number, and a response is ignored unless its number is still the newest, so overlapping requests
 * cannot mix their results. The cart count is fetched again on every resume.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.TopicBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.utils.Util;

import java.util.List;

public class TopicMoreActivity extends MyBaseActivity {

    @BindView(R.id.topic_lv)
    ListView mTopicLv;

    @BindView(R.id.topic_refreshLayout)
    SmartRefreshLayout mTopicRefreshLayout;

    @BindView(R.id.search_title_edt)
    EditText mSearchTitleEdt;
    @BindView(R.id.rv_img)
    ImageView mRvImg;

    @BindView(R.id.search_car_num)
    TextView mSearchCarNum;

    private String topicid;

    /**
     * Next page to request, starting at 1; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;
    private int size = 10;
    private List<TopicBean.DataBean> mList;
    private TopicAdapter adapter;
    /**
     * Search keyword; null until the search box is first edited.
     */
    private String keys;
    /**
     * Counter stamped on each list request. Example: a refresh sends request 3, then typing sends
     * request 4; when request 3's reply arrives, 3 differs from 4 and the reply is dropped.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topicmore);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initView() {
        try {
            topicid = getIntent().getStringExtra("topicid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        setRefresh(mRvImg, mTopicRefreshLayout);
        mTopicRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                gettopicid();
            }
        });
        mTopicRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that request fails, onFailure steps page
                // back so the same page is requested again next time.
                page += 1;
                gettopicid();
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
                // Any keyword change restarts from page 1, and replies to earlier in-flight
                // requests become stale through the sequence check.
                keys = s.toString();
                page = 1;
                gettopicid();
            }
        });
    }

    private void initData() {
        gettopicid();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge is refreshed each time the screen returns to the
        // foreground.
        getCount();
    }

    //获取专题商品列表
    public void gettopicid() {
        RequestParams parameters = new RequestParams();
        parameters.addBodyParameter("page", String.valueOf(page));
        parameters.addBodyParameter("size", String.valueOf(size));
        parameters.addBodyParameter("id", String.valueOf(topicid));
        parameters.addBodyParameter("keys", keys);
        // Page and sequence are captured now because the fields may change before the reply
        // arrives.
        final int reqPage = page;
        final int seq = ++requestSeq;

        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.gettopicid));
        NetUtils.getNetUtils().send(url, parameters, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                try {
                    if (seq != requestSeq) {
                        return;
                    }
                    // Both indicators are stopped because the same callback serves refresh,
                    // load-more and search requests.
                    mTopicRefreshLayout.finishRefresh();
                    mTopicRefreshLayout.finishLoadMore();
                    TopicBean bean = new Gson().fromJson(baseBean.getH5Json(), TopicBean.class);
                    // The page sent with the request is used. Page 1 builds a new adapter over the
                    // returned list, and later pages append to that same list.
                    if (reqPage == 1) {
                        mList = bean.getData();
                        adapter = new TopicAdapter(TopicMoreActivity.this, mList);
                        mTopicLv.setAdapter(adapter);
                    } else {
                        mList.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                    // The listener reads mList at tap time, so rows appended by later pages open
                    // their own product.
                    mTopicLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String spuid = "" + mList.get(position).getSpuid();
                            StartProductDetail.GetProdetails(spuid, TopicMoreActivity.this);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (seq != requestSeq) {
                    return;
                }
                // Example: a load-more for page 3 fails, so page goes back to 2 and the next
                // load-more requests 3 again; a failed page 1 leaves page at 1.
                if (reqPage > 1) {
                    page = reqPage - 1;
                }
                mTopicRefreshLayout.finishRefresh();
                mTopicRefreshLayout.finishLoadMore();
            }
        });
    }

    //获取购物车数量
    public void getCount() {
        RequestParams parameters = new RequestParams();
        parameters.addBodyParameter("ch", String.valueOf(1));
        parameters.addBodyParameter("token", Util.getDataOut(TopicMoreActivity.this, "logt"));
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getCount));
        NetUtils.getNetUtils().send(url, parameters, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                try {
                    // Only a code of "0" updates the badge: a sum of zero hides it, and any other
                    // sum is shown as text. Other codes and failures leave the badge unchanged.
                    if ("0".equals(baseBean.getCode())) {


                        if (baseBean.getSum() == 0) {
                            mSearchCarNum.setVisibility(View.GONE);
                        } else {
                            mSearchCarNum.setVisibility(View.VISIBLE);
                            mSearchCarNum.setText(baseBean.getSum() + "");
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

    @OnClick({R.id.search_back, R.id.search_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_car:
                Util.saveDataInto(TopicMoreActivity.this, "shopcar", "1");
                Intent intent = new Intent(TopicMoreActivity.this, MainActivity.class);
                intent.putExtra("selecttable", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public String getActivityName() {
        return "查看更多Activity";
    }
}
