/*
 * Lazily created singleton of helpers: a connectivity check that uses the Context stored by
 * MUtils, a version-name lookup, and a rounded-corner copy of a bitmap.
 */
package com.lidroid.mutils.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lidroid.mutils.MUtils;

/**
 * 常用工具：网络状态、版本名、圆角图片。Context 来自 MUtils.init。
 */
public class Utils {

    private static Utils utils;

    public static synchronized Utils getUtils() {
        if (utils == null) {
            utils = new Utils();
        }
        return utils;
    }

    /**
     * 当前是否有可用网络
     */
    public boolean isNetworkConnected() {
        // Null if MUtils.init has not run, which makes the next line throw.
        Context context = MUtils.getMUtils().getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string is returned when the package lookup fails.
            return "";
        }
    }

    /**
     * 圆角图片，圆角半径为短边的十分之一
     */
    public Bitmap toRoundCorner(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP would repeat edge pixels, but the rectangle drawn below matches the source size,
        // so no tiling shows.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Example: a 200×100 bitmap gets radius 100 / 10 = 10 px; only the rounded rectangle is
        // painted, so the cut corners stay transparent in the ARGB_8888 output.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }
}
