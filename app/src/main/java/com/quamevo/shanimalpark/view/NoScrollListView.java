/*
 * Adds no behavior: each constructor passes straight to CustomListView, so measuring and scrolling
 * are whatever that class does.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套在列表行里的 ListView，全部行都显示出来（高度撑开的做法与 CustomListView 相同）。
 */
public class NoScrollListView extends CustomListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
