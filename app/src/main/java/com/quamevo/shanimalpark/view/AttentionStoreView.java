/*
 * Declares what a collected-store screen provides and accepts: page and size values to read, a
 * list of CollectStoreBean to show, and a message string.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.CollectStoreBean;

import java.util.List;

public interface AttentionStoreView extends BaseView {
    int getPage();

    int getSize();

    void setList(List<CollectStoreBean> collectStoreBeanList);

    void setToask(String msg);
}
