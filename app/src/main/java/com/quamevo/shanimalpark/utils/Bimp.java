/*
 * Keeps one mutable list of ImageItem per process, shared by every screen through the static
 * field.
 */
package com.quamevo.shanimalpark.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价时已选的图片（最多 3 张），各界面共用
 */
public class Bimp {

    public static List<ImageItem> tempSelectBitmap = new ArrayList<>();
}
