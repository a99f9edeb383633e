// Replacement of SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout) for this project: the classic header,
// an arrow and a line of text telling the pull state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Shows the arrow and the refreshing mark as text characters and has no last-update time line,
 * unlike SmartRefreshLayout's ClassicsHeader, which draws them as images and shows that time.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView arrow;
    private final TextView title;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        arrow = new TextView(context);
        arrow.setText("↓");
        arrow.setPadding(0, 0, (int) (10 * getResources().getDisplayMetrics().density), 0);
        title = new TextView(context);
        title.setText("下拉可以刷新");
        addView(arrow);
        addView(title);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            arrow.setTextColor(colors[1]);
            title.setTextColor(colors[1]);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            arrow.setText(percent >= 1 ? "↑" : "↓");
            title.setText(percent >= 1 ? "释放立即刷新" : "下拉可以刷新");
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        arrow.setText("…");
        title.setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        arrow.setText("");
        title.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }
}
