/*
 * Two inflation helpers that differ only in whether a parent supplies layout params.
 */
package com.quamevo.shanimalpark.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按设计稿尺寸加载布局。布局本身用 dp/sp 书写，这里直接加载，设计宽高只作标注。
 */
public class ViewTool {

    public static View inflateLayoutPixels(Context context, int layoutRes, int designWidth, int designHeight) {
        // With a null root, the layout_ attributes on the root element are not applied until the
        // view is added to a parent.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /**
     * Fragment 根布局和列表条目：带 parent 的布局参数，但不加入 parent
     */
    public static View inflateFragmentPixels(Context context, int layoutRes, ViewGroup parent, int designWidth, int designHeight) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }
}
