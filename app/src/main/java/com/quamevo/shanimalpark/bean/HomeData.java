/*
 * Assembles the home page's data in memory from several reply types: a banner list, menu entries,
 * news, hot-sale goods, videos and four lists of recommended spots that share the HomeSpotBean row
 * type. Callers fill it through the setters and readers use the getters; nothing here fetches data
 * or copies lists. Every list except the banner starts empty, so reading a section before it is
 * set yields size 0 instead of a null.
 */
package com.quamevo.shanimalpark.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据（HomeRecycleViewAdapter 九行的数据源，本地组装）
 */
public class HomeData {

    /**
     * 轮播图：setAds 写入，getBanner 读出，同一个字段
     */
    private List<BannerBean.DataBean> banner;
    // 其余各区初始为空列表，各行绑定时直接取 size()
    private List<Menu> menuList = new ArrayList<>();
    private List<HomeNewListBean.NewBean> newBeanList = new ArrayList<>();
    private List<MallMarkBean.DataBean> hotSaleList = new ArrayList<>();
    private List<VideoListBean.DataBean> videoList = new ArrayList<>();
    /**
     * The four spot lists share one row type, so which list a row lands in depends only on which
     * setter the caller uses.
     */
    private List<HomeSpotBean.DataBean> animalInteractionList = new ArrayList<>();
    private List<HomeSpotBean.DataBean> theatreList = new ArrayList<>();
    private List<HomeSpotBean.DataBean> animalList = new ArrayList<>();
    private List<HomeSpotBean.DataBean> playList = new ArrayList<>();

    /**
     * The setter is named setAds while the getter is getBanner, so a property-based serialiser
     * does not pair them as one property.
     */
    public void setAds(List<BannerBean.DataBean> ads) {
        this.banner = ads;
    }

    /**
     * Returns null until setAds is called, unlike the other lists, which start empty.
     */
    public List<BannerBean.DataBean> getBanner() {
        return banner;
    }

    public List<Menu> getMenuList() {
        return menuList;
    }

    /**
     * Each setter replaces the stored reference, so passing null here brings back the null case
     * the empty default avoids, and a later size() call would throw.
     */
    public void setMenuList(List<Menu> menuList) {
        this.menuList = menuList;
    }

    public List<HomeNewListBean.NewBean> getNewBeanList() {
        return newBeanList;
    }

    public void setNewBeanList(List<HomeNewListBean.NewBean> newBeanList) {
        this.newBeanList = newBeanList;
    }

    public List<MallMarkBean.DataBean> getHotSaleList() {
        return hotSaleList;
    }

    public void setHotSaleList(List<MallMarkBean.DataBean> hotSaleList) {
        this.hotSaleList = hotSaleList;
    }

    public List<VideoListBean.DataBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean.DataBean> videoList) {
        this.videoList = videoList;
    }

    public List<HomeSpotBean.DataBean> getAnimalInteractionList() {
        return animalInteractionList;
    }

    public void setAnimalInteractionList(List<HomeSpotBean.DataBean> animalInteractionList) {
        this.animalInteractionList = animalInteractionList;
    }

    public List<HomeSpotBean.DataBean> getTheatreList() {
        return theatreList;
    }

    public void setTheatreList(List<HomeSpotBean.DataBean> theatreList) {
        this.theatreList = theatreList;
    }

    public List<HomeSpotBean.DataBean> getAnimalList() {
        return animalList;
    }

    public void setAnimalList(List<HomeSpotBean.DataBean> animalList) {
        this.animalList = animalList;
    }

    public List<HomeSpotBean.DataBean> getPlayList() {
        return playList;
    }

    public void setPlayList(List<HomeSpotBean.DataBean> playList) {
        this.playList = playList;
    }

    /**
     * 首页菜单项
     */
    public static class Menu {
        /**
         * Each menu entry pairs a label, an int icon id and a url; the strings are null and the id
         * is 0 until set.
         */
        private String name;
        private int drawableId;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(int drawableId) {
            this.drawableId = drawableId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
