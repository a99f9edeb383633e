// Replacement of xUtils 2 (com.lidroid.xutils) for this project: how BitmapUtils decodes and shows one image.
package com.lidroid.xutils.bitmap;

import android.view.animation.Animation;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapDisplayConfig {

    private BitmapSize bitmapMaxSize;
    private Animation animation;

    public BitmapSize getBitmapMaxSize() {
        return bitmapMaxSize;
    }

    public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }

    /** The animation played when the image appears; none unless set. */
    public Animation getAnimation() {
        return animation;
    }
}
