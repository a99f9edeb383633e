/*
 * Declares the home screen's callbacks: one setter for each section's data (menu, hot-sale goods,
 * news lists, videos, banner, several spot categories and a topic string), plus an error-string
 * hook and an argument-free setIsNet. Each section comes in through its own method.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.BannerBean;
import com.quamevo.shanimalpark.bean.HomeData;
import com.quamevo.shanimalpark.bean.HomeNewListBean;
import com.quamevo.shanimalpark.bean.HomeNewsBean;
import com.quamevo.shanimalpark.bean.HomeSpotBean;
import com.quamevo.shanimalpark.bean.MallMarkBean;
import com.quamevo.shanimalpark.bean.VideoListBean;

import java.util.List;

public interface HomeView extends BaseView{
    void setHomeMenu(List<HomeData.Menu> menu);

    void setHomeHotSale(List<MallMarkBean.DataBean> hot_data);

    void setHomeNewListHot(HomeNewListBean homeNewListBean);

    void setVideoListHot(VideoListBean videoListHot);

    void setIsNet();

    void setHomeBanner(BannerBean bannerBean);

    /**
     * Four setters share HomeSpotBean, so the same bean type carries each of these spot sections,
     * told apart only by which method receives it.
     */
    void setHomeAnimal(HomeSpotBean homeSpotBean);

    void setHomeAnimalInteraction(HomeSpotBean homeSpotBean);

    void setHomePlay(HomeSpotBean homeSpotBean);

    void setHomeTheatre(HomeSpotBean homeSpotBean);

    //映入映出融合专区
    void setTopicShop(String topicShop);

    //设置新闻资讯
    void setNews(HomeNewsBean homeNewsBean);

    //设置错误返回提示
    void setErrorStr(String str);

}
