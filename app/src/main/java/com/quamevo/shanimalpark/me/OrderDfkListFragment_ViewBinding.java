/*
 * ButterKnife binding for OrderDfkListFragment. The constructor finds five required views by id in
 * the inflated layout and assigns them, typed, to the fragment's fields; unbind clears those
 * fields and the stored target.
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

public class OrderDfkListFragment_ViewBinding implements Unbinder {
  private OrderDfkListFragment target;

  public OrderDfkListFragment_ViewBinding(OrderDfkListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type.
    target.mOrderlistLv = Utils.findRequiredViewAsType(source, R.id.orderlist_lv, "field 'mOrderlistLv'", ListView.class);
    target.mOrderlistRefreshLayout = Utils.findRequiredViewAsType(source, R.id.orderlist_refreshLayout, "field 'mOrderlistRefreshLayout'", SmartRefreshLayout.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", ImageView.class);
    target.mOrderlistLl = Utils.findRequiredViewAsType(source, R.id.orderlist_ll, "field 'mOrderlistLl'", LinearLayout.class);
    target.mOrderlistTv = Utils.findRequiredViewAsType(source, R.id.orderlist_tv, "field 'mOrderlistTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDfkListFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderlistLv = null;
    target.mOrderlistRefreshLayout = null;
    target.mRvImg = null;
    target.mOrderlistLl = null;
    target.mOrderlistTv = null;
  }
}
