/*
 * Both methods launch ProductDetailActivity with the product id in the "spuid" extra, adding
 * NEW_TASK so a non-Activity Context can start it.
 */
package com.quamevo.shanimalpark.utils;

import android.content.Context;
import android.content.Intent;

import com.quamevo.shanimalpark.mall.ProductDetailActivity;

/**
 * 打开商品详情（详情页自己按 spuid 取数据）。调用方可能是广播或适配器的 Context，所以用新任务启动。
 */
public class StartProductDetail {

    public static void GetProdetails(String spuid, Context context) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("spuid", spuid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 同上，返回时回到 MainActivity（广告入口使用）
     */
    public static void GetProdetails2(String spuid, Context context) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("spuid", spuid);
        // Only this variant sets "toMain"; the first method leaves that extra absent.
        intent.putExtra("toMain", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
