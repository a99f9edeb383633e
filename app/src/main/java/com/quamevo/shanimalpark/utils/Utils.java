/*
 * Builds the image directory path on external storage once and creates the directory when the
 * class is first loaded.
 */
package com.quamevo.shanimalpark.utils;

import android.os.Environment;

import java.io.File;

/**
 * 本地图片的保存目录（以分隔符结尾）
 */
public class Utils {

    public static String PATH = Environment.getExternalStorageDirectory() + File.separator + "shanimalpark" + File.separator + "image" + File.separator;

    static {
        new File(PATH).mkdirs();
    }
}
