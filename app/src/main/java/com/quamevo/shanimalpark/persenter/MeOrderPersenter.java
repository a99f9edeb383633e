/*
 * Fetches one page of the user's orders filtered by a status string. It passes the parsed
 * GsonOrder list to showOrderList, or error text to showFail. setDate should be called first,
 * since page and size stay 0 until it is. The request carries them with the stored "logt" token.
 * The reply's data field is parsed as a JSON array with fastjson.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.GsonOrder;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MeAllOrderView;

import java.util.List;

/**
 * 功  能:        我的订单,全部订单界面的数据
 */
public class MeOrderPersenter extends BasePresenter<MeAllOrderView >{

    private android.content.Context context;
    private MeAllOrderView meAllOrderView;

    private int page; // 页数
    private int size; // 每页条数

    /**
     * Last parsed page; each success replaces it rather than appending to it.
     */
    private List<GsonOrder> lists ;

    public MeOrderPersenter(MeAllOrderView meAllOrderView, android.content.Context context) {
        this.context = context;
        this.meAllOrderView = meAllOrderView;
    }

    /**
     * Only stores the values and sends nothing. Example: setDate(2, 10) makes the next getListData
     * send page "2" and size "10".
     */
    public void setDate(int page, int size) {
        
        this.page = page;
        this.size = size;

    }

    public void getListData(String status) {
        

        String tokens = Util.getDataOut(context, "logt");

        RequestParams params = new RequestParams();
        params.addBodyParameter("status", status);
        params.addBodyParameter("token", tokens);
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("page", page+"");
        params.addBodyParameter("size", size+"");


        // The path comes from the getorder string resource, appended to the host.
        String url = context.getResources().getString(R.string.service_host_address)+context.getString(R.string.getorder);
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {

                try {

                    // A null data field already throws here, inside the try, and so goes to
                    // showFail.
                    Log.d("TGP", bean.getData().toString());

                    // If parsing fails, the failure is reported through showFail and
                    // showOrderList is not called.
                    lists = JSONArray.parseArray(bean.getData(), GsonOrder.class);

                }catch (Exception e){

                    e.printStackTrace();
                    meAllOrderView.showFail(e.toString());
                    return;
                }

                // Reached only when logging and parsing both finished without an exception.
                meAllOrderView.showOrderList(lists);
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.d("yy", errorMsg);

                // The raw error text is passed to the view unchanged.
                meAllOrderView.showFail(errorMsg);
            }
        });

    }


}
