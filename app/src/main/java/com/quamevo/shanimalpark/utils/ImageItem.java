/*
 * A plain serializable holder whose getters and setters do no checks, so any field may be null.
 */
package com.quamevo.shanimalpark.utils;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 一张待上传的图片：本地路径、在 OSS 上的名字、预览图
 */
public class ImageItem implements Serializable {

    private String imageId;
    private String imagePath;
    /**
     * transient keeps the bitmap out of Java serialization, so after an item is deserialized
     * getBitmap returns null until it is set again.
     */
    private transient Bitmap bitmap;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
