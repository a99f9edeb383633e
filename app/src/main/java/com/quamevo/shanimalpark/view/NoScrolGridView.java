/*
 * A GridView measured tall enough for all its rows, for use inside a scrolling parent.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 嵌套在 ScrollView / 列表里的 GridView：按全部内容的高度测量，不自己滚动
 */
public class NoScrolGridView extends GridView {

    public NoScrolGridView(Context context) {
        super(context);
    }

    public NoScrolGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrolGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 fits in the spec's size bits and exceeds any real
        // height, so the grid takes its full content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
