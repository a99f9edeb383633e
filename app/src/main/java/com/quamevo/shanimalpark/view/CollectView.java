/*
 * Declares a screen that accepts a list of MenuBean and reports its current page and page size.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.MenuBean;

import java.util.List;

public interface CollectView extends BaseView {

    void setList(List<MenuBean> menuBeen);

    int getPage();

    int getSize();
}
