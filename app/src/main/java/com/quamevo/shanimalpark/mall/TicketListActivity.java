/*
 * Lists a shop's park tickets as an expandable list of named groups, with a tab strip kept in step
 * with the list. On start it reads the shop id and year-card flag from the intent and posts one
 * request. On success it fills titles, shopBeanList and the tabs with one entry per group at the
 * same index, sets the adapter, and links tabs and list through setOption. Scrolling highlights
 * the tab of the group at the top. Picking a tab, or a name in the drop-down grid opened from the
 * all-icon, jumps to that group. A product row opens its detail page, and its purchase-notes link
 * fetches labels into a bottom sheet with the price and a book button.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ShopListBean2;
import com.quamevo.shanimalpark.bean.SpulabelBean;
import com.quamevo.shanimalpark.inter.OnItemClickListener;
import com.quamevo.shanimalpark.mall.adapter.IntroduceRvAdapter;
import com.quamevo.shanimalpark.mall.adapter.TicketPopRVAdapter;
import com.quamevo.shanimalpark.tablayout.MyTabLayout;
import com.quamevo.shanimalpark.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own click listener for the back and all-icon views, and as the OnItemClickListener
 * handed to the pop-up grid adapter; OnClick below routes item clicks by the clicked view's id.
 */
public class TicketListActivity extends MyBaseActivity implements View.OnClickListener,OnItemClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back1)
    FrameLayout back1;
    @BindView(R.id.tv_right_shape)
    TextView tvRightShape;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.search_car_num)
    TextView searchCarNum;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.expand_lv)
    ExpandableListView expandLv;
    @BindView(R.id.tablayout)
    MyTabLayout tablayout;
    @BindView(R.id.iv_layer)
    ImageView iv_layer;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    private PopupWindow popupWindow;
    private RecyclerView rv_spulabel_detail;
    private TextView tvPrice;
    private TextView tvBookNow;
    private RecyclerView ticketRv;
    private TextView tv_tab;
    /**
     * Group names in the same order as shopBeanList and the tabs; initEvent reads one per tab and
     * the pop-up grid shows them.
     */
    private List<String> titles=new ArrayList<>();
    private TicketListExpendLvAdapter lvAdapter;
    private String shopid;
    /**
     * Groups from the last non-empty response; OnClick indexes it by groupPosition and then the
     * group's product list by childPosition.
     */
    private List<ShopListBean2.DataBean> shopBeanList=new ArrayList<>();
    /**
     * -1 means the list is idle; otherwise it holds the last non-idle scroll state reported by the
     * list.
     */
    private int scrollState=-1;
    private Boolean isYearCardUp=false;//是否有年卡可升级
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior mBehavior;
    private IntroduceRvAdapter spulabelRvAdapter;
    private List<SpulabelBean.DataBean> spulabelBeanList=new ArrayList<>();
    /**
     * Id and app price of the product whose purchase-notes link was last clicked; they are stored
     * before the label request so the sheet, built when the reply arrives, can show the price and
     * open the right detail page.
     */
    private int selectSpuId;
    private double appprice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView and initData, because they and the request
        // callback use the bound views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_list);
        ButterKnife.bind(this);
        initView();
        initData();

        initExpendLv();
        back1.setOnClickListener(this);
        ivAll.setOnClickListener(this);
    }

    /**
     * Neither value is changed in this class, so every request asks for page 1 with size 10.
     */
    private int page = 1;
    private int size = 10;

    /**
     * Posts the shop id with fixed channel, paging and sort fields, and adds userid only when a
     * user bean exists. Code 0 with a non-empty list replaces the groups, tabs and adapter. A
     * non-zero code toasts the server's desc, and a network failure shows the http_fail dialog.
     */
    public void getprobyshopid() {
        RequestParams params = new RequestParams();

        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("sid", shopid);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("size", size + "");
        params.addBodyParameter("sortfield", "0");
        params.addBodyParameter("sorttype", "0");
        if (BaseActivity.application != null && BaseActivity.application.getUserBean() != null) {
            params.addBodyParameter("userid", BaseActivity.application.getUserBean().getUserId());
        }
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getprobyshopid));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    ShopListBean2 bean = new Gson().fromJson(responseInfo.result.toString(), ShopListBean2.class);

                    if (bean.getCode() == 0) {
                        try {
                            List<ShopListBean2.DataBean> list = bean.getData();
                            // An empty or null data list leaves the previous groups, tabs and
                            // adapter untouched.
                            if(list!=null&&list.size()>0) {

                                shopBeanList.clear();
                                titles.clear();

                                for (int i = 0; i < list.size(); i++) {
                                    ShopListBean2.DataBean dataBean = list.get(i);
                                    titles.add(dataBean.getName());
                                    // Tabs are added in group order, so tab index i and group
                                    // position i refer to the same group.
                                    tablayout.addTab(tablayout.newTab().setText(dataBean.getName()));
                                    shopBeanList.add(dataBean);
                                }

                                lvAdapter = new TicketListExpendLvAdapter(shopBeanList, TicketListActivity.this);
                                expandLv.setAdapter(lvAdapter);
                                expandLv.setGroupIndicator(null);
                                // setOption must follow setAdapter, because it expands the groups
                                // of this adapter and computes flat positions from the same list.
                                setOption(list);
                            }
                        } catch (Exception e) {
                            // Any exception while building the list or tabs is printed and
                            // swallowed, leaving the screen as far as it had got.
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(TicketListActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                setErrorStr(TicketListActivity.this.getString(R.string.http_fail));
            }
        });
    }

//    获取消费须知
    public void getSpuLabel(int spuid) {
        // Sends the product id as sid. On code 0 the label list goes to showOrderSheetDialog,
        // which relies on selectSpuId and appprice already set by OnClick.
        RequestParams params = new RequestParams();

        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("sid", String.valueOf(spuid));
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getSpuLabel));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    SpulabelBean bean = new Gson().fromJson(responseInfo.result.toString(), SpulabelBean.class);
                    if (bean.getCode() == 0) {
                        try {
                            List<SpulabelBean.DataBean> list = bean.getData();
                            showOrderSheetDialog(list);
                        } catch (Exception e) {
                            // Exceptions from building or filling the sheet are printed here. This
                            // includes a null label list reaching addAll, in which case no sheet
                            // is shown.
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(TicketListActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                setErrorStr(TicketListActivity.this.getString(R.string.http_fail));
            }
        });
    }


    /**
     * Expands every group and locks them open, then styles the tabs. It then links list scrolling
     * and tab selection through the flat position ranges from getFlagList.
     */
    private void setOption(List<ShopListBean2.DataBean> list) {
        // Read once on a freshly set adapter with all groups collapsed, so the loop bound is the
        // group count; expanding inside the loop does not change it.
        int childCount = expandLv.getCount();
        for(int i=0;i<childCount;i++){
            expandLv.expandGroup(i);
        }
        //禁止分组的点击事件
        expandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        initEvent();

        // Declared final so the scroll listener can capture it; it holds one comma-separated
        // position string per group.
        final List<String> integers = getFlagList(list);



        expandLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Mapping idle to -1 makes onScroll ignore calls made while idle, such as the jump
                // caused by setSelectedGroup after a tab click.
                TicketListActivity.this.scrollState=scrollState==SCROLL_STATE_IDLE?-1:scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // scrollState is -1 while the list is idle. Every onScroll during a drag or fling
                // updates the tabs.
                if(scrollState==-1)
                    return;
                for(int i=0;i<integers.size();i++){
                    List<String> flags = Arrays.asList(integers.get(i).split(","));
                    // Positions are matched as strings against the split flags. For example,
                    // firstVisibleItem 4 with flags "3,4,5,6," picks group 1.
                    if(flags.indexOf(String.valueOf(firstVisibleItem))!=-1){
                        for(int j=0;j<tablayout.getTabCount();j++){
                            // Styles go straight to each tab's custom text view: tab i is
                            // highlighted and every other tab is reset.
                            if(i==j)
                                updateTabView(tablayout.getTabAt(j),true);
                            else
                                updateTabView(tablayout.getTabAt(j),false);
                        }

                        tablayout.setScrollPosition(i,0,false);
                    }
                }
            }
        });

//注册点击事件
        tablayout.addOnTabSelectedListener(new MyTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MyTabLayout.Tab tab) {
                expandLv.setSelectedGroup(tab.getPosition());//跳到对应分组
                updateTabView(tab,true);
                // Resets every tab except the chosen one, so exactly one tab looks selected.
                for (int i=0;i<tablayout.getTabCount();i++){
                    if(tab.getPosition()!=i){
                        updateTabView(tablayout.getTabAt(i),false);
                    }
                }

            }

            @Override
            public void onTabUnselected(MyTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(MyTabLayout.Tab tab) {
                // Reselecting a tab jumps to its group again, for example after the list has been
                // scrolled away from it.
                onTabSelected(tab);
            }
        });
    }

    /**
     * Gives each group the run of flat list positions it covers when all groups are expanded: one
     * for the group row plus one per product. Groups of 2 and 3 products give "0,1,2," and
     * "3,4,5,6,", and split drops the trailing comma. A group with a null product list throws
     * here, and the try in getprobyshopid catches it.
     */
    private List<String> getFlagList(List<ShopListBean2.DataBean> list) {
        List<String> indexs=new ArrayList<>();
        int index=0;
        for (int i=0;i<list.size();i++){
            StringBuffer flags=new StringBuffer();
            ShopListBean2.DataBean dataBean = list.get(i);
            List<ShopListBean2.DataBean.SpuListBean> spuList = dataBean.getSpuList();
            for (int j=index;j<index+spuList.size()+1;j++){
                flags.append(j+",");
            }
            index+=spuList.size()+1;
            indexs.add(flags.toString());
        }
        return indexs;
    }


    public void setErrorStr(String erroInfo) {//弹出错误提示
        // Empty or null messages are skipped; anything else is shown through myDialog.
        if (!TextUtils.isEmpty(erroInfo)) {
            myDialog.showToastdlg(erroInfo);
        }
    }

    /**
     * Must run after every tab is added and titles is filled, since it reads titles.get(i) for
     * each tab. updateTabView later depends on the custom view set here.
     */
    private void initEvent() {
// 为所有的tab设置自定义布局。
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            MyTabLayout.Tab tab = tablayout.getTabAt(i);
            // 绑定自定义布局
            tab.setCustomView(R.layout.item_tablayout);
            // 默认选择第一个
            if (i == 0) {
                // Same styling as the selected branch of updateTabView, so the first tab starts
                // out highlighted.
                TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                tv_tab.setSelected(true);
                tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv_tab.setTextColor(Color.parseColor("#ff333333"));
                tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }

            TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
            tv_tab.setText(titles.get(i));
        }
    }

    private void updateTabView(MyTabLayout.Tab tab, boolean isSelected) {
        // Looks up the text view inside the tab's custom layout, so the tab must have been through
        // initEvent first; each call also overwrites the tv_tab field.
        tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        if (isSelected) {
            tv_tab.setSelected(true);
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_tab.setTextColor(Color.parseColor("#ff333333"));
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_tab.setTextColor(Color.parseColor("#ff666666"));
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void initView() {

        title.setText("入园门票");

    }
    //初始化数据
    private void initData() {
        Intent intent = getIntent();
        // shopid stays null when the extra is missing, and yearCardUp defaults to false.
        shopid = intent.getStringExtra("shopid");
        isYearCardUp = intent.getBooleanExtra("yearCardUp",false);

        getprobyshopid();
    }

    /**
     * Converts dp to pixels by screen density, rounding to the nearest pixel by adding 0.5 before
     * truncation. For example, 15dp at density 1.5 gives 22.5 + 0.5 = 23px.
     */
    public static int dip2px(Context context, float dipValue){
        final float scale=context.getResources().getDisplayMetrics().density;
        return (int)(dipValue*scale+0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back1:
                finish();
                break;
            case R.id.iv_all:
                // The overlay is shown before the pop-up and hidden again by the dismiss listener
                // set in showSelectPop.
                iv_layer.setVisibility(View.VISIBLE);
                showSelectPop(v);

                break;
        }
    }

    private void showSelectPop(View view) {
        // The pop-up and its grid are built only once; later calls reuse them and just show the
        // pop-up again under the clicked view.
        if (popupWindow == null) {

            // 加载弹出框的布局
            View contentView = LayoutInflater.from(this).inflate(
                    R.layout.layout_ticket_pop, null);
            // 初始化popupWindow
            popupWindow = new PopupWindow(contentView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside touch lets a tap outside the pop-up
            // dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            initContentview(contentView);
            // 把布局布局添加到popupWindow里面

            popupWindow.setContentView(contentView);
        }

        popupWindow.showAsDropDown(view);

        // Set again on every show; it hides the overlay however the pop-up closes, by an outside
        // tap or by hidePop.
        popupWindow.setOnDismissListener(() -> iv_layer.setVisibility(View.GONE));

    }

    private void initContentview(View contentView) {
        ticketRv=contentView.findViewById(R.id.ticket_rv);
        // Three columns of group names; because the adapter is given titles, grid positions match
        // tab and group indexes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ticketRv.setLayoutManager(gridLayoutManager);
        ticketRv.addItemDecoration(new GridItemDecoration(17));

        TicketPopRVAdapter rvAdapter = new TicketPopRVAdapter(titles, this);
        ticketRv.setAdapter(rvAdapter);
    }
    private void bgAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;//0.0 完全透明。1.0 完全不透明

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Closes the pop-up and moves both the tabs and the list to group i, where i is the grid
     * position passed in from OnClick.
     */
    private void hidePop(int i) {
        popupWindow.dismiss();

        for (int j=0;j<tablayout.getTabCount();j++){
            if(i==j)
                updateTabView(tablayout.getTabAt(j),true);
            else
                updateTabView(tablayout.getTabAt(j),false);
        }
        tablayout.setScrollPosition(i,0,false);
        expandLv.setSelectedGroup(i);
    }


    @Override
    public void OnClick(int groupPosition, int childPosition, View view) {

        switch (view.getId()){
            case R.id.tv_name:
                // The grid item's position arrives as childPosition and is used as the tab and
                // group index.
                hidePop(childPosition);
                break;
            case R.id.tv_purchase_notes:
                ShopListBean2.DataBean dataBean = shopBeanList.get(groupPosition);
                List<ShopListBean2.DataBean.SpuListBean> spuList = dataBean.getSpuList();

                ShopListBean2.DataBean.SpuListBean spuBean = spuList.get(childPosition);
                // Id and price are stored before the request; the sheet opens only if that request
                // succeeds with code 0.
                selectSpuId = spuBean.getId();
                appprice = spuBean.getAppprice();
                getSpuLabel(selectSpuId);
                break;
            case R.id.ll_root:
                ShopListBean2.DataBean dataBean2 = shopBeanList.get(groupPosition);
                List<ShopListBean2.DataBean.SpuListBean> spuList2= dataBean2.getSpuList();
                ShopListBean2.DataBean.SpuListBean spuListBean = spuList2.get(childPosition);
                // The id is passed as a string extra, together with the year-card flag read in
                // initData.
                int spu_id = spuListBean.getId();

                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("spuid",String.valueOf(spu_id));
                intent.putExtra("yearCardUp",isYearCardUp);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

        }
    }

    @Override
    public String getActivityName() {
        return "景点门票Activity";
    }
    /**
     * Builds the sheet once and reuses its views and adapter. Each call replaces the shared label
     * list, re-binds the book button and price, and shows the sheet.
     */
    private void showOrderSheetDialog(List<SpulabelBean.DataBean> list) {

        if (bottomSheetDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_book_sheet_dialog, null);
            // onStart expands the sheet fully each time it is shown, instead of opening it at the
            // collapsed height.
            bottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialog) {
                @Override
                protected void onStart() {
                    super.onStart();
                    if (mBehavior != null) {
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            };
            bottomSheetDialog.setContentView(view);
            // setContentView wraps the view in the bottom-sheet frame, so its parent is the view
            // whose behavior is read here; this line must follow setContentView.
            mBehavior = BottomSheetBehavior.from((FrameLayout) view.getParent());

            initSheetContentview(view);

            rv_spulabel_detail.setLayoutManager(new LinearLayoutManager(this));
            spulabelRvAdapter = new IntroduceRvAdapter(spulabelBeanList);
            rv_spulabel_detail.setAdapter(spulabelRvAdapter);
        }
        if (spulabelRvAdapter != null) {
            spulabelBeanList.clear();
            // Refills the same list the adapter holds, so notifyDataSetChanged shows the new
            // labels.
            spulabelBeanList.addAll(list);
            spulabelRvAdapter.notifyDataSetChanged();
        }

        // Set again on each show; the lambda reads selectSpuId when clicked, so it opens the
        // product picked last.
        tvBookNow.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();

            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("spuid", String.valueOf(selectSpuId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        // appprice is a double, so it prints in Java's default form; 25.0 shows as "¥ 25.0".
        tvPrice.setText("¥ " + appprice);

        bottomSheetDialog.show();

    }

    private void initSheetContentview(View contentView) {
        rv_spulabel_detail = contentView.findViewById(R.id.rv_detail);
        tvPrice=contentView.findViewById(R.id.tv_price);
        tvBookNow = contentView.findViewById(R.id.tv_book_now);
    }

    private void initExpendLv() {

    }
}
