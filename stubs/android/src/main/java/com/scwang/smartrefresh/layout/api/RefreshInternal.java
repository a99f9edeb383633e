// Replacement of SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout) for this project: what
// SmartRefreshLayout tells its header and footer; every method has a default, so a custom header overrides
// only what it draws.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {

    /** The view placed above (header) or below (footer) the content. */
    default View getView() {
        return (View) this;
    }

    default SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /** colors[0] is the background colour, colors[1] (if given) the text/accent colour. */
    default void setPrimaryColors(int... colors) {
    }

    /** While pulled or springing back: percent = offset / height (1 = far enough to trigger). */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /** The refresh (or load) has started. */
    default void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** The refresh (or load) has finished; returns how long (ms) to keep showing before closing. */
    default int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
