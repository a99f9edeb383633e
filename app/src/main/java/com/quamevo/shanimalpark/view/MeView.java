/*
 * Declares a screen that receives a GsonCount, a SelectInfoBean with user info, and the message
 * count as a plain BaseBean.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.GsonCount;
import com.quamevo.shanimalpark.bean.SelectInfoBean;
import com.quamevo.shanimalpark.net.BaseBean;

public interface MeView extends BaseView {


    void setCount(GsonCount count);

    void setUserinfo(SelectInfoBean selectInfoBean);

    void setMsgCount(BaseBean baseBean);
}
