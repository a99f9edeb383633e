/*
 * Reads the asset file map.json into a string and returns null if opening or reading throws an
 * IOException.
 */
package com.quamevo.tencentMap;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtil {
    /**
     * 获取assets下面的文件内容
     */
    public static String getAssetsJson(Context context) {
        try {
            InputStream is = context.getAssets().open("map.json");
            BufferedInputStream bis = new BufferedInputStream(is);
            // The buffer is sized from available() and filled by one read, and the text is decoded
            // with the platform default charset.
            int length = bis.available();
            byte[] data = new byte[length];
            bis.read(data);
            String result = new String(data);
            bis.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
