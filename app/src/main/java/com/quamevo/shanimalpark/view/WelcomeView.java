/*
 * Callbacks for the start screen's update step: go on to the main screen, show an error text, or
 * take the finished download.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;

/**
 * 地图瓦片更新的回调视图
 */
public interface WelcomeView extends BaseView {

    void gotoMain();

    void setErrorStr(String descrip);

    /**
     * 下载完成：target 为下载的 zip，unZipPath 为解压目录
     */
    void setOnSuccess(String target, String unZipPath);
}
