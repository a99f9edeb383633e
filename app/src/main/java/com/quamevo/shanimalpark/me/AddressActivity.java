/*
 * Lets the user pick a province, city and district from three linked wheels and returns the choice
 * to the caller. On creation the views are found and a POST request loads the whole place tree.
 * The first province, its first city and that city's first district then fill the wheels and the
 * default fields that end in 1. Scrolling the province or city wheel rebuilds the wheels below it
 * through onChanged, and each scroll records the picked name and code and clears every lower
 * level. Confirm sends the picked values, falling back to the defaults, with result code 7; cancel
 * and back send six empty strings with the same code.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CityBeans;
import com.quamevo.shanimalpark.bean.CityBeans.DataBean;
import com.quamevo.shanimalpark.bean.CityBeans.DataBean.CitysBean;
import com.quamevo.shanimalpark.bean.CityBeans.DataBean.CitysBean.AreasBean;
import com.quamevo.shanimalpark.utils.widget.ArrayWheelAdapter;
import com.quamevo.shanimalpark.utils.widget.OnWheelChangedListener;
import com.quamevo.shanimalpark.utils.widget.WheelView;

import java.util.List;

/**
 * @Description: 省市联动Activity
 */
public class AddressActivity extends MyBaseActivity implements View.OnClickListener, OnWheelChangedListener {

    /**
     * Three linked wheels; each adapter's list holds the bean objects for its level, which
     * onChanged reads back by current index.
     */
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewArea;
    private TextView mBtnConfirm, mBtnCannl;

    /**
     * 省
     */
    private String pname = "";
    /**
     * Name and code the user actually scrolled to; an empty string means the wheel has not moved
     * since its level was last reset.
     */
    private String pcode = "";
    /**
     * 市
     */
    private String cname = "";
    private String ccode = "";
    /**
     * 区
     */
    private String aname = "";
    private String acode = "";

    /**省 没有点击显示默认数据*/
    private String pname1 = "";
    /**
     * Defaults taken from the first item of each level, used by showSelectedResult whenever the
     * matching picked value is empty.
     */
    private String pcode1 = "";
    /**市 没有点击显示默认数据*/
    private String cname1 = "";
    private String ccode1 = "";
    /**区 没有点击显示默认数据*/
    private String aname1 = "";
    private String acode1 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_changeaddress_pop_layout);
        // Views must be found before setUpData, which sets visible items on the wheels and starts
        // the request; listeners are added last.
        setUpViews();
        setUpData();
        setUpListener();
    }

    // Layout widgets
    private void setUpViews() {
        mViewProvince = (WheelView) findViewById(R.id.wv_address_province);
        mViewCity = (WheelView) findViewById(R.id.wv_address_city);
        mViewArea = (WheelView) findViewById(R.id.wv_address_area);
        mBtnConfirm = (TextView) findViewById(R.id.btn_myinfo_sure);
        mBtnCannl = (TextView) findViewById(R.id.btn_myinfo_cancel);
    }

    private void setUpListener() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewArea.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
        mBtnCannl.setOnClickListener(this);
    }

    private void setUpData() {
        //展示的数目
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewArea.setVisibleItems(7);

        // The wheels get adapters only in the response callback, and onChanged reads those
        // adapters' lists by index.
        get_cityProvice();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // 当省份滚动时会更新市列表
        if (wheel == mViewProvince) {

            //先初始化值
            pname = "";
            // Every level at and below the province is reset, so city and district picks from the
            // previous province are not returned.
            pcode = "";
            pname1 = "";
            pcode1 = "";
            cname = "";
            ccode = "";
            cname1 = "";
            ccode1 = "";
            aname = "";
            acode = "";
            aname1 = "";
            acode1 = "";

            //省
            int pCurrent = mViewProvince.getCurrentItem();
            //得到当前省位置的对象
            DataBean bean = (DataBean) ((ArrayWheelAdapter) mViewProvince.getViewAdapter()).getList().get(pCurrent);
            //得到当前省的编码和名称
            pcode = bean.getPcode();
            pname = bean.getPname();
            //得到当前位置省下的市集合
            List<CitysBean> citys = bean.getCitys();
            // With at least one city, the city wheel gets this province's cities and the district
            // wheel gets the first city's districts.
            if (citys.size() > 0) {
                //得到当前位置市下的区集合
                List<AreasBean> areas = citys.get(0).getAreas();
                //城市适配器
                mViewCity.setViewAdapter(new ArrayWheelAdapter<CitysBean>(this, citys));
                //区适配器
                mViewArea.setViewAdapter(new ArrayWheelAdapter<AreasBean>(this, areas));

                // Defaults for the first city and district are recorded only when the province
                // index is above 0; for the first province they stay empty strings here.
                if (mViewProvince.getCurrentItem() > 0) {
                    try {
                        cname1 = citys.get(0).getCname();
                        ccode1 = citys.get(0).getCcode();
                        // A city with no districts leaves both district defaults empty.
                        if (areas.size() > 0) {
                            aname1 = areas.get(0).getAname();
                            acode1 = areas.get(0).getAcode();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // A province without cities gets adapters built on null lists and a placeholder
                // name for city and district, with empty codes.
                mViewCity.setViewAdapter(new ArrayWheelAdapter<CitysBean>(this, null));
                mViewArea.setViewAdapter(new ArrayWheelAdapter<AreasBean>(this, null));
                cname1 = "暂无";
                aname1 = "暂无";
            }


        } else if (wheel == mViewCity) {
            //先初始化
            cname = "";
            // Only city and district values are reset, and the picked province is kept.
            ccode = "";
            cname1 = "";
            ccode1 = "";
            aname = "";
            acode = "";
            aname1 = "";
            acode1 = "";
            //当前市
            int cCurrent = mViewCity.getCurrentItem();
            //得到当前市位置的对象
            CitysBean bean = (CitysBean) ((ArrayWheelAdapter) mViewCity.getViewAdapter()).getList().get(cCurrent);
            //得到市的编码和名称
            ccode = bean.getCcode();
            cname = bean.getCname();
            //得到当前位置市下的区集合
            List<AreasBean> areas = bean.getAreas();
            //区适配器
            mViewArea.setViewAdapter(new ArrayWheelAdapter<AreasBean>(this, areas));
            // The district defaults become the first district of the newly picked city, or stay
            // empty if it has none.
            if (areas.size() > 0) {
                aname1 = areas.get(0).getAname();
                acode1 = areas.get(0).getAcode();
            }

        } else if (wheel == mViewArea) {
            //先初始化
            aname = "";
            // Only the district values are reset; picking a district changes no other wheel.
            acode = "";
            aname1 = "";
            acode1 = "";
            //区
            int aCurrent = mViewArea.getCurrentItem();
            //得到当前区位置对象
            AreasBean bean = (AreasBean) ((ArrayWheelAdapter) mViewArea.getViewAdapter()).getList().get(aCurrent);
            //得到当前区的编码和名称
            acode = bean.getAcode();
            aname = bean.getAname();

        }

    }


    // 获取服务器数据，更新UI
    private void get_cityProvice() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");

        String url = getResources().getString(R.string.service_host_address)
                .concat(getResources().getString(R.string.getplaces));
        // On failure the user is told, the wheels stay empty and every returned value is an
        // empty string.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Toast.makeText(AddressActivity.this, "获取地址数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                //获取服务器返回的数据
                String s = arg0.result.toString();
                //把数据绑定到Bean中
                Gson gson = new Gson();
                // The whole response body is parsed into CityBeans in one step; its data list is
                // the province list, and each province bean carries nested cities and districts.
                CityBeans cityBean = gson.fromJson(s, CityBeans.class);
                //得到所有的省集合
                List<DataBean> cityList = cityBean.getData();

                //得到省的集合，并绑定到适配器
                mViewProvince.setViewAdapter(new ArrayWheelAdapter<DataBean>(AddressActivity.this, cityList));
                // Each wheel is set to index 0 right after its adapter, and the defaults come from
                // item 0 of each list only when getCurrentItem then reports 0.
                mViewProvince.setCurrentItem(0);
                // An empty province list leaves the city and district wheels without adapters and
                // all defaults empty.
                if (cityList.size() > 0) {

                    //获取当前位置的内容
                    if (mViewProvince.getCurrentItem() == 0){
                        //制作一个没有点击时的默认的信息
                        pname1 = cityList.get(0).getPname();
                        pcode1 = cityList.get(0).getPcode();
                    }

                    //城市集合
                    List<CitysBean> citysList = cityList.get(0).getCitys();
                    //得到当前位置省下的市集合，并绑定到适配器
                    mViewCity.setViewAdapter(new ArrayWheelAdapter<CitysBean>(AddressActivity.this, citysList));
                    mViewCity.setCurrentItem(0);

                    // At start only the first province's first city and its districts are loaded;
                    // the other provinces' lists are used when onChanged runs.
                    if (citysList.size() > 0) {
                        //获取当前位置的内容
                        if(mViewCity.getCurrentItem() == 0){
                            //市的默认信息
                            ccode1 = citysList.get(0).getCcode();
                            cname1 = citysList.get(0).getCname();
                        }

                        //得到当前位置省下的第一个市下的区集合
                        List<AreasBean> areasList = citysList.get(0).getAreas();
                        //把区集合绑定到适配器
                        mViewArea.setViewAdapter(new ArrayWheelAdapter<AreasBean>(AddressActivity.this, areasList));
                        mViewArea.setCurrentItem(0);

                        if(areasList.size() > 0){
                            if(mViewArea.getCurrentItem() == 0){
                                //区的默认信息
                                aname1 = areasList.get(0).getAname();
                                acode1 = areasList.get(0).getAcode();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel returns the six keys with empty values under the same result code 7 that
            // confirm uses.
            case R.id.btn_myinfo_cancel:
                // The launching intent is reused as the result data.
                Intent intent = getIntent();
                intent.putExtra("pname", "");
                intent.putExtra("cname", "");
                intent.putExtra("aname", "");
                intent.putExtra("pcode", "");
                intent.putExtra("ccode", "");
                intent.putExtra("acode", "");
                setResult(7, intent);
                finish();
                break;
            case R.id.btn_myinfo_sure:
                showSelectedResult();
                break;

            default:
                break;
        }
    }

    /**
     * For each of the six keys the picked value is sent when it is non-empty, otherwise the
     * default is sent. Example: after scrolling only the city wheel, pname is still empty, so the
     * first province's default name is sent, while cname holds the picked city.
     */
    private void showSelectedResult() {
        Intent intent = getIntent();
        // The null test comes after equals, which already returns false for null, so a null value
        // also falls through to the default.
        if(!"".equals(pname) && pname != null){
            intent.putExtra("pname", pname);
        }else{
            intent.putExtra("pname", pname1);
        }
        if(!"".equals(cname) && cname != null){
            intent.putExtra("cname", cname);
        }else{
            intent.putExtra("cname", cname1);
        }
        if(!"".equals(aname) && aname != null){
            intent.putExtra("aname", aname);
        }else{
            intent.putExtra("aname", aname1);
        }

        if(!"".equals(pcode) && pcode != null){
            intent.putExtra("pcode", pcode);
        }else{
            intent.putExtra("pcode", pcode1);
        }
        if(!"".equals(ccode) && ccode != null){
            intent.putExtra("ccode", ccode);
        }else{
            intent.putExtra("ccode", ccode1);
        }
        if(!"".equals(acode) && acode != null){
            intent.putExtra("acode", acode);
        }else{
            intent.putExtra("acode", acode1);
        }

        setResult(7, intent);
        finish();
    }

    /**监听返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is consumed; it returns the same empty result as
        // cancel, while auto-repeated events and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = getIntent();
            intent.putExtra("pname", "");
            intent.putExtra("cname", "");
            intent.putExtra("aname", "");
            intent.putExtra("pcode", "");
            intent.putExtra("ccode", "");
            intent.putExtra("acode", "");
            setResult(7, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public String getActivityName() {
        return "地址三级联动Activity";
    }
}
