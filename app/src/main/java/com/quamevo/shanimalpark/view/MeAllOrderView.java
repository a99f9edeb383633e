/*
 * Declares a screen that receives an order list or a failure message.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.GsonOrder;

import java.util.List;

public interface MeAllOrderView extends BaseView {
    void showOrderList(List<GsonOrder> orderList);

    void showFail(String msg);

}
