/*
 * A RecyclerView that swaps itself with a supplied empty view whenever its adapter has no items,
 * and records the result in MyApplication.isNet. An AdapterDataObserver checks the visibility
 * again on every adapter change. It is registered in setAdapter and on attach, and unregistered on
 * detach or when the adapter is swapped; mObserverRegistered stops it from being registered twice.
 * setEmptyView has to run before an adapter is set or the view is attached, since onChanged uses
 * mEmptyView.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;

public class EmptyRecyclerView extends RecyclerView{

    ImageView home_item_nonet;
    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mEmptyView;

    private boolean mObserverRegistered;

    /**
     * The empty view must contain an ImageView with id home_item_nonet, and clicks on it go to the
     * given callback.
     */
    public void setEmptyView(View emptyView, Context context,final HomeNoNetOncilk homeNoNetOncilk){
        this.mEmptyView=emptyView;
        home_item_nonet = (ImageView) mEmptyView.findViewById(R.id.home_item_nonet);
        home_item_nonet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                homeNoNetOncilk.onItemNoNetClick();
            }
        });
    }

    private AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A count of 0 shows the empty view, hides the list and sets isNet to false; if a load
            // returns 5 items, the list shows, the empty view hides and isNet becomes true.
            if (getAdapter().getItemCount()==0){
                mEmptyView.setVisibility(View.VISIBLE);
                EmptyRecyclerView.this.setVisibility(View.GONE);
                MyApplication.isNet = false;
            }else {
                mEmptyView.setVisibility(View.GONE);
                EmptyRecyclerView.this.setVisibility(View.VISIBLE);
                MyApplication.isNet = true;
            }

        }

        // Every range notification falls back to onChanged, so visibility depends only on the
        // current total count, not on which range changed.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Detach from the old adapter first, so its later changes no longer toggle this view's
        // visibility.
        if (oldAdapter != null && mObserverRegistered) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
            mObserverRegistered = false;
        }
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        mObserverRegistered = true;
        // Registering does not itself send a notification, so the check runs once here to match
        // the new adapter's current count.
        mObserver.onChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Adapter adapter = getAdapter();
        // Registers again after a detach and reattach; the flag skips this when setAdapter has
        // already registered.
        if (adapter != null && !mObserverRegistered) {
            adapter.registerAdapterDataObserver(mObserver);
            mObserverRegistered = true;
            mObserver.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Adapter adapter = getAdapter();
        // Unregistering on detach stops an adapter that outlives this view from calling back into
        // it.
        if (adapter != null && mObserverRegistered) {
            adapter.unregisterAdapterDataObserver(mObserver);
            mObserverRegistered = false;
        }
    }


    public interface HomeNoNetOncilk {
        //无网络点击处理事件
        void onItemNoNetClick();
    }
}
