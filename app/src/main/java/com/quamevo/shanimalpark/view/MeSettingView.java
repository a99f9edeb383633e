/*
 * Declares a screen that receives a size string and supplies the current UserBean.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.UserBean;

public interface MeSettingView extends BaseView {

    void Esize(String size);

    UserBean getUserBean();
}
