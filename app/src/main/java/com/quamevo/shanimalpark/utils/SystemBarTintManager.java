/*
 * Adds a coloured strip to the top of an activity's decor view, sized to the status bar, so a
 * transparent bar shows that colour. The strip starts hidden, is shown with
 * setStatusBarTintEnabled and is painted with setStatusBarTintColor.
 */
package com.quamevo.shanimalpark.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏着色：在 DecorView 顶部放一块状态栏高度的色块
 */
public class SystemBarTintManager {

    private final View mStatusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        mStatusBarTintView = new View(activity);
        int height = 0;
        // The height falls back to 0 when the platform dimen is not found, which leaves the strip
        // invisible even when enabled.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = activity.getResources().getDimensionPixelSize(resourceId);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The decor view is a FrameLayout, so FrameLayout params with TOP gravity pin the strip to
        // the top edge.
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setVisibility(View.GONE);
        // Each new instance adds another strip; nothing here removes it.
        decorViewGroup.addView(mStatusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        mStatusBarTintView.setBackgroundColor(color);
    }
}
