/*
 * Extends the JzvdStd player with a release method that chooses between a global release and a
 * reset of this one view.
 */
package com.quamevo.shanimalpark.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 列表中的视频播放器（JzvdStd），翻页时释放离开页面的播放器
 */
public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 释放本播放器：正在播放的是它就释放全部，否则只重置它自己
     */
    public void release() {
        // CURRENT_JZVD is the library's static handle on the active player, so only the active
        // player triggers releaseAllVideos.
        if (Jzvd.CURRENT_JZVD == this) {
            Jzvd.releaseAllVideos();
        } else {
            reset();
        }
    }
}
