/*
 * Submits user feedback. infoBack reads the message, contact and token from the view and checks
 * that the first two are not empty. It then shows the loader and posts all three through NetUtils.
 * Results reach the user as text through setMakeText, and the loader is hidden on both the success
 * and failure paths.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.view.ServiceBackView;

public class ServiceBackPersenter extends BasePresenter<ServiceBackView>{

    private Context context;
    private ServiceBackView serviceBackView;

    public ServiceBackPersenter(Context context, ServiceBackView serviceBackView) {
        this.context = context;
        this.serviceBackView = serviceBackView;
    }

    public void infoBack(){
        String serBackFeedback_msg = serviceBackView.getSerBackFeedback_msg();
        String serBackPhone = serviceBackView.getSerBackPhone();
        String serBackToken = serviceBackView.getSerBackToken();
        // The checks run in this order, so with both fields empty only the content message
        // appears. Either failure returns before showLoading, so no loader is left showing.
        if (TextUtils.isEmpty(serBackFeedback_msg)){
            makeText("内容不能为空！");
            return;
        }
        if (TextUtils.isEmpty(serBackPhone)){
            makeText("手机号或邮箱不能为空!");
            return;
        }
        serviceBackView.showLoading();

        RequestParams params = new RequestParams();
        // The token comes from the view, not from the stored "logt" value.
        params.addBodyParameter("token",serBackToken);
        params.addBodyParameter("content",serBackFeedback_msg);
        params.addBodyParameter("type","0");
        params.addBodyParameter("mobile",serBackPhone); //手机或者邮箱
        params.addBodyParameter("ch","1");

        String url = context.getResources().getString(R.string.service_host_address).concat("/api/app/feedback/addFeedBack");
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                // bInitView runs on every server reply, before the code is checked.
                ServiceBackPersenter.this.serviceBackView.bInitView();
                // Only code "0" produces a message; any other code ends silently apart from hiding
                // the loader.
                if(bean.getCode().equals("0")){
                    makeText("反馈成功");
                }
                ServiceBackPersenter.this.serviceBackView.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // Network error text goes to the view unchanged, without makeText's timeout
                // mapping.
                ServiceBackPersenter.this.serviceBackView.setMakeText(errorMsg);
                ServiceBackPersenter.this.serviceBackView.hideLoading();
            }
        });
    }

    /**
     * Text containing "java.net.Socket" becomes the timeout message, which is then posted through
     * the MUtils handler. msg must not be null; the callers here pass literals.
     */
    protected void makeText(final String msg) {

        String content = msg;
        if (msg.indexOf("java.net.Socket")!=-1){
            content="网络超时!";
        }

        final String content1 = content;
        MUtils.getMUtils().getHandler().post(new Runnable() {
            @Override
            public void run() {
                serviceBackView.setMakeText(content1);
            }
        });
    }
}
