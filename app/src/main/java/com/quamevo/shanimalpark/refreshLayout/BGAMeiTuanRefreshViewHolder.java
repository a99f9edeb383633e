/*
 * Builds and drives the header and footer views for a pull-to-refresh container. The container
 * asks for the views, reports pull progress through handleScale(), and moves the header through
 * the idle, pull-down, release and refreshing states. Three drawable ids choose what each state
 * shows; a drawable that is an AnimationDrawable is started when shown and stopped when replaced.
 * Both views are created lazily once and then reused, so the ids must be set before
 * getRefreshHeaderView() for the idle image to appear at once.
 */
package com.quamevo.shanimalpark.refreshLayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 美团样式的刷新头：下拉时按进度缩放下拉图片，可释放时播放“释放刷新”动画，刷新中播放“刷新中”动画；
 * 加载更多时显示底部文字
 */
public class BGAMeiTuanRefreshViewHolder {

    private final Context mContext;
    /**
     * Fixed at construction; the container reads it through isLoadingMoreEnabled().
     */
    private final boolean mIsLoadingMoreEnabled;
    /**
     * Drawable ids for the idle/pull-down, release and refreshing states; 0 leaves the image empty
     * in that state.
     */
    private int mPullDownImageResource;
    private int mChangeToReleaseRefreshAnimResId;
    private int mRefreshingAnimResId;
    /**
     * Created on first request and reused, so the header image exists only after
     * getRefreshHeaderView() has run.
     */
    private FrameLayout mRefreshHeaderView;
    private ImageView mHeaderImage;
    private TextView mLoadMoreFooterView;

    public BGAMeiTuanRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setPullDownImageResource(int resId) {
        mPullDownImageResource = resId;
    }

    public void setChangeToReleaseRefreshAnimResId(int resId) {
        mChangeToReleaseRefreshAnimResId = resId;
    }

    public void setRefreshingAnimResId(int resId) {
        mRefreshingAnimResId = resId;
    }

    boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /**
     * 70 dp in pixels; at density 3.0 that is 210.
     */
    int getHeaderHeight() {
        return dp2px(70);
    }

    /**
     * Creates the header once, with a 50 dp image centred inside it, and starts it in the idle
     * state.
     */
    View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = new FrameLayout(mContext);
            mHeaderImage = new ImageView(mContext);
            int size = dp2px(50);
            mRefreshHeaderView.addView(mHeaderImage, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            changeToIdle();
        }
        return mRefreshHeaderView;
    }

    /**
     * Created once with fixed "loading" text and 12 dp vertical padding; later calls return the
     * same view.
     */
    View getLoadMoreFooterView() {
        if (mLoadMoreFooterView == null) {
            mLoadMoreFooterView = new TextView(mContext);
            mLoadMoreFooterView.setGravity(Gravity.CENTER);
            mLoadMoreFooterView.setText("加载中...");
            int pad = dp2px(12);
            mLoadMoreFooterView.setPadding(0, pad, 0, pad);
        }
        return mLoadMoreFooterView;
    }

    /**
     * 下拉进度 0..1
     */
    void handleScale(float scale) {
        // Does nothing before the header exists. A scale of 0 hides the image, and 1 shows it at
        // full size.
        if (mHeaderImage != null) {
            mHeaderImage.setScaleX(scale);
            mHeaderImage.setScaleY(scale);
        }
    }

    /**
     * Returns to the pull-down image shrunk to nothing, so that pulling can grow it again.
     */
    void changeToIdle() {
        showImage(mPullDownImageResource);
        handleScale(0);
    }

    void changeToPullDown() {
        showImage(mPullDownImageResource);
    }

    void changeToReleaseRefresh() {
        showImage(mChangeToReleaseRefreshAnimResId);
        handleScale(1);
    }

    void changeToRefreshing() {
        showImage(mRefreshingAnimResId);
        handleScale(1);
    }

    void onEndRefreshing() {
        changeToIdle();
    }

    /**
     * Stops any running animation before replacing the image, so an old animation is not left
     * running.
     */
    private void showImage(int resId) {
        if (mHeaderImage == null) {
            return;
        }
        Drawable old = mHeaderImage.getDrawable();
        if (old instanceof AnimationDrawable) {
            ((AnimationDrawable) old).stop();
        }
        // An id of 0 means nothing is set for this state, so the image is cleared rather than
        // loaded.
        if (resId == 0) {
            mHeaderImage.setImageDrawable(null);
            return;
        }
        mHeaderImage.setImageResource(resId);
        Drawable d = mHeaderImage.getDrawable();
        // Only animation-list drawables are started; a plain image is simply shown.
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.625 gives 131.25 + 0.5 = 131.75, truncated
     * to 131.
     */
    private int dp2px(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
