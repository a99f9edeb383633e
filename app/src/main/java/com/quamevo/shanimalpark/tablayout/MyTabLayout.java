/*
 * Makes a horizontally scrolling tab bar: a TabStrip row holds the FrameLayout of each Tab, and a
 * tab's index in tabs equals its position and its child index in the strip. A click on a tab runs
 * selectTab, which records selectedTab, calls setScrollPosition to move the indicator and scroll,
 * then notifies the listeners. setScrollPosition can also be called alone with a fractional
 * offset. TabStrip.dispatchDraw reads indicatorPosition and interpolates the bar between
 * neighbouring tabs.
 */
package com.quamevo.shanimalpark.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的标签栏（用法同 design 包的 TabLayout）：点击标签选中并回调 OnTabSelectedListener，
 * 选中标签下方画指示条；setScrollPosition 只移动指示条和滚动位置，不回调
 */
public class MyTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * 一个标签。默认显示文字，setCustomView 后显示自定义布局
     */
    public final class Tab {
        private final FrameLayout view;
        private final TextView textView;
        private View customView;
        /**
         * Stays -1 until addTab sets it to the tab's index.
         */
        private int position = -1;

        private Tab() {
            view = new FrameLayout(getContext());
            // Converts 12 dp to px for the left and right padding.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, 0, pad, 0);
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            view.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            // Every click goes through selectTab, so tapping the selected tab fires
            // onTabReselected.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(Tab.this);
                }
            });
        }

        public Tab setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            customView = LayoutInflater.from(getContext()).inflate(layoutResId, view, false);
            // Drops the default TextView or an earlier custom view, so only the new layout is
            // shown.
            view.removeAllViews();
            view.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Order matches the strip's children and each position is the index in both; this class has no
     * removal, so they stay aligned.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final TabStrip strip;
    private Tab selectedTab;

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the viewport width when the tabs together are narrower.
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * 加在末尾；第一个加入的标签自动选中
     */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The first tab added is selected at once, so only listeners registered before this call
        // hear about it.
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // An out-of-range index returns null instead of throwing.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 指示条移到 position + positionOffset 处并把该标签滚到可见；updateSelectedText 为 true 时同时改选中状态
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Stored as a float: position 2 with offset 0.4 draws the bar 40% of the way from tab 2 to
        // tab 3.
        strip.indicatorPosition = position + positionOffset;
        strip.invalidate();
        View v = tabs.get(position).view;
        // Centres the tab: left - (viewport - tab width) / 2, clamped at 0; a tab at left 500 and
        // width 100 in a 400 px viewport scrolls to 350.
        smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0);
        // Changes only the views' selected state; selectedTab and the listeners are untouched.
        if (updateSelectedText) {
            for (Tab tab : tabs) {
                tab.view.setSelected(tab.position == position);
            }
        }
    }

    private void selectTab(Tab tab) {
        Tab old = selectedTab;
        if (old == tab) {
            // Iterates over a copy so the list can change during the callbacks.
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        setScrollPosition(tab.position, 0, true);
        // For each listener, onTabUnselected for the old tab comes before onTabSelected.
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old != null) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(tab);
        }
    }

    /**
     * 放标签的一行，底部画选中指示条
     */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private float indicatorPosition;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            paint.setColor(Color.parseColor("#2DB36B"));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // The integer part picks the tab and the fraction is the progress toward the next one.
            int index = (int) indicatorPosition;
            if (index < 0 || index >= getChildCount()) {
                return;
            }
            View child = getChildAt(index);
            float left = child.getLeft(), right = child.getRight();
            float offset = indicatorPosition - index;
            // On the last tab, or with no fraction, the bar sits exactly under the child.
            if (offset > 0 && index + 1 < getChildCount()) {
                View next = getChildAt(index + 1);
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            // A bar 2 dp thick along the strip's bottom edge.
            float h = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(left, getHeight() - h, right, getHeight(), paint);
        }
    }
}
