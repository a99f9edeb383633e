/*
 * Declares the login screen contract: it supplies username and password strings, and receives a
 * UserBean, a success message or a failure message.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.UserBean;

public interface LoginView extends BaseView {

    String getUsername();

    String getPassword();

    void setUserBean(UserBean userBean);

    void success(String success);

    void showFailedError(String str);

}
