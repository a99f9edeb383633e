/*
 * Screen contract for sending feedback: the screen hands over three input strings and takes back a
 * message text and a call to reset its inputs.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;

/**
 * 服务反馈：ServiceBackPersenter 从这里读反馈内容、手机号或邮箱和 token，并回写结果。
 */
public interface ServiceBackView extends BaseView {

    String getSerBackFeedback_msg();

    String getSerBackPhone();

    String getSerBackToken();

    void setMakeText(String msg);

    /**
     * 提交后清空输入框
     */
    void bInitView();
}
