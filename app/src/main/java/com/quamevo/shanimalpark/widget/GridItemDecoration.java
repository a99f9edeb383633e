/*
 * Splits the horizontal spacing between left and right according to the column, gives the first
 * row alone a top gap, and gives each item a bottom gap so rows are separated once.
 */
package com.quamevo.shanimalpark.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：相邻格子之间、以及四周都留 spacing 像素，各列宽度相同
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // With spacing 12 and 3 columns, column 0 gets 12 and 4, column 1 gets 8 and 8, and column
        // 2 gets 4 and 12; each column loses 16, and neighbouring gaps add up to 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
