/*
 * Holds app-wide flags and string keys as static fields. isWriteLog and SHARECOUNTER are not
 * final, so any code can change them at run time.
 */
package com.quamevo.shanimalpark.constants;

/**
 * 常量
 */
public class Constants {

    /** 是否写日志；MainActivity 的版本检查与离线地图更新也只在为 true 时运行 */
    public static boolean isWriteLog = true;

    /**
     * 分享计数：shareCount() 每次加一，不大于5时跳过加载。从100开始，订单列表的首次加载不被跳过。
     */
    public static int SHARECOUNTER = 100;

    /** 首页banner/资讯的分享类型 */
    public static final int HOT_BANNER_SHARE_TYPE = 7;

    public static final String VIDEOBEANLIST = "videoBeanList";
    public static final String VIDEOBEANINDEX = "videoBeanIndex";
    public static final String PUSHVIDEOID = "pushVideoId";
}
