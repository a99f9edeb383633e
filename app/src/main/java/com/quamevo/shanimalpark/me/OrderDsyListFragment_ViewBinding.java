/*
 * Connects OrderDsyListFragment to its layout. The constructor looks up five views by id, checks
 * their types and stores them in the fragment's fields. unbind() clears those fields and can be
 * called only once per binding.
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

public class OrderDsyListFragment_ViewBinding implements Unbinder {
  private OrderDsyListFragment target;

  public OrderDsyListFragment_ViewBinding(OrderDsyListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field being
    // bound.
    target.mOrderlistLv = Utils.findRequiredViewAsType(source, R.id.orderlist_lv, "field 'mOrderlistLv'", ListView.class);
    target.mOrderlistRefreshLayout = Utils.findRequiredViewAsType(source, R.id.orderlist_refreshLayout, "field 'mOrderlistRefreshLayout'", SmartRefreshLayout.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", ImageView.class);
    target.mOrderlistLl = Utils.findRequiredViewAsType(source, R.id.orderlist_ll, "field 'mOrderlistLl'", LinearLayout.class);
    target.mOrderlistTv = Utils.findRequiredViewAsType(source, R.id.orderlist_tv, "field 'mOrderlistTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDsyListFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderlistLv = null;
    target.mOrderlistRefreshLayout = null;
    target.mRvImg = null;
    target.mOrderlistLl = null;
    target.mOrderlistTv = null;
  }
}
