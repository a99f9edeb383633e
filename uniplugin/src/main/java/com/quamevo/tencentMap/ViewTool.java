/*
 * Inflates a layout whose pixel sizes were written for a design canvas, then scales them to the
 * screen by a single factor. The factor is the smaller of the width ratio and the height ratio, so
 * the layout keeps its proportions and fits in both directions. inflateLayoutPixels works out the
 * factor, and scaleView walks the view tree depth first, applying it to sizes, margins, padding
 * and text sizes.
 */
package com.quamevo.tencentMap;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 按设计稿尺寸加载布局：布局里的 px 值按设计稿宽高（如 1080x1920）写，加载后按屏幕等比缩放。
 */
public class ViewTool {

    public static View inflateLayoutPixels(Context context, int layoutId, int designWidth, int designHeight) {
        // With a null parent the root gets no layout params, so for the root only padding, text
        // size and children are scaled.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, a 720x1280 screen with a 1080x1920 design gives min(0.667, 0.667) = 0.667,
        // so a 150 px width becomes 100. A 1080x2400 screen gives min(1.0, 1.25) = 1.0, so the
        // width ratio decides.
        float scale = Math.min(dm.widthPixels / (float) designWidth, dm.heightPixels / (float) designHeight);
        scaleView(view, scale);
        return view;
    }

    private static void scaleView(View view, float scale) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes are scaled, so match_parent, wrap_content and 0 stay as they
            // are.
            if (lp.width > 0) lp.width = Math.round(lp.width * scale);
            if (lp.height > 0) lp.height = Math.round(lp.height * scale);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(Math.round(mlp.leftMargin * scale), Math.round(mlp.topMargin * scale),
                        Math.round(mlp.rightMargin * scale), Math.round(mlp.bottomMargin * scale));
            }
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i), scale);
            }
        }
    }
}
