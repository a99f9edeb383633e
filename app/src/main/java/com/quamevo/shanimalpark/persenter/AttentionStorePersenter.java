/*
 * Requests one page of the logged-in user's collected stores and passes the parsed list to the
 * view, or logs the failure and shows it through setToask.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CollectStoreBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.AttentionStoreView;

import java.util.List;

public class AttentionStorePersenter extends BasePresenter<AttentionStoreView> {
    private Context context;
    private AttentionStoreView storeView;

    public AttentionStorePersenter(Context context, AttentionStoreView storeView) {
        this.context = context;
        this.storeView = storeView;
    }

    public void getStoreData() {
        RequestParams params = new RequestParams();
        Util.getDataOut(context, "logt");
        // The token is read from the "logt" key that LoginPersenter writes on login.
        params.addBodyParameter("token", Util.getDataOut(context, "logt"));
        // Type "1" selects stores on the selectCollect endpoint, which AttentionGoodPersenter
        // queries with type "0".
        params.addBodyParameter("type", "1");
        params.addBodyParameter("ch", "1");
        // Page index and size are read from the view when the request is built.
        params.addBodyParameter("pageindex", String.valueOf(storeView.getPage()));
        params.addBodyParameter("pagesize", "" + storeView.getSize());
        String Server = context.getResources().getString(R.string.service_host_address);
        String url = Server.concat("/api/app/concern/selectCollect");

        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                // NetUtils calls this only for code "0"; the data field must be a JSON array of
                // store objects.
                List<CollectStoreBean> list = JSONArray.parseArray(baseBean.getData(), CollectStoreBean.class);
                storeView.setList(list);
            }

            @Override
            public void onFailure(String msg) {
                Log.d("0-0-",msg);
                storeView.setToask(msg);
            }
        });
    }
}
