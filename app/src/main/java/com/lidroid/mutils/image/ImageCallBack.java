/*
 * Single-method callback that receives the Bitmap once an image load finishes.
 */
package com.lidroid.mutils.image;

import android.graphics.Bitmap;

/**
 * 图片加载完成回调
 */
public interface ImageCallBack {

    void onImageCallBack(Bitmap bitmap);
}
