/*
 * Binds OrderShListFragment's list, refresh layout, image and empty-state views from the
 * fragment's inflated root; unbind sets them back to null.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quamevo.shanimalpark.R;

public class OrderShListFragment_ViewBinding implements Unbinder {
    private OrderShListFragment target;

    /**
     * Each lookup fails at once, naming the field, if the id is absent from the layout or the view
     * has another type.
     */
    public OrderShListFragment_ViewBinding(OrderShListFragment target, View source) {
        this.target = target;

        target.mOrderlistLv = Utils.findRequiredViewAsType(source, R.id.orderlist_lv, "field 'mOrderlistLv'", ListView.class);
        target.mOrderlistRefreshLayout = Utils.findRequiredViewAsType(source, R.id.orderlist_refreshLayout, "field 'mOrderlistRefreshLayout'", SmartRefreshLayout.class);
        target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", ImageView.class);
        target.mOrderlistLl = Utils.findRequiredViewAsType(source, R.id.orderlist_ll, "field 'mOrderlistLl'", LinearLayout.class);
        target.mOrderlistTv = Utils.findRequiredViewAsType(source, R.id.orderlist_tv, "field 'mOrderlistTv'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderShListFragment target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without holding on to the old
        // views.
        target.mOrderlistLv = null;
        target.mOrderlistRefreshLayout = null;
        target.mRvImg = null;
        target.mOrderlistLl = null;
        target.mOrderlistTv = null;
    }
}
