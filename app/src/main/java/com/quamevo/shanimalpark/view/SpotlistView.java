/*
 * Receives the spot list and the category rows, with each category delivered as an array of column
 * strings.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.SpotBean;

import java.util.List;

/**
 * 景点列表：景点数据与分类（T_CATEGOUR行：ID,NAME,CODE,SORT）
 */
public interface SpotlistView extends BaseView {
    void setSpotdata(List<SpotBean> spotList);

    void setSort(List<String[]> sorts);
}
