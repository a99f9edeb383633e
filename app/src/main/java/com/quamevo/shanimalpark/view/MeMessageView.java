/*
 * Declares a screen that receives a MsgBean, reports its page and size, and takes a message
 * string.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.MsgBean;

public interface MeMessageView extends BaseView {


    void setListData(MsgBean msgs);


    int getPage();

    int getSize();

    void shotToask(String msg);
}
