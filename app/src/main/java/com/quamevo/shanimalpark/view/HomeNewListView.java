/*
 * Declares a screen that receives a HomeNewListBean or an error string.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.HomeNewListBean;

public interface HomeNewListView extends BaseView {
    void setHomeNewsBean(HomeNewListBean homeNewsBean);

    void setErrorStr(String errorStr);
}
