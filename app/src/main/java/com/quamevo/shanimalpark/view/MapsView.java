/*
 * Declares a screen that receives a list of SpotBean rows and a list of string arrays through
 * setSort.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.SpotBean;

import java.util.List;

public interface MapsView extends BaseView {
    void setSpotdata(List<SpotBean> rows);

    void setSort(List<String[]> strings);
}
