/*
 * Shows three paged coupon lists, one per radio tab, each in its own pull-to-refresh layout over a
 * ListView. Checking a tab slides an indicator image to that tab, shows only that tab's layout and
 * reloads its page 1. Pull-to-refresh resets the page and load-more advances it. Each tab's fetch
 * sends a POST whose "type" parameter is 1, 2 or 3, parses the JSON into CouponBean with Gson, and
 * fills that tab's list. A per-tab type flag tells the shared callback code whether to replace or
 * append, and whether to roll the page back on failure. onCreate binds the views before codeLogic
 * runs, and initTabData must run before any tab change because the indicator positions depend on
 * the widths it computes.
 */
package com.quamevo.shanimalpark.me;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CouponBean;
import com.quamevo.shanimalpark.utils.RefreshUtils;
import com.quamevo.shanimalpark.utils.StatusBarUtil;
import com.quamevo.shanimalpark.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps three parallel sets of state, one per tab: list, adapter, page, size, type flag and
 * refresh layout. The sets never share data, so a change to one tab's loading rules usually has to
 * be repeated in the other two.
 */
public class MyCouponActivity extends Activity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_back)
    LinearLayout backBtn;
    //分类
    @BindView(R.id.rg_coupon_layout)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_coupon_wsy)
    RadioButton couponWsy;
    @BindView(R.id.rb_coupon_ysy)
    RadioButton couponYsy;
    @BindView(R.id.rb_coupon_ygq)
    RadioButton couponYgq;
    //标签指示条
    @BindView(R.id.iv_category)
    ImageView category;
    //第一页
    @BindView(R.id.refreshOne)
    SmartRefreshLayout refreshOne;
    @BindView(R.id.lv_couponOne)
    ListView couponOneList;
    //第二页
    @BindView(R.id.refreshTwo)
    SmartRefreshLayout refreshTwo;
    @BindView(R.id.lv_couponTwo)
    ListView couponTwoList;
    //第三页
    @BindView(R.id.refreshThree)
    SmartRefreshLayout refreshThree;
    @BindView(R.id.lv_couponThree)
    ListView couponThreeList;
    /**
     * Set to this in initData, and used as the Context for the adapters, the toasts and the token
     * lookup.
     */
    private Activity activity;
    /**
     * Each adapter wraps the matching list field and gets "1", "2" or "3" as its third argument.
     * The lists are changed in place, so the adapter has to be notified after every change.
     */
    private CouponAdapter oneAdapter, twoAdapter, threeAdapter;

    /**
     * tab对应的分页的信息
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * Intrinsic width in pixels of the indicator drawable, read in initTabData.
     */
    private int bmpW; // 动画图片宽度
    private Animation animation = null;//动画效果
    /**
     * Index of the tab where the indicator currently sits. It sets the start x of the next slide
     * and is updated only after that animation has started.
     */
    private int sign = 0;//当前选中tab的position
    /**
     * X positions for the second and third tabs, recomputed from offset and bmpW on every tab
     * change.
     */
    private int one = 0, two = 0;

    /**
     * Pages start at 1. Refresh and tab change reset them to 1, load-more increments them, and a
     * failed load-more decrements them again; the size is never changed.
     */
    private int pageOne = 1, sizeOne = 10;
    private int pageTwo = 1, sizeTwo = 10;
    private int pageThree = 1, sizeThree = 10;

    /**
     * Backing lists shared with the adapters; the request callbacks either clear and refill them
     * or append to them.
     */
    private List<CouponBean.DataBean> oneData = new ArrayList<>(), twoData = new ArrayList<>(), threeData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //状态栏白色，字体颜色黑色
        StatusBarUtil.setStatusBarLightMode(this,0xFFffffff);
        // setContentView must come after requestWindowFeature for the no-title flag to apply, and
        // before ButterKnife.bind, which looks the bound views up in this content.
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        initData();
        // codeLogic uses the bound views, so it has to run after bind.
        codeLogic();
    }

    private void initData(){
        activity = this;
    }

    /**
     * 动态代码控制部分
     */
    private void codeLogic() {
        //标题
        title.setText("优惠券");
        backBtn.setVisibility(View.VISIBLE);

        oneAdapter = new CouponAdapter(activity,oneData,"1");
        couponOneList.setAdapter(oneAdapter);

        twoAdapter = new CouponAdapter(activity,twoData,"2");
        couponTwoList.setAdapter(twoAdapter);

        threeAdapter = new CouponAdapter(activity,threeData,"3");
        couponThreeList.setAdapter(threeAdapter);

        //检查点击
        mRadioGroup.setOnCheckedChangeListener(mItemChange);
        backBtn.setOnClickListener(mBtnClick);

        // initTabData sets offset and bmpW, which the tab listener reads. initRefresh installs the
        // refresh listeners before the first fetch.
        initTabData();
        initRefresh();

        // Only the first tab loads at startup. pageOne is 1 and typeOne is still 0 here, so the
        // callback appends to the empty list instead of clearing it.
        getOneData();
    }

    /**
     * 监听分类的点击事件
     */
    private RadioGroup.OnCheckedChangeListener mItemChange = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            /**
             * 获取选中的radioButton的position
             */
            int current = group.indexOfChild(group.findViewById(checkedId));

            // Example: for a screen width of 1080 and bmpW of 60, offset = (360 - 60) / 2 = 150,
            // one = 150 * 2 + 60 = 360 and two = 720. So one and two are one third and two thirds
            // of the screen width.
            one = offset * 2 + bmpW;// 两个相邻页面的偏移量
            two = one * 2;

            // Each branch takes its start x from sign and its end x from the new tab (0, one or
            // two). These x values are relative to the view's layout position; the image matrix
            // from initTabData already places the drawable inside that position.
            if (checkedId == couponWsy.getId()) {//甲 -> 甲、乙、丙
                if (sign == 0) {
                    animation = new TranslateAnimation(0, 0, 0, 0);
                } else if (1 == sign) {
                    animation = new TranslateAnimation(one, 0, 0, 0);
                } else {
                    animation = new TranslateAnimation(two, 0, 0, 0);
                }

                // Only the chosen tab's layout is shown; the other two are GONE but keep their
                // lists.
                refreshOne.setVisibility(View.VISIBLE);
                refreshTwo.setVisibility(View.GONE);
                refreshThree.setVisibility(View.GONE);

                // Turns load-more back on, since the callback turns it off when a page comes back
                // empty.
                refreshOne.setEnableLoadMore(true);

                // Page 1 with flag 1 makes the callback replace this tab's list instead of
                // appending to it.
                pageOne = 1;
                typeOne = 1;
                getOneData();
            } else if (checkedId == couponYsy.getId()) {//乙 -> 甲、乙、丙
                if (1 == sign) {
                    animation = new TranslateAnimation(one, one, 0, 0);
                } else if (sign == 0) {
                    // Coming from the first tab, the start x here is offset, while the first
                    // branch uses 0 for that position.
                    animation = new TranslateAnimation(offset, one, 0, 0);
                } else {
                    animation = new TranslateAnimation(two, one, 0, 0);
                }

                refreshOne.setVisibility(View.GONE);
                refreshTwo.setVisibility(View.VISIBLE);
                refreshThree.setVisibility(View.GONE);

                refreshTwo.setEnableLoadMore(true);

                pageTwo = 1;
                typeTwo = 1;
                getTwoData();
            } else {//丙 -> 甲、乙、丙
                if (2 == sign) {
                    animation = new TranslateAnimation(two, two, 0, 0);
                } else if (sign == 0) {
                    animation = new TranslateAnimation(offset, two, 0, 0);
                } else {
                    animation = new TranslateAnimation(one, two, 0, 0);
                }
                refreshOne.setVisibility(View.GONE);
                refreshTwo.setVisibility(View.GONE);
                refreshThree.setVisibility(View.VISIBLE);

                refreshThree.setEnableLoadMore(true);

                pageThree = 1;
                typeThree = 1;
                getThreeData();
            }
            // The layout position of the indicator never changes. Only this retained animation
            // transform places it, so each new slide has to start from the x that matches sign.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);
            category.startAnimation(animation);//开始动画
            // sign changes only after the animation is built, so the branches above read the
            // previous tab.
            sign = current;
        }
    };

    private void initTabData(){
        // getDrawable() has to return an image, so the layout must give the ImageView a source.
        bmpW = category.getDrawable().getIntrinsicWidth();// 获取图片宽度

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度

        // Example: with a screen width of 1080 and bmpW of 60, each cell is 360 wide and offset =
        // 150 centres the image in the first third. An image wider than a third gives a negative
        // offset.
        offset = (screenW / 3 - bmpW) / 2;// 计算偏移量
        ViewGroup.LayoutParams lp = category.getLayoutParams();
        // The view is made one third of the screen wide, so a slide of one cell width lands it
        // exactly on the next tab.
        lp.width = screenW / 3;
        category.setLayoutParams(lp);

        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        // ImageView applies this matrix only when its scale type is matrix; under other scale
        // types it computes its own matrix.
        category.setImageMatrix(matrix);// 设置动画初始位置
    }

    private void initRefresh() {
        // Each of the three layouts is set up the same way. Refresh sets page 1 with flag 1 and
        // turns load-more back on. Load-more increments the page and sets flag 2, so that the
        // failure handler can undo the increment.
        RefreshUtils.initRefresh(activity, refreshOne, new int[]{R.color.textmore, R.color.colorAccent});
        refreshOne.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshOne.setEnableLoadMore(true);
                pageOne = 1;
                typeOne = 1;
                getOneData();
            }
        });
        refreshOne.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: pageOne goes from 2 to 3. If the request fails, onFailure sets it back
                // to 2, and the next load-more asks for page 3 again.
                pageOne++;
                typeOne = 2;
                getOneData();
            }
        });

        // Same wiring as the first tab, using the second tab's fields.
        RefreshUtils.initRefresh(activity, refreshTwo, new int[]{R.color.textmore, R.color.colorAccent});
        refreshTwo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshTwo.setEnableLoadMore(true);
                pageTwo = 1;
                typeTwo = 1;
                getTwoData();
            }
        });
        refreshTwo.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageTwo++;
                typeTwo = 2;
                getTwoData();
            }
        });

        // Same wiring as the first tab, using the third tab's fields.
        RefreshUtils.initRefresh(activity, refreshThree, new int[]{R.color.textmore, R.color.colorAccent});
        refreshThree.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshThree.setEnableLoadMore(true);
                pageThree = 1;
                typeThree = 1;
                getThreeData();
            }
        });
        refreshThree.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageThree++;
                typeThree = 2;
                getThreeData();
            }
        });
    }

    /**
     * 按钮点击事件
     */
    private View.OnClickListener mBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Attached only to backBtn, so the single case ends the activity.
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * Per-tab request mode read by the callbacks: 1 clears the list before filling it, 2 appends
     * and rolls the page back on failure, and 0 is set after each parsed response with code 0. Any
     * value other than 1 appends.
     */
    private int typeOne, typeTwo, typeThree;

    /**
     * 第一项
     */
    private void getOneData() {
        // Builds a POST to the host address plus the coupon path, with the stored token, "ch" 1,
        // "type" 1 for this tab, and size and page as decimal strings. A new HttpUtils is created
        // for each call.
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getcoupon));
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("token", Util.getDataOut(activity, "logt"));
        params.addBodyParameter("ch","1");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("size", sizeOne + "");
        params.addBodyParameter("page", pageOne + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // If reading or parsing throws, the catch only prints the stack trace, and the
                    // finish calls below are skipped when the throw happens before them.
                    String response = responseInfo.result.toString();
                    Gson gson = new Gson();
                    CouponBean couponBean = gson.fromJson(response, CouponBean.class);
                    // Both finish calls run whichever action started the request, which stops the
                    // spinner of either one.
                    refreshOne.finishRefresh();
                    refreshOne.finishLoadMore();
                    // Only code 0 changes the list. Any other code shows the server's desc text
                    // and leaves the list and page as they are.
                    if (couponBean.getCode() == 0) {
                        List<CouponBean.DataBean> data = couponBean.getData();
                        // Example: a load-more for page 3 that returns 10 items with flag 2
                        // appends them, so the list grows from 20 to 30.
                        if (data.size() > 0) {
                            if (1 == typeOne) {
                                oneData.clear();
                                oneData.addAll(data);
                                oneAdapter.notifyDataSetChanged();
                            } else {
                                oneData.addAll(data);
                                oneAdapter.notifyDataSetChanged();
                            }
                            typeOne = 0;
                        } else {
                            // An empty page shows a toast and turns load-more off until the next
                            // refresh or tab change. With flag 1 the list is also cleared, so a
                            // tab with no coupons shows an empty list.
                            Toast.makeText(activity, "暂无优惠券数据", Toast.LENGTH_SHORT).show();
                            refreshOne.setEnableLoadMore(false);
                            if (1 == typeOne) {
                                oneData.clear();
                                oneData.addAll(data);
                                oneAdapter.notifyDataSetChanged();
                            } else {
                                oneData.addAll(data);
                                oneAdapter.notifyDataSetChanged();
                            }
                            typeOne = 0;
                        }
                    } else {
                        Toast.makeText(activity, couponBean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                refreshOne.finishRefresh();
                refreshOne.finishLoadMore();
                // Only a load-more (flag 2) rolls the page back. A failed refresh keeps page 1 and
                // leaves the old list on screen.
                if (2 == typeOne) {
                    pageOne--;
                }
                Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 第二项
     */
    private void getTwoData() {
        // Same request and callback as getOneData, except with "type" 2 and the second tab's page,
        // size, flag, list and layout.
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getcoupon));
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("token", Util.getDataOut(activity, "logt"));
        params.addBodyParameter("ch","1");
        params.addBodyParameter("type", "2");
        params.addBodyParameter("size", sizeTwo + "");
        params.addBodyParameter("page", pageTwo + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String response = responseInfo.result.toString();
                    Gson gson = new Gson();
                    CouponBean couponBean = gson.fromJson(response, CouponBean.class);
                    refreshTwo.finishRefresh();
                    refreshTwo.finishLoadMore();
                    if (couponBean.getCode() == 0) {
                        List<CouponBean.DataBean> data = couponBean.getData();
                        if (data.size() > 0) {
                            if (1 == typeTwo) {
                                twoData.clear();
                                twoData.addAll(data);
                                twoAdapter.notifyDataSetChanged();
                            } else {
                                twoData.addAll(data);
                                twoAdapter.notifyDataSetChanged();
                            }
                            typeTwo = 0;
                        } else {
                            Toast.makeText(activity, "暂无优惠券数据", Toast.LENGTH_SHORT).show();
                            refreshTwo.setEnableLoadMore(false);
                            if (1 == typeTwo) {
                                twoData.clear();
                                twoData.addAll(data);
                                twoAdapter.notifyDataSetChanged();
                            } else {
                                twoData.addAll(data);
                                twoAdapter.notifyDataSetChanged();
                            }
                            typeTwo = 0;
                        }
                    } else {
                        Toast.makeText(activity, couponBean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                refreshTwo.finishRefresh();
                refreshTwo.finishLoadMore();
                if (2 == typeTwo) {
                    pageTwo--;
                }
                Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 第三项
     */
    private void getThreeData() {
        // Same request and callback as getOneData, except with "type" 3 and the third tab's page,
        // size, flag, list and layout.
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getcoupon));
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("token", Util.getDataOut(activity, "logt"));
        params.addBodyParameter("ch","1");
        params.addBodyParameter("type", "3");
        params.addBodyParameter("size", sizeThree + "");
        params.addBodyParameter("page", pageThree + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String response = responseInfo.result.toString();
                    Gson gson = new Gson();
                    CouponBean couponBean = gson.fromJson(response, CouponBean.class);
                    refreshThree.finishRefresh();
                    refreshThree.finishLoadMore();
                    if (couponBean.getCode() == 0) {
                        List<CouponBean.DataBean> data = couponBean.getData();
                        if (data.size() > 0) {
                            if (1 == typeThree) {
                                threeData.clear();
                                threeData.addAll(data);
                                threeAdapter.notifyDataSetChanged();
                            } else {
                                threeData.addAll(data);
                                threeAdapter.notifyDataSetChanged();
                            }
                            typeThree = 0;
                        } else {
                            Toast.makeText(activity, "暂无优惠券数据", Toast.LENGTH_SHORT).show();
                            refreshThree.setEnableLoadMore(false);
                            if (1 == typeThree) {
                                threeData.clear();
                                threeData.addAll(data);
                                threeAdapter.notifyDataSetChanged();
                            } else {
                                threeData.addAll(data);
                                threeAdapter.notifyDataSetChanged();
                            }
                            typeThree = 0;
                        }
                    } else {
                        Toast.makeText(activity, couponBean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                refreshThree.finishRefresh();
                refreshThree.finishLoadMore();
                // Mirrors the first tab: only a failed load-more undoes the pageThree increment.
                if (2 == typeThree) {
                    pageThree--;
                }
                Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
