/*
 * Pull-to-refresh header showing one centered 50dp image: the static first frame, scaled with the
 * drag while pulling, then the refreshing drawable, started when it is an AnimationDrawable.
 * onFinish puts the static image back and returns 300 ms to the refresh layout as the finish
 * duration.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quamevo.shanimalpark.R;

/**
 * 首页下拉刷新头：下拉时按进度缩放加载图，刷新中播放加载动画
 */
public class MyRefreshHead extends FrameLayout implements RefreshHeader {

    private final ImageView mImageView;

    public MyRefreshHead(Context context) {
        super(context);
        mImageView = new ImageView(context);
        int size = (int) (50 * getResources().getDisplayMetrics().density);
        addView(mImageView, new LayoutParams(size, size, Gravity.CENTER));
        showPullImage();
    }

    private void showPullImage() {
        // Stops any refreshing animation before the static image replaces it.
        stopAnimation();
        mImageView.setImageResource(R.mipmap.bg_loading01);
    }

    private void stopAnimation() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            // Past the header height percent exceeds 1, so the cap holds the image at full size;
            // at 0.4 it shows at 40%. Scale changes only while the finger drags, not during the
            // rebound.
            float scale = Math.min(1f, percent);
            mImageView.setScaleX(scale);
            mImageView.setScaleY(scale);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // A pull that ended short of full height may have left the scale under 1.
        mImageView.setScaleX(1f);
        mImageView.setScaleY(1f);
        mImageView.setImageResource(R.drawable.bg_refresh_loading_refreshing);
        Drawable drawable = mImageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        showPullImage();
        return 300;
    }
}
