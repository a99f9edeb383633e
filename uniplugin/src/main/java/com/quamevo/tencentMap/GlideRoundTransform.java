/*
 * Glide transformation that redraws an image with rounded corners, using a radius converted from
 * dp to pixels. transform draws the source through a bitmap shader onto a same-sized ARGB_8888
 * bitmap, taken from Glide's pool when one is free. equals, hashCode and the disk cache key all
 * depend on the radius, so transforms with an equal radius share cached results and different
 * radii do not.
 */
package com.quamevo.tencentMap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * @Description:glide圆角加载
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Combined with the radius in the cache key and the hash, so they identify this
     * transformation.
     */
    private static final String ID = "com.quamevo.tencentMap.GlideRoundTransform";

    /**
     * Each instance keeps its own radius. It stays 0, giving square corners, until a sized
     * constructor runs.
     */
    private float radius = 0f;

    public GlideRoundTransform() {
    }

    public GlideRoundTransform(Context context) {
        // Defaults to a 4 dp radius.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        // Uses the system display density, and the context is not read. For example, density 3
        // with 4 dp gives a radius of 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always keeps the source's own size.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled bitmap of matching size when there is one, and allocates only when the
        // pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With CLAMP, the shader paints the source pixels one-to-one inside the rounded rectangle.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * Adds the transformation identity and radius to Glide's disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when their radii match, which lets Glide treat them as the same
        // transformation.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Depends only on ID and radius, so it agrees with equals.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }
}
