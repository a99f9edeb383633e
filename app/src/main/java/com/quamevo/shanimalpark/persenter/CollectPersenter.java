/*
 * Loads one page of the user's collected items from the usercpcslist endpoint and passes them to
 * the view as MenuBean entries, using the token saved under "logt" at login.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MenuBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.CollectView;

import java.util.List;

public class CollectPersenter extends BasePresenter<CollectView> {
    private CollectView collectView;
    private Context context;

    public CollectPersenter(Context context, CollectView collectView) {
        this.collectView = collectView;
        this.context = context;
    }

    public void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("token", Util.getDataOut(context, "logt"));
        // Unlike the attention presenters, paging is sent as "page" and "size", not "pageindex"
        // and "pagesize".
        params.addBodyParameter("page", "" + collectView.getPage());
        params.addBodyParameter("size", "" + collectView.getSize());
        // The full address is the host resource followed by the path held in the usercpcslist
        // string resource.
        String url = context.getResources().getString(R.string.service_host_address).concat(context.getString(R.string.usercpcslist));

        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The data field of a code "0" response is parsed as a JSON array of MenuBean
                // objects.
                List<MenuBean> list = JSONArray.parseArray(baseBean.getData(), MenuBean.class);
                collectView.setList(list);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
