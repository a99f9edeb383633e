/*
 * Gives every item in a RecyclerView the same fixed pixel margins on all four sides.
 */
package com.quamevo.shanimalpark.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView条目间距（左、右、上、下，单位px）
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public SpacesItemDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets apply to each item, first and last included, so neighbours add up: top 10
        // and bottom 10 leave a 20 px gap between two rows.
        outRect.set(left, top, right, bottom);
    }
}
