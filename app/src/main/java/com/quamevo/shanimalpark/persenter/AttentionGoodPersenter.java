/*
 * Requests one page of the logged-in user's collected goods and hands the parsed list to the view,
 * or logs the failure message and shows it as a toast.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CollectGoodsBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.AttentionGoodView;

import java.util.List;

public class AttentionGoodPersenter extends BasePresenter<AttentionGoodView> {
    private Context context;
    private AttentionGoodView goodView;

    public AttentionGoodPersenter(Context context, AttentionGoodView goodView) {
        this.context = context;
        this.goodView = goodView;
    }

    public void getGoodsData() {
        RequestParams params = new RequestParams();
        // The token is the value LoginPersenter saves under the "logt" key after a successful
        // login.
        params.addBodyParameter("token", Util.getDataOut(context, "logt"));
        // Type "0" selects goods; AttentionStorePersenter calls the same selectCollect endpoint
        // with type "1" for stores.
        params.addBodyParameter("type", "0");
        params.addBodyParameter("ch", "1");
        // Paging is read from the view when the request is built, so the view must already hold
        // the page it wants.
        params.addBodyParameter("pageindex", String.valueOf(goodView.getPage()));
        params.addBodyParameter("pagesize", "" + goodView.getSize());
        String Server = context.getResources().getString(R.string.service_host_address);
        String url = Server.concat("/api/app/concern/selectCollect");

        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Runs only for responses with code "0"; the data field must be a JSON array of
                // goods objects.
                List<CollectGoodsBean> list = JSONArray.parseArray(baseBean.getData(), CollectGoodsBean.class);
                goodView.setList(list);
            }

            @Override
            public void onFailure(String msg) {
                Log.d("0-0-0",msg);
                goodView.setToast(msg);
            }
        });
    }
}
