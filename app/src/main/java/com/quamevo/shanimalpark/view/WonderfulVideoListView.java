/*
 * Four one-way callbacks; both like-related results arrive as the same GreatVideoBean type, so the
 * method called, not the payload type, tells them apart.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;
import com.quamevo.shanimalpark.bean.GreatVideoBean;
import com.quamevo.shanimalpark.bean.VideoListBean;

/**
 * 视频列表/播放页：视频列表、我点赞的视频、点赞结果，失败时收到错误文字
 */
public interface WonderfulVideoListView extends BaseView {
    void setVideoList(VideoListBean videoListBean);

    void setErrorStr(String errorStr);

    void setGreatVideosByUid(GreatVideoBean greatVideoBean);

    void setGreatVideo(GreatVideoBean greatVideoBean);
}
