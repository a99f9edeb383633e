/*
 * Callbacks the screen implements to receive a spot's detail record, a list of goods to recommend,
 * or an error text.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.MallData;
import com.quamevo.shanimalpark.bean.SpotDetailBean;

import java.util.List;

/**
 * 景点详情：详情、猜你喜欢商品、错误提示
 */
public interface SpotDetailsView extends BaseView {
    void setSpotDetails(SpotDetailBean.DataBean dataBean);

    void getLikeDetails(List<MallData.GoodsBean> goodsList);

    void seterrorstr(String str);
}
