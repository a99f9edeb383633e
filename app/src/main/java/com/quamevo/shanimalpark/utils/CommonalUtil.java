/*
 * Groups helpers: a distance between two LatLng points formatted as text, a connectivity check,
 * recursive deletion, zip extraction limited to a target directory, and display-size conversions.
 * getInstance caches the first instance it builds with the application context. isNetworkAvailable
 * queries the Context it is passed, and the static methods need no instance.
 */
package com.quamevo.shanimalpark.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 通用工具：距离、网络、文件、尺寸换算
 */
public class CommonalUtil {

    private static CommonalUtil instance;
    private Context context;

    public CommonalUtil(Context context) {
        this.context = context;
    }

    public static CommonalUtil getInstance(Context context) {
        if (instance == null) {
            // Stores the application context rather than the caller's.
            instance = new CommonalUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 两点间的直线距离：不足 1000 米为 "<n>m"，否则为 "<n.n>km"
     */
    public String getLatLngDistance(LatLng start, LatLng end) {
        // Haversine: a is the squared half-chord and the distance is 2 x constant x asin(sqrt(a));
        // min(1, ...) keeps asin inside its domain when rounding pushes sqrt(a) just above 1.
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double meters = 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(a)));
        // The test uses the unrounded value, so 999.6 m gives "1000m", while 1234 m gives "1.2km".
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        // Locale.US forces '.' as the decimal separator.
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network.
        return info != null && info.isConnected();
    }

    /**
     * 删除文件或目录（含子文件）
     */
    public void deletefile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null for an unreadable directory; its children are then skipped
            // and the boolean result of delete is not checked.
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deletefile(f);
                }
            }
        }
        // Children are removed first so the directory is empty when its turn comes.
        file.delete();
    }

    /**
     * 删除目录及其内容
     */
    public static void delFolder(String folderPath) {
        // Uses a throwaway instance with a null context; deletefile never reads the context.
        new CommonalUtil(null).deletefile(new File(folderPath));
    }

    /**
     * 把 zip 解压到 outPathString 目录，成功返回 true
     */
    public static boolean upZipFileList(String zipFile, String outPathString) {
        byte[] buffer = new byte[8192];
        // try-with-resources closes the zip stream on every exit, including the thrown
        // IOException.
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(outPathString, entry.getName());
                String basePath = new File(outPathString).getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // Canonical paths stop entries from leaving the target: "../x" under /data/out
                // resolves to /data/x and aborts with false, keeping files already written. Adding
                // the separator also rejects a sibling such as /data/output.
                if (!outPath.equals(basePath) && !outPath.startsWith(basePath + File.separator)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates parent directories because an archive may list files without entries for
                // their directories.
                out.getParentFile().mkdirs();
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int len;
                    // read returns -1 at the end of the current entry; the inner try closes each
                    // output file.
                    while ((len = zis.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 屏幕宽度（dp）
     */
    public static int printResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 1080 px at density 3 gives 360.
        return (int) (dm.widthPixels / dm.density);
    }

    /**
     * 长宽比超过 2:1 的长屏
     */
    public static boolean isStrangeSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // 1080x2340 gives about 2.17, so true; 1080x2160 gives exactly 2, so false. shortSide > 0
        // avoids dividing by zero.
        return shortSide > 0 && (float) longSide / shortSide > 2f;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest integer: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
