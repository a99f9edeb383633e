/*
 * Popup over a caller-supplied view, made focusable through the last argument of the constructor.
 */
package com.quamevo.shanimalpark.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出的选择窗口：整屏宽，内容高度，点外部关闭。
 */
public class WPopupWindow extends PopupWindow {

    public WPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background, fully transparent here, is what lets older platform versions
        // dismiss the popup on an outside touch.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
