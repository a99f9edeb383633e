/*
 * Turns a vertical LinearLayout into a pull-to-refresh and load-more container around its first
 * child. setRefreshViewHolder inserts a header above the content, hidden by a negative top margin
 * equal to its height, and can append a footer below. onInterceptTouchEvent takes a downward drag
 * once the content can no longer scroll up. onTouchEvent then moves the header's top margin with
 * the finger and steps mState through pull-down and release-to-refresh, calling the holder at each
 * change. On release it either calls beginRefreshing or animates the header back. A RecyclerView
 * found inside the content calls beginLoadingMore when it settles at its bottom; mState and
 * mDragging are shared by both touch methods.
 */
package com.quamevo.shanimalpark.refreshLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载更多容器（BGARefreshLayout 接口）。布局中只放一个内容子控件；
 * 内容到顶时下拉出现刷新头，松手超过刷新头高度即开始刷新；内容中的 RecyclerView 滚到底部时开始加载更多。
 * 刷新、加载更多结束由调用方 endRefreshing / endLoadingMore 通知。
 */
public class BGARefreshLayout extends LinearLayout {

    /**
     * During a drag mState moves between PULL_DOWN and RELEASE_REFRESH; on release it becomes
     * REFRESHING or returns to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_RELEASE_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;
    /**
     * 手指移动距离与刷新头移动距离之比
     */
    private static final float PULL_DISTANCE_SCALE = 1.8f;

    private BGARefreshLayoutDelegate mDelegate;
    private BGAMeiTuanRefreshViewHolder mRefreshViewHolder;
    private View mContentView;
    private View mRefreshHeaderView;
    private View mLoadMoreFooterView;
    /**
     * Header height in px, taken from the holder; it is both the hidden top margin
     * (-mHeaderHeight) and the pull distance needed for release-to-refresh.
     */
    private int mHeaderHeight;
    private int mState = STATE_IDLE;
    /**
     * Tracked apart from mState so loading more and refreshing keep separate flags;
     * beginLoadingMore refuses to start while a refresh runs.
     */
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView = true;
    private boolean mPullDownRefreshEnable = true;
    /**
     * Set by whichever touch method first sees a pull past the slop; cleared on ACTION_DOWN and on
     * release or cancel.
     */
    private boolean mDragging;
    /**
     * Rebased when a drag starts, so the header offset is measured from the drag start and the
     * slop distance is not added.
     */
    private float mDownY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Density-scaled slop; a downward move must exceed it before a pull starts.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no child, mContentView stays null, so canStartPull returns false and no load-more
        // listener is added.
        if (getChildCount() == 0) {
            return;
        }
        // Only the first child counts as content; the header is later inserted at index 0 and the
        // footer appended after it.
        mContentView = getChildAt(0);
        // 内容占满剩余高度，底部留给加载更多
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
        mContentView.setLayoutParams(lp);
        // Only the first RecyclerView in depth-first order triggers load more; other scrolling
        // views never do.
        RecyclerView recyclerView = findRecyclerView(mContentView);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    // Fires only once scrolling settles, the list cannot scroll further down
                    // (direction 1), and the adapter has at least one item, so an empty list never
                    // loads more.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)
                            && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGAMeiTuanRefreshViewHolder refreshViewHolder) {
        // Removes the earlier header and footer, so calling this again replaces them instead of
        // stacking new ones.
        if (mRefreshHeaderView != null) {
            removeView(mRefreshHeaderView);
        }
        if (mLoadMoreFooterView != null) {
            removeView(mLoadMoreFooterView);
        }
        mRefreshViewHolder = refreshViewHolder;
        mHeaderHeight = refreshViewHolder.getHeaderHeight();
        mRefreshHeaderView = refreshViewHolder.getRefreshHeaderView();
        LayoutParams headerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight);
        // A top margin of -height keeps the whole header above the top edge and cancels its space
        // in the vertical layout; 0 shows it fully. setHeaderTop and animateHeaderTo change only
        // this margin.
        headerLp.topMargin = -mHeaderHeight;
        addView(mRefreshHeaderView, 0, headerLp);
        // With load more disabled the footer stays null; beginLoadingMore still asks the delegate
        // but shows nothing.
        if (refreshViewHolder.isLoadingMoreEnabled()) {
            mLoadMoreFooterView = refreshViewHolder.getLoadMoreFooterView();
            mLoadMoreFooterView.setVisibility(GONE);
            addView(mLoadMoreFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setIsShowLoadingMoreView(boolean isShowLoadingMoreView) {
        mIsShowLoadingMoreView = isShowLoadingMoreView;
        // Only hides; passing true later does not reveal a load already running, only the next
        // one.
        if (!isShowLoadingMoreView && mLoadMoreFooterView != null) {
            mLoadMoreFooterView.setVisibility(GONE);
        }
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        mPullDownRefreshEnable = pullDownRefreshEnable;
    }

    /**
     * 显示刷新头并通知代理开始刷新
     */
    public void beginRefreshing() {
        // Prevents a second start and needs the holder because the header comes from it; reached
        // both from a release in onTouchEvent and from direct calls.
        if (mState == STATE_REFRESHING || mRefreshViewHolder == null) {
            return;
        }
        mState = STATE_REFRESHING;
        mRefreshViewHolder.changeToRefreshing();
        animateHeaderTo(0);
        if (mDelegate != null) {
            // mState is set before the delegate runs, so an endRefreshing call made inside the
            // callback still ends the refresh.
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        // Does nothing unless refreshing, so extra calls have no effect.
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
            mRefreshViewHolder.onEndRefreshing();
            animateHeaderTo(-mHeaderHeight);
        }
    }

    public void endLoadingMore() {
        if (mIsLoadingMore) {
            mIsLoadingMore = false;
            if (mLoadMoreFooterView != null) {
                mLoadMoreFooterView.setVisibility(GONE);
            }
        }
    }

    private void beginLoadingMore() {
        // Repeated idle-at-bottom events while loading are ignored, and nothing starts during a
        // refresh or without a delegate.
        if (mIsLoadingMore || mState == STATE_REFRESHING || mDelegate == null) {
            return;
        }
        // If the delegate returns false, mIsLoadingMore stays false and the next time the list
        // settles at its bottom it is asked again.
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = true;
            if (mIsShowLoadingMoreView && mLoadMoreFooterView != null) {
                mLoadMoreFooterView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns true only on a move that passes canStartPull; DOWN and ordinary moves still
        // reach the children.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canStartPull(ev.getY() - mDownY)) {
                    mDragging = true;
                    // Rebases to the current Y so the header starts at offset 0 instead of jumping
                    // by the slop distance.
                    mDownY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claims the DOWN only when pulling is possible, so later MOVE events reach this
                // method when no child consumed the DOWN.
                return mPullDownRefreshEnable && mRefreshViewHolder != null;
            case MotionEvent.ACTION_MOVE:
                // Starts the drag here when no child took the DOWN, in which case
                // onInterceptTouchEvent never started it.
                if (!mDragging && canStartPull(ev.getY() - mDownY)) {
                    mDragging = true;
                    mDownY = ev.getY();
                }
                if (mDragging) {
                    // With a 100 px header, a finger 90 px below the drag start gives offset 50,
                    // margin -50, scale 0.5 and PULL_DOWN; at 180 px it gives offset 100, margin
                    // 0, scale 1 and RELEASE_REFRESH. Moving above the start clamps at 0.
                    float offset = Math.max(0, (ev.getY() - mDownY) / PULL_DISTANCE_SCALE);
                    setHeaderTop((int) offset - mHeaderHeight);
                    mRefreshViewHolder.handleScale(Math.min(1f, offset / mHeaderHeight));
                    if (offset >= mHeaderHeight) {
                        // The state checks make each changeTo call fire once per transition
                        // instead of on every move.
                        if (mState != STATE_RELEASE_REFRESH) {
                            mState = STATE_RELEASE_REFRESH;
                            mRefreshViewHolder.changeToReleaseRefresh();
                        }
                    } else if (mState != STATE_PULL_DOWN) {
                        mState = STATE_PULL_DOWN;
                        mRefreshViewHolder.changeToPullDown();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Releasing past the threshold starts the refresh; otherwise the state resets
                    // and the header slides back out of view.
                    if (mState == STATE_RELEASE_REFRESH) {
                        beginRefreshing();
                    } else {
                        mState = STATE_IDLE;
                        mRefreshViewHolder.changeToIdle();
                        animateHeaderTo(-mHeaderHeight);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canStartPull(float dy) {
        // The move must be downward by more than the slop, the content must be at its top, and no
        // refresh may be running.
        return mPullDownRefreshEnable && mRefreshViewHolder != null && mState != STATE_REFRESHING
                && dy > mTouchSlop && mContentView != null && !canScrollUp(mContentView);
    }

    private void setHeaderTop(int topMargin) {
        LayoutParams lp = (LayoutParams) mRefreshHeaderView.getLayoutParams();
        lp.topMargin = topMargin;
        mRefreshHeaderView.setLayoutParams(lp);
    }

    private void animateHeaderTo(int topMargin) {
        // Cancels a running animation so two animators do not both write the margin.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current margin, so the animation continues from wherever the finger left
        // the header.
        int from = ((LayoutParams) mRefreshHeaderView.getLayoutParams()).topMargin;
        mAnimator = ValueAnimator.ofInt(from, topMargin);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderTop((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * 内容（或其中任一可见的可滚动控件）还能向上滚动时不触发下拉
     */
    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        // -1 asks about upward scrolling; a hidden view's children are never checked, because the
        // visibility test returns first.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RecyclerView findRecyclerView(View view) {
        // The view itself is checked before its children, so the result is the first match in
        // depth-first order.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView rv = findRecyclerView(group.getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }

    public interface BGARefreshLayoutDelegate {
        /**
         * 开始刷新
         */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * 开始加载更多；返回 true 表示正在加载，结束时需调用 endLoadingMore
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
