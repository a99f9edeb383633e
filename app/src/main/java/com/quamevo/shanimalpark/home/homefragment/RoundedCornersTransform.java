/*
 * Glide rounded-corner transform that adds nothing of its own: the constructor passes context and
 * radius straight to GlideRoundTransform.
 */
package com.quamevo.shanimalpark.home.homefragment;

import android.content.Context;

import com.quamevo.shanimalpark.utils.GlideRoundTransform;

/**
 * Glide圆角变换（与 utils.GlideRoundTransform 相同，radius 单位dp）
 */
public class RoundedCornersTransform extends GlideRoundTransform {

    public RoundedCornersTransform(Context context, int radius) {
        super(context, radius);
    }
}
