/*
 * Extends LinearLayoutManager so items snap to the centre with a LinearSnapHelper, and the centred
 * item is the selected one. attach installs the manager, the snap helper and a scroll listener,
 * then asks for a layout. After the first layout that has children, a posted task pads the
 * RecyclerView so end items can centre and scrolls to the initial position. A second post snaps
 * exactly and reports the selection. dispatchSelected notifies the listener only when the centred
 * position changes: always when scrolling stops, and during scrolling only with callbackInFling.
 */
package com.quamevo.shanimalpark.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 画廊式布局：条目居中吸附，居中的条目即选中条目，选中变化时回调
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private RecyclerView mRecyclerView;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private int mInitialSelectedPosition;
    /**
     * Starts at -1 so the first dispatch always reports.
     */
    private int mCurSelectedPosition = -1;
    private boolean mCallbackInFling;
    private boolean mFirstLayout = true;
    private OnItemSelectedListener mOnItemSelectedListener;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * 绑定到RecyclerView，首次布局完成后把 selectedPosition 条目居中并回调选中；可重复调用以重新居中
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        mInitialSelectedPosition = Math.max(0, selectedPosition);
        // Resetting the flag makes the next layout centre again, even when already attached.
        mFirstLayout = true;
        // Repeated attaches to the same RecyclerView add no second listener.
        if (mRecyclerView != recyclerView) {
            mRecyclerView = recyclerView;
            recyclerView.setLayoutManager(this);
            mSnapHelper.attachToRecyclerView(recyclerView);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        dispatchSelected();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mCallbackInFling) {
                        dispatchSelected();
                    }
                }
            });
        }
        // Forces a layout pass so onLayoutCompleted runs.
        recyclerView.requestLayout();
    }

    /**
     * 当前选中（居中）条目的位置，尚未选中时为 -1
     */
    public int getCurSelectedPosition() {
        return mCurSelectedPosition;
    }

    public void setCurSelectedPosition(int position) {
        mCurSelectedPosition = position;
    }

    /**
     * 滑动（惯性）过程中居中条目变化时是否也回调
     */
    public void setCallbackInFling(boolean callbackInFling) {
        mCallbackInFling = callbackInFling;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // The flag is cleared at once so later layouts do not redo padding and scrolling.
        if (mFirstLayout && mRecyclerView != null && getChildCount() > 0) {
            mFirstLayout = false;
            final View first = getChildAt(0);
            // Posted so the padding and scroll happen after the current layout pass ends.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // 首尾条目也能居中：两侧留出半屏减半个条目的内边距
                    if (getOrientation() == HORIZONTAL) {
                        // A 1080 px list with a 600 px item gets 240 px on each side, so the first
                        // item sits in the centre; padding is sized from the first laid-out child.
                        int pad = Math.max(0, (getWidth() - first.getWidth()) / 2);
                        mRecyclerView.setPadding(pad, mRecyclerView.getPaddingTop(), pad, mRecyclerView.getPaddingBottom());
                    } else {
                        int pad = Math.max(0, (getHeight() - first.getHeight()) / 2);
                        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), pad, mRecyclerView.getPaddingRight(), pad);
                    }
                    mRecyclerView.setClipToPadding(false);
                    // Offset 0 puts the item's start at the padding edge, which with this padding
                    // is the centre.
                    scrollToPositionWithOffset(mInitialSelectedPosition, 0);
                    // A second post measures the snap distance only after the scroll has been laid
                    // out.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            View snap = mSnapHelper.findSnapView(GalleryLayoutManager.this);
                            if (snap != null) {
                                int[] d = mSnapHelper.calculateDistanceToFinalSnap(GalleryLayoutManager.this, snap);
                                if (d != null) {
                                    // d holds {dx, dy}; this corrects items whose size differs
                                    // from the first child's.
                                    mRecyclerView.scrollBy(d[0], d[1]);
                                }
                            }
                            dispatchSelected();
                        }
                    });
                }
            });
        }
    }

    /**
     * 平滑滚动到指定条目并使其居中
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Box centre minus view centre: box 0-1080 (centre 540) and view 700-1300 (centre
                // 1000) give -460, so the scroll ends with the target centred.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private void dispatchSelected() {
        View snap = mSnapHelper.findSnapView(this);
        if (snap == null) {
            return;
        }
        int position = getPosition(snap);
        // Only changes are reported; setCurSelectedPosition(-1) makes the next dispatch report
        // even the same item.
        if (position != mCurSelectedPosition) {
            mCurSelectedPosition = position;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(mRecyclerView, snap, position);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
