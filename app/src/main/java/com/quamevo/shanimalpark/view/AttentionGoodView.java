/*
 * Declares what a collected-goods screen provides and accepts: page and size values to read, a
 * list of CollectGoodsBean to show, and a message string.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.CollectGoodsBean;

import java.util.List;

public interface AttentionGoodView extends BaseView {
    int getPage();

    int getSize();

    void setList(List<CollectGoodsBean> mCollectGoodslist);

    void setToast(String msg);
}
