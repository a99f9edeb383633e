/*
 * A GridLayoutManager whose vertical scrolling can be switched off, so a RecyclerView using it
 * does not scroll vertically on its own. Scrolling starts disabled and changes only through
 * setScrollEnabled.
 */
package com.quamevo.shanimalpark.home.homefragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * 自定义的LayoutManager，可控制RecyclerView是否纵向滚动
 */

public class MyGridLayoutManager extends GridLayoutManager {

    /**
     * Starts false. The home section fragments create this manager without calling
     * setScrollEnabled, so their grids stay non-scrolling.
     */
    private boolean isScrollEnabled = false;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Both the flag and the base class must allow scrolling. A horizontal manager still returns
     * false even with the flag set to true.
     */
    @Override
    public boolean canScrollVertically() {
        //返回true表示可以滚动
        //返回false表示不可以滚动
        return isScrollEnabled && super.canScrollVertically();
    }

}
