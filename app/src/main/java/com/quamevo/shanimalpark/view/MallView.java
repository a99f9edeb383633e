/*
 * Declares a screen that receives a list of goods and a list of banner entries taken from nested
 * AdsBean data.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.AdsBean;
import com.quamevo.shanimalpark.bean.MallData;

import java.util.List;

public interface MallView extends BaseView {
    void setGooddata(List<MallData.GoodsBean> data);

    void setBannerdata(List<AdsBean.DataBean.ListBean> bannerdata);


}
