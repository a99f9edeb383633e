/*
 * The "me" page of the app shows the user header, four order-count badges and a grid of entries
 * that open other screens. Each resume first resets the header to a guest look when no login is
 * stored, then sends three POST requests through the shared MyApplication.hp client for user info,
 * order counts and coupon status. Their callbacks fill the header and badges and cache profile and
 * coupon values through Util.saveDataInto. Views are bound by ButterKnife in onCreateView and
 * released in onDestroyView, so the bound fields are usable only between those two calls. Taps go
 * through one handler that checks the same login test before opening most screens.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseFragment;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CouponStatusBean;
import com.quamevo.shanimalpark.bean.GsonCount;
import com.quamevo.shanimalpark.bean.SelectInfoBean;
import com.quamevo.shanimalpark.cart.AgreementWeb;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

/**
 * “我的” 界面
 */

public class MeFragment extends MyBaseFragment
{

    /**
     * The avatar view is also a click target, routed to the profile screen when logged in.
     */
    @BindView(R.id.id_my_user_icon)
    CircleImageView mIdMyUserIcon;
    @BindView(R.id.id_my_user_name)
    TextView mIdMyUserName;
    @BindView(R.id.my_pay_num)
    TextView mMyPayNum;
    @BindView(R.id.my_notused_num)
    TextView mMyNotusedNum;
    @BindView(R.id.my_used_num)
    TextView mMyUsedNum;
    @BindView(R.id.my_aftersale_num)
    TextView mMyAftersaleNum;
    /**
     * Bound to the my_login_tv id. It is shown in guest state and hidden once get_user gets code
     * 0, and a tap on it opens LoginActivity.
     */
    @BindView(R.id.my_login_tv)
    LinearLayout mMyLogin;

    /**
     * Holds the binding made in onCreateView. onDestroyView calls unbind on it, so it must be set
     * before the view is destroyed.
     */
    Unbinder unbinder;

    /**
     * Inflates the page and binds the annotated fields to views in it. The fields stay unset until
     * this runs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The false flag leaves the view unattached, because the fragment system adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_me, container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    /**
     * initView runs before initData. The guest reset is applied first, and a successful get_user
     * or getCount callback can then overwrite it.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, not only on creation, so the page refreshes after returning from
        // login, settings or profile screens.
        initView();
        initData();
    }

    /**
     * The login test reads the application user bean and the stored "logt" value. Any exception is
     * printed and leaves the header as it was.
     */
    private void initView()
    {
        try
        {
            // A logged-in user needs both a user bean and a non-null stored "logt" token. Here a
            // non-null token is enough, while the click handlers also require it to be non-empty.
            if(BaseActivity.application.getUserBean()!=null&& Util.getDataOut(getActivity(),"logt")!=null)
            {
            }else{
                //设置默认头像
                mIdMyUserIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.head_default));
                // Guest state: blank name, login entry visible, all four order badges hidden.
                mIdMyUserName.setText("");
                // The login entry is shown and all counts are hidden. This also covers a logout
                // made on another screen, because this runs again on the next resume.
                mMyLogin.setVisibility(View.VISIBLE);
                mMyPayNum.setVisibility(View.GONE);
                mMyUsedNum.setVisibility(View.GONE);
                mMyNotusedNum.setVisibility(View.GONE);
                mMyAftersaleNum.setVisibility(View.GONE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The three requests are sent together, and their callbacks may arrive in any order. get_user
     * and getCount are sent even when logged out, with whatever "logt" holds, possibly null.
     */
    private void initData()
    {
        // None of the three calls waits for another. Each callback changes only its own views or
        // cached keys.
        get_user();
        getCount();
        getCouponStatus();
    }

    /**
     * 获取优惠券状态并缓存
     */
    private void getCouponStatus()
    {
        // The endpoint path comes from a string resource here. The other two requests use literal
        // paths.
        String url = getActivity().getResources().getString(R.string.service_host_address).concat(getString(R.string.getCouponStatus));
        // Sends "ch" = "1" like the other two requests, but no token. The request is therefore the
        // same whether or not a user is logged in.
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch","1");
        // The callback runs later, after this method has returned. Its effects are limited to the
        // two cached keys below.
        MyApplication.hp.send(HttpRequest.HttpMethod.POST,url,params, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                try
                {
                    String result = responseInfo.result;
                    Gson gson = new Gson();
                    // A parse failure or a null field makes the next lines throw. The outer catch
                    // only prints the error, so the previously cached values stay in place.
                    CouponStatusBean statusBean = gson.fromJson(result,CouponStatusBean.class);
                    // Only code "0", compared as a string, caches anything. get_user and getCount
                    // compare their codes as the int 0.
                    if(statusBean.getCode().equals("0")){
                        CouponStatusBean.DataBean dataBean = statusBean.getData();
                        // With no data block, nothing is written and the earlier cached values
                        // remain.
                        if(dataBean!=null){
                            // Both values are written through String.valueOf, so they are cached
                            // as text. A failed write is logged and does not end the callback.
                            try{
                                Util.saveDataInto(getContext(),"PROVIDERTIME",String.valueOf(dataBean.getProviderTime()));
                                Util.saveDataInto(getContext(),"coupon_status",String.valueOf(dataBean.getStatus()));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s)
            {
                // A network failure is only logged with the error message. The cached coupon
                // values are left untouched.
                Log.d("7770",s);
            }
        });
    }

    /**
     * Register, login, about, help and privacy open without a login check. Every other target
     * requires the same login test and otherwise shows a toast and opens LoginActivity.
     */
    @OnClick({R.id. id_my_user_icon,
            R.id.my_pay,
            R.id.my_notused,
            R.id.my_used,
            R.id.my_aftersale,
            R.id.my_love,
            R.id.my_regist,
            R.id.my_login_tv,
            R.id.my_coupon,
            R.id.my_server,
            R.id.my_about,
            R.id.my_help,
            R.id.my_privacy,
            R.id.my_message,
            R.id.my_buy,
            R.id.my_setting,})
    public void onViewClicked(View view)
    {
        // Each case below either opens a screen directly or first checks the login test. Every id
        // listed in the annotation has its own case.
        switch (view.getId())
        {
            case R.id.my_regist: //注册
                startActivity(new Intent(getActivity(), RegistActivity.class));
                break;
            case R.id.my_login_tv: //登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.my_coupon: //优惠券
                try
                {
                    // TextUtils.isEmpty treats both null and "" as empty. For example, a stored
                    // "logt" of "" counts as logged out here, so the tap shows the toast and opens
                    // LoginActivity.
                    if(BaseActivity.application.getUserBean()!=null && !TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        startActivity(new Intent(getActivity(), MyCouponActivity.class));
                    }else
                    {
                        // The toast and the login screen always come together. After logging in,
                        // the user returns and must tap the entry again.
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    // An exception in the login test is printed, and then neither the target nor
                    // the login screen opens.
                    e.printStackTrace();
                }
                break;
            case R.id.my_love: //我的收藏
                try
                {
                    if(BaseActivity.application.getUserBean()!=null&&!TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                        startActivity(intent);
                        // The analytics event is recorded only on the logged-in path, after the
                        // screen has been started. Each order or favourites entry sends its own
                        // event id string.
                        MobclickAgent.onEvent(getActivity(), "44");
                    }else
                    {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();;
                }

                break;
            case R.id.my_buy: //全部订单
                try
                {
                    if(BaseActivity.application.getUserBean()!=null&&!TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        // All order screens share OrderListActrivity. "index" selects the tab as a
                        // string: "0" all, "1" unused, "2" used, "3" after-sale.
                        Intent intent = new Intent(getActivity(), OrderListActrivity.class);
                        intent.putExtra("index","0");
                        startActivity(intent);
                    }else
                    {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();;
                }

                break;
            case R.id.my_pay: //待支付
                try
                {
                    if(BaseActivity.application.getUserBean()!=null&&!TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        // Unlike the tab-only entries, this intent also carries "status".
                        // OrderListActrivity therefore gets two extras here.
                        Intent intent = new Intent(getActivity(), OrderListActrivity.class);
                        // Pending payment reuses tab "0" and differs from "all orders" only by the
                        // extra "status" = "0".
                        intent.putExtra("index","0");
                        intent.putExtra("status","0");
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "40");
                    }else
                    {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.my_notused: //待使用
                try
                {
                    if(BaseActivity.application.getUserBean()!=null&&!TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        // "index" = "1" selects the unused tab. The badge for this entry comes
                        // from getDsy in getCount.
                        Intent intent = new Intent(getActivity(), OrderListActrivity.class);
                        intent.putExtra("index","1");
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "41");
                    }else
                    {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.my_used:  //已使用
                try
                {
                    if(BaseActivity.application.getUserBean()!=null&&!TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        // "index" = "2" selects the used tab, whose badge comes from getYsy.
                        Intent intent = new Intent(getActivity(), OrderListActrivity.class);
                        intent.putExtra("index","2");
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "42");
                    }else
                    {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();;
                }
                break;
            case R.id.my_aftersale:  //售后退款
                try
                {
                    if(BaseActivity.application.getUserBean()!=null&&!TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        // "index" = "3" selects the after-sale tab, whose badge comes from getSh.
                        Intent intent = new Intent(getActivity(), OrderListActrivity.class);
                        intent.putExtra("index","3");
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "43");
                    }else
                    {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();;
                }
                break;
            case R.id.my_server:   //客户服务
                try
                {
                    if(BaseActivity.application.getUserBean()!=null&&!TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        startActivity(new Intent(getActivity(),MeServiceBackActivity.class));
                    }else
                    {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();;
                }
                break;
            case R.id.my_about: //关于我们
                // About-us opens with no login check and no analytics event.
                Intent intent1 = new Intent(getActivity(), AboutUs.class);
                startActivity(intent1);
                break;
            case R.id.my_help: //使用帮助
                Intent help = new Intent(getActivity(), AgreementWeb.class);
                help.putExtra("title", "使用帮助");
                // AgreementWeb takes a display title and a "type" string. The privacy entry below
                // uses the same activity with a different type.
                help.putExtra("type", "201");
                startActivity(help);
                //友盟统计
                MobclickAgent.onEvent(getActivity(), "18");
                break;
            case R.id.my_privacy:
                // The privacy entry sends "type" "214" to the same web screen as help. Unlike
                // help, it records no analytics event.
                Intent  intent0 = new Intent(getActivity(),AgreementWeb.class);
                intent0.putExtra("title","用户隐私协议");
                intent0.putExtra("type","214");
                startActivity(intent0);
                break;
            case R.id.my_message: //消息
                try
                {
                    if(BaseActivity.application.getUserBean()!=null&&!TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        startActivity(new Intent(getActivity(),MeMessageActivity.class));
                    }else
                    {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.my_setting: //设置
                try
                {
                    if(BaseActivity.application.getUserBean()!=null&&!TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        // Started for a result with request code 1, so the settings result comes
                        // back to this fragment.
                        startActivityForResult(new Intent(getActivity(),MeSettingsActivity.class),1);
                    }else
                    {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            // The avatar tap opens the profile screen. That screen's edits reach this page through
            // the next resume, when get_user runs again.
            case R.id.id_my_user_icon:
                try
                {
                    if(BaseActivity.application.getUserBean()!=null&&!TextUtils.isEmpty(Util.getDataOut(getActivity(),"logt")))
                    {
                        startActivity(new Intent(getActivity(), MyInformationActivity.class));
                    }else
                    {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();;
                }
                break;
            // Only the listed ids are routed here, so this branch does nothing for them.
            default:
                break;
        }
    }

    //获取个人信息
    public void get_user()
    {
        // Uses the same "logt" token that the login checks read. The request is sent even when
        // that token is null.
        RequestParams RequestParams=new RequestParams();
        // The same "logt" value the click handlers test is sent as "token". If it is null or
        // stale, the reply carries a non-zero code and the guest header stays.
        RequestParams.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        RequestParams.addBodyParameter("ch","1");
        String url = getActivity().getResources().getString(R.string.service_host_address)
                .concat("/api/app/userinfo/selectInfo");
        // A failure is ignored entirely. The header keeps whatever initView or an earlier success
        // left.
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, RequestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                try
                {
                    // toString throws if the result is null. That exception lands in the catch at
                    // the end and changes nothing on screen.
                    String obj = response.result.toString();
                    Gson gson = new Gson();
                    // When the code is 0, the header shows the real name, or the mobile number if
                    // the real name is null or empty. The avatar is loaded with NO_STORE and
                    // NO_CACHE, which skips Picasso's memory cache, so each refresh fetches the
                    // image again. Seven keys are then cached. Sex is turned into text by adding
                    // "", so 1 becomes "1". The address joins province, city and area with "-", so
                    // "A", "B" and "C" give "A-B-C", and a null part appears as "null".
                    SelectInfoBean info = gson.fromJson(obj, SelectInfoBean.class);
                    // Code 0 switches the header to logged-in state. Any other code leaves the
                    // guest state from initView in place.
                    if(info.getCode() == 0)
                    {
                        //设置登录状态信息显示
                        mMyLogin.setVisibility(View.GONE);

                        //设置用户名信息显示
                        if(TextUtils.isEmpty(info.getData().getRealName())){
                            mIdMyUserName.setText(info.getData().getMobile());
                        }else{
                            mIdMyUserName.setText(info.getData().getRealName());
                        }

                        // Picasso is kept in its own try so a failure to load the avatar does not
                        // skip the caching below.
                        try{
                            //设置用户头像信息显示
                            Picasso.with(getActivity()).load(info.getData().getImgUrl()).config(Bitmap.Config.ARGB_8888).
                                    memoryPolicy(MemoryPolicy.NO_STORE,MemoryPolicy.NO_CACHE).into(mIdMyUserIcon);
                        }catch (Exception e){
                            // A failed avatar load is only printed, and the cache writes that
                            // follow still run.
                            e.printStackTrace();
                        }

                        //缓存姓名
                        Util.saveDataInto(getActivity(),"realname",info.getData().getRealName());
                        //缓存生日
                        Util.saveDataInto(getActivity(),"birthday",info.getData().getBirthdayer());
                        //缓存头像
                        Util.saveDataInto(getActivity(),"imgurl",info.getData().getImgUrl());
                        //缓存电话号码
                        Util.saveDataInto(getActivity(),"mobile",info.getData().getMobile());
                        //缓存身份证号码
                        Util.saveDataInto(getActivity(),"idcard",info.getData().getIdcard());
                        //缓存性别
                        Util.saveDataInto(getActivity(),"sex",info.getData().getSex()+"");
                        //缓存地址
                        Util.saveDataInto(getActivity(),"address",info.getData().getProvincename() + "-"+info.getData().getCityname() + "-"+info.getData().getAreaname());
                    }
                }catch (Exception e)
                {
                    // An exception, for example from a null data block, stops the remaining steps.
                    // Cache writes made before the failing line stay stored, and later ones are
                    // skipped.
                    e.printStackTrace();;
                }

            }

        });
    }

    //获取数量
    public void getCount(){
        // Unlike getCouponStatus, the path is a literal appended to the host string resource.
        String url = getActivity().getResources().getString(R.string.service_host_address)
                .concat("/api/app/order/getorderCount");
        RequestParams params = new RequestParams();
        // The count request sends the same token as get_user, so a logged-out user also triggers
        // this call.
        params.addBodyParameter("token", Util.getDataOut(getActivity(),"logt"));
        params.addBodyParameter("ch","1");
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try
                {
                    String obj = responseInfo.result;
                    Gson gson=new Gson();
                    // A parse failure or a null data block throws into the catch below, leaving
                    // every badge as it was.
                    GsonCount count=gson.fromJson(obj,GsonCount.class);
                    // Each badge is shown only for a count above zero. Zero or a negative count
                    // hides it, which also clears a badge left from an earlier refresh.
                    if(count.getCode()==0){
                        // getDfk feeds the pay badge. A value of 0 hides it, and 5 shows "5".
                        if(count.getData().getDfk()>0){
                            mMyPayNum.setVisibility(View.VISIBLE);
                            // Concatenating with "" turns the count into text for setText, for
                            // example 3 becomes "3".
                            mMyPayNum.setText(""+count.getData().getDfk());
                        }else{
                            mMyPayNum.setVisibility(View.GONE);
                        }

                        // getDsy feeds the unused badge, with the same above-zero rule.
                        if(count.getData().getDsy()>0){
                            mMyNotusedNum.setVisibility(View.VISIBLE);
                            mMyNotusedNum.setText(""+count.getData().getDsy());
                        }else{
                            mMyNotusedNum.setVisibility(View.GONE);
                        }

                        // getYsy feeds the used badge.
                        if(count.getData().getYsy()>0){
                            mMyUsedNum.setVisibility(View.VISIBLE);
                            mMyUsedNum.setText(""+count.getData().getYsy());
                        }else{
                            mMyUsedNum.setVisibility(View.GONE);
                        }

                        // getSh feeds the after-sale badge.
                        if(count.getData().getSh()>0){
                            mMyAftersaleNum.setVisibility(View.VISIBLE);
                            mMyAftersaleNum.setText(""+count.getData().getSh());
                        }else{
                            mMyAftersaleNum.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e)
                {
                    // A non-zero code or an exception leaves the badges unchanged. A logged-in
                    // user then keeps the counts from the last successful reply, because initView
                    // hides them only in guest state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failure is only logged, and the badges keep their current state.
                Log.d("7770",s);
            }
        });
    }


    /**
     * After this runs the bound fields must not be used.
     */
    @Override
    public void onDestroyView()
    {
        // The superclass call runs before unbinding, and unbinding clears the bound references.
        super.onDestroyView();
        // Pairs with ButterKnife.bind in onCreateView. Binding happens on every view creation, so
        // unbinding happens on every view destruction.
        unbinder.unbind();
    }

    /**
     * Supplies the fixed label this page reports through the overridden getFragmentName.
     */
    @Override
    public String getFragmentName() {
        return "我的界面Fragment";
    }
}
