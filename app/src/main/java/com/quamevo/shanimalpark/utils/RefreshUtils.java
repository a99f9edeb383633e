/*
 * Applies one shared SmartRefreshLayout setup: pull-to-refresh on, a 50f header height, 0.5 drag
 * damping, a 500 ms rebound, a classic header, the given primary colors and a scaled ball-pulse
 * footer. The two methods differ only in load-more: initRefresh enables it, while initHomeRefresh
 * disables it but still installs the footer.
 */
package com.quamevo.shanimalpark.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 刷新相关工具类
 */

public class RefreshUtils {

    /**
     * 初始化刷新布局方式
     * @param context   上下文
     * @param refreshLayout 刷新布局
     */
    public static void initRefresh(Context context, SmartRefreshLayout refreshLayout, int[] colorsId){
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setHeaderHeight(50f);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        refreshLayout.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setReboundDuration(500);//回弹动画时长（毫秒）

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // colorsId holds color resource ids, not color values, and is passed through unchanged.
        refreshLayout.setPrimaryColorsId(colorsId);//设置主题颜色

        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));//设置 Footer 为 球脉冲

    }

    /**
     * Identical to initRefresh except that load-more stays off, so any change to the shared
     * settings has to be made in both methods.
     */
    public static void initHomeRefresh(Context context, SmartRefreshLayout refreshLayout, int[] colorsId) {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setHeaderHeight(50f);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        refreshLayout.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setReboundDuration(500);//回弹动画时长（毫秒）

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setPrimaryColorsId(colorsId);//设置主题颜色

        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));//设置 Footer 为 球脉冲

    }
}
