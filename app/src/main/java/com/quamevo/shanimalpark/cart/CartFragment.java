/*
 * Shows the shopping cart in one of two modes, picked on each load by whether a user bean exists
 * and a non-empty "logt" token is stored. When logged in, the cart lives on the server: any
 * locally saved items are uploaded first with addCarts, then getCount and getCartList fill the
 * shared `list` tree, and every edit is a NetUtils POST whose reply leads to sunMoney or
 * updateAmount recomputing the total. When logged out, the cart is the JSON list held by the
 * application, parsed into `local` and shown through LocalStoreAdapter. Checkout runs through
 * PersionInformationActivity (request 1), then checkcardinfo, then bal, then ShopcarConUI (request
 * 3), carrying the real-name list in `strings`.
 */
package com.quamevo.shanimalpark.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MyBaseFragment;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CartList;
import com.quamevo.shanimalpark.bean.LocalstoreBean;
import com.quamevo.shanimalpark.bean.Shops;
import com.quamevo.shanimalpark.bean.Skuscd;
import com.quamevo.shanimalpark.bean.Spuscd;
import com.quamevo.shanimalpark.bean.UserBean;
import com.quamevo.shanimalpark.bean.addCartsBean;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.me.LoginActivity;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MyDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CartFragment extends MyBaseFragment {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.back1)
     FrameLayout mBack;
    @BindView(R.id.ll)
     LinearLayout ll;
    @BindView(R.id.chopcar_ll)
     LinearLayout chopcar_ll;
    @BindView(R.id.lv_store)
     ListView lv_store;
    @BindView(R.id.lv_localstore)
     ListView lv_localstore;
    @BindView(R.id.shopcar_cb)
     CheckBox shopcar_cb;
    @BindView(R.id.tv_amount)
     TextView tv_amount;
    @BindView(R.id.tv_right)
     TextView mTvRight;
    /**
     * Server cart as a tree of shops, spus and skus, replaced by getCartList, deleCartSpu and
     * deleCartSpuList and set to null by clearCart. Most logged-in handlers walk it directly, so a
     * cart must have loaded before they run.
     */
    private CartList list;
    private StoreAdapter adapter;
    /**
     * Raw JSON of the logged-out cart as read from the application's prolist.
     */
    private String localstore;
    /**
     * Created only in the logged-out branch of initLocal, and only when the local cart has
     * entries; updateAmount and shopcar_cb read selection flags from it in that mode.
     */
    private LocalStoreAdapter lsAdapter;
    private AlertDialog.Builder builder;
    /**
     * Rebuilt on every initView call and used by both the clear and the delete-selected
     * confirmations.
     */
    public MyDialog myDialog;

    /**
     * Holder name, phone and id card returned by PersionInformationActivity; the id card is
     * checked in checkcardinfo, and all three are forwarded to ShopcarConUI.
     */
    private String mInformationName;
    private String mInformationPhone;
    private String mInformationId;
    /**
     * One String[5] per ticket unit of a selected real-name sku: two empty slots, the sku name,
     * the sku id and its usetime. It is replaced by the list that comes back from request 1.
     */
    List<String[]> strings ;
    Unbinder unbinder;
    /**
     * Formats totals with two decimals, e.g. 12.5 becomes "12.50"; rightClick compares the shown
     * text with "0.00" to detect an empty selection.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Last item count reported by getCount; it stays -1 until the first response.
     */
    private int sum=-1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_cart, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder =ButterKnife.bind(this,inflate);
        return inflate;
    }

    /**
     * Logged-out cart: one LocalstoreBean per shop, each holding its item list.
     */
    private List<LocalstoreBean> local;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first so that myDialog exists before initData starts loading and wires the
        // store adapter.
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            initView();
            initLocal();
        }
    }

    private void initView(){
        mTitle.setText("我的购物车");



        if (Util.getDataOut(getActivity(),"shopcar")!=null){
            mBack.setVisibility(View.VISIBLE);
        }else {
            mBack.setVisibility(View.VISIBLE);
        }
        // The "shopcar" entry read above is cleared right away, so it affects only one initView
        // call.
        Util.saveDataInto(getActivity(),"shopcar",null);
        myDialog = new MyDialog(getActivity());
    }

    private void initData(){
        adapter = new StoreAdapter(this,getActivity());
        lv_store.setAdapter(adapter);
        initLocal();
    }

    private void initLocal(){
        try {
            // This login test (user bean present and non-empty "logt" token) is repeated in most
            // handlers to choose between the server and the local cart.
            UserBean user  = BaseActivity.application.getUserBean();
            if (user!=null&& !TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt"))){
//        桌面线上
                mTvRight.setText("刪除");
                local  =new ArrayList<>();
                localstore = BaseActivity.application.getProlist();
                if (!TextUtils.isEmpty(localstore)) {
                    //如果本地存放的商品id有多个，就将每个ID添加到集合
                    local = JSONArray.parseArray(localstore, LocalstoreBean.class);
                    // Flattens the local cart into one addCartsBean per item, each tagged with its
                    // shop id and marked selected. For example, shops holding 2 and 1 items
                    // produce a JSON array of 3 entries, sent in a single addCarts call. This
                    // local `sum` shadows the int field of the same name.
                    List<addCartsBean> sum = new ArrayList<>();
                    for (int i = 0; i < local.size(); i++) {
                        for (int j = 0; j < local.get(i).getList().size(); j++) {
                            addCartsBean cart = new addCartsBean();
                            cart.setSid(local.get(i).getShopid());
                            cart.setProid(local.get(i).getList().get(j).getId());
                            cart.setProcount(local.get(i).getList().get(j).getProcount());
                            cart.setType(local.get(i).getList().get(j).getType());
                            cart.setSpikeid(local.get(i).getList().get(j).getSpikeid());
                            cart.setIssel(1);
                            cart.setUsetime(local.get(i).getList().get(j).getUsetime());
                            sum.add(cart);
                        }
                    }
                    addCarts(JSON.toJSONString(sum));
                }
                else {
                    // With nothing local to upload, the server count is fetched directly.
                    getCount();
                }
                // The display is reset before the asynchronous replies arrive; getCartList later
                // sets the real total and the real state of the select-all box.
                ll.setVisibility(View.GONE);
                lv_store.setVisibility(View.VISIBLE);
                lv_localstore.setVisibility(View.GONE);
                tv_amount.setText("0.00");
                shopcar_cb.setChecked(false);
            }
            else {
//        桌面线下
                mTvRight.setText("清空");
                local  =new ArrayList<>();
                localstore = BaseActivity.application.getProlist();
                if (!TextUtils.isEmpty(localstore)) {
                    //如果本地存放的商品id有多个，就将每个ID添加到集合
                    local = JSONArray.parseArray(localstore, LocalstoreBean.class);

                }else {
                    // With no stored list, the badge count is blanked and "refreshcount" is posted
                    // on the default EventBus.
                    BaseActivity.application.setCounts("");
                    EventBus.getDefault().post(0,"refreshcount");
                }
                // Reached when prolist is empty or when it parses to an empty array; the
                // empty-cart panel `ll` is shown instead of the lists.
                if (local.size() == 0) {
                    mTvRight.setVisibility(View.GONE);
                    lv_store.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                    lv_localstore.setVisibility(View.GONE);
                    chopcar_ll.setVisibility(View.GONE);
                    BaseActivity.application.setCounts("");
                    EventBus.getDefault().post(0,"refreshcount");
                }
                else {
                    mTvRight.setVisibility(View.VISIBLE);
                    lv_store.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    lv_localstore.setVisibility(View.VISIBLE);
                    lsAdapter = new LocalStoreAdapter(this,local,getActivity());
                    lv_localstore.setAdapter(lsAdapter);
                    // The badge counts item entries, not quantities. For example, two items with
                    // quantity 3 in one shop plus one item in another shop give "3".
                    int num = 0;
                    for (int i = 0;i<local.size();i++){
                        num+=local.get(i).getList().size();
                    }
                    BaseActivity.application.setCounts(""+num);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控件统一点击事件
     */
    @OnClick({R.id.back1,  R.id.tv_right, R.id.shopcar_cb, R.id.shopcar_clean, R.id.shopcar_bal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back1:
                getActivity().finish();
                break;
            case R.id.shopcar_clean:
                // Removing invalid items needs a login. Request code 2 makes onActivityResult
                // reload the cart once LoginActivity returns RESULT_OK.
                if (BaseActivity.application.getUserBean()==null|| TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt"))) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),2);
                    return;
                }
                DeleteUserTime();
                break;
            case R.id.shopcar_bal://结算

                 if (BaseActivity.application.getUserBean()==null|| TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt"))) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),2);
                    return;
                }

                 // isAllSM is false when the selection mixes real-name and non-real-name skus, so
                 // checkout stops with a toast.
                 if (!isAllSM()){
                     Toast.makeText(getContext(), "实名和非实名票不能同时结算！", Toast.LENGTH_SHORT).show();
                     return;
                 }
                 Intent intent =  new Intent(getActivity(), PersionInformationActivity.class);
                 // Only selected skus under spus whose isCredential is "1" contribute, once per
                 // unit of count. A selected sku with count 3 adds three entries, so three holder
                 // records can be filled in.
                 strings = new ArrayList<>();
                 for (Shops s : list.getShops()){

                     for (Spuscd ss : s.getSpuscd()){
                         if ("1".equals(ss.getIsCredential())){
                          for (Skuscd sk : ss.getSkuscd()){
                              if (sk.getIsselected()){
                              for (int i=0 ;i < sk.getCount();i++) {
                                  strings.add(new String[]{"", "", sk.getName(), sk.getId() + "",sk.getUsetime()});
                              }
                              }
                          }
                         }
                     }
                 }
                 // The cast is required because putExtra takes a Serializable and the field is
                 // declared as a List; the value assigned here is an ArrayList.
                 intent.putExtra("RealNameList", (Serializable) strings);

                // Request 1 comes back in onActivityResult, which validates the id card before bal
                // is called.
                startActivityForResult(intent,1);

                break;
            case R.id.tv_right:
                rightClick();
                break;
            case R.id.shopcar_cb:
                shopcar_cb();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores the holder details and the returned real-name list, then starts the id-card
        // check. A cancelled or failed result leaves checkout where it stopped.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mInformationName = data.getStringExtra("mInformationName");
            mInformationPhone = data.getStringExtra("mInformationPhone");
            mInformationId = data.getStringExtra("mInformationId");
            strings.clear();
            strings = (List<String[]>) data.getSerializableExtra("RealNameList");

            checkcardinfo();

        }
        // Request 2 (login) and request 3 (order confirmation) both reload the mode and the cart
        // when they return RESULT_OK.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            initView();
            initLocal();
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            initView();
            initLocal();
        }
    }

    /**
     * 购物车全选
     */
    public void checkAll(boolean ischeck){
        // Only changes the box state. setChecked does not fire the OnClick binding, so no
        // selection request is sent.
        shopcar_cb.setChecked(ischeck);
    }
    /**
     * 条目点击后实现处理金额事件
     */
    public void updateAmount() {
        // When logged in, the total comes from refetching the whole cart (getCartList, then
        // sunMoney). When logged out, it sums price times procount over the items flagged in
        // lsAdapter's per-shop selection lists. For example, 12.5 x 2 selected plus 3 x 1
        // unselected shows "25.00".
        if (BaseActivity.application.getUserBean()!=null&& !TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt"))){
            getCartList();
        }else {
            double sum = 0.0d;
            for (int i = 0; i < local.size(); i++) {
                for (int j = 0; j < local.get(i).getList().size(); j++) {
                    if(lsAdapter.getPAdapter(i).getSelect().get(j)) {
                        sum+= local.get(i).getList().get(j).getPrice()*local.get(i).getList().get(j).getProcount();
                    }
                }
            }
            tv_amount.setText(df.format(sum));
        }
    }

    //加载数量
    public void add(int id, int count) {
        // Kept as a public entry point for the adapters to reach changeCount.
        changeCount(id, count);
    }


    //跳转确认订单界面，需要将商品id等参数传递

    public void bal() {

        //如果已经登录，并且token值存在的情况下
        if (BaseActivity.application.getUserBean()!=null&& !TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt"))){

            //判断是否超过5张门票
            CartList infoUseTime = new CartList();

            for (Shops s:list.getShops()){
                for (Spuscd ss: s.getSpuscd()){
                    for (Skuscd sk: ss.getSkuscd()){
                        if (sk.getIsselected()){



                            // Protype 0 skus are capped at 5 units and all others at 100, each sku
                            // checked on its own. For example, a ticket with count 6 shows a toast
                            // and stops checkout before any intent is built.
                            if (sk.getProtype()==0&&sk.getCount()>5){
                                Toast.makeText(getActivity(),"门票数量不能大于5张",Toast.LENGTH_SHORT).show();
                                return;
                            }else if (sk.getProtype()!=0&&sk.getCount()>100){
                                Toast.makeText(getActivity(),"商品数量不能大于100",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Reuses the copy already made for this shop id, so several selected
                            // skus from one shop end up under one Shops. The copy takes the
                            // shop-level fields but not its spu list.
                            Shops  shop = getShop(infoUseTime,s);
                            if (shop==null){
                                shop = new Shops();
                                shop.setCount(s.getCount());
                                shop.setIsselected(s.getIsselected());
                                shop.setActivityid(s.getActivityid());

                                shop.setAsd(s.getAsd());
                                shop.setCsd(s.getCsd());
                                shop.setDelmoney(s.getDelmoney());
                                shop.setIscoupon(s.getIscoupon());
                                shop.setPackscd(s.getPackscd());

                                shop.setShopid(s.getShopid());
                                shop.setShopname(s.getShopname());
                                shop.setTotalmoney(s.getTotalmoney());
                                infoUseTime.getShops().add(shop);
                            }
                            // The spu copy likewise is shared per spu id, and its spuid is set to
                            // the same id.
                            Spuscd spu = getSpu(shop.getSpuscd(),ss);
                            if (spu==null){
                                spu = new Spuscd();
                                spu.setCount(ss.getCount());
                                spu.setTotalmoney(ss.getTotalmoney());
                                spu.setAsd(ss.getAsd());
                                spu.setDelmoney(ss.getDelmoney());
                                spu.setId(ss.getId());
                                spu.setSpuid(ss.getId());
                                shop.getSpuscd().add(spu);
                            }
                            // The original sku object is added, not a copy.
                            spu.getSkuscd().add(sk);
                        }
                    }
                }
            }

            // `strings` and the holder fields hold what request 1 returned when bal is reached
            // through checkcardinfo.
            Intent intent = new Intent(getActivity(), ShopcarConUI.class).putExtra("RealNameList", (Serializable) strings)
                            .putExtra("amount", tv_amount.getText().toString())
                            .putExtra("mInformationName", mInformationName)
                            .putExtra("mInformationPhone", mInformationPhone)
                            .putExtra("mInformationId", mInformationId)
                            .putExtra("list",infoUseTime);
            startActivityForResult(intent, 3);

        }else {
            // Started without a request code, so returning from login does not reload the cart
            // here.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Linear search comparing ids with ==; returns the first match, or null so that the caller
     * creates the spu.
     */
    private Spuscd getSpu(List<Spuscd> packscd,Spuscd spu) {
        for (Spuscd s:packscd){
            if (s.getId()==spu.getId()) {
                return s;
            }
        }
        return null;
    }

    /**
     * Linear search by shop id with ==; null tells bal to create a new shop copy.
     */
    private Shops getShop(CartList infoUseTime,Shops shop) {
        for (Shops s:infoUseTime.getShops()){
    if (s.getShopid()==shop.getShopid()){
        return s;
    }
        }
        return null;
    }

    /**
     * Collects the shopcartproid of every sku whose isvalid is 1, joined with commas. The trailing
     * comma is cut before sending, so ids 7 and 9 become "7,9". With no such sku, only a toast is
     * shown and no request is made.
     */
    private void DeleteUserTime() {
        StringBuffer sb = new StringBuffer();
        for (Shops s:list.getShops()){
            for (Spuscd ss: s.getSpuscd()){
                for (Skuscd sk: ss.getSkuscd()){
                    if (sk.getIsvalid()==1){
                        sb.append(sk.getShopcartproid()+",");
                    }
                }
            }
        }

         String s = sb.toString();
         if (!TextUtils.isEmpty(s)){
             RequestParams params = new RequestParams();
             params.addBodyParameter("ch", String.valueOf(1));
             params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
             params.addBodyParameter("ids", s.substring(0,s.length()-1));

             String url = getResources().getString(R.string.service_host_address);
             url = url.concat(getString(R.string.deleteUserTime));
             NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
                 @Override
                 public void onSuccess(BaseBean bean) {
                     try {
                         // Only code "0" counts as success; the cart is then rebuilt from scratch,
                         // which also creates a new StoreAdapter.
                         if (bean.getCode().equals("0")){
                             Toast.makeText(getActivity(),bean.getDesc(),Toast.LENGTH_SHORT).show();
                             initView();
                             initData();
                         }
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }

                 @Override
                 public void onFailure(String error) {
                     Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
                 }
             });
         }else {
             Toast.makeText(getActivity(),"暂无失效商品",Toast.LENGTH_SHORT).show();
         }
    }

    /**
     * Sends the id card returned from request 1. The integer in the reply's data is added to each
     * selected protype 0 sku count and checked against 5. For example, data 3 with a sku count of
     * 3 gives 6, so the toast offers 2 more tickets; data 5 or more shows the over-limit toast
     * instead. Only a code "0" reply with no sku over the limit reaches bal.
     */
    private void checkcardinfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("idcard", mInformationId);
        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.checkcardinfo));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    if (bean.getCode().equals("0")){
                        for (Shops s : list.getShops()){
                            for (Spuscd ss : s.getSpuscd()){
                                for (Skuscd sk : ss.getSkuscd()){
                                    //判断超过5次
                                    if (sk.getIsselected()&&sk.getProtype()==0&&sk.getCount()+ Integer.parseInt(bean.getData().toString()) > 5){
                                        int usertimes = 5 - Integer.parseInt(bean.getData().toString());
                                        if (5 - Integer.parseInt(bean.getData().toString()) > 0) {
                                            Toast.makeText(getActivity(), "您还可购买" + (usertimes) + "张门票",Toast.LENGTH_SHORT).show();
                                        }else {
                                            Toast.makeText(getActivity(), "门票超过购买次数", Toast.LENGTH_SHORT).show();
                                        }
                                        return;
                                    }
                                }
                            }
                        }



                        bal();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets one cart entry's selection on the server, with `b` sent as sel. A success refetches the
     * total through updateAmount; a failure is ignored.
     */
    private void selCart(int id, int b) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("id", String.valueOf(id));
        //选中则大于0，不选择等与0
        params.addBodyParameter("sel", String.valueOf(b));
        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.selCart));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                updateAmount();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Public wrapper so the adapters can reach selCart.
     */
    public void selCarts(int id, int b) {
        selCart(id, b);
    }
    public void shopcar_cb() {
    //当购物车为空的情况下，控件不能点击
        if (ll.getVisibility()==View.VISIBLE){
            Toast.makeText(getActivity(), "购物车为空", Toast.LENGTH_SHORT).show();
            shopcar_cb.setChecked(false);
            return;
        }
        if (BaseActivity.application.getUserBean()!=null&& !TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt"))){

        // By the time the click handler runs, the box has already toggled, so `checked` is the new
        // requested state.
        boolean checked = shopcar_cb.isChecked();

            int ischeck = checked? 1: 0;

            StringBuffer sb =  new StringBuffer();
            StringBuffer ofidsSB = new StringBuffer();

            for (Shops s : list.getShops()){
                // Every shop gets the new flag. Skus are sent only when their state differs from
                // the box and isvalid is not 1, so invalid entries keep their state. For example,
                // checking all while skus 4 and 8 are unselected sends ids "4,8" with sels "1,1".
                s.setIsselected(checked);
                for (Spuscd ss : s.getSpuscd()){
                    for (Skuscd sk : ss.getSkuscd()){
                        //                    判断是点击全选和非全选
                        if (sk.getIsselected() != shopcar_cb.isChecked()&&sk.getIsvalid()!=1){
                            sk.setIsselected(checked);
                            sb.append(sk.getShopcartproid()+",");
                            ofidsSB.append(ischeck+",");
                        }
                    }
                }
            }
            String s = sb.toString();
            String ofids  =  ofidsSB.toString();
            // If no sku changed, both strings are empty and substring(0,-1) throws; the exception
            // is caught and no request is sent.
            try {
                selCartList(s.substring(0,s.length()-1),ofids.substring(0,ofids.length()-1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The list redraws from the locally changed flags without waiting for the server.
            adapter.notifyDataSetChanged();
        }else {
            // Logged out: every shop flag and item flag in lsAdapter is set to the box state, then
            // the total is recomputed locally.
            boolean ischeck = shopcar_cb.isChecked();
            try {
                for (int i = 0 ; i <lsAdapter.getSelect().size() ; i++){
                    lsAdapter.getSelect().set(i,ischeck);
                    for (int j = 0;j<lsAdapter.getPAdapter(i).getSelect().size(); j++) {
                        lsAdapter.getPAdapter(i).getSelect().set(j, ischeck);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateAmount();
            lsAdapter.notifyDataSetChanged();
        }
    }

    //删除选中商品，全选或未登录时清空购物车
    public void rightClick() {
        //判断是否为线上的购物车
        if (BaseActivity.application.getUserBean()!=null&& !TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt"))){
            // A total of "0.00" is taken to mean nothing is selected, so no delete is offered.
            if (tv_amount.getText().toString().equals("0.00")){
                Toast.makeText(getActivity(), "未选中商品", Toast.LENGTH_SHORT).show();
                return;
            }else {

              // With select-all checked, the whole server cart is cleared. Otherwise the selected
              // shopcartproids are joined and deleted through a confirmation dialog.
              if ( shopcar_cb.isChecked()){
                  deleteUtils();
              }else {
                  StringBuffer sb = new StringBuffer();
                  for (Shops s : list.getShops()){
                      for (Spuscd ss : s.getSpuscd()){
                          for (Skuscd sk : ss.getSkuscd()){
                              if (sk.getIsselected()){
                                  sb.append(sk.getShopcartproid()+",");
                              }
                          }
                      }
                  }

                  String s = sb.toString();
                  try {
                      // An empty selection makes substring throw; the exception is caught and no
                      // dialog is shown.
                      deleteUtils(s.substring(0,s.length()-1));
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }
                // The box is cleared as soon as the dialog opens, before the user confirms.
                shopcar_cb.setChecked(false);
            }
        }else {
            // Logged out, the button always clears the whole local cart.
            deleteUtils();
        }
    }

    private void deleteUtils() {
        // In both modes a confirmed clear blanks the application's badge count, and a cancel
        // reloads the views.
        myDialog.showPromptdlg("确认清空吗？", "确定", "取消", new DialogImpl() {
            @Override
            public void determine(String msg) {
                // When not logged in (no user bean or no token), the local list is emptied and
                // the views are rebuilt; otherwise the server cart is cleared.
                if (BaseActivity.application.getUserBean() == null || TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt"))) {
                    BaseActivity.application.setProlist("");
                    initView();
                    initData();
                }else {
                    clearCart();
                }
                BaseActivity.application.setCounts("");
            }

            @Override
            public void cancle(String msg) {
                initView();
                initData();
            }
        });
    }

    private void deleteUtils(final String s) {
        // Cancelling does nothing; confirming sends the comma-joined ids to deleCartSpuList.
        myDialog.showPromptdlg("确认删除吗？","确定","取消",new DialogImpl(){
            @Override
            public void cancle(String msg) {
            }

            @Override
            public void determine(String msg) {
                deleCartSpuList(s);
            }
        });
    }

    private void deleteUtils(final int id) {
        // Plain AlertDialog confirmation for deleting a single entry by id through deleCartSpu.
        builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                deleCartSpu(id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onResume();
            }
        });
        builder.show();
    }
    /**
     * On code "0", shows the empty-cart panel and hands a null list to the adapter. The total is
     * reset to "0.00" whatever the code is, and a failure is ignored.
     */
    private void clearCart() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.clearCart));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode().equals("0")){
                    lv_store.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.GONE);
                    chopcar_ll.setVisibility(View.GONE);
                    list = null;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                }
                tv_amount.setText("0.00");
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
    /**
     * The reply's sum decides the layout: 0 shows the empty panel, while anything else loads the
     * list, shows the bottom bar and sets the badge to the sum. "refreshcount" is posted in both
     * cases so that other views can refresh the badge.
     */
    public void getCount() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.getCount));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                //如果购物车内有商品则初始化购物车列表数据
                if (bean.getSum() == 0) {
                    lv_store.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                    chopcar_ll.setVisibility(View.GONE);
                    BaseActivity.application.setCounts("");
                    mTvRight.setVisibility(View.GONE);
                } else {
                    getCartList();

                    chopcar_ll.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    sum = bean.getSum();
                    BaseActivity.application.setCounts("" + sum);
                }
                EventBus.getDefault().post(0,"refreshcount");
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Parses data into `list` and sets select-all only when every sku with isvalid other than 1 is
     * selected, so invalid entries do not block it. A cart with no skus also leaves the box
     * checked. Parse errors are printed and leave the previous list in place.
     */
    private void getCartList() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        String url = getResources().getString(R.string.service_host_address) ;
        url = url.concat(getString(R.string.getCartList));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                //获取购物车列表数据
                Log.d("msg",bean.getData().toString());
                try {
                    list = JSONObject.parseObject(bean.getData(), CartList.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    boolean cartbool = true;
                    for (Shops s : list.getShops()){
                        for (Spuscd ss : s.getSpuscd()){
                            for (Skuscd sk : ss.getSkuscd()){
                                if (!sk.getIsselected()&&sk.getIsvalid()!=1){
                                    cartbool = false;
                                }
                            }
                        }
                    }
                    if (cartbool){
                        shopcar_cb.setChecked(true);
                    }else {
                        shopcar_cb.setChecked(false);
                    }
                    sunMoney();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                try {
                    Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Adds price times count over selected skus, then subtracts the delmoney of the first asd
     * entry of each spu and of each shop when that entry is selected. For example, 20 x 2
     * selected, 5 x 1 unselected and a spu deduction of 3 give 37; a shop deduction of 2 makes
     * "35.00".
     */
    private void sunMoney(){
        shopcarcounts();
        //总钱数
        double sum = 0.0d;
        for (Shops s:list.getShops()){
            for (Spuscd ss :s.getSpuscd()){
                for (Skuscd sk: ss.getSkuscd()){
                    if (sk.getIsselected()){
                        sum +=sk.getPrice()*sk.getCount();
                    }
                }
                if (ss.getAsd().size()>0&&ss.getAsd().get(0).getIsselect()){
                    sum-=ss.getAsd().get(0).getDelmoney();
                }
            }
            if (s.getAsd().size()>0&&s.getAsd().get(0).getIsselect()){
                sum -= s.getAsd().get(0).getDelmoney();
            }
        }
        tv_amount.setText(""+df.format(sum));
    }

    /**
     * Totals the count of every sku whether it is selected or valid, so the badge shows
     * quantities. A zero total is stored as an empty string, and the loop condition guards against
     * a null list or shop list.
     */
    private void shopcarcounts() {

        //总数量
        int countSum = 0;

        for (int i = 0;list!=null&&list.getShops()!=null &&i<list.getShops().size();i++){
            //单店铺数量
            int countOnceShop = 0;
            for (int j = 0;j<list.getShops().get(i).getSpuscd().size();j++){
                //商品项目数量
                int countOncePro = 0;
                for (int k = 0;k<list.getShops().get(i).getSpuscd().get(j).getSkuscd().size();k++){
                    //单商品数量
                    countOncePro += list.getShops().get(i).getSpuscd().get(j).getSkuscd().get(k).getCount();
                }
                countOnceShop +=countOncePro;
            }
            countSum +=countOnceShop;
        }
        if (countSum==0){
            BaseActivity.application.setCounts("");
        }else {
            BaseActivity.application.setCounts(String.valueOf(countSum));
        }
        EventBus.getDefault().post(0,"refreshcount");
    }

    /**
     * 操作商品数量
     */
    public void changeCount(int id, int count) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        params.addBodyParameter("id", String.valueOf(id));
        params.addBodyParameter("count", String.valueOf(count));

        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.changeCount));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                sunMoney();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
    /**
     * The reply's data carries the updated cart, which replaces `list` before the total is
     * recomputed.
     */
    private void deleCartSpu(int id) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        params.addBodyParameter("id", String.valueOf(id));
        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.deleCartSpu));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                list = JSONObject.parseObject(bean.getData(), CartList.class);
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                sunMoney();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Same as deleCartSpu, but for a comma-joined id list; the returned cart replaces `list`.
     */
    private void deleCartSpuList(String s) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        params.addBodyParameter("ids", s);
        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.deleCartSpuList));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                list = JSONObject.parseObject(bean.getData(), CartList.class);
                adapter.setList(list);

                adapter.notifyDataSetChanged();
                sunMoney();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    //cartstr此参数携带为json数
    public void addCarts(String cartstr) {
        // The local list is cleared only on code "0", so items that failed to upload stay saved
        // for the next attempt. getCount runs on success and on failure alike, so the server cart
        // is always shown afterward.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        //cartstr此参数携带为json数据
        params.addBodyParameter("cartstr", cartstr);

        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.addCarts));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                if ("0".equals(bean.getCode())){
                    BaseActivity.application.setProlist("");
                }
                getCount();
            }

            @Override
            public void onFailure(String error) {
                getCount();
            }
        });
    }
    /**
     * 判断是否实名制与非实名制共存
     */
    private boolean isAllSM(){
        // Returns false only when the selected skus include both a spu whose isCredential is "1"
        // and a spu whose isCredential is anything else. A selection of one real-name ticket and
        // one regular item gives false; an empty selection gives true.
        boolean bool1 = false;
        boolean bool0 = false;
        for (Shops s :list.getShops()){
            for (Spuscd ss :s.getSpuscd()){
                for (Skuscd sk:ss.getSkuscd()){
                    if (sk.getIsselected()){
                        if ("1".equals(ss.getIsCredential())){
                            bool1 = true;
                        }else {
                            bool0 = true;
                        }
                    }
                }
            }
        }
        return bool1==false||bool0==false;
    }

    /**
     * `ids` and `selects` are parallel comma lists, with 1 for selected and 0 for not selected. A
     * success refetches the total; a failure shows the error.
     */
    public void selCartList(String ids,String selects){
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        //商品id
        params.addBodyParameter("ids", ids);
        //是否选中1选中0取消选中
        params.addBodyParameter("sels", selects);
        String url = getResources().getString(R.string.service_host_address);
        url = url.concat(getString(R.string.selCartList));
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                updateAmount();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 得到Fragment的名称
     */
    @Override
    public String getFragmentName() {
        return "购物车Fragment";
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the view is torn down. Async callbacks that
        // arrive later still touch the bound fields.
        unbinder.unbind();
    }

}
