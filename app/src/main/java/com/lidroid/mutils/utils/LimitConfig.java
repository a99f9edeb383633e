/*
 * Lazily created singleton holding one flag that starts true; nothing in this class changes it, so
 * isLimit returns true.
 */
package com.lidroid.mutils.utils;

/**
 * 图片加载配置：isLimit 为 true 时图片走本地缓存（下载并保存到本地后显示）
 */
public class LimitConfig {

    private static LimitConfig limitConfig;
    private boolean limit = true;

    public static synchronized LimitConfig getLimitConfig() {
        if (limitConfig == null) {
            limitConfig = new LimitConfig();
        }
        return limitConfig;
    }

    public boolean isLimit() {
        return limit;
    }
}
