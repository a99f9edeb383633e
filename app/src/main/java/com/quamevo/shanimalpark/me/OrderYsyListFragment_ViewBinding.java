/*
 * Connects OrderYsyListFragment's five view fields to the views with matching IDs in its inflated
 * layout, and clears them again on unbind. The constructor runs through ButterKnife.bind in the
 * fragment's onCreateView, and unbind is called from its onDestroyView.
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

public class OrderYsyListFragment_ViewBinding implements Unbinder {
    private OrderYsyListFragment target;

    public OrderYsyListFragment_ViewBinding(OrderYsyListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing from the layout or the view has a
        // different type; the quoted field name is used in that message.
        target.mOrderlistLv = Utils.findRequiredViewAsType(source, R.id.orderlist_lv, "field 'mOrderlistLv'", ListView.class);
        target.mOrderlistRefreshLayout = Utils.findRequiredViewAsType(source, R.id.orderlist_refreshLayout, "field 'mOrderlistRefreshLayout'", SmartRefreshLayout.class);
        target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", ImageView.class);
        target.mOrderlistLl = Utils.findRequiredViewAsType(source, R.id.orderlist_ll, "field 'mOrderlistLl'", LinearLayout.class);
        target.mOrderlistTv = Utils.findRequiredViewAsType(source, R.id.orderlist_tv, "field 'mOrderlistTv'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderYsyListFragment target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderlistLv = null;
        target.mOrderlistRefreshLayout = null;
        target.mRvImg = null;
        target.mOrderlistLl = null;
        target.mOrderlistTv = null;
    }
}
